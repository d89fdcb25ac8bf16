/*
 * Centre popup that asks for agreement before registering. onCreate binds the popup content
 * through view binding, fills the message with the shared agreement text, and wires two buttons.
 * Each button dismisses the popup first and then calls ok or cancel.
 */
package com.drasaria.sealpavilion.mvvm.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.databinding.DialogRegBinding;

/**
 * Shown when registering without ticking the agreement box. The titles in the text open the agreement
 * pages; agree and disagree close the popup and then call the callback.
 */
public class AuthRegPopup extends CenterPopupView {

    private Callback callback;

    public AuthRegPopup(@NonNull Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_reg;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // getPopupImplView returns the view that XPopup inflated from dialog_reg, so the binding
        // maps that layout's ids.
        DialogRegBinding binding = DialogRegBinding.bind(getPopupImplView());

        AgreementAndPrivacyPopup.setAgreementText(binding.tvContent, getContext().getString(R.string.dialog_msg),
                getContext().getString(R.string.login_agreement_privacy), "");

        binding.tvOk.setOnClickListener(v -> {
            dismiss();
            // The callback may be left unset; a press then only closes the popup.
            if (callback != null) {
                callback.ok();
            }
        });
        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.cancel();
            }
        });
    }

    public interface Callback {
        void ok();

        void cancel();
    }
}

package com.drasaria.sealpavilion.mvvm.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.drasaria.sealpavilion.R;

/**
 * Shown when a third-party login is chosen without ticking the agreement box. The titles in the text open
 * the agreement pages; "agree and log in" and "disagree" close the popup and then call the callback.
 */
public class AuthLoginPopup extends CenterPopupView {

    private AuthLoginCallback callback;

    public AuthLoginPopup(@NonNull Context context) {
        super(context);
    }

    public void setCallback(AuthLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_auth_login;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvOk = findViewById(R.id.tv_ok);
        TextView tvCancel = findViewById(R.id.tv_cancel);

        AgreementAndPrivacyPopup.setAgreementText(tvContent, getContext().getString(R.string.dialog_msg),
                getContext().getString(R.string.login_agreement_privacy), "");

        tvOk.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.ok();
            }
        });
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.cancel();
            }
        });
    }

    public interface AuthLoginCallback {
        void ok();

        void cancel();
    }
}

/*
 * A centered menu with three options and a close button. Each tap closes the menu and, when a
 * callback is set, reports the chosen option as an int code.
 */
package com.drasaria.sealpavilion.mvvm.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.drasaria.sealpavilion.R;

public class SignOptPopup extends CenterPopupView {

    private Callback callback;

    public SignOptPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_sign_opt;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Button btnClose = findViewById(R.id.btn_close);
        RelativeLayout rlTZ = findViewById(R.id.rl_tz);
        RelativeLayout rlHX = findViewById(R.id.rl_hx);
        RelativeLayout rlSM = findViewById(R.id.rl_sm);

        btnClose.setOnClickListener(this::onViewClicked);
        rlTZ.setOnClickListener(this::onViewClicked);
        rlHX.setOnClickListener(this::onViewClicked);
        rlSM.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View v) {
        dismiss();
        if (callback == null) {
            return;
        }
        // Codes do not follow the view order: rl_tz sends 1, rl_hx sends 0 and rl_sm sends 2,
        // while the close button sends nothing.
        switch (v.getId()) {
            case R.id.rl_tz:
                callback.onClick(1);
                break;
            case R.id.rl_hx:
                callback.onClick(0);
                break;
            case R.id.rl_sm:
                callback.onClick(2);
                break;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Single-method receiver for the option code; with none set, taps only close the menu.
     */
    public interface Callback {

        void onClick(int option);

    }

}

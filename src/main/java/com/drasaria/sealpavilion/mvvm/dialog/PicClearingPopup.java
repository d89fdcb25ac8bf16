/*
 * A bottom sheet that gathers two numeric levels from seek bars and two on/off flags from
 * switches, and passes all four to a callback when OK is tapped. The listeners only copy values
 * into the fields as they change. Nothing is read back from the widgets, so the callback sees
 * whatever the fields last held.
 */
package com.drasaria.sealpavilion.mvvm.dialog;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.drasaria.sealpavilion.R;

public class PicClearingPopup extends BottomPopupView {

    private Callback callback;
    /**
     * The default of 200 is reported until the first progress change, even if the layout starts
     * its bar elsewhere, because the field is never read from the seek bar at creation.
     */
    private int num = 200;
    private int blackNum = 200;
    /**
     * Likewise false until the switch is toggled, whatever checked state the layout gives it.
     */
    private boolean isRed = false;
    private boolean isBlack = false;

    public PicClearingPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_clearing_info;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvOk = findViewById(R.id.tv_ok);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        SeekBar seekbarNum = findViewById(R.id.seekbar_num);
        SeekBar seekbarBlack = findViewById(R.id.seekbar_black);
        Switch switchRed = findViewById(R.id.switch_red);
        Switch switchBlack = findViewById(R.id.switch_black);

        switchRed.setOnCheckedChangeListener((buttonView, isChecked) -> isRed = isChecked);
        switchBlack.setOnCheckedChangeListener((buttonView, isChecked) -> isBlack = isChecked);

        seekbarNum.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                num = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekbarBlack.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                blackNum = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        tvOk.setOnClickListener(this::onViewClicked);
        tvCancel.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View v) {
        // Every button closes the sheet first. With no callback set nothing else happens, and only
        // OK reports, so cancel just closes.
        dismiss();
        if (callback == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_ok:
                callback.ok(num, blackNum, isRed, isBlack);
                break;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {

        void ok(int num, int blackNum, boolean isRed, boolean isBlack);

    }

}

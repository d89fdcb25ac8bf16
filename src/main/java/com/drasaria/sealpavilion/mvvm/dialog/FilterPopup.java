/*
 * Shows a bottom dialog with a seek bar for picking a count, where 0 means no limit. The prompt
 * updates live as the bar moves. OK passes the current value to the callback, and cancel just
 * closes.
 */
package com.drasaria.sealpavilion.mvvm.dialog;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.drasaria.sealpavilion.R;

public class FilterPopup extends BottomPopupView {

    private Callback callback;
    /**
     * Holds the last seek bar progress. It stays 0 if the bar is never moved, so OK then reports
     * 0.
     */
    private int num = 0;
    private TextView tvPrompt;

    public FilterPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tvOk = findViewById(R.id.tv_ok);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvPrompt = findViewById(R.id.tv_prompt);
        SeekBar seekBar = findViewById(R.id.seekbar_num);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Copies the progress into num and the prompt. For example, progress 5 shows "5",
                // while progress 0 shows the no-limit text instead of a number.
                num = progress;
                if(num == 0){
                    tvPrompt.setText("不限制");
                }else{
                    tvPrompt.setText(""+num);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        tvOk.setOnClickListener(this::onViewClicked);
        tvCancel.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View v) {
        // Dismisses before checking the callback, so both buttons close the dialog even when no
        // callback is set.
        dismiss();
        if (callback == null) return;
        if(v.getId() == R.id.tv_ok){
            // 确定，返回选中的结果
            callback.ok(num);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_filter;
    }

    public interface Callback {
        void ok(int number);
    }
}

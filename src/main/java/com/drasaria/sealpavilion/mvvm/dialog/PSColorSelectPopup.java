/*
 * A centered dialog for picking one RGB color, kept in step across three seek bars, three tappable
 * channel labels, a picker view, a preview swatch and a text label. The red, green, blue and
 * selectColor fields are the shared state. Each seek bar listener rewrites its own channel and
 * rebuilds selectColor from all three, a tap on a label raises one channel and moves its bar, and
 * the picker listener sets every channel at once. onCreate looks up the views and attaches every
 * listener through initPop before anything else can run, and OK hands selectColor to the callback.
 */
package com.drasaria.sealpavilion.mvvm.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.tools.ColorUtils;
import com.drasaria.sealpavilion.view.PsColorPickerView;

import java.util.Locale;

public class PSColorSelectPopup extends CenterPopupView {

    private TextView tvHex;
    private PsColorPickerView colorPicker;
    private TextView tvRedValue;
    private TextView tvGreenValue;
    private TextView tvBlueValue;
    private SeekBar sbRed;
    private SeekBar sbGreen;
    private SeekBar sbBlue;
    private View viewColor;
    /**
     * Color handed back on OK; it holds 0 until a seek bar, a label tap or the picker callback
     * assigns it.
     */
    private int selectColor;
    /**
     * Channel values mirrored from the seek bars; Color.rgb reads all three, so each listener
     * depends on the other two being current.
     */
    private int red;
    private int green;
    private int blue;
    /**
     * Optional receiver of the confirmed color; when null, OK only closes the dialog.
     */
    private CallBack callBack;

    public PSColorSelectPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_photoshop_color;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        tvHex = findViewById(R.id.tv_hex);
        colorPicker = findViewById(R.id.colorPicker);
        tvRedValue = findViewById(R.id.tv_red_value);
        tvGreenValue = findViewById(R.id.tv_green_value);
        tvBlueValue = findViewById(R.id.tv_blue_value);
        sbRed = findViewById(R.id.sb_red);
        sbGreen = findViewById(R.id.sb_green);
        sbBlue = findViewById(R.id.sb_blue);
        viewColor = findViewById(R.id.view_color);
        TextView tvOk = findViewById(R.id.tv_ok);
        TextView tvCancel = findViewById(R.id.tv_cancel);

        tvRedValue.setOnClickListener(this::onViewClicked);
        tvGreenValue.setOnClickListener(this::onViewClicked);
        tvBlueValue.setOnClickListener(this::onViewClicked);
        tvOk.setOnClickListener(this::onViewClicked);
        tvCancel.setOnClickListener(this::onViewClicked);

        initPop();
    }

    /**
     * Routes taps: each value label raises its channel by one, OK closes and reports selectColor,
     * and cancel only closes.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_red_value:
                // Capped at 255, the top of Color.rgb's channel range, so repeated taps stop
                // there.
                if (red < 255) {
                    red++;
                    tvRedValue.setText(String.valueOf(red));
                    // Moving the bar makes its change listener run, and that listener refreshes
                    // the picker, swatch and text label; this branch itself only updates the
                    // number and selectColor.
                    sbRed.setProgress(red);
                    selectColor = Color.rgb(red, green, blue);
                }
                break;
            case R.id.tv_green_value:
                if (green < 255) {
                    green++;
                    tvGreenValue.setText(String.valueOf(green));
                    sbGreen.setProgress(green);
                    selectColor = Color.rgb(red, green, blue);
                }
                break;
            case R.id.tv_blue_value:
                if (blue < 255) {
                    blue++;
                    tvBlueValue.setText(String.valueOf(blue));
                    sbBlue.setProgress(blue);
                    selectColor = Color.rgb(red, green, blue);
                }
                break;
            case R.id.tv_ok:
                // The dialog is dismissed before the callback, so the caller receives the color
                // after closing has begun.
                dismiss();
                if (callBack != null) {
                    callBack.selectColor(selectColor);
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    private void initPop() {
        sbRed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for drags and for setProgress calls alike; for example, with green 128 and
                // blue 0, moving red to 255 gives selectColor Color.rgb(255, 128, 0), which is
                // opaque.
                red = seekBar.getProgress();
                tvRedValue.setText(String.valueOf(red));
                selectColor = Color.rgb(red, green, blue);
                colorPicker.setColor(selectColor);
                viewColor.setBackgroundColor(selectColor);
                // The label shows ColorUtils.convertToRGB's text upper-cased in the default
                // locale; the green and blue listeners below repeat these steps for their own
                // channels.
                tvHex.setText(ColorUtils.convertToRGB(selectColor).toUpperCase(Locale.getDefault()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sbGreen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                green = seekBar.getProgress();
                tvGreenValue.setText(String.valueOf(green));
                selectColor = Color.rgb(red, green, blue);
                colorPicker.setColor(selectColor);
                viewColor.setBackgroundColor(selectColor);
                tvHex.setText(ColorUtils.convertToRGB(selectColor).toUpperCase(Locale.getDefault()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sbBlue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                blue = seekBar.getProgress();
                tvBlueValue.setText(String.valueOf(blue));
                selectColor = Color.rgb(red, green, blue);
                colorPicker.setColor(selectColor);
                viewColor.setBackgroundColor(selectColor);
                tvHex.setText(ColorUtils.convertToRGB(selectColor).toUpperCase(Locale.getDefault()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // All three channels are assigned before any setProgress call, so each seek bar listener
        // that those calls set off builds selectColor from the picker's full new color rather than
        // a mix of old and new channels.
        colorPicker.setOnColorChangedListener(color -> {
            red = Color.red(color);
            green = Color.green(color);
            blue = Color.blue(color);
            sbRed.setProgress(red);
            sbGreen.setProgress(green);
            sbBlue.setProgress(blue);
            tvRedValue.setText(String.valueOf(red));
            tvGreenValue.setText(String.valueOf(green));
            tvBlueValue.setText(String.valueOf(blue));
            // Takes the picker's value as is, so any alpha it carries is kept, whereas the seek
            // bar path always yields an opaque color through Color.rgb.
            selectColor = color;
            viewColor.setBackgroundColor(color);
            tvHex.setText(ColorUtils.convertToRGB(color).toUpperCase(Locale.getDefault()));
        });

        // Runs last, after every listener is attached, so if this starting red is reported back,
        // the handlers are already in place to pick it up.
        colorPicker.setColor(Color.RED,true);
    }

    public void setOnColorSelect(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {

        void selectColor(@ColorInt int color);

    }

}

/*
 * Edits one word image placed on a seal canvas: seekbars move, resize, rotate and fade it,
 * switches toggle hollow drawing and locked proportions, and buttons pick a color, delete the word
 * or replace it. Each change is written into the shared BitmapWord and sent through CallBack
 * together with the word's index. The host must set the word, the canvas width and height and the
 * index before the view is built, because initView sizes and fills the bars from them and initData
 * takes the aspect ratios from the word.
 */
package com.drasaria.sealpavilion.mvvm.home.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.dmx.DmxPopup;
import com.drasaria.sealpavilion.databinding.FragmentCustomJoySealFontBinding;
import com.drasaria.sealpavilion.mvvm.base.BaseFragment;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.BitmapWord;

public class CustomJoySealFontFragment extends BaseFragment<FragmentCustomJoySealFontBinding> implements SeekBar.OnSeekBarChangeListener {

    private BitmapWord bitmapWord;

    /**
     * Canvas size, set by the host; it bounds the position and size bars.
     */
    private int width = 0;
    private int height = 0;

    private int minW = 40; //最小宽度
    private int minH = 40; //最小高度

    /**
     * Aspect ratios taken once in initData, which the proportion lock uses to scale the other
     * side; a 200 by 100 word gives w_h 2.0 and h_w 0.5.
     */
    private float w_h = 1.0f;
    private float h_w = 1.0f;
    /**
     * Shifts positions onto the bars so that x and y can go as low as -100: x = -20 is shown as
     * progress 80, and the x bar spans -100 to width.
     */
    private int offset = 100;

    /**
     * Identifies this word in every callback.
     */
    private int index;

    private CallBack callBack;


    @Override
    protected FragmentCustomJoySealFontBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentCustomJoySealFontBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(View view) {
        // Without a word there is nothing to edit, so a file load error popup is shown and the
        // bars are left unset.
        if (bitmapWord == null) {
            DmxPopup.showFileLoadErrorPopup(mActivity);
            return;
        }

        binding.ivWord.setImageBitmap(bitmapWord.getBitmap());
        binding.switchHollow.setChecked(bitmapWord.isHollow());
        binding.switchDb.setChecked(bitmapWord.isScaled());

        binding.seekbarX.setMax(width + offset);
        binding.seekbarY.setMax(height + offset);
        binding.seekbarWidth.setMax(Math.min(width, height));//最大值为画布的宽高
        binding.seekbarHeight.setMax(Math.min(width, height));
        binding.seekbarRotation.setProgress(bitmapWord.getRotationDegrees());
        binding.seekbarX.setProgress(bitmapWord.getX() + offset);
        binding.seekbarY.setProgress(bitmapWord.getY() + offset);

        binding.seekbarWidth.setProgress(bitmapWord.getWidth());
        binding.seekbarHeight.setProgress(bitmapWord.getHeight());
        // The bar stores 255 minus alpha, and onProgressChanged converts it back the same way.
        binding.seekbarAlpha.setProgress(255 - bitmapWord.getAlpha());
    }

    @Override
    public void initData(View view) {
        if (bitmapWord == null) return;
        // This is float division, so a zero width or height gives Infinity or NaN instead of
        // throwing.
        h_w = bitmapWord.getHeight() * 1.0f / bitmapWord.getWidth();
        w_h = bitmapWord.getWidth() * 1.0f / bitmapWord.getHeight();
    }

    @Override
    public void setListener(View view) {
        binding.seekbarAlpha.setOnSeekBarChangeListener(this);
        binding.seekbarX.setOnSeekBarChangeListener(this);
        binding.seekbarY.setOnSeekBarChangeListener(this);
        binding.seekbarWidth.setOnSeekBarChangeListener(this);
        binding.seekbarHeight.setOnSeekBarChangeListener(this);
        binding.seekbarRotation.setOnSeekBarChangeListener(this);
        binding.btnRed1.setOnClickListener(this::onViewClicked);
        binding.btnRed2.setOnClickListener(this::onViewClicked);
        binding.btnRed3.setOnClickListener(this::onViewClicked);
        binding.btnRed4.setOnClickListener(this::onViewClicked);
        binding.btnRed8.setOnClickListener(this::onViewClicked);
        binding.tvDelete.setOnClickListener(this::onViewClicked);
        binding.tvReplace.setOnClickListener(this::onViewClicked);
        // Hollow changes are pushed at once, while the proportion switch only stores its flag,
        // which onProgressChanged and onStopTrackingTouch later read.
        binding.switchHollow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            bitmapWord.setHollow(isChecked);
            pushData();
        });
        binding.switchDb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            bitmapWord.setScaled(isChecked);
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_red1:
                setColorAndCallback(R.color.sealWhite);
                break;
            case R.id.btn_red2:
                setColorAndCallback(R.color.sealRed1);
                break;
            case R.id.btn_red3:
                setColorAndCallback(R.color.sealBlack);
                break;
            case R.id.btn_red4:
                // This button sends the fixed value -3 instead of a resolved color.
                callBack.onColor(-3, index);
                break;
            case R.id.btn_red8:
                setColorAndCallback(R.color.seal8);
                break;
            case R.id.tv_delete:
                callBack.onDelete(index);
                break;
            case R.id.tv_replace:
                callBack.onReplace(index);
                break;
        }
    }

    private void setColorAndCallback(int id) {
        // getColor turns the resource id into its color int before it is sent.
        callBack.onColor(mActivity.getColor(id), index);
    }

    private void pushData() {
        if (callBack == null) return;
        callBack.onChange(bitmapWord, index);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Without a callback the word itself is not updated, not just left unpushed.
        if (callBack == null) return;
        switch (seekBar.getId()) {
            case R.id.seekbar_x:
                // Removes the offset: progress 80 becomes x = -20.
                bitmapWord.setX(seekBar.getProgress() - offset);
                break;
            case R.id.seekbar_y:
                bitmapWord.setY(seekBar.getProgress() - offset);
                break;
            case R.id.seekbar_width:
                int pg = seekBar.getProgress();
                // Only user drags move the other side here; the setProgress calls from
                // onStopTrackingTouch arrive with fromUser false and change one side alone. With
                // h_w 0.5, a drag to 60 stores height 30, raised to the floor of 40, and width 60.
                if (binding.switchDb.isChecked() && fromUser) {
                    int new_h = (int) (pg * h_w);
                    bitmapWord.setHeight(Math.max(new_h, minH));
                }
                // Below 40 the stored width stays at 40 while the bar shows a smaller value.
                bitmapWord.setWidth(Math.max(pg, minW));
                break;
            case R.id.seekbar_height:
                pg = seekBar.getProgress();
                if (binding.switchDb.isChecked() && fromUser) {
                    int new_w = (int) (pg * w_h);
                    bitmapWord.setWidth(Math.max(new_w, minW));
                }
                bitmapWord.setHeight(Math.max(pg, minH));
                break;
            case R.id.seekbar_rotation:
                bitmapWord.setRotationDegrees(binding.seekbarRotation.getProgress());
                break;
            case R.id.seekbar_alpha:
                bitmapWord.setAlpha(255 - binding.seekbarAlpha.getProgress());
                break;
        }
        // Sent after every change, including programmatic ones, with the same BitmapWord the
        // fragment edits.
        pushData();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release with the lock on, the other seekbar is synced. Its setProgress fires
        // onProgressChanged, which stores only that side, since the change does not come from the
        // user. For example, with width 100 and h_w 0.5, the height bar goes to 50.
        switch (seekBar.getId()) {
            case R.id.seekbar_width:
                if (binding.switchDb.isChecked()) {
                    // The value is not floored here; the resulting onProgressChanged applies minH,
                    // and SeekBar clamps the value to the bar's max.
                    int new_h = (int) (seekBar.getProgress() * h_w);
                    binding.seekbarHeight.setProgress(new_h);
                }
                break;
            case R.id.seekbar_height:
                if (binding.switchDb.isChecked()) {
                    int new_w = (int) (seekBar.getProgress() * w_h);
                    binding.seekbarWidth.setProgress(new_w);
                }
                break;
        }
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setBitmapWord(BitmapWord bitmapWord) {
        this.bitmapWord = bitmapWord;
    }

    /**
     * Implemented by the host; onChange receives the same BitmapWord instance the fragment
     * changes, so the host sees the edits in place.
     */
    public interface CallBack {

        void onChange(BitmapWord bitmapWord, int index);

        void onColor(int color, int index);

        void onDelete(int index);

        void onReplace(int index);
    }
}

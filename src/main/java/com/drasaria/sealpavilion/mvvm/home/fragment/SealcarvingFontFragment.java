/*
 * Lets the user edit one Word's vertical and horizontal offsets, width and height through four
 * seek bars, and switch its text between traditional and simplified Chinese. Each edit is written
 * straight into the shared Word object and reported to an OnFontChangeListener together with the
 * position the host set. setWord has to be called before initData runs, because initData reads the
 * word to set each bar's maximum and progress; with no word it shows a load-error popup instead.
 * The aspect ratios w_h and h_w are computed once in initData and reused by the seek bar
 * callbacks. When switchDb is checked, these ratios keep width and height linked while the user
 * drags.
 */
package com.drasaria.sealpavilion.mvvm.home.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.github.liuyueyi.quick.transfer.ChineseUtils;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.common.dmx.DmxPopup;
import com.drasaria.sealpavilion.databinding.FragmentSealcarvingSealFontBinding;
import com.drasaria.sealpavilion.mvvm.base.BaseFragment;
import com.drasaria.sealpavilion.mvvm.home.model.Word;

public class SealcarvingFontFragment extends BaseFragment<FragmentSealcarvingSealFontBinding> implements SeekBar.OnSeekBarChangeListener{

    private OnFontChangeListener  onFontChangeListener;
    private Word word;
    private int position;

    /**
     * Called after every edit with the same mutated Word; isCf is true after a script conversion
     * and false after a seek bar change.
     */
    public interface OnFontChangeListener {
        void onWordChange(Word word,int position,boolean isCf);
    }

    /**
     * Floors applied when width or height is stored, so a bar dragged to 0 still stores 20.
     */
    private int minW = 20;
    private int minH = 20;
    /**
     * Both ratios stay 1 until initData computes them; for width 80 and height 40, h_w becomes 0.5
     * and w_h becomes 2.
     */
    private float w_h = 1F,h_w = 1F;

    public void setOnFontChangeListener(OnFontChangeListener onFontChangeListener) {
        this.onFontChangeListener = onFontChangeListener;
    }

    public void setWord(Word word) {
        this.word = word;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected FragmentSealcarvingSealFontBinding inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentSealcarvingSealFontBinding.inflate(inflater,parent,false);
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData(View view) {
        if (word != null){
            binding.tvTitle.setText(word.getWord());
            // The 1F factor forces float division, so 40/80 gives 0.5 instead of 0.
            h_w = word.getHeight()*1F/word.getWidth();
            w_h = word.getWidth()*1F/word.getHeight();
            // A MaxH of 0 means no stored maximum. Each bar then allows 100 more than its current
            // value, and the height maximum is scaled to the same aspect ratio. For width 80 and
            // height 40, width max is 180 and height max is 180*40/80 = 90.
            if (word.getMaxH() == 0){
                binding.seekbarTop.setMax(word.getOffy()+100);
                binding.seekbarLeft.setMax(word.getOffx()+100);
                binding.seekbarWidth.setMax(word.getWidth()+100);
                int maxh = (int) (((word.getWidth()+100F)*word.getHeight())/word.getWidth());
                binding.seekbarHeight.setMax(maxh);
            }else{
                binding.seekbarWidth.setMax(word.getMaxW());
                binding.seekbarLeft.setMax(word.getMaxW());
                binding.seekbarTop.setMax(word.getMaxH());
                binding.seekbarHeight.setMax(word.getMaxH());
            }
            // If the listeners are already attached, each setProgress here also runs
            // onProgressChanged with fromUser false. That call writes the same value back into
            // word and notifies the listener.
            binding.seekbarTop.setProgress(word.getOffy(),true);
            binding.seekbarLeft.setProgress(word.getOffx(),true);
            binding.seekbarWidth.setProgress(word.getWidth());
            binding.seekbarHeight.setProgress(word.getHeight());
        }else {
            DmxPopup.showFileLoadErrorPopup(mActivity);
        }
    }

    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        super.onEventMainThread(eventMessage);
        // On event type 110 only the title is refreshed, read again from the shared word object.
        if (eventMessage.getType() == 110 && word != null){
            binding.tvTitle.setText(word.getWord());
        }
    }

    @Override
    public void setListener(View view) {
        binding.seekbarTop.setOnSeekBarChangeListener(this);
        binding.seekbarLeft.setOnSeekBarChangeListener(this);
        binding.seekbarWidth.setOnSeekBarChangeListener(this);
        binding.seekbarHeight.setOnSeekBarChangeListener(this);
        //繁简转换
        binding.tvUse.setOnClickListener(view1 -> {
            if (word == null){
                DmxPopup.showFileLoadErrorPopup(mActivity);
                return;
            }
            // isFt marks the current script, so the conversion always goes the other way and flips
            // the flag. An empty conversion result leaves word and flag unchanged, yet still
            // refreshes the title and notifies. A result equal to the input shows a toast and
            // returns without notifying.
            if (word.isFt()){
                String word_ = ChineseUtils.t2s(word.getWord());
                if (!TextUtils.isEmpty(word_)){
                    if (word_.equals(word.getWord())){
                        showToast("该文字简体和繁体写法一致");
                        return;
                    }
                    word.setWord(word_);
                    word.setFt(false);
                }
            }else{
                String word_ = ChineseUtils.s2t(word.getWord());
                if (!TextUtils.isEmpty(word_)){
                    if (word_.equals(word.getWord())){
                        showToast("该文字简体和繁体写法一致");
                        return;
                    }
                    word.setWord(word_);
                    word.setFt(true);
                }
            }
            binding.tvTitle.setText(word.getWord());
            if (onFontChangeListener != null){
                onFontChangeListener.onWordChange(word,position,true);
            }
        });
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (word == null){
            DmxPopup.showFileLoadErrorPopup(mActivity);
            return;
        }
        int id = seekBar.getId();
        switch (id){
            case R.id.seekbar_top:
                word.setOffy(binding.seekbarTop.getProgress());
                break;
            case R.id.seekbar_width:
                progress = binding.seekbarWidth.getProgress();
                // The linked height is set only for a user drag with switchDb checked. With h_w
                // 0.5, width 100 stores height 50, while width 30 gives 15 and is raised to 20.
                // The height bar itself is not moved until onStopTrackingTouch.
                if (binding.switchDb.isChecked() && fromUser){
                    int height = (int)(progress*h_w);
                    word.setHeight(Math.max(height,minH));
                }
                // The stored width never drops below minW, even when the bar shows a smaller
                // value.
                word.setWidth(Math.max(progress,minW));
                break;
            case R.id.seekbar_left:
                word.setOffx(binding.seekbarLeft.getProgress());
                break;
            case R.id.seekbar_height:
                progress = binding.seekbarHeight.getProgress();
                // This mirrors the width case: w_h converts height to width, and minW applies to
                // the derived width.
                if (binding.switchDb.isChecked() && fromUser){
                    int width = (int)(progress*w_h);
                    word.setWidth(Math.max(width,minW));
                }
                word.setHeight(Math.max(progress,minH));
                break;
        }
        if (onFontChangeListener != null){
            onFontChangeListener.onWordChange(word,position,false);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int id = seekBar.getId();
        switch (id){
            case R.id.seekbar_width:
                if ( binding.switchDb.isChecked()){
                    // Moving the height bar from code also calls onProgressChanged for that bar.
                    // That change does not come from the user, so the call only stores the new height.
                    int height = (int)((binding.seekbarWidth.getProgress())*h_w);
                    binding.seekbarHeight.setProgress(height);
                }
                break;
            case R.id.seekbar_height:
                if ( binding.switchDb.isChecked()){
                    int width = (int)((binding.seekbarHeight.getProgress())*w_h);
                    binding.seekbarWidth.setProgress(width);
                }
                break;
        }
    }
}

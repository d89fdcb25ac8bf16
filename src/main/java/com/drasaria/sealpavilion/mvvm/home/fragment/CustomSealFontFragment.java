/*
 * Edits one character of a seal, a BitmapWord at position index, and reports each change to a host
 * through CallBack. The host sets the word, the index and the canvas width and height before the
 * view is built. initView copies the word's state into the switches and seek bars, and initData
 * records its starting size ratios. Seek bar and hollow-switch changes are written straight into
 * the shared BitmapWord, and pushData then hands that same object back with onChange. Color,
 * delete and replace actions are only forwarded with the index for the host to apply.
 */
package com.drasaria.sealpavilion.mvvm.home.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.dmx.DmxPopup;
import com.drasaria.sealpavilion.databinding.FragmentCustomSealFontBinding;
import com.drasaria.sealpavilion.mvvm.base.BaseFragment;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.BitmapWord;

/**
 * 单字设置fragment
 */
public class CustomSealFontFragment extends BaseFragment<FragmentCustomSealFontBinding> implements SeekBar.OnSeekBarChangeListener {
    /**
     * Canvas size given by the host, used in initView to set the ranges of the position and size
     * bars, so it must be set before the view is built.
     */
    private int width = 0;
    private int height = 0;
    private BitmapWord bitmapWord;
    private int index;//下标
    /**
     * Floor for every width or height this fragment writes from the size bars, so a word never
     * drops below 40 by 40 here.
     */
    private int minW = 40;
    private int minH = 40;
    /**
     * Ratios taken once in initData and not recomputed after later resizes. A word 80 wide and 40
     * high gives w_h 2 and h_w 0.5.
     */
    private float w_h = 1f; //w:h 修改比例
    private float h_w = 1f;
    /**
     * Shifts positions so the bars can carry negative values: the X bar spans 0 to width+100,
     * which maps to x from -100 to width.
     */
    private int offset = 100;//偏移量

    public void setBitmapWord(BitmapWord bitmapWord) {
        this.bitmapWord = bitmapWord;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }


    @Override
    protected FragmentCustomSealFontBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentCustomSealFontBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(View view) {
        if (bitmapWord == null) {
            DmxPopup.showFileLoadErrorPopup(mActivity);  //文件读取失败提示
            return;
        }
        binding.ivWord.setImageBitmap(bitmapWord.getBitmap());
        binding.switchHollow.setChecked(bitmapWord.isHollow());
        binding.switchDb.setChecked(bitmapWord.isScaled());
        binding.seekbarX.setMax(width + offset);
        binding.seekbarY.setMax(height + offset);
        // Both size bars share the smaller canvas side as their max; on a 300 by 200 canvas
        // neither can go past 200.
        binding.seekbarWidth.setMax(Math.min(width, height));  //保持宽高一致
        binding.seekbarHeight.setMax(Math.min(width, height));
        binding.seekbarRotation.setProgress(bitmapWord.getRotationDegrees());//旋转
        // A stored x of -30 shows as progress 70; onProgressChanged subtracts the offset again on
        // the way back.
        binding.seekbarX.setProgress(bitmapWord.getX() + offset);
        binding.seekbarY.setProgress(bitmapWord.getY() + offset);
        binding.seekbarWidth.setProgress(bitmapWord.getWidth());
        binding.seekbarHeight.setProgress(bitmapWord.getHeight());
        binding.seekbarAlpha.setProgress(255 - bitmapWord.getAlpha()); //透明度取反
    }

    @Override
    public void initData(View view) {
        if (bitmapWord == null) {
            return;
        }
        //起始时比例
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
        binding.btnRed0.setOnClickListener(this::onViewClicked);
        binding.btnRed1.setOnClickListener(this::onViewClicked);
        binding.btnRed2.setOnClickListener(this::onViewClicked);
        binding.btnRed3.setOnClickListener(this::onViewClicked);
        binding.btnRed4.setOnClickListener(this::onViewClicked);
        binding.tvDelete.setOnClickListener(this::onViewClicked);
        binding.tvReplace.setOnClickListener(this::onViewClicked);
        binding.switchHollow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (bitmapWord == null) {
                return;
            }
            bitmapWord.setHollow(isChecked);//空心
            pushData();
        });
        // Only the flag changes here; nothing is pushed to the host until the next bar or hollow
        // change.
        binding.switchDb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (bitmapWord != null) {
                bitmapWord.setScaled(isChecked);
            }
        });
    }

    public void onViewClicked(View view) {

        int id = view.getId();
        if (id == R.id.tv_delete) {
            callBack.onDelete(index);//删除
        } else if (id == R.id.tv_replace) {
            callBack.onReplace(index);//重塑
        } else {
            switch (id) {
                case R.id.btn_red0:
                    setColorAndCallback(R.color.sealWhite);
                    break;
                case R.id.btn_red1:
                    setColorAndCallback(R.color.sealRed1);
                    break;
                case R.id.btn_red2:
                    setColorAndCallback(R.color.sealRed2);
                    break;
                case R.id.btn_red3:
                    setColorAndCallback(R.color.sealRed3);
                    break;
                case R.id.btn_red4:
                    // The fourth color button also refuses hollow words, then sends the special
                    // value -3 instead of a resolved color.
                    if (bitmapWord.isHollow()) {
                        showToast("文字镂空，无法设置颜色");
                        return;
                    }
                    callBack.onColor(Integer.valueOf(-3), index);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Blocks coloring a hollow word with a toast. Otherwise it resolves the resource to an ARGB
     * int and reports it with the index.
     */
    private void setColorAndCallback(int colorResId) {
        if (bitmapWord.isHollow()) {
            showToast("文字镂空，无法设置颜色");
            return;
        }
        callBack.onColor(mActivity.getColor(colorResId), index);
    }

    /**
     * Sends the shared word object itself, so the host sees every field already updated in place.
     */
    private void pushData() {
        if (callBack == null) {
            return;
        }
        callBack.onChange(bitmapWord, index);
    }

    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {

        void onColor(int type, int index);

        void onChange(BitmapWord bitmapWord, int index);

        void onDelete(int index); //删除当前

        void onReplace(int index); //重塑当前字
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Without a host nothing is written into the word either, since this return comes before
        // every setter.
        if (callBack == null) {
            return;
        }

        int id = seekBar.getId();
        // Alpha is stored inverted, so progress 55 becomes alpha 200.
        if (id == R.id.seekbar_alpha) {
            //透明度
            bitmapWord.setAlpha(255 - binding.seekbarAlpha.getProgress());
        } else if (id == R.id.seekbar_x) {
            //偏移量
            bitmapWord.setX(seekBar.getProgress() - offset);
        } else if (id == R.id.seekbar_y) {
            //偏移量
            bitmapWord.setY(seekBar.getProgress() - offset);
        } else if (id == R.id.seekbar_width) {
            int width = seekBar.getProgress();
            // With proportional scaling on, a user drag also sets the height from the starting
            // ratio: h_w 0.5 and a bar value of 100 gives 50, raised to 40 if smaller. The height
            // bar itself does not move until release.
            if (binding.switchDb.isChecked() && fromUser) {
                int new_h = (int) (width * h_w);
                bitmapWord.setHeight(Math.max(new_h, minH));
            }
            bitmapWord.setWidth(Math.max(width, minW));//最小为40
        } else if (id == R.id.seekbar_height) {
            int height = seekBar.getProgress();
            // Same rule from the other side: with w_h 2, a height of 30 gives a width of 60.
            if (binding.switchDb.isChecked() && fromUser) {
                int new_w = (int) (height * w_h);
                bitmapWord.setWidth(Math.max(new_w, minW));
            }
            bitmapWord.setHeight(Math.max(height, minH));
        } else if (id == R.id.seekbar_rotation) {
            bitmapWord.setRotationDegrees(binding.seekbarRotation.getProgress()); //旋转
        }
        // Reached for every bar, including the setProgress calls made in onStopTrackingTouch, so
        // the host also receives the matched value.
        pushData();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * On release, the other bar is moved to match the ratio. Its setProgress re-enters
     * onProgressChanged, which stores only that bar's value, since the change does not come from
     * the user. A value above the other bar's max is clipped.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int id = seekBar.getId();
        if (id == R.id.seekbar_width) {
            if (binding.switchDb.isChecked()) {
                // Uses the same starting ratio as onProgressChanged: with h_w 0.5, releasing the
                // width bar at 100 sets the height bar to 50.
                int new_h = (int) (seekBar.getProgress() * h_w);
                binding.seekbarHeight.setProgress(new_h);
            }
        } else if (id == R.id.seekbar_height) {
            if (binding.switchDb.isChecked()) {
                int new_w = (int) (seekBar.getProgress() * w_h);
                binding.seekbarWidth.setProgress(new_w);
            }
        }
    }
}

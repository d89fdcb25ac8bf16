/*
 * A font editor for one SealFont handed in before initData. It loads the font's text, bold flag,
 * size, margin and spacing into the controls. Each control writes its change back into that same
 * SealFont object and passes it, with the type value, to OnFontChangeListener. Text is committed
 * only by the keyboard Done action or the OK button. When no SealFont was set, a load-error popup
 * is shown and the handlers show a toast instead of editing.
 */
package com.drasaria.sealpavilion.mvvm.home.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.SeekBar;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.dmx.DmxPopup;
import com.drasaria.sealpavilion.databinding.FragmentEnterpriseSealFontBinding;
import com.drasaria.sealpavilion.mvvm.base.BaseFragment;
import com.drasaria.sealpavilion.mvvm.home.fragment.listener.OnFontChangeListener;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.SealFont;

public class EnterpriseSealFontFragment extends BaseFragment<FragmentEnterpriseSealFontBinding>
        implements SeekBar.OnSeekBarChangeListener {
    private SealFont sealFont;
    private OnFontChangeListener onFontChangeListener;

    /**
     * Not read here; it is passed back unchanged with every onDataChanged call.
     */
    private int type;

    public void setSealFont(SealFont sealFont) {
        this.sealFont = sealFont;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected FragmentEnterpriseSealFontBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentEnterpriseSealFontBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(View contentView) {
    }

    @Override
    public void initData(View contentView) {
        if (null == sealFont) {
            DmxPopup.showFileLoadErrorPopup(mActivity);
            return;
        }
        binding.edtContent.setText(sealFont.getText());
        binding.switchBold.setChecked(sealFont.isBold());
        // The size bar's range is twice the starting size, and it starts at that size; 20 gives
        // 0..40 starting at 20. intValue drops any fraction.
        binding.seekbarSize.setMax(sealFont.getSize().intValue() * 2);
        binding.seekbarSize.setProgress(sealFont.getSize().intValue());
        // The margin and space bars keep their layout max, and the scale bar is not set from the
        // font.
        binding.seekbarMargin.setProgress(sealFont.getMargin().intValue());
        binding.seekbarSpace.setProgress((int) sealFont.getSpace());
    }

    @Override
    public void setListener(View contentView) {
        binding.switchBold.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (null == sealFont) {
                showToast("配置文件失效，请关闭重进");
                return;
            }
            if (null != onFontChangeListener) {
                // The bold flag is stored only when a listener is attached, so without one the
                // switch changes nothing in the font.
                sealFont.setBold(isChecked);
                onFontChangeListener.onDataChanged(sealFont, type);
            }

        });
        binding.seekbarSize.setOnSeekBarChangeListener(this);
        binding.seekbarSpace.setOnSeekBarChangeListener(this);
        binding.seekbarMargin.setOnSeekBarChangeListener(this);
        binding.seekbarScale.setOnSeekBarChangeListener(this);
        binding.edtContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // 处理完成按钮点击事件
                if (null == sealFont) {
                    showToast("配置文件失效，请关闭重进");
                    return true;
                }
                if (null != onFontChangeListener) {
                    sealFont.setText(binding.edtContent.getText().toString());
                    onFontChangeListener.onDataChanged(sealFont, type);
                }
                hideSoftInput();
                return true;
            }
            // Returning false leaves other editor actions to the default handling.
            return false;
        });
        binding.btnOk.setOnClickListener(v -> {
            if (null == sealFont) {
                showToast("配置文件失效，请关闭重进");
                return;
            }
            if (null != onFontChangeListener) {
                sealFont.setText(binding.edtContent.getText().toString());
                onFontChangeListener.onDataChanged(sealFont, type);
            }
            hideSoftInput();
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (null == sealFont) return;
        int seekProgress = seekBar.getProgress();
        int id = seekBar.getId();
        if (id == R.id.seekbar_size) {
            // A size of 0 is replaced by 10; any other value is used as is.
            sealFont.setSize(binding.seekbarSize.getProgress() <= 0 ? 10 : binding.seekbarSize.getProgress());
        } else if (id == R.id.seekbar_margin) {
            sealFont.setMargin(binding.seekbarMargin.getProgress());
        } else if (id == R.id.seekbar_space) {
            sealFont.setSpace(binding.seekbarSpace.getProgress());
        } else if (id == R.id.seekbar_scale) {
            // The scale is (progress + 20) / 50, so progress 0 gives 0.4, 30 gives 1.0 and 80
            // gives 2.0.
            seekProgress += 20;
            sealFont.setScaleX(seekProgress / 50f);
        }
        // fromUser is ignored, so changes made from code are reported as well as drags.
        if (null != onFontChangeListener) {
            onFontChangeListener.onDataChanged(sealFont, type);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // This check runs at the end of a drag, so the toast appears once per drag rather than on
        // every progress tick.
        if (null == sealFont) {
            showToast("配置文件失效，请关闭重进");
        }
    }

    public void setOnFontChangeListener(OnFontChangeListener onFontChangeListener) {
        this.onFontChangeListener = onFontChangeListener;
    }


}

/*
 * Shows the seal-wide settings held in a CustomSealConfig and reports the user's choices to a host
 * through CallBack. Without a config, initData shows an error popup and leaves the controls as
 * laid out. The color row and the common switch are shown only when the config allows color. The
 * alpha bar starts at 255 minus the stored alpha. Each button, the switch and the alpha bar
 * forwards one callback and keeps no state of its own.
 */
package com.drasaria.sealpavilion.mvvm.home.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.dmx.DmxPopup;
import com.drasaria.sealpavilion.databinding.FragmentCustomSealCommonBinding;
import com.drasaria.sealpavilion.mvvm.base.BaseFragment;
import com.drasaria.sealpavilion.mvvm.home.tools.sealcarving.conf.CustomSealConfig;

/**
 * 常用设置fragment
 */
public class CustomSealCommonFragment extends BaseFragment<FragmentCustomSealCommonBinding> implements SeekBar.OnSeekBarChangeListener {
    /**
     * Supplied by the host through the setter and read only in initData, so it has to be set
     * before that runs.
     */
    private CustomSealConfig customSealConfig;

    public void setCustomSealConfig(CustomSealConfig customSealConfig) {
        this.customSealConfig = customSealConfig;
    }

    @Override
    protected FragmentCustomSealCommonBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentCustomSealCommonBinding.inflate(inflater, container, false);
    }

    @Override
    public void initData(View view) {
        if (customSealConfig == null) {
            DmxPopup.showFileLoadErrorPopup(mActivity);  //文件读取失败提示
            return;
        }
        // When color is off, the prompt switches to the transparency title and both the common row
        // and the color row are hidden.
        if (customSealConfig.isShowColor()) {
            binding.tvPrompt.setText("背景颜色");
            binding.llCommon.setVisibility(View.VISIBLE);
            binding.llColor.setVisibility(View.VISIBLE);

        } else {
            binding.tvPrompt.setText("透明度设置");
            binding.llCommon.setVisibility(View.GONE);
            binding.llColor.setVisibility(View.GONE);
        }
        binding.switchCommon.setChecked(customSealConfig.isColorCommon());
        // The bar is inverted against the stored alpha: an alpha of 255 shows progress 0, and an
        // alpha of 55 shows progress 200.
        binding.seekbarAlpha.setProgress(255 - customSealConfig.getAlpha());
    }

    @Override
    public void initView(View view) {
    }

    /**
     * Host receiver for all actions; onViewClicked and onProgressChanged return without effect
     * while it is null.
     */
    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        /**
         * 颜色值，-3 为特殊值
         */
        void onColor(int type);

        /**
         * Alpha
         *
         */
        void onAlpha(int data);


        void onCommon(boolean isCommon);

        /**
         * 点击确定
         */
        void onWord();

    }

    @Override
    public void setListener(View view) {
        binding.seekbarAlpha.setOnSeekBarChangeListener(this);
        binding.btnRed1.setOnClickListener(this::onViewClicked);
        binding.btnRed2.setOnClickListener(this::onViewClicked);
        binding.btnRed3.setOnClickListener(this::onViewClicked);
        binding.btnRed4.setOnClickListener(this::onViewClicked);
        binding.tvCreate.setOnClickListener(this::onViewClicked);
        binding.switchCommon.setOnCheckedChangeListener((buttonView, isChecked) -> callBack.onCommon(isChecked));

    }

    public void onViewClicked(View view) {
        if (callBack == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_create) {
            callBack.onWord();
        } else {
            switch (id) {
                case R.id.btn_red1:
                    // The first three buttons resolve their color resource to an ARGB int before
                    // passing it on.
                    callBack.onColor(mActivity.getColor(R.color.sealRed1));
                    break;
                case R.id.btn_red2:
                    callBack.onColor(mActivity.getColor(R.color.sealRed2));
                    break;
                case R.id.btn_red3:
                    callBack.onColor(mActivity.getColor(R.color.sealRed3));
                    break;
                case R.id.btn_red4:
                    // The fourth button sends the special value -3 instead of a color, leaving its
                    // meaning to the host.
                    callBack.onColor(Integer.valueOf(-3));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (callBack == null) {
            return;
        }
        // Sends the bar's current progress on every change, from a drag or from setProgress alike,
        // since fromUser is not checked.
        callBack.onAlpha(binding.seekbarAlpha.getProgress()); //透明度
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

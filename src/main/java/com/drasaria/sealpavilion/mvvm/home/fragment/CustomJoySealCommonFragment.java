/*
 * Hosts the seal editor's common controls, an alpha seekbar and a create button, and reports both
 * through a CallBack from CustomSealCommonFragment. setCustomSealConfig must run before the view
 * is set up, because initView reads the config to place the bar and shows a file load error popup
 * when it is missing.
 */
package com.drasaria.sealpavilion.mvvm.home.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.dmx.DmxPopup;
import com.drasaria.sealpavilion.databinding.FragmentCustomJoySealCommonBinding;
import com.drasaria.sealpavilion.mvvm.base.BaseFragment;
import com.drasaria.sealpavilion.mvvm.home.tools.sealcarving.conf.CustomSealConfig;

public class CustomJoySealCommonFragment extends BaseFragment<FragmentCustomJoySealCommonBinding> implements SeekBar.OnSeekBarChangeListener {

    private CustomSealCommonFragment.CallBack callBack;

    private CustomSealConfig customSealConfig;

    public void setCustomSealConfig(CustomSealConfig sealConfig) {
        this.customSealConfig = sealConfig;
    }

    @Override
    protected FragmentCustomJoySealCommonBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentCustomJoySealCommonBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(View view) {
        if (customSealConfig == null) {
            DmxPopup.showFileLoadErrorPopup(mActivity);
            return;
        }
        // The bar runs opposite to alpha: alpha 255 puts it at 0, and alpha 55 puts it at 200.
        binding.seekbarAlpha.setProgress(255 - customSealConfig.getAlpha());
    }

    @Override
    public void initData(View view) {
    }

    public void setCallBack(CustomSealCommonFragment.CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void setListener(View view) {
        binding.seekbarAlpha.setOnSeekBarChangeListener(this);
        binding.tvCreate.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        // Clicks are ignored while no callback is set; only the create button is handled, and it
        // triggers onWord.
        if (callBack == null) return;
        if (view.getId() == R.id.tv_create)
            callBack.onWord();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs on every progress change, including programmatic ones, and forwards the progress
        // exactly as read from the bar.
        if (callBack == null) return;
        callBack.onAlpha(binding.seekbarAlpha.getProgress());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }


    public interface CallBack {

        void onCommon(boolean isEnterprise);

        void onWord();

        void onColor(int color);

        void onAlpha(int alpha);
    }
}

/*
 * Offers a fixed set of colour buttons and reports the chosen colour to the host through
 * CallBack.onColor. The host must call setCommonConfig before the data step, or an error popup is
 * shown. Every click is dropped when no callback has been set.
 */
package com.drasaria.sealpavilion.mvvm.home.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.dmx.DmxPopup;
import com.drasaria.sealpavilion.databinding.FragmentDzCommonBinding;
import com.drasaria.sealpavilion.mvvm.base.BaseFragment;
import com.drasaria.sealpavilion.mvvm.home.tools.common.CommonConfig;

public class DzCommonFragment extends BaseFragment<FragmentDzCommonBinding> {
    private CallBack callBack;
    private CommonConfig commonConfig;

    @Override
    protected FragmentDzCommonBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup parent) {
        return FragmentDzCommonBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData(View view) {
        // The config is checked here only to warn the user; nothing else in this class reads it.
        if (commonConfig == null) {
            DmxPopup.showFileLoadErrorPopup(mActivity);
        }
    }

    @Override
    public void setListener(View view) {
        binding.btnRed1.setOnClickListener(this::onViewClicked);
        binding.btnRed2.setOnClickListener(this::onViewClicked);
        binding.btnRed3.setOnClickListener(this::onViewClicked);
        binding.btnRed4.setOnClickListener(this::onViewClicked);
        binding.btnRed5.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        if (callBack == null) {
            return;
        }
        // Each button maps to one colour resource resolved with Context.getColor; btn_red4 sends
        // the -3 value unchanged.
        switch (view.getId()) {
            case R.id.btn_red1:
                callBack.onColor(mActivity.getColor(R.color.sealBlack));
                break;
            case R.id.btn_red2:
                callBack.onColor(mActivity.getColor(R.color.sealRed2));
                break;
            case R.id.btn_red3:
                callBack.onColor(mActivity.getColor(R.color.seal8));
                break;
            case R.id.btn_red4:
                callBack.onColor(-3);
                break;
            case R.id.btn_red5:
                callBack.onColor(mActivity.getColor(R.color.sealYellow));
                break;

            default:
        }
    }

    /**
     * This fragment only ever calls onColor; onAlpha is part of the contract but is never invoked
     * here.
     */
    public interface CallBack {
        void onColor(int color);

        void onAlpha(int alpha);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setCommonConfig(CommonConfig commonConfig) {
        this.commonConfig = commonConfig;
    }
}

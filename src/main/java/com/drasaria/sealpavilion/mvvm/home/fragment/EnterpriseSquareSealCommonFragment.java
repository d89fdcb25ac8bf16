/*
 * A settings panel for a square seal: three color buttons plus a fourth special-value button, a
 * style button, a switch bound to the config's YY flag, and an outer border bar. Each change goes
 * to one OnDataChangeListener as a color int, a style notification, or a clamped border width. A
 * SquareSealConfig set before initData sizes the border bar, and the switch writes into that
 * config.
 */
package com.drasaria.sealpavilion.mvvm.home.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.databinding.FragmentEnterpriseSquareSealCommonBinding;
import com.drasaria.sealpavilion.mvvm.account.PostCheckLogin;
import com.drasaria.sealpavilion.mvvm.base.BaseFragment;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.SquareSealConfig;

public class EnterpriseSquareSealCommonFragment extends BaseFragment<FragmentEnterpriseSquareSealCommonBinding> implements SeekBar.OnSeekBarChangeListener {

    private OnDataChangeListener listener;

    private SquareSealConfig squareSealConfig;

    public void setSquareSealConfig(SquareSealConfig squareSealConfig) {
        this.squareSealConfig = squareSealConfig;
    }

    @Override
    protected FragmentEnterpriseSquareSealCommonBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentEnterpriseSquareSealCommonBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(View contentView) {
        PostCheckLogin.getInstance().loadInfo();
    }

    @Override
    public void initData(View contentView) {
        if (null != squareSealConfig) {
            // As in the oval panel, the range is twice the configured width and the thumb starts
            // at that width; a width of 4 gives 0..8 starting at 4.
            int max = squareSealConfig.getSealSquare().getBorderWidth() * 2;
            binding.seekbarBorder.setMax(max);
            binding.seekbarBorder.setProgress(squareSealConfig.getSealSquare().getBorderWidth());
        }
    }


    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        super.onEventMainThread(eventMessage);
        eventMessage.getType();
    }

    @Override
    public void setListener(View contentView) {
        binding.btnRed1.setOnClickListener(this::onViewClicked);
        binding.btnRed2.setOnClickListener(this::onViewClicked);
        binding.btnRed3.setOnClickListener(this::onViewClicked);
        binding.btnStyle.setOnClickListener(this::onViewClicked);
        binding.btnRed4.setOnClickListener(this::onViewClicked);
        binding.seekbarBorder.setOnSeekBarChangeListener(this);
        binding.switchYy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch does nothing without a config; otherwise the flag is stored first,
                // then onDataStyle fires, the same callback the style button sends.
                if (squareSealConfig != null) {
                    squareSealConfig.setYY(isChecked);
                    listener.onDataStyle();
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_red1:
                listener.onDataColor(mActivity.getColor(R.color.sealRed1));
                break;
            case R.id.btn_red2:
                listener.onDataColor(mActivity.getColor(R.color.sealRed2));
                break;
            case R.id.btn_red3:
                listener.onDataColor(mActivity.getColor(R.color.sealRed3));
                break;
            case R.id.btn_red4:
                // Passes the literal -3 instead of a resolved color, matching the oval panel's
                // fourth button.
                listener.onDataColor(-3);
                break;
            case R.id.btn_style:
                listener.onDataStyle();
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Border changes are dropped until both the listener and the config are set.
        if (null == listener) return;
        if (null == squareSealConfig) return;
        int borderProgress = binding.seekbarBorder.getProgress();
        int id = seekBar.getId();
        if (id == R.id.seekbar_border) {//外
            // Values 0 to 2 are sent as 3, and 3 or more are sent as is; dragging to 1 sends 3, to
            // 7 sends 7.
            int resultBorder = borderProgress < 3 ? 3 : borderProgress;
            listener.onBorderChanged(resultBorder);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the oval panel's listener, this one gets only the border width, not a full set of bar
     * values.
     */
    public interface OnDataChangeListener {

        void onDataColor(int color);

        void onDataStyle();

        void onBorderChanged(int resultBorder);
    }
}

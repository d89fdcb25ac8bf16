/*
 * A settings panel for a circular seal: six seek bars, four colour buttons and a centre-picture
 * popup report the user's choices to the host through OnDataChangeListener. The host must call
 * setCircleSealConfig before initData runs, because initData uses that config to size the border
 * bars and to hide the inner-border and picture rows. Any bar movement sends all six current bar
 * values in one onDataChanged call. A photo picked from the gallery arrives in the launcher's
 * result handler, which checks the file size before passing the URI on. refreshView shows either a
 * login/VIP prompt or the editing panel, depending on the stored account, and runs again on
 * certain events.
 */
package com.drasaria.sealpavilion.mvvm.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.lxj.xpopup.core.BasePopupView;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.common.dmx.DmxPermission;
import com.drasaria.sealpavilion.common.dmx.call.Call;
import com.drasaria.sealpavilion.databinding.FragmentEnterpriseCircleSealCommonBinding;
import com.drasaria.sealpavilion.mvvm.account.PostCheckLogin;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.base.BaseFragment;
import com.drasaria.sealpavilion.mvvm.dialog.CenterPicPopup;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.CircleSealConfig;
import com.drasaria.sealpavilion.mvvm.mine.activity.MemberCenterActivity;

/**
 * 通用圆章属性设置
 */
public class EnterpriseCircleSealCommonFragment extends BaseFragment<FragmentEnterpriseCircleSealCommonBinding> implements SeekBar.OnSeekBarChangeListener {

    /**
     * Read by initData to size the border bars; while it is null, onProgressChanged sends nothing.
     */
    private CircleSealConfig circleSealConfig;

    public void setCircleSealConfig(CircleSealConfig circleSealConfig) {
        this.circleSealConfig = circleSealConfig;
    }

    /**
     * Created on the first picture click, then shown again on later clicks instead of being
     * rebuilt.
     */
    private BasePopupView basePopupView;
    private OnDataChangeListener listener;
    /**
     * Registered in initView and launched by the popup's selectPicture once the read-photo
     * permission is granted.
     */
    private ActivityResultLauncher<Intent> launcher;

    @Override
    protected FragmentEnterpriseCircleSealCommonBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentEnterpriseCircleSealCommonBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(View rootView) {
        PostCheckLogin.getInstance().loadInfo();

        // Only RESULT_OK is handled, so a cancelled pick does nothing; a null result intent shows
        // a toast, and a result with no URI is silently ignored.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent intent = result.getData();
                if (intent == null) {
                    showToast("获取图片失败 -1");
                } else if (intent.getData() != null) {
                    Uri uri = intent.getData();
                    // 获取文件大小
                    long fileSize = -1;
                    // 使用ContentResolver查询文件信息
                    Cursor cursor = mActivity.getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null) {
                        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                        if (sizeIndex != -1 && cursor.moveToFirst()) {
                            fileSize = cursor.getLong(sizeIndex);
                        }
                        cursor.close();
                    }

                    // 检查文件大小是否超过2MB（以字节为单位，1MB = 1024 * 1024字节）
                    if (fileSize > 2 * 1024 * 1024) {
                        showToast("图片大于2MB，请重新选择中心图");
                    } else {
                        if (listener != null) {
                            listener.onPic(uri);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData(View rootView) {
        if (circleSealConfig != null) {
            // With no inner circle the row is hidden, and its bar keeps whatever max and progress
            // the layout gives it.
            if (circleSealConfig.getBorderInnerCircle() == null) {
                binding.llInnerBorder.setVisibility(View.GONE);
            } else {
                // The bar spans zero to twice the configured width and starts at that width, so
                // the thumb sits mid-way: width 5 gives max 10 and progress 5.
                int maxBorderWidth = circleSealConfig.getBorderInnerCircle().getBorderWidth() * 2;
                binding.seekbarInnerBorder.setMax(maxBorderWidth);
                binding.seekbarInnerBorder.setProgress(circleSealConfig.getBorderInnerCircle().getBorderWidth());
                binding.llInnerBorder.setVisibility(View.VISIBLE);
            }
            if (circleSealConfig.getCenterPic() == null) {
                binding.llPic.setVisibility(View.GONE);
            } else {
                binding.llPic.setVisibility(View.VISIBLE);
            }
            // The outer border uses the same scheme with no null check on getBorderCircle: width 4
            // gives max 8, starting at 4.
            int maxBorderWidth = circleSealConfig.getBorderCircle().getBorderWidth() * 2;
            binding.seekbarBorder.setMax(maxBorderWidth);
            binding.seekbarBorder.setProgress(circleSealConfig.getBorderCircle().getBorderWidth());
        }

        // Runs even when no config was set, so the login/VIP state is always applied.
        refreshView();
    }

    @Override
    public void onEventMainThread(EventMessage event) {
        super.onEventMainThread(event);
        // Only event types 2, 3 and 112 redraw the login/VIP state; every other type is ignored
        // here.
        if (event.getType() == 2
                || event.getType() == 3
                || event.getType() == 112
        ) {
            refreshView();
        }
    }

    /**
     * Starts from the logged-out state each time. A stored account with vipStatus 0 keeps the
     * prompt panel but changes its text, and any other status swaps in the editing panel.
     */
    private void refreshView() {
        binding.tvPrompt.setText("该功能需要登录");
        binding.llVip.setVisibility(View.VISIBLE);
        binding.llXg.setVisibility(View.GONE);
        DmxAccount account = DataBaseHelper.getInstance().fecth(DmxAccount.class);
        if (account != null) {
            if (account.getVipStatus() == 0) {
                binding.tvPrompt.setText("此功能仅限VIP会员使用");
            } else {
                binding.llXg.setVisibility(View.VISIBLE);
                binding.llVip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setListener(View rootView) {
        binding.seekbarPic.setOnSeekBarChangeListener(this);
        binding.seekbarNoise.setOnSeekBarChangeListener(this);
        binding.seekbarInk.setOnSeekBarChangeListener(this);
        binding.seekbarBorder.setOnSeekBarChangeListener(this);
        binding.seekbarInnerBorder.setOnSeekBarChangeListener(this);
        binding.seekbarAlpha.setOnSeekBarChangeListener(this);
        binding.btnRed1.setOnClickListener(this::onViewClicked);
        binding.btnRed2.setOnClickListener(this::onViewClicked);
        binding.btnRed3.setOnClickListener(this::onViewClicked);
        binding.btnRed4.setOnClickListener(this::onViewClicked);
        binding.btnPic.setOnClickListener(this::onViewClicked);
        // Tapping the prompt opens the member centre through toPageCheckLogin.
        binding.tvPrompt.setOnClickListener(v -> toPageCheckLogin(MemberCenterActivity.class));
    }

    /**
     * The first three buttons send resolved colour ints, while btn_red4 sends the literal -3
     * rather than a colour.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_red1 -> {
                listener.onDataColor(mActivity.getColor(R.color.sealRed1));
            }
            case R.id.btn_red2 -> {
                listener.onDataColor(mActivity.getColor(R.color.sealRed2));
            }
            case R.id.btn_red3 -> {
                listener.onDataColor(mActivity.getColor(R.color.sealRed3));
            }
            case R.id.btn_red4 -> {
                listener.onDataColor(-3);
            }
            case R.id.btn_pic -> {
                if (basePopupView != null) {
                    basePopupView.show();
                } else {
                    basePopupView = showPopupView(getCenterPicPopup());
                }
            }
        }
    }

    /**
     * A preset choice forwards only its resource id and ignores position. selectPicture asks for
     * the read-photo permission, and on success opens a single-image gallery pick whose result
     * goes to the launcher registered in initView.
     */
    private CenterPicPopup getCenterPicPopup(){
        CenterPicPopup pic = new CenterPicPopup(mActivity);
        pic.setCallback(new CenterPicPopup.Callback() {
            @Override
            public void onClick(int position, int resId) {
                if (listener != null) {
                    listener.onPicResId(resId);
                }
            }

            @Override
            public void selectPicture() {
                DmxPermission.create().requestReadPhoto(mActivity, new Call() {
                    @Override
                    public void success() {
                        // 创建Intent打开相册选择照片
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                        // 启动带有回调的Activity
                        launcher.launch(intent);
                    }
                });
            }
        });

        return pic;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Values are read from the bars rather than from the progress argument, so each change
        // reports the whole current state.
        if(listener != null && circleSealConfig != null) {
            int borderWidth = binding.seekbarBorder.getProgress();
            int innerBorderWidth = binding.seekbarInnerBorder.getProgress();
            switch (seekBar.getId()) {
                // The clamp applies only to the bar being moved: border below 3 becomes 3, and
                // inner border 0 becomes 1. Moving any other bar sends raw values. For example,
                // border progress 1 is sent as 1 when the alpha bar moves.
                case R.id.seekbar_border -> {
                    if (borderWidth < 3) {
                        borderWidth = 3;
                    }
                }
                case R.id.seekbar_inner_border -> {
                    if (innerBorderWidth < 1) {
                        innerBorderWidth = 1;
                    }
                }
            }

            // Noise is inverted before sending: progress 0 sends 30000 and progress 1000 sends
            // 29000.
            listener.onDataChanged(binding.seekbarPic.getProgress(),
                    binding.seekbarAlpha.getProgress(),
                    binding.seekbarInk.getProgress(),
                    30000 - binding.seekbarNoise.getProgress(),
                    borderWidth,
                    innerBorderWidth
            );
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Replaces any earlier listener. Bar changes and picture results are dropped while it is null.
     */
    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.listener = listener;
    }

    public interface OnDataChangeListener {

        /**
         * 数据改变时
         * @param picProgress 印章昏暗参数
         * @param alphaProgress 透明度
         * @param inkProgress 浓度
         * @param noiseProgress 印章噪声（30000 减去噪声进度）
         * @param borderWidth 圆形边框粗细
         * @param innerBorderWidth 内部边框粗细
         */
        void onDataChanged(int picProgress, int alphaProgress, int inkProgress, int noiseProgress, int borderWidth, int innerBorderWidth);

        /**
         * Receives a gallery image URI that passed the size check or whose size could not be read.
         */
        void onPic(Uri uri);

        /**
         * Receives a preset image resource id chosen in the centre-picture popup.
         */
        void onPicResId(int mipmap);

        /**
         * Receives a colour int from the first three buttons or -3 from the fourth.
         */
        void onDataColor(int titleColor);
    }
}

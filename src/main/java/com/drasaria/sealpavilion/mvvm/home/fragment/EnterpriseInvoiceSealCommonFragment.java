/*
 * A settings panel for an official-style seal that reports each change to the host separately,
 * tagged with a part number, through OnDataChangeListener. Two seek bars send centre-picture and
 * inner-border values, each raised to a fixed minimum. Three popups pick border, inner-border and
 * centre images. Each popup is built on its first click and reused after that. A gallery photo
 * picked from the centre popup passes through the launcher's result handler, which has the same 2
 * MB check as the circle-seal panel, before the host gets its URI. The config only has to be
 * non-null for bar changes to be sent.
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

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.common.dmx.DmxPermission;
import com.drasaria.sealpavilion.common.dmx.call.Call;
import com.drasaria.sealpavilion.databinding.FragmentEnterpriseOfficialSealCommonBinding;
import com.drasaria.sealpavilion.mvvm.account.PostCheckLogin;
import com.drasaria.sealpavilion.mvvm.base.BaseFragment;
import com.drasaria.sealpavilion.mvvm.dialog.BorderPicPopup;
import com.drasaria.sealpavilion.mvvm.dialog.CenterPicPopup;
import com.drasaria.sealpavilion.mvvm.dialog.InnerBorderPicPopup;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.OvalSealConfig2;

/**
 * 通用公章属性设置
 */
public class EnterpriseInvoiceSealCommonFragment extends BaseFragment<FragmentEnterpriseOfficialSealCommonBinding> implements SeekBar.OnSeekBarChangeListener {

    /**
     * No field of it is read here. It serves only as a non-null gate in onProgressChanged.
     */
    private OvalSealConfig2 circleSealConfig;

    public void setCircleSealConfig(OvalSealConfig2 circleSealConfig) {
        this.circleSealConfig = circleSealConfig;
    }

    private OnDataChangeListener listener;
    /**
     * This popup and the two border popups below stay null until their buttons are first clicked.
     * They are then kept, so their callbacks are set only once.
     */
    private CenterPicPopup centerPicPopup;
    private ActivityResultLauncher<Intent> launcher;
    private BorderPicPopup borderPicPopup;
    private InnerBorderPicPopup innerBorderPicPopup;

    @Override
    protected FragmentEnterpriseOfficialSealCommonBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentEnterpriseOfficialSealCommonBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(View rootView) {
        PostCheckLogin.getInstance().loadInfo();

        // Same flow as the circle-seal panel: only RESULT_OK is handled, a null intent shows a
        // toast, and a missing URI is ignored.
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
        refreshView();
    }

    @Override
    public void onEventMainThread(EventMessage event) {
        super.onEventMainThread(event);
        // Types 2, 3 and 112 call refreshView, whose body is empty, so they change nothing on
        // screen.
        if (event.getType() == 2
                || event.getType() == 3
                || event.getType() == 112
        ) {
            refreshView();
        }
    }

    @Override
    public void setListener(View rootView) {
        // Only two bars are wired, so only these two ids reach onProgressChanged.
        binding.seekbarCenterPic.setOnSeekBarChangeListener(this);
        binding.seekbarInnerBorder.setOnSeekBarChangeListener(this);
        binding.btnRed1.setOnClickListener(this::onViewClicked);
        binding.btnRed2.setOnClickListener(this::onViewClicked);
        binding.btnRed3.setOnClickListener(this::onViewClicked);
        binding.btnRed4.setOnClickListener(this::onViewClicked);
        binding.btnPic.setOnClickListener(this::onViewClicked);
        binding.btnBorder.setOnClickListener(this::onViewClicked);
        binding.btnInnerBorder.setOnClickListener(this::onViewClicked);
    }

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
            // Border images always report position 0 and part 1.
            case R.id.btn_border -> {
                if (borderPicPopup == null) {
                    borderPicPopup = new BorderPicPopup(mActivity, true);
                    borderPicPopup.setCallback(resId -> {
                        if (listener != null) {
                            listener.onPicResId(resId, 0, 1);
                        }
                    });
                }
                // The cached popup is passed through showPopupView and shown on every click.
                showPopupView(borderPicPopup, true).show();
            }
            case R.id.btn_inner_border -> {
                if (innerBorderPicPopup == null) {
                    innerBorderPicPopup = new InnerBorderPicPopup(mActivity, true);
                    // Position 0 hides the inner-border bar and shows its prompt, and any other
                    // position restores the bar. These changes happen only while a listener is
                    // set.
                    innerBorderPicPopup.setCallback((position, resId) -> {
                        if (listener != null) {
                            if (position == 0) {
                                binding.llInnerBorder.setVisibility(View.GONE);
                                binding.tvPromptBorder.setVisibility(View.VISIBLE);
                            } else {
                                binding.llInnerBorder.setVisibility(View.VISIBLE);
                                binding.tvPromptBorder.setVisibility(View.GONE);
                            }
                            listener.onPicResId(resId, position, 2);
                        }
                    });
                }
                showPopupView(innerBorderPicPopup, true).show();
            }
            case R.id.btn_pic -> {
                if (centerPicPopup == null) {
                    centerPicPopup = new CenterPicPopup(mActivity);
                    centerPicPopup.setCallback(new CenterPicPopup.Callback() {
                        @Override
                        public void onClick(int position, int resId) {
                            // Unlike the inner-border callback, the row visibility changes here
                            // even when no listener is set. Position 0 hides the centre-picture
                            // bar.
                            if (position == 0) {
                                binding.llInnerPic.setVisibility(View.GONE);
                                binding.tvPromptPic.setVisibility(View.VISIBLE);
                            } else {
                                binding.llInnerPic.setVisibility(View.VISIBLE);
                                binding.tvPromptPic.setVisibility(View.GONE);
                            }

                            if (listener != null) {
                                listener.onPicResId(resId, position, 3);
                            }
                        }

                        @Override
                        public void selectPicture() {
                            // The gallery opens only after the read-photo permission succeeds, and
                            // its result returns to the launcher registered in initView.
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
                }
                showPopupView(centerPicPopup, true).show();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(listener != null && circleSealConfig != null) {
            switch (seekBar.getId()) {
                case R.id.seekbar_center_pic -> {
                    int centerPicProgress = binding.seekbarCenterPic.getProgress();
                    // The sent value is at least 50: progress 30 sends 50, and progress 80 sends
                    // 80, tagged as part 1.
                    listener.onDataChanged(Math.max(centerPicProgress, 50), 1);
                }
                case R.id.seekbar_inner_border -> {
                    int innerBorderProgress = binding.seekbarInnerBorder.getProgress();
                    // The floor here is 100: progress 60 sends 100 and progress 140 sends 140,
                    // tagged as part 2.
                    listener.onDataChanged(Math.max(innerBorderProgress, 100), 2);
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Replaces any earlier listener. Bar changes, gallery URIs and image ids are dropped while it
     * is null.
     */
    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.listener = listener;
    }

    private void refreshView() {
    }

    /**
     * Each callback carries a part code: for onDataChanged 1 is the centre picture and 2 the inner
     * border; for onPicResId 1 is the border, 2 the inner border and 3 the centre picture.
     */
    public interface OnDataChangeListener {

        /**
         * 数据改变时
         */
        void onDataChanged(int progress, int part);

        void onPic(Uri uri);

        /**
         * Position is the popup slot the user chose; border picks always send 0.
         */
        void onPicResId(int resId, int position, int part);

        /**
         * Receives a colour int from the first three buttons or -3 from the fourth.
         */
        void onDataColor(int titleColor);
    }
}

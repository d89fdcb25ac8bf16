/*
 * Provides the common seal settings of the official editor: seal color, center picture, outer
 * border, inner border artwork, and the size of the center picture and of the inner border. The
 * fragment holds no seal values of its own. Every choice is passed to an OnDataChangeListener set
 * by the host, together with an int code that tells which element changed. Built-in artwork is
 * chosen in popups that are created when first needed. A custom center image is picked from the
 * gallery through an activity-result launcher that rejects files reported as larger than 2 MB. The
 * CircleSealConfig2 given by the host only gates the seek bar callbacks.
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
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.CircleSealConfig2;

/**
 * <p>文件描述：企业印章编辑器-->官方模式-->印章通用设置Fragment类<p>
 */
public class EnterpriseOfficialSealCommonFragment extends BaseFragment<FragmentEnterpriseOfficialSealCommonBinding> implements SeekBar.OnSeekBarChangeListener {

    /**
     * Checked for null in onProgressChanged; none of its fields are read in this class.
     */
    private CircleSealConfig2 circleSealConfig;
    private BorderPicPopup borderPicPopup;
    /**
     * Gallery pick launcher, started from the center picture popup once read-photo permission is
     * granted.
     */
    private ActivityResultLauncher<Intent> launcher;
    private CenterPicPopup centerPicPopup;
    private InnerBorderPicPopup innerBorderPicPopup;

    private OnDataChangeListener listener;


    /**
     * onPicResId receives a center flag and a type code (1 outer border, 2 inner border, 3 center
     * picture). onDataChanged receives a size and a type code (1 center picture, 2 inner border).
     */
    public interface OnDataChangeListener {
        void onPic(Uri uri);

        void onPicResId(int resId, int center, int type);

        void onDataChanged(int total, int type);

        void onDataColor(int color);
    }

    public void setCircleSealConfig(CircleSealConfig2 circleSealConfig) {
        this.circleSealConfig = circleSealConfig;
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected FragmentEnterpriseOfficialSealCommonBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentEnterpriseOfficialSealCommonBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(View view) {
        PostCheckLogin.getInstance().loadInfo();
        // A result with no Intent shows an error toast. A result with an Intent but no data Uri is
        // ignored without any message.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data == null) {
                    showToast("获取图片失败 -1");
                    return;
                }
                if (data.getData() != null) {
                    Uri uri = data.getData();
                    // The file size is read from the provider's OpenableColumns.SIZE column on the
                    // first row, if that column exists.
                    Cursor cursor = mActivity.getContentResolver().query(uri, null, null, null, null);
                    // A size of -1 means unknown, which is below the limit, so such images are
                    // passed on.
                    long size = -1;
                    if (cursor != null) {
                        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                        if (sizeIndex != -1 && cursor.moveToFirst()) {
                            size = cursor.getLong(sizeIndex);
                        }
                        cursor.close();
                    }
                    // 比较大小是否超过2M，限制大小
                    if (size > 2 * 1024 * 1024) {
                        showToast("图片大于2MB，请重新选择中心图");
                        return;
                    }
                    if (listener != null) {
                        listener.onPic(uri);
                    }
                }
            }
        });
    }

    @Override
    public void initData(View view) {
        refreshView();
    }

    @Override
    public void onEventMainThread(EventMessage messageEvent) {
        super.onEventMainThread(messageEvent);
        // Event types 2, 3 and 112 re-run refreshView after the base handling; all other types are
        // ignored here.
        switch (messageEvent.getType()) {
            case 2:
            case 3:
            case 112:
                refreshView();
                break;
            default:
                break;
        }
    }

    @Override
    public void setListener(View view) {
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

    /**
     * Shared click handler for the color buttons and the three picture buttons, dispatched by view
     * id.
     */
    public void onViewClicked(View view) {
        boolean touch = listener != null;
        switch (view.getId()) {
            case R.id.btn_red1:
                if (touch) {
                    listener.onDataColor(mActivity.getColor(R.color.sealRed1));
                }
                break;
            case R.id.btn_red2:
                if (touch) {
                    listener.onDataColor(mActivity.getColor(R.color.sealRed2));
                }
                break;
            case R.id.btn_red3:
                if (touch) {
                    listener.onDataColor(mActivity.getColor(R.color.sealRed3));
                }
                break;
            case R.id.btn_red4:
                if (touch) {
                    // Passes the literal -3 instead of a resolved color resource.
                    listener.onDataColor(-3);
                }
                break;
            case R.id.btn_pic:
                // Each popup is created once, its callback is attached once, and the same instance
                // is shown again on later clicks.
                if (centerPicPopup == null) {
                    centerPicPopup = new CenterPicPopup(mActivity);
                    centerPicPopup.setCallback(new CenterPicPopup.Callback() {
                        @Override
                        public void onClick(int center, int resId) {
                            // A center value of 0 hides the picture size controls and shows the
                            // prompt text. The views are switched even when no listener is set.
                            if (center == 0) {
                                binding.llInnerPic.setVisibility(View.GONE);
                                binding.tvPromptPic.setVisibility(View.VISIBLE);
                            } else {
                                binding.llInnerPic.setVisibility(View.VISIBLE);
                                binding.tvPromptPic.setVisibility(View.GONE);
                            }
                            if (listener == null) {
                                return;
                            }
                            listener.onPicResId(resId, center, 3);
                        }

                        @Override
                        public void selectPicture() {
                            // The picker opens only after the read-photo permission call reports
                            // success; its result is handled by the launcher set up in initView.
                            DmxPermission.create().requestReadPhoto(mActivity, new Call() {
                                @Override
                                public void success() {
                                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                                    launcher.launch(intent);
                                }
                            });


                        }
                    });
                }
                showPopupView(centerPicPopup, true).show();
                break;
            case R.id.btn_border:
                if (borderPicPopup == null) {
                    // Outer border choices always report center 0 with type 1.
                    borderPicPopup = new BorderPicPopup(mActivity, false);
                    borderPicPopup.setCallback(resId -> {
                        if (listener == null) {
                            return;
                        }
                        listener.onPicResId(resId, 0, 1);
                    });
                }
                showPopupView(borderPicPopup, true).show();
                break;
            case R.id.btn_inner_border:
                if (innerBorderPicPopup == null) {
                    innerBorderPicPopup = new InnerBorderPicPopup(mActivity, false);
                    innerBorderPicPopup.setCallback((center, resId) -> {
                        // Unlike the center picture callback, the views are switched only when a
                        // listener is set.
                        if (listener != null) {
                            if (center == 0) {
                                binding.llInnerBorder.setVisibility(View.GONE);
                                binding.tvPromptBorder.setVisibility(View.VISIBLE);
                            } else {
                                binding.llInnerBorder.setVisibility(View.VISIBLE);
                                binding.tvPromptBorder.setVisibility(View.GONE);
                            }
                            listener.onPicResId(resId, center, 2);
                        }
                    });
                }
                showPopupView(innerBorderPicPopup, true).show();
                break;
            default:
                break;
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Both the listener and the config must be present, so moves made before the host sets
        // them are dropped.
        if (listener == null || circleSealConfig == null) {
            return;
        }
        switch (seekBar.getId()) {
            case R.id.seekbar_center_pic:
                int total = binding.seekbarCenterPic.getProgress();
                // Values below 50 are raised to 50; for example, progress 30 sends 50, while 120
                // sends 120.
                listener.onDataChanged(Math.max(total, 50), 1);
                break;
            case R.id.seekbar_inner_border:
                int total1 = binding.seekbarInnerBorder.getProgress();
                // Values below 100 are raised to 100; for example, progress 60 sends 100, while
                // 150 sends 150.
                listener.onDataChanged(Math.max(total1, 100), 2);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    /******************************************** 私有方法 ********************************************/

    private void refreshView() {

    }
}

/*
 * A settings panel for an oval seal whose seek bars, color buttons and center-picture controls
 * report changes to one OnDataChangeListener set by the host. An OvalSealConfig set before
 * initData scales the outer and inner border bars to the config's widths, and hides the
 * inner-border and picture rows when the config lacks them. A gallery image comes back through the
 * launcher registered in initView, is checked against a 2 MB limit, and is then passed to the
 * listener as a Uri. refreshView uses the stored account to switch between a login or VIP prompt
 * and the editing row, and it runs again on certain events.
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
import com.drasaria.sealpavilion.databinding.FragmentEnterpriseOvalSealCommonBinding;
import com.drasaria.sealpavilion.mvvm.account.PostCheckLogin;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.base.BaseFragment;
import com.drasaria.sealpavilion.mvvm.dialog.CenterPicPopup;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.OvalSealConfig;
import com.drasaria.sealpavilion.mvvm.mine.activity.MemberCenterActivity;

public class EnterpriseOvalSealCommonFragment extends BaseFragment<FragmentEnterpriseOvalSealCommonBinding>
        implements SeekBar.OnSeekBarChangeListener {
    /**
     * Set through setOnDataChangeListener; the seek-bar and picked-image paths send nothing while
     * it is null.
     */
    private OnDataChangeListener listener;

    /**
     * Must be set before initData to size the border bars; while it is null the bars keep their
     * layout defaults and onProgressChanged sends nothing.
     */
    private OvalSealConfig ovalSealConfig;

    public void setOvalSealConfig(OvalSealConfig ovalSealConfig) {
        this.ovalSealConfig = ovalSealConfig;
    }

    @Override
    protected FragmentEnterpriseOvalSealCommonBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentEnterpriseOvalSealCommonBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(View contentView) {
        PostCheckLogin.getInstance().loadInfo();
        // registerForActivityResult has to be called before the fragment is started, so the
        // launcher is created here rather than when the picker opens.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent intent = result.getData();
                if (intent == null) {
                    showToast("获取图片失败 -1");
                    return;
                }
                if (intent.getData() != null) {
                    Uri imageUri = intent.getData();
                    // Stays -1 when the provider reports no size, which passes the 2 MB check
                    // below, so such images are accepted.
                    long fileSize = -1;
                    Cursor cursor = mActivity.getContentResolver().query(imageUri, null, null, null, null);
                    if (cursor != null) {
                        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                        // The index is -1 when the provider has no SIZE column, and moveToFirst is
                        // false on an empty cursor; either case leaves fileSize at -1.
                        if (sizeIndex != -1 && cursor.moveToFirst()) {
                            fileSize = cursor.getLong(sizeIndex);
                        }
                        cursor.close();
                    }

                    // The limit is 2 * 1024 * 1024 = 2,097,152 bytes; a file of exactly that size
                    // is still accepted.
                    if (fileSize > 2 * 1024 * 1024) {
                        showToast("图片大于2MB，请重新选择中心图");
                    } else {
                        if (listener != null) {
                            listener.onPic(imageUri);
                        }
                    }

                }
            }

        });
    }

    private ActivityResultLauncher<Intent> launcher;
    private BasePopupView basePopupView;

    @Override
    public void initData(View contentView) {
        if (null != ovalSealConfig) {
            if (null == ovalSealConfig.getBorderInnerCircle()) {
                binding.llInnerBorder.setVisibility(View.GONE);
            } else {
                // The bar's range is twice the configured width and it starts at that width, so
                // the thumb begins mid-track; a width of 5 gives a range of 0..10 starting at 5.
                int innerMax = ovalSealConfig.getBorderInnerCircle().getBorderWidth() * 2;
                binding.seekbarInnerBorder.setMax(innerMax);
                binding.seekbarInnerBorder.setProgress(ovalSealConfig.getBorderInnerCircle().getBorderWidth());
                binding.llInnerBorder.setVisibility(View.VISIBLE);
            }
            if (null == ovalSealConfig.getCenterPic()) {
                binding.llPic.setVisibility(View.GONE);
            } else {
                binding.llPic.setVisibility(View.VISIBLE);
            }
            // The outer bar is sized the same way as the inner one.
            int max = ovalSealConfig.getBorderCircle().getBorderWidth() * 2;
            binding.seekbarBorder.setMax(max);
            binding.seekbarBorder.setProgress(ovalSealConfig.getBorderCircle().getBorderWidth());
        }
        // Runs even when no config was set, so the login and VIP rows are always brought up to
        // date.
        refreshView();
    }

    /**
     * Starts from the logged-out state: login prompt, VIP row shown and editing row hidden. With
     * no stored account, that state is kept. With vipStatus 0, only the prompt text changes. Any
     * other status shows llXg and hides llVip.
     */
    private void refreshView() {
        binding.tvPrompt.setText("该功能需要登录");
        binding.llVip.setVisibility(View.VISIBLE);
        binding.llXg.setVisibility(View.GONE);
        DmxAccount dmxAccount = DataBaseHelper.getInstance().fecth(DmxAccount.class);
        if (null != dmxAccount) {
            if (dmxAccount.getVipStatus() == 0) {
                binding.tvPrompt.setText("此功能仅限VIP会员使用");
            } else {
                binding.llXg.setVisibility(View.VISIBLE);
                binding.llVip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        super.onEventMainThread(eventMessage);
        int type = eventMessage.getType();
        // Only event types 2, 3 and 112 re-run refreshView; all other events are left to the base
        // class.
        if (type == 2 || type == 3 || type == 112) {
            refreshView();
        }
    }

    @Override
    public void setListener(View contentView) {
        binding.seekbarPic.setOnSeekBarChangeListener(this);
        binding.btnRed1.setOnClickListener(this::onViewClicked);
        binding.btnRed2.setOnClickListener(this::onViewClicked);
        binding.btnRed3.setOnClickListener(this::onViewClicked);
        binding.btnRed4.setOnClickListener(this::onViewClicked);
        binding.seekbarNoise.setOnSeekBarChangeListener(this);
        binding.seekbarInk.setOnSeekBarChangeListener(this);
        binding.seekbarBorder.setOnSeekBarChangeListener(this);
        binding.seekbarInnerBorder.setOnSeekBarChangeListener(this);
        binding.seekbarAlpha.setOnSeekBarChangeListener(this);
        binding.btnPic.setOnClickListener(this::onViewClicked);
        binding.tvPrompt.setOnClickListener(v -> {
            toPageCheckLogin(MemberCenterActivity.class);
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
                // Unlike the first three buttons, this one passes the literal -3 instead of a
                // resolved color resource.
                listener.onDataColor(-3);
                break;
            case R.id.btn_pic:
                // The popup is built once and cached, so later taps show the same instance again.
                if (null != basePopupView) {
                    basePopupView.show();
                    return;
                }
                basePopupView = showPopupView(getCenterPicPopup());
                break;
        }
    }

    private CenterPicPopup getCenterPicPopup() {
        CenterPicPopup centerPicPopup = new CenterPicPopup(mActivity);
        centerPicPopup.setCallback(new CenterPicPopup.Callback() {
            @Override
            public void onClick(int message, int resId) {
                if (listener != null) {
                    listener.onPicResId(resId);
                }
            }

            @Override
            public void selectPicture() {
                // The gallery opens only from the permission success callback.
                DmxPermission.create().requestReadPhoto(mActivity, new Call() {
                    @Override
                    public void success() {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // With multiple selection off, the single chosen image comes back in
                        // getData, which is what the launcher callback reads.
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                        launcher.launch(intent);
                    }
                });
            }
        });
        return centerPicPopup;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (null == listener) return;
        if (null == ovalSealConfig) return;
        // All bars are read on each change, and all six values are sent together no matter which
        // bar moved.
        int borderProgress = binding.seekbarBorder.getProgress();
        int innerProgress = binding.seekbarInnerBorder.getProgress();
        int id = seekBar.getId();
        if (id == R.id.seekbar_border) {//外
            // The floor of 3 applies only while the outer bar itself is moving; dragging it to 1
            // sends 3. When another bar moves, the raw outer value is sent.
            if (borderProgress < 3) {
                borderProgress = 3;
            }
        } else if (id == R.id.seekbar_inner_border) {// 内
            if (innerProgress < 1) {
                // While the inner bar is moving, 0 is sent as 1.
                innerProgress = 1;
            }
        }
        // Noise is inverted: progress 0 sends 30000 and progress 1000 sends 29000.
        listener.onDataChanged(binding.seekbarPic.getProgress(), binding.seekbarAlpha.getProgress(), binding.seekbarInk.getProgress(),
                30000 - binding.seekbarNoise.getProgress(), borderProgress, innerProgress);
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

    public interface OnDataChangeListener {
        void onDataChanged(int pic, int alpha, int inc, int noise, int border, int innerBorder);

        void onDataColor(int color);

        void onPic(Uri imageUri);

        void onPicResId(int resId);
    }


}

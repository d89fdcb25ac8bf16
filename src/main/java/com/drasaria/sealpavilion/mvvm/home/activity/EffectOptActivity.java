/*
 * Applies resource overlay pictures, ink, alpha, rotation and mirroring to a seal image received
 * as bytes, then saves it or sends it to PicStampActivity. initView decodes the bytes into the
 * EffectOptConfig base and sets two sliders from config defaults. Each seek bar and list choice
 * writes into config and calls resetBitmap, which asks EffectOptMake for a fresh bitmap and shows
 * it mirrored if a mirror is chosen. The menu saves the current bitmap with the incoming title and
 * type.
 */
package com.drasaria.sealpavilion.mvvm.home.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.SeekBar;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.ImageHandle;
import com.drasaria.sealpavilion.common.dmx.DmxPopup;
import com.drasaria.sealpavilion.databinding.ActivityEffectOptBinding;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.dialog.SealOptPopup;
import com.drasaria.sealpavilion.mvvm.home.tools.sealcarving.EffectOptMake;
import com.drasaria.sealpavilion.mvvm.home.tools.sealcarving.conf.EffectOptConfig;
import com.drasaria.sealpavilion.mvvm.toolbox.activity.PicStampActivity;
import com.drasaria.sealpavilion.tools.BitmapUtils;

public class EffectOptActivity extends BaseAppCompatActivity<ActivityEffectOptBinding> implements SeekBar.OnSeekBarChangeListener {
    /**
     * Holds every effect setting; a change here shows only after resetBitmap rebuilds from it.
     */
    private EffectOptConfig config;

    /**
     * Unmirrored result; mirroring is applied only to the ImageView, so the menu preview and saves
     * use this bitmap as is.
     */
    private Bitmap bitmap;
    /**
     * Both list popups are built on first tap and reused afterwards.
     */
    private BottomListPopupView fhPopupView;
    private BottomListPopupView jxPopupView;

    /**
     * Name used when saving; from the Intent, or a generated fallback when absent.
     */
    private String title = "";
    /**
     * Passed to ImageHandle.setType on save; read from the Intent with 1 as default.
     */
    private int type = 1;
    private ImageHandle imageHandle;

    /**
     * Mirror choice by list position: 0 none, 1 horizontal, 2 vertical; resetBitmap reapplies it
     * after every rebuild.
     */
    private int jxSelected = 0;

    private void resetBitmap() {
        bitmap = EffectOptMake.getInstance().buildSeal(config);

        if (jxSelected == 1) {
            binding.imageView.setImageBitmap(BitmapUtils.createHorizontalMirrorBitmap(bitmap));
        } else if (jxSelected == 2) {
            binding.imageView.setImageBitmap(BitmapUtils.createVerticalMirrorBitmap(bitmap));
        } else {
            binding.imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected ActivityEffectOptBinding getViewBinding() {
        return ActivityEffectOptBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        byte[] bmpData = getBitmapExtra();
        // Without image bytes an error popup is shown and the rest of the setup is skipped.
        if (bmpData == null) {
            DmxPopup.showFileLoadErrorPopup(this);
            return;
        }
        // A missing title becomes a fixed prefix plus the current time in milliseconds.
        title = getIntent().getStringExtra("title");
        if (title == null) {
            title = "未命名-" + System.currentTimeMillis();
        }
        type = getIntent().getIntExtra("type", 1);

        // The bytes are decoded twice: one bitmap becomes the base inside config, the other is
        // shown until the first rebuild replaces the field.
        Bitmap sealBitmap = BitmapFactory.decodeByteArray(bmpData, 0, bmpData.length);
        config = new EffectOptConfig();
        config.setBitmap(sealBitmap);
        // 初始化图像
        bitmap = BitmapFactory.decodeByteArray(bmpData, 0, bmpData.length);
        binding.imageView.setImageBitmap(bitmap);

        // The slider is offset by 500: a config size of 800 shows as progress 300, and
        // onProgressChanged adds 500 back.
        binding.seekbarFh.setProgress(config.getFhSize() - 500);
        binding.seekbarPosition.setProgress(config.getRotationDegrees());
    }

    @Override
    protected void initData() {
        // A missing account or a vipStatus of zero or less shows the VIP badge; only a positive
        // status hides it.
        DmxAccount dmxAccount = queryAccount();
        if (dmxAccount == null) {
            binding.ivVip.setVisibility(View.VISIBLE);
        } else {
            if (dmxAccount.getVipStatus() <= 0) {
                binding.ivVip.setVisibility(View.VISIBLE);
            } else {
                binding.ivVip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setListener() {
        binding.toolbar.setNavigationOnClickListener(view -> finish());
        // All five seek bars share this activity as listener; the callbacks tell them apart by id.
        binding.seekbarOld.setOnSeekBarChangeListener(this);
        binding.seekbarInk.setOnSeekBarChangeListener(this);
        binding.seekbarAlpha.setOnSeekBarChangeListener(this);
        binding.seekbarFh.setOnSeekBarChangeListener(this);
        binding.seekbarPosition.setOnSeekBarChangeListener(this);

        // 镜像
        binding.btnJx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (jxPopupView == null) {
                    jxPopupView = new XPopup.Builder(context)
                            .isViewMode(true)
                            .asBottomList("选择镜像",
                                    getResources().getStringArray(R.array.effect_jx_list),
                                    null, -1, new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            // Mirrors the current bitmap directly without a
                                            // rebuild; the position indexes
                                            // R.array.effect_jx_list.
                                            jxSelected = position;
                                            binding.btnJx.setText(text + " >>");
                                            if (position == 0) {
                                                binding.imageView.setImageBitmap(bitmap);
                                            } else if (position == 1) {
                                                binding.imageView.setImageBitmap(BitmapUtils.createHorizontalMirrorBitmap(bitmap));
                                            } else if (position == 2) {
                                                binding.imageView.setImageBitmap(BitmapUtils.createVerticalMirrorBitmap(bitmap));
                                            }
                                        }
                                    });
                }
                jxPopupView.show();
            }
        });

        // 风化
        binding.btnFh.setOnClickListener(view -> {
            if (fhPopupView == null) {
                fhPopupView = new XPopup.Builder(context)
                        .isViewMode(true)
                        .asBottomList("选择样式", getResources().getStringArray(R.array.effect_opt_list), null, -1, new OnSelectListener() {
                            @Override // position:选中位置
                            public void onSelect(int position, String text) {
                                binding.btnFh.setText(text + " >>");
                                if (position == 0) {
                                    // Position 0 clears the overlay and hides its size row; any
                                    // other position loads the picture at the same index of
                                    // effect_opt_pic_list, so that array must stay aligned with
                                    // effect_opt_list.
                                    config.setBitmapFh(null);
                                    resetBitmap();
                                    binding.llFh.setVisibility(View.GONE);
                                } else {
                                    binding.llFh.setVisibility(View.VISIBLE);
                                    // The TypedArray is recycled right after reading the id, as
                                    // the framework requires.
                                    TypedArray arrayPic = getResources().obtainTypedArray(R.array.effect_opt_pic_list);
                                    int resId = arrayPic.getResourceId(position, 0);
                                    arrayPic.recycle();
                                    bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                                    config.setBitmapFh(bitmap);
                                    resetBitmap();
                                }
                            }
                        });
            }
            fhPopupView.show();
        });

        // 菜单
        binding.ivMore.setOnClickListener(view -> {
            SealOptPopup sealOptPopup = new SealOptPopup(context);
            sealOptPopup.setBitmap(bitmap);
            sealOptPopup.setCallback(opt -> {
                // opt 0 saves only; opt 1 also registers a listener that starts PicStampActivity
                // with the saved path.
                if (opt == 0) {
                    if (imageHandle == null) {
                        imageHandle = new ImageHandle(this);
                    }
                    imageHandle.setType(type);
                    imageHandle.setCall(false);
                    imageHandle.save(bitmap, title, "123");
                } else if (opt == 1) {
                    if (imageHandle == null) {
                        imageHandle = new ImageHandle(this);
                    }
                    imageHandle.setType(type);
                    imageHandle.setCall(true);
                    imageHandle.setCallBackListener(path -> {
                        Intent intent = new Intent(context, PicStampActivity.class);
                        intent.putExtra("seal_path", path);
                        startActivity(intent);
                    });
                    imageHandle.save(bitmap, title, "123");
                }
            });
            showPopupView(sealOptPopup);
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The seekbar_old slider is handled only on release in onStopTrackingTouch; every other
        // slider rereads all four values and rebuilds on each change.
        if (seekBar.getId() == R.id.seekbar_old) return;
        // Alpha is inverted: progress 0 gives 255, progress 100 gives 155.
        config.setAlpha(255 - binding.seekbarAlpha.getProgress());
        config.setInk(binding.seekbarInk.getProgress());
        // Undoes the 500 offset from initView: progress 300 gives size 800.
        config.setFhSize(binding.seekbarFh.getProgress() + 500);
        config.setRotationDegrees(binding.seekbarPosition.getProgress());
        resetBitmap();
    }

    /**
     * Nothing happens when a drag starts.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.seekbar_old) {
            int progress = seekBar.getProgress();
            // Progress 0 removes the picture; progress n loads entry n-1 of effect_old_pic_list,
            // so 1 picks the first entry.
            if (progress == 0) {
                config.setBitmapBlur(null);
                resetBitmap();
            } else {
                TypedArray arrayPic = getResources().obtainTypedArray(R.array.effect_old_pic_list);
                int resId = arrayPic.getResourceId(progress - 1, 0);
                arrayPic.recycle();
                bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                config.setBitmapBlur(bitmap);
                resetBitmap();
            }
        }
    }

}

/*
 * Lets the user pick a gallery image, crop it, make chosen pixels transparent, and save the result
 * in one of four ways. The launcher registered in initView returns the picked image and starts the
 * crop screen. onActivityResult decodes the cropped PNG into croppedBitmap and drops any earlier
 * result. clear() reads croppedBitmap and the filter fields set by the PicClearingPopup callback,
 * then stores and shows modifiedBitmap. save() refuses to run until modifiedBitmap exists, so the
 * order is pick, crop, clear (directly or through the filter popup), then save.
 */
package com.drasaria.sealpavilion.mvvm.toolbox.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.king.signature.util.BitmapUtil;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.common.dmx.DmxPermission;
import com.drasaria.sealpavilion.common.dmx.call.Call;
import com.drasaria.sealpavilion.databinding.ActivityPicClearingBinding;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.dialog.PicClearingPopup;
import com.drasaria.sealpavilion.mvvm.mine.model.LocalSign;
import com.drasaria.sealpavilion.tools.BitmapUtils;
import com.drasaria.sealpavilion.tools.DateUtils;
import com.drasaria.sealpavilion.tools.UriUtil;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * 图片透明化
 */
public class PicClearingActivity extends BaseAppCompatActivity<ActivityPicClearingBinding> {

    /**
     * When true, clear() keeps only strongly red pixels and ignores isFilterBlack and
     * thresholdBlack.
     */
    private boolean isFilterRed = false;
    private boolean isFilterBlack = false;
    /**
     * Brightness limit on the 0 to 255 scale: pixels brighter than this become transparent in both
     * filter modes.
     */
    private int threshold = 200;
    /**
     * Per-channel limit used by isCloseToBlack; it only has an effect while isFilterBlack is set
     * and isFilterRed is not.
     */
    private int thresholdBlack = 200;
    private ActivityResultLauncher<Intent> launcher;
    /**
     * Decoded crop output, which is the input to every clear() run; it is replaced on each
     * successful crop.
     */
    private Bitmap croppedBitmap;
    /**
     * Output of the latest clear() run; it is reset to null after a new crop so an outdated result
     * cannot be saved.
     */
    private Bitmap modifiedBitmap;
    /**
     * Built once on first save; its listener reads modifiedBitmap when an item is chosen, so later
     * clear() runs are still picked up.
     */
    private BottomListPopupView popupView;
    private PicClearingPopup filterPopup;

    @Override
    protected ActivityPicClearingBinding getViewBinding() {
        return ActivityPicClearingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Must be registered before btnPic is used, because the permission callback calls
        // launcher.launch directly.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent intent = result.getData();
                if (intent == null)
                    return;
                Uri imageUri = intent.getData();
                // The picked image goes to the crop screen with PNG output, which keeps alpha; the
                // crop result comes back through onActivityResult with
                // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                if (imageUri != null)
                    CropImage.activity(imageUri)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                            .start(this);
            }
        });
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void setListener() {
        binding.toolbar.setNavigationOnClickListener(view -> finish());
        binding.btnPic.setOnClickListener(this::onViewClicked);
        binding.btnInfo.setOnClickListener(this::onViewClicked);
        binding.btnClear.setOnClickListener(this::onViewClicked);
        binding.ivSave.setOnClickListener(this::onViewClicked);
    }

    /**
     * Shared click handler: routes each view id to the picker, the filter popup, the transparency
     * pass or the save menu.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnPic:
                // The picker opens only after the read-photo permission succeeds; nothing is done
                // on refusal.
                DmxPermission.create().requestReadPhoto(context, new Call() {
                    @Override
                    public void success() {
                        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                        launcher.launch(pickIntent);
                    }
                });
                break;
            case R.id.btnInfo:
                setInfo();
                break;
            case R.id.btnClear:
                clear();
                break;
            case R.id.iv_save:
                save();
                break;
        }
    }

    /**
     * Shows a bottom list with four targets; each target runs only after its storage permission
     * callback succeeds.
     */
    private void save() {
        if (modifiedBitmap == null) {
            showPopupView("请先进行图片透明化处理，然后再保存！");
            return;
        }
        if (popupView == null) {
            popupView = new XPopup.Builder(context).isViewMode(true)
                    .asBottomList("选择保存类型", new String[]{"保存到相册", "保存成签名", "保存电子印章", "保存篆刻印章"}
                            , null, -1, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            // tmp is computed once per selection, before the permission request,
                            // so the permission callbacks see the bitmap as it was when the item
                            // was picked.
                            Bitmap tmp = BitmapUtil.clearBlank(modifiedBitmap, 10, Color.TRANSPARENT);
                            switch (position) {
                                case 0:
                                    DmxPermission.create().requestStorageBydVip("保存相册", context, new Call() {
                                        @Override
                                        public void success() {
                                            BitmapUtils.saveImageToGallery(context, tmp);
                                        }
                                    });
                                    break;
                                case 1:
                                    // The flag extra comes from the starting Intent and defaults
                                    // to 0.
                                    int flag = getIntent().getIntExtra("flag", 0);
                                    DmxPermission.create().requestStorageBydVip("保存签名", context, new Call() {
                                        @Override
                                        public void success() {
                                            String path = BitmapUtil.saveImage(PicClearingActivity.this, tmp, 100, "PNG");
                                            LocalSign localSign = new LocalSign();
                                            localSign.setSignPic(path);
                                            localSign.setUid(queryAccount().getId());
                                            localSign.setCreateDate(DateUtils.getTime());
                                            DataBaseHelper.getInstance().save(localSign);
                                            // Only when started with flag 2 does the activity
                                            // return RESULT_OK and close after the signature row
                                            // is saved.
                                            if (flag == 2) {
                                                setResult(Activity.RESULT_OK);
                                                finish();
                                            }
                                        }
                                    });
                                    break;
                                case 2:
                                    DmxPermission.create().requestStorageBydVip("保存印章", context, new Call() {
                                        @Override
                                        public void success() {
                                            BitmapUtils.saveImageToSeal(context, 1, tmp);
                                        }
                                    });
                                    break;
                                case 3:
                                    DmxPermission.create().requestStorageBydVip("保存印章", context, new Call() {
                                        @Override
                                        public void success() {
                                            BitmapUtils.saveImageToSeal(context, 2, tmp);
                                        }
                                    });
                                    break;
                            }
                        }
                    });
        }
        popupView.show();
    }

    /**
     * The popup is created once and keeps its callback. Each time the user confirms, the four
     * filter fields are overwritten and the image is reprocessed immediately.
     */
    private void setInfo() {
        if (filterPopup == null) {
            filterPopup = new PicClearingPopup(context);
            filterPopup.setCallback((threshold, thresholdBlack, isFilterRed, isFilterBlack) -> {
                this.threshold = threshold;
                this.thresholdBlack = thresholdBlack;
                this.isFilterRed = isFilterRed;
                this.isFilterBlack = isFilterBlack;
                clear();
            });
        }
        createBuilder(context).asCustom(filterPopup).show();
    }

    /**
     * Rebuilds modifiedBitmap from croppedBitmap each time, so repeated runs with new settings do
     * not build on earlier transparency.
     */
    private void clear() {
        if (croppedBitmap == null) {
            showPopupView("请先添加需要扣图的图片");
            return;
        }
        int width = croppedBitmap.getWidth();
        int height = croppedBitmap.getHeight();
        // Holds every pixel in row-major order with stride equal to width, e.g. 100×50 gives 5000
        // ints.
        int[] pixels = new int[width * height];
        croppedBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int red = Color.red(pixel);
            int green = Color.green(pixel);
            int blue = Color.blue(pixel);
            // Channel values come from the original pixel. Alpha is ignored, so an already
            // transparent pixel is still judged by its RGB values.
            if (isFilterRed) {
                // Red mode: a pixel outside this band becomes transparent. A pixel inside the band
                // is cleared only if brighter than threshold. The band's highest brightness is
                // 0.299×255 + 0.587×100 + 0.114×100 ≈ 146.3, so a threshold of 147 or more,
                // including the default 200, keeps every red pixel.
                if (red >= 150 && red <= 255 && green >= 0 && green <= 100 && blue >= 0 && blue <= 100) {
                    // 计算色彩亮度，基于ITU-R BT.601标准
                    double perceivedBrightness = 0.299 * red + 0.587 * green + 0.114 * blue;
                    if (perceivedBrightness > threshold) {
                        pixels[i] = Color.TRANSPARENT;
                    }
                } else {
                    pixels[i] = Color.TRANSPARENT;
                }
            } else {
                // 将黑色像素设置为透明
                if (isFilterBlack) {
                    // Color.BLACK compares the whole ARGB value, so only opaque pure black matches
                    // here. Other dark pixels fall through to isCloseToBlack.
                    if (pixels[i] == Color.BLACK) {
                        pixels[i] = Color.TRANSPARENT; // 完全黑色
                    } else if (isCloseToBlack(pixels[i])) {
                        pixels[i] = Color.TRANSPARENT; // 接近黑色
                    }
                }

                // 计算亮度
                double brightness = (red * 0.299) + (green * 0.587) + (blue * 0.114);

                // 如果亮度高于阈值，将像素设置为透明
                if (brightness > threshold) {
                    pixels[i] = Color.TRANSPARENT;
                }
            }
        }

        // A new ARGB_8888 bitmap is needed so that the transparent pixels keep their alpha.
        modifiedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        modifiedBitmap.setPixels(pixels, 0, width, 0, 0, width, height);


        // 将处理后的图片显示出来
        binding.imageView.setImageBitmap(modifiedBitmap);
    }

    // 检查像素是否接近黑色
    private boolean isCloseToBlack(int pixel) {
        // The check uses a strict less-than on each channel, so a channel equal to thresholdBlack
        // counts as not close to black.
        int red = Color.red(pixel);
        int green = Color.green(pixel);
        int blue = Color.blue(pixel);

        // 如果红色、绿色和蓝色的值都小于阈值，则认为是接近黑色
        return red < thresholdBlack && green < thresholdBlack && blue < thresholdBlack;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only crop results are handled here; the picker result arrives through the launcher
        // callback instead.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                // The crop output URI is turned into a file path and decoded. If decoding fails,
                // the earlier image and result stay on screen.
                croppedBitmap = BitmapFactory.decodeFile(UriUtil.getPath(context, resultUri));
                if (croppedBitmap == null)
                    return;
                // Clearing the old result forces a new clear() before save() will accept the new
                // image.
                modifiedBitmap = null;
                binding.imageView.setImageBitmap(croppedBitmap);
                binding.tvPrompt.setVisibility(View.GONE);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                showToast("裁剪图片获取失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (launcher != null) {
            // Unregistering releases the launcher's callback, which holds a reference to this
            // activity.
            launcher.unregister();
        }
    }

}

/*
 * Lets the user lay up to five seal or signature images over a background photo, position them,
 * and export one flattened picture with an optional ink-wear effect. Seal and signature picks come
 * back through result launchers registered in initView and go to addMatrixImage, which stacks a
 * MatrixImageView over the background in rlBg and records it in matrixImageViewList. Each launcher
 * callback sets isScale just before addMatrixImage runs, and that flag decides whether the overlay
 * is shrunk to seal size. Saving first picks an effect preset, then save2 renders the background
 * and every overlay on a worker thread and hands the result to ImageHandle.
 */
package com.drasaria.sealpavilion.mvvm.toolbox.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.ImageHandle;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.common.dmx.DmxPermission;
import com.drasaria.sealpavilion.common.dmx.DmxPopup;
import com.drasaria.sealpavilion.common.dmx.call.Call;
import com.drasaria.sealpavilion.databinding.ActivityPicStampBinding;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.MySealActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.MySignActivity;
import com.drasaria.sealpavilion.tools.LogUtil;
import com.drasaria.sealpavilion.tools.UriUtil;
import com.drasaria.sealpavilion.view.matrixscalimage.MatrixImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 照片盖章界面
 */

public class PicStampActivity extends BaseAppCompatActivity<ActivityPicStampBinding> {
    /**
     * Launcher for the system gallery picker; a returned URI drops all overlays and, if it
     * decodes, replaces the background.
     */
    private ActivityResultLauncher<Intent> launcher;
    private ActivityResultLauncher<Intent> launcherSign;
    private ActivityResultLauncher<Intent> launcherSeal;
    /**
     * Overlays now on screen, in the order added. addMatrixImage appends, the delete confirmation
     * removes, and a new background clears it. save2 draws them in this order, so later entries
     * end up on top.
     */
    List<MatrixImageView> matrixImageViewList;
    /**
     * Background at its decoded pixel size. Its width and height set the export size and, with
     * screenWidthPixels, the height of each overlay view.
     */
    private Bitmap backgroundImage;
    private ImageHandle imageHandle;
    private int screenWidthPixels;
    /**
     * Read by the next addMatrixImage call: true shrinks the image to seal size, false keeps its
     * pixel size. It starts true, so a seal passed in the starting intent is scaled.
     */
    private boolean isScale = true;
    private BottomListPopupView popupView;



    @Override
    protected ActivityPicStampBinding getViewBinding() {
        return ActivityPicStampBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        matrixImageViewList = new ArrayList<>();
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Every overlay view is made exactly this wide, so overlays span the full screen width.
        screenWidthPixels = metric.widthPixels;
        launcherSeal = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data == null) {
                    return;
                }
                // Seals are shrunk to a fixed fraction of the background in addMatrixImage.
                isScale = true;
                addMatrixImage(data.getStringExtra("seal_path"));
            }
        });
        launcherSign = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data == null) {
                    return;
                }
                // Signatures keep their own pixel size through an identity scale.
                isScale = false;
                addMatrixImage(data.getStringExtra("sign_path"));
            }
        });

        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent intent = result.getData();
                if (intent == null) {
                    return;
                }

                if (intent.getData() != null) {
                    Uri selectedImageUri = intent.getData();
                    if (selectedImageUri == null) {
                        return;
                    }

                    // The picked content URI is turned into a file path and decoded; a null decode
                    // keeps the current background.
                    Bitmap selectedImage = BitmapFactory.decodeFile(UriUtil.getPath(context, selectedImageUri));
                    // Overlays are placed relative to the old picture, so they leave both the
                    // layout and the list whenever a URI comes back, even if decoding then fails.
                    for (MatrixImageView matrixImageView : matrixImageViewList) {
                        binding.rlBg.removeView(matrixImageView);
                    }
                    matrixImageViewList.clear();
                    // 解码失败时保留原背景图
                    if (selectedImage != null) {
                        backgroundImage = selectedImage;
                        binding.imageView.setImageBitmap(backgroundImage);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Default background until a photo is picked. It must be set before any addMatrixImage
        // call, which divides by its width.
        backgroundImage = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_stamp_bg);

        binding.imageView.setImageBitmap(backgroundImage);

        // A caller may open this screen with a seal already chosen; it is placed while isScale
        // still holds its initial true.
        String path = getIntent().getStringExtra("seal_path");
        if (!isNull(path)) {
            addMatrixImage(path);
        }
    }

    @Override
    protected void setListener() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.btnPic.setOnClickListener(this::onViewClicked);
        binding.btnSeal.setOnClickListener(this::onViewClicked);
        binding.btnSign.setOnClickListener(this::onViewClicked);
        binding.btnInfo.setOnClickListener(this::onViewClicked);
        binding.ivSave.setOnClickListener(this::onViewClicked);

        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            LogUtil.i("Vertical ScrollY : " + binding.scrollView.getScrollY());
        });
    }

    private void addMatrixImage(String imagePath) {
        // At most five overlays: a sixth request only shows the popup.
        if (matrixImageViewList.size() > 4) {
            showPopupView("最多支持5个印章（包含文字签名）,您可选中删除其他元素！");
            return;
        }

        MatrixImageView matrixImageView = new MatrixImageView(context);
        //计算图片的高度，宽度以屏幕的宽度为准
        int imageHeight = backgroundImage.getHeight() * screenWidthPixels / backgroundImage.getWidth();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenWidthPixels, imageHeight);
        matrixImageView.setLayoutParams(layoutParams);

        // If the file can't be decoded the method returns before anything is added, leaving the
        // list and layout unchanged.
        Bitmap image = BitmapFactory.decodeFile(imagePath);
        if (image == null) {
            return;
        }
        Matrix matrix = new Matrix();
        if (isScale) {
            //如果背景的宽度大于其高度，就以背景的高度为参照物
            int width = backgroundImage.getWidth() > backgroundImage.getHeight() ? imageHeight : screenWidthPixels;

            //印章图片的宽度为参照宽度的4/21
            float v = (width * 4f) / 21f;
            // Example: a 3000x2000 background on a 1080 screen is wider than tall, so the
            // reference is 720; v = 720*4/21 ≈ 137, and a 400-pixel-wide seal gets the factor
            // 137/400 ≈ 0.34 on both axes, keeping its aspect ratio.
            matrix.postScale(v / image.getWidth(), v / image.getWidth());
        } else {
            matrix.postScale(1f, 1f);
        }

        matrixImageView.setImageDrawable(new BitmapDrawable(getResources(), image));
        matrixImageView.scalImage(matrix);

        // Only the confirm action removes the view, and it removes it from both the layout and the
        // list so the two stay in step.
        matrixImageView.setOnImageDeleteListener((view, imageId) -> {
            new XPopup.Builder(context).hasNavigationBar(true).navigationBarColor(Color.parseColor("#7F000000"))
                    .isDestroyOnDismiss(true) //对于动态创建的Popup，设置false，实现极速打开，但是不会及时销毁，不必要的时候不要使用。
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false) //点击外部不关闭
                    .asConfirm("提示", "是否要删除该图层？", "取消", "确定",
                            () -> {
                                binding.rlBg.removeView(matrixImageView);
                                matrixImageViewList.remove(matrixImageView);
                            }, null, false)
                    .show();
            return null;
        });

        // The view is added only after its matrix is set, then fades in from transparent to opaque
        // over one second.
        binding.rlBg.addView(matrixImageView);
        matrixImageViewList.add(matrixImageView);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.f, 1.f);
        alphaAnimation.setDuration(1000);
        matrixImageView.startAnimation(alphaAnimation);
    }

    public void onViewClicked(View view) {
        // The save icon opens the preset list, btnPic opens the gallery after read-photo
        // permission, and the seal and sign buttons start their own selection flows.
        switch (view.getId()) {
            case R.id.iv_save:
                new XPopup.Builder(context)
                        .isDestroyOnDismiss(true) //对于动态创建的Popup，设置false，实现极速打开，但是不会及时销毁，不必要的时候不要使用。
                        .asBottomList("选择操作", new String[]{"无印泥效果", "轻度效果", "适当效果", "重度效果", "超重效果"},
                                null,
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        if (position == 0) {
                                            inkIntensity = 0f;
                                            distressLevel = 0f;
                                            seed = 0;
                                            save2();
                                        } else if (position == 1) {
                                            inkIntensity = 0.2f;
                                            distressLevel = 0.2f;
                                            seed = 30;
                                            save2();
                                        } else if (position == 2) {
                                            inkIntensity = 0.5f;
                                            distressLevel = 0.5f;
                                            seed = 80;
                                            save2();
                                        } else if (position == 3) {
                                            inkIntensity = 0.8f;
                                            distressLevel = 0.7f;
                                            seed = 100;
                                            save2();
                                        } else if (position == 4) {
                                            inkIntensity = 1.0f;
                                            distressLevel = 1.0f;
                                            seed = 120;
                                            save2();
                                        }
                                    }
                                }).show();
                break;
            case R.id.btnPic:
                DmxPermission.create().requestReadPhoto(this, new Call() {
                    @Override
                    public void success() {
                        // Single-image gallery pick; the result is handled by launcher from
                        // initView.
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                        launcher.launch(intent);
                    }
                });
                break;
            case R.id.btnSeal:
                getSeal();
                break;
            case R.id.btnSign:
                sign();
                break;
        }
    }

    /**
     * 选择印章
     */
    private void getSeal() {
        // Without an account a login popup is shown and no seal list opens.
        if (queryAccount() == null) {
            DmxPopup.showLoginPopup(context, "选择自己的印章");
            return;
        }

        Intent intent = new Intent(this, MySealActivity.class);
        intent.putExtra("used", true);
        // The chosen seal's path comes back as seal_path in launcherSeal's callback.
        launcherSeal.launch(intent);
    }

    /**
     * 选择签名
     */
    private void sign() {
        if (queryAccount() == null) {
            DmxPopup.showLoginPopup(context, "选择自己的签名");
            return;
        }

        // Unlike seals, signatures also need storage permission before the list opens.
        DmxPermission.create().requestStorage(this, new Call() {
            @Override
            public void success() {
                Intent intent = new Intent(context, MySignActivity.class);
                intent.putExtra("used", true);
                launcherSign.launch(intent);
            }
        });
    }

    /**
     * Ink settings for the next save, written only by the save preset list. With both levels at
     * zero, processStampBitmap leaves colours and alpha untouched.
     */
    float inkIntensity = 0f;
    float distressLevel = 0f;
    /**
     * Seeds Random, so a given preset gives the same speckle and break pattern on every save of
     * the same overlays.
     */
    int seed = 0;

    private void save2() {
        // Nothing to composite, so it toasts and returns before showing the progress dialog.
        if (matrixImageViewList.isEmpty()) {
            showToast("还没有添加印章或者签名");
            return;
        }

        initKProgressHUD("正在保存...").show();

        // Control frames are hidden first so they are not captured in each view's snapshot.
        for (MatrixImageView matrixImageView : matrixImageViewList) {
            matrixImageView.hideControlFrame();
        }

        new Thread(() -> {
            int width = backgroundImage.getWidth();
            int height = backgroundImage.getHeight();
            // Output matches the background's own pixel size, not the screen size.
            Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(outputBitmap);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);

            Bitmap destBitmap = Bitmap.createScaledBitmap(backgroundImage, width, height, false);
            canvas.drawBitmap(destBitmap, 0, 0, paint);

            for (MatrixImageView matrixImageView : matrixImageViewList) {
                Bitmap bitmapFromImageView = getBitmapFromImageView(matrixImageView);
                // Aspect of the captured view, used to stretch it to the export width; e.g. a
                // 1080x720 view with a 3000-wide background becomes 3000x2000.
                float v = bitmapFromImageView.getHeight() * 1f / bitmapFromImageView.getWidth();
                // Example of the vertical offset: scrollY 200 with a 1080-wide view and a
                // 3000-wide output draws the stamp layer at y = 200*3000/1080 ≈ 556.
                Bitmap stampBitmap = processStampBitmap(Bitmap.createScaledBitmap(bitmapFromImageView, width, (int) (v * width), true),
                        inkIntensity, distressLevel, seed);

                // 按滚动位置换算到原图坐标
                canvas.drawBitmap(stampBitmap, 0, binding.scrollView.getScrollY() * 1.0f * width / bitmapFromImageView.getWidth(), paint);
                // The processed bitmap is a copy made inside processStampBitmap, so it can be
                // recycled as soon as it is drawn.
                stampBitmap.recycle();
            }

            // Created on the first save and reused for later ones; setSaveDb(false) is applied
            // only at creation.
            if (imageHandle == null) {
                imageHandle = new ImageHandle(this);
                imageHandle.setSaveDb(false);
            }
            imageHandle.save(outputBitmap, "1", "2");
            // The progress dialog is dismissed on the UI thread once save returns.
            runOnUiThread(() -> kProgressHUD.dismiss());
        }).start();
    }

    /**
     * Weathers a mutable copy pixel by pixel, so the input bitmap is left as it was; fully
     * transparent pixels pass through unchanged.
     */
    private static Bitmap processStampBitmap(Bitmap input, float inkIntensity, float distressLevel, int seed) {
        int width = input.getWidth();
        int height = input.getHeight();
        Bitmap output = input.copy(Bitmap.Config.ARGB_8888, true);

        // 获取所有像素数据
        int[] pixels = new int[width * height];
        output.getPixels(pixels, 0, width, 0, 0, width, height);

        // Random values are drawn only for opaque pixels and only for enabled effects, so the
        // sequence, and the result, depends on the image as well as the seed.
        Random random = new Random(seed);

        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int a = (pixel >> 24) & 0xFF;
            int r = (pixel >> 16) & 0xFF;
            int g = (pixel >> 8) & 0xFF;
            int b = (pixel) & 0xFF;

            // 仅处理不透明区域
            if (a > 0) {
                // 1. 印泥不均匀：颜色渐变+随机扰动
                if (inkIntensity > 0f) {
                    // 颜色随机扰动，模拟印泥厚薄不均
                    r = Math.min(255, Math.max(0, r + (int) ((random.nextFloat() * 2 - 1) * inkIntensity * 50)));
                    // Example with inkIntensity 0.5: red shifts by up to ±25 and is clamped to
                    // 0..255, while green and blue each drop by 10, floored at 0.
                    int darken = (int) (20 * inkIntensity);
                    g = Math.max(0, g - darken);
                    b = Math.max(0, b - darken);
                }

                // 2. 随机断线：边缘和局部像素随机透明
                if (distressLevel > 0f) {
                    // 随机选择部分像素变为透明，模拟断线
                    float edgeProb = 1.0f - (a / 255.0f); // 边缘像素断线概率更高
                    // Example at distressLevel 0.5: a fully opaque pixel has edgeProb 0, is never
                    // cleared, and goes from alpha 255 to 229; a pixel with alpha 128 has edgeProb
                    // ≈ 0.5, so it is cleared with chance ≈ 0.25 and otherwise drops to 115.
                    if (random.nextFloat() < edgeProb * distressLevel) {
                        a = 0; // 断线像素透明
                    } else {
                        a = (int) (a * (1 - 0.2f * distressLevel)); // 普通像素略微透明
                    }
                }
            }

            // Channels are repacked in ARGB order; the clamps above keep each one within 0..255.
            pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }

        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }

    public Bitmap getBitmapFromImageView(AppCompatImageView view) {

        // Snapshots the view by letting it draw itself, matrix transform included, onto a fresh
        // bitmap of its laid-out size; createBitmap throws if that width or height is zero.
        Bitmap dest = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(dest);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        canvas.drawBitmap(dest, 0f, 0f, paint);

        view.draw(canvas);

        return dest;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each launcher is unregistered only if initView registered it.
        if (launcher != null) {
            launcher.unregister();
        }
        if (launcherSign != null) {
            launcherSign.unregister();
        }
        if (launcherSeal != null) {
            launcherSeal.unregister();
        }
    }

    @Override
    public void onEventMainThread(EventMessage event) {

    }
}

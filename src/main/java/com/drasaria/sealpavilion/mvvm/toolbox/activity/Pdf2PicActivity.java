/*
 * Shows a PDF one page at a time and can save the current page as an image. initData reads the
 * "filePath" extra, rejects files over 20 MB, opens a PdfRenderer over a read-only descriptor and
 * draws page 0. From then on, the renderer, page count and current index are shared state for the
 * page buttons and the save icon. Each page opened is closed before returning, since PdfRenderer
 * allows one open page at a time. The "save" extra decides whether the save icon is shown, and
 * onDestroy closes the renderer.
 */
package com.drasaria.sealpavilion.mvvm.toolbox.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.view.View;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.ImageHandle;
import com.drasaria.sealpavilion.databinding.ActivityPdf2picBinding;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;

import java.io.File;
import java.io.IOException;

public class Pdf2PicActivity extends BaseAppCompatActivity<ActivityPdf2picBinding> {
    private PdfRenderer renderer;
    private int count;
    private int currentPageIndex = 0;
    /**
     * These are the A4 page dimensions in PDF points (1/72 inch), used only to derive scale in
     * initData.
     */
    private final int a4Width = 595; // A4宽度
    private final int a4Height = 842; // A4高度
    /**
     * The screen-fit factor is set once in initData and applied to every page rendered for
     * display.
     */
    private float scale = 1;
    private ImageHandle imageHandle;

    @Override
    protected ActivityPdf2picBinding getViewBinding() {
        return ActivityPdf2picBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
    }

    /**
     * At page 0 this shows a toast instead of wrapping around; onViewClicked also reuses it for
     * the first-page button.
     */
    private void showPreviousPage() {
        if (currentPageIndex > 0) {
            currentPageIndex--;
            displayPage(currentPageIndex);
        } else {
            showToast("已经首页");
        }
    }

    /**
     * The upper bound is renderer.getPageCount() - 1, which equals count - 1.
     */
    private void showNextPage() {
        if (currentPageIndex < renderer.getPageCount() - 1) {
            currentPageIndex++;
            displayPage(currentPageIndex);
        } else {
            showToast("已经最后一页");
        }
    }

    @Override
    protected void initData() {
        String filePath = getIntent().getStringExtra("filePath");
        if (filePath == null) {
            showToast("没有找到pdf文件");
            finish();
            return;
        }
        final File file = new File(filePath);
        // 20MB
        if (file.exists() && file.length() > 20 * 1048576) {
            showToast("文件超过20M，无法加载");

            finish();
            return;
        }
        // Defaults to true; Pic2PdfActivity passes false for its preview so the save icon stays
        // hidden.
        boolean save = getIntent().getBooleanExtra("save", true);
        binding.ivSave.setVisibility(save ? View.VISIBLE : View.GONE);
        // 计算缩放比例
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Taking the smaller ratio keeps a whole A4 page on screen. On a 1080 x 2340 screen,
        // 1080/595 ≈ 1.815 and 2340/842 ≈ 2.779, so scale ≈ 1.815 and a 595 x 842 page renders at
        // about 1080 x 1528 pixels.
        scale = Math.min(displayMetrics.widthPixels / (float) a4Width, displayMetrics.heightPixels / (float) a4Height);

        ParcelFileDescriptor fd = null;
        try {
            fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(fd);
            count = renderer.getPageCount();
            displayPage(currentPageIndex);
        } catch (IOException | SecurityException e) {
            // Once PdfRenderer is built, it owns the descriptor and closes it in renderer.close().
            // The descriptor is therefore closed here only when construction failed.
            if (renderer == null && fd != null) {
                try {
                    fd.close();
                } catch (IOException ignored) {
                }
            }
            showToast("读取pdf文件失败");
            finish();
        }
    }


    @Override
    protected void setListener() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.ivSave.setOnClickListener(this::onViewClicked);
        binding.btnPrevious.setOnClickListener(this::onViewClicked);
        binding.btnNext.setOnClickListener(this::onViewClicked);
        binding.btnFirst.setOnClickListener(this::onViewClicked);
        binding.btnLast.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnFirst) {
            // Sets the index one past the target and lets showPreviousPage step back to page 0;
            // with a single page it still lands on 0.
            currentPageIndex = 1;
            showPreviousPage();
        } else if (view.getId() == R.id.btnLast) {
            // Mirrors the first-page case: count - 2 stepped forward by showNextPage gives count -
            // 1. With count 1, the index starts at -1 and ends at 0.
            currentPageIndex = count - 2;
            showNextPage();
        } else if (view.getId() == R.id.btnNext) {
            showNextPage();
        } else if (view.getId() == R.id.btnPrevious) {
            showPreviousPage();
        } else if (view.getId() == R.id.iv_save) {
            // The handle is created once on the first save and reused afterwards. Save receives a
            // fresh render of the current page, not the bitmap already shown in the ImageView.
            if (imageHandle == null) {
                imageHandle = new ImageHandle(this);
                imageHandle.setSaveDb(false);
            }
            imageHandle.save(getCurrentPdf(), "1", "2");
        }
    }

    private Bitmap getCurrentPdf() {
        // Builds a white-filled bitmap at the page's own size in points and renders the current
        // page into it, closing the page before returning.
        PdfRenderer.Page page = renderer.openPage(currentPageIndex);
        // 创建与页面同尺寸的Bitmap
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 初始化背景颜色（例如白色）
        canvas.drawColor(Color.WHITE);

        canvas.save();
        canvas.scale(scale, scale);
        // 渲染PDF页面到Bitmap
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        canvas.restore();
        // 关闭页面
        page.close();
        return bitmap;
    }

    // 显示指定页面
    private void displayPage(int pageIndex) {
        // Each call renders a fresh bitmap that replaces the previous one in the ImageView. The
        // title shows a 1-based position, so index 2 of 10 reads "3 / 10".
        Bitmap bitmap = renderPageToHighQualityImage(renderer, pageIndex, scale);

        binding.imageView.setImageBitmap(bitmap);
        binding.toolbarTitle.setText((pageIndex + 1) + " / " + count);
    }

    /**
     * Draws page pageIndex into a white bitmap whose size is the page's point size times
     * scaleFactor, truncated to int.
     */
    public Bitmap renderPageToHighQualityImage(PdfRenderer renderer, int pageIndex, float scaleFactor) {
        // 打开指定页面
        PdfRenderer.Page page = renderer.openPage(pageIndex);
        try {
            // 获取页面的原始尺寸
            int originalWidth = page.getWidth();
            int originalHeight = page.getHeight();

            // 计算渲染后的尺寸（按照缩放因子）
            int renderWidth = (int) (originalWidth * scaleFactor);
            int renderHeight = (int) (originalHeight * scaleFactor);

            // 创建一个高清格式的Bitmap用于渲染PDF页面
            Bitmap bitmap = Bitmap.createBitmap(renderWidth, renderHeight, Bitmap.Config.ARGB_8888);

            // 初始化背景颜色（例如白色）
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);

            // 创建一个Paint对象用于抗锯齿
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);

            // 设置视图盒和目的地矩形来保持宽高比
            Rect src = new Rect(0, 0, originalWidth, originalHeight);
            RectF dst = new RectF(0, 0, renderWidth, renderHeight);

            // 创建一个矩阵用于保持宽高比
            Matrix matrix = new Matrix();
            // src and dst share an aspect ratio up to truncation, so the CENTER fit is a uniform
            // scale of about scaleFactor that maps page points onto bitmap pixels.
            matrix.setRectToRect(new RectF(src), dst, Matrix.ScaleToFit.CENTER);

            // 渲染PDF页面到Bitmap，应用矩阵保持宽高比
            page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

            return bitmap;
        } finally {
            // 确保在出现异常时也能关闭页面
            page.close();
        }
    }

    private void openPdf(File file) {
        // 获取要渲染的页面
        PdfRenderer.Page page = renderer.openPage(currentPageIndex);
        // 创建一个Bitmap来渲染PDF页面
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        // 添加水印
        Bitmap watermarkedBitmap = addWatermark(bitmap);
        // 将watermarkedBitmap显示在ImageView中
        binding.imageView.setImageBitmap(watermarkedBitmap);
        // 关闭页面
        page.close();
    }

    // 添加水印的方法
    private Bitmap addWatermark(Bitmap bitmap) {
        Bitmap watermarkedBitmap = bitmap.copy(bitmap.getConfig(), true);
        Canvas canvas = new Canvas(watermarkedBitmap);

        // 设置水印的颜色和透明度
        Paint paint = new Paint();
        paint.setColor(Color.RED); // 设置为红色
        paint.setTextSize(50); // 设置字体大小
        paint.setAlpha(100); // 设置透明度 (0 = 完全透明, 255 = 完全不透明)
        paint.setTextAlign(Paint.Align.CENTER); // 文字居中

        // 计算水印的位置
        float x = canvas.getWidth() / 2.0F;
        float y = canvas.getHeight() / 2.0F;

        // 绘制水印
        canvas.drawText("Watermark Text", x, y, paint);

        return watermarkedBitmap;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the renderer also closes the descriptor it was given in initData.
        if (renderer != null) renderer.close();
    }
}

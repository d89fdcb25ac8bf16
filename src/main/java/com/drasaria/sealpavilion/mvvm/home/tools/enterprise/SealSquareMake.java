/*
 * Renders a square seal image onto one shared, transparent bitmap. setConf copies the image size,
 * colour, alpha, noise and border width from a SquareSealConfig and allocates a fresh
 * imageSize×imageSize canvas. createWordBitmaps then renders each character of the seal text into
 * its own large bitmap. buildSeal draws either a single outlined text row (layout above 5) or the
 * square border plus those glyph bitmaps scaled into a 2-, 3- or 4-cell grid, and then adds noise
 * and ink. All methods share the instance fields, so setConf must run first, and createWordBitmaps
 * must run before buildSeal for layouts 0 to 5.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.enterprise;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.SealFont;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.SealSquare;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.SquareSealConfig;

import java.util.ArrayList;
import java.util.List;

public class SealSquareMake extends SealMake {
    // 是否竖排布局
    private boolean isVertical;
    /**
     * Lazily created shared instance returned by getInstance; its fields hold the state of
     * whichever seal was configured last.
     */
    private static SealSquareMake sealMake;
    /**
     * Per-character glyph bitmaps filled by createWordBitmaps and read by index in the draw*Font
     * methods; setConf creates the list.
     */
    private List<Bitmap> bitmapList;
    private SquareSealConfig conf;
    private int imageSize;
    private Canvas canvas;
    private Bitmap bitmap;
    private int alpha;
    /**
     * The configured colour after changeAlpha has applied the configured alpha; every paint in
     * this class uses it.
     */
    private int color;
    private int noise;
    private int borderWidth;

    // 单例
    public static SealSquareMake getInstance() {
        // The first call creates the instance; later calls return that same object.
        if (sealMake == null) {
            synchronized (SealSquareMake.class) {
                sealMake = new SealSquareMake();
            }
        }
        return sealMake;
    }

    /**
     * 设置印章配置信息
     */
    public void setConf(SquareSealConfig conf) {
        this.conf = conf;
        if (bitmapList == null) bitmapList = new ArrayList<>();
        imageSize = conf.getImageSize();
        alpha = conf.getAlpha();
        noise = conf.getNoise();
        isVertical = conf.isVertical();
        color = changeAlpha(conf.getColor(), alpha);
        // Each setConf call makes a new bitmap, so each configuration starts from an empty canvas.
        // buildSeal draws into this bitmap without clearing it, so building twice without setConf
        // paints over the earlier result.
        bitmap = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        // Clears every pixel to fully transparent so only the seal strokes are opaque.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        borderWidth = conf.getSealSquare().getBorderWidth();
    }

    /**
     * 生成方形印章
     */
    public Bitmap buildSeal(int layout) {
        // offset is only used by the one-row layout; it stays 0 for the grid layouts.
        float offset = 0f;
        SealSquare size = conf.getSealSquare();
        // Re-read here so that a border width changed on the config after setConf is still used
        // for this build.
        borderWidth = size.getBorderWidth();
        // Layouts above 5 ignore the glyph bitmaps and draw the whole text in one row inside a
        // stroked rectangle sized to the text.
        if (layout > 5) {
            // Text height is a quarter of the image, and offset and stroke are a quarter of the
            // border width, both by integer division. With imageSize 540 and borderWidth 37 these
            // give textsize 135, offset 9 and strokeWidth 9.
            int textsize = imageSize/4;
            offset = borderWidth /4;
            float strokeWidth = borderWidth /4;
            String oneword = conf.getSealFont().getText();
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(color);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            // Box width assumes each character is textsize wide. For 3 characters with margin 10
            // and the numbers above, width is 415, w is 433 and height is 9+135+20+9 = 173.
            float width = (oneword.length()*textsize) + (conf.getSealFont().getMargin());
            float w = strokeWidth + width + strokeWidth;
            float height = strokeWidth + textsize + (conf.getSealFont().getMargin() *2) + strokeWidth;
            // A 1px blur softens the stroke only when noise is enabled and the border is wider
            // than 5px.
            if (noise > 0 && borderWidth > 5)
                paint.setMaskFilter(new BlurMaskFilter(1f, BlurMaskFilter.Blur.NORMAL));
            canvas.drawRect(offset, offset, w, height, paint);
            // 填充文字内容
            Paint mTextPaint = new Paint();
            mTextPaint.setAntiAlias(true);
            mTextPaint.setColor(color);
            mTextPaint.setFakeBoldText(conf.getSealFont().isBold());
            mTextPaint.setStyle(Paint.Style.FILL);
            mTextPaint.setTypeface(conf.getSealFont().getTypeface());
            mTextPaint.setTextSize(textsize);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            //计算绘制文本的高度和基准线
            Rect targetRect  = new Rect();
            mTextPaint.getTextBounds(oneword, 0, oneword.length(), targetRect );
            mTextPaint.measureText(oneword);
            // Centres the glyph box vertically between offset and height: adding the bounds height
            // and subtracting bounds.bottom moves from the box centre to the baseline.
            float baseline = (height -offset + targetRect.height()) / 2 - targetRect.bottom ;
            // With centre alignment this x is the middle of the text, halfway between offset and
            // w.
            canvas.drawText(oneword, (w - offset)/2, baseline , mTextPaint);
        } else {
            // 绘制印章边框（方形）
            drawSquare(canvas, size);
            // 绘制2字结构
            if (layout == 0) draw2Font();
            // 2,1字结构
            if (layout == 1) this.draw21Font();
            // 3,1字结构
            if (layout == 2) this.draw31Font();
            // 4字结构
            if (layout >= 3) this.draw4Font();
        }
        // 绘制噪点
        drawNoise(bitmap, conf.getNoise(), imageSize);
        // 绘制墨迹
        drawInk(bitmap, conf.getInk(), imageSize);
        // Always the same bitmap created by setConf, now carrying the border, text, noise and ink.
        return bitmap;
    }

    /**
     * Emptying the list lets the next createWordBitmaps call render new glyphs; otherwise the old
     * glyphs are kept.
     */
    public void clearWordBitmaps() {
        if (bitmapList == null) return;
        bitmapList.clear();
    }

    public void createWordBitmaps(int layout) {
        // Returns early while glyphs already exist, so changed text is only picked up after
        // clearWordBitmaps.
        if (bitmapList != null && bitmapList.size() > 0) return;
        bitmapList.clear();
        SealFont font = conf.getSealFont();
        String word = font.getText();
        int fontMargin = font.getMargin();
        // Glyphs are rendered large (size 200 on a 400px bitmap) and later scaled down to cell
        // size with filtering.
        int fsize = 200;
        Typeface typeface = font.getTypeface();
        // 填充文字内容
        TextPaint mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(color);
        mTextPaint.setFakeBoldText(font.isBold());
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTypeface(typeface);
        mTextPaint.setTextSize(fsize);

        // One bitmap per Java char, in order, so list index i is the i-th char of the text.
        for (char c : word.toCharArray()) {
            Bitmap bitmap = this.createWordPic(mTextPaint, c + "");
            bitmapList.add(bitmap);
        }
        // Layout 1 appends one fixed extra character after the text; draw21Font uses it as its
        // third glyph.
        if (layout == 1) {
            Bitmap bitmap = this.createWordPic(mTextPaint, "印");
            bitmapList.add(bitmap);
        }
    }

    public Bitmap draw2Font() {
        // With fewer than two glyphs nothing is drawn, and the bitmap is returned with just its
        // border.
        if (bitmapList == null || bitmapList.size() < 2) return bitmap;
        int margin = conf.getSealFont().getMargin();
        float space = conf.getSealFont().getSpace();
        // 2字排布图片，需要排除边框宽度*2，主图2字之间的空格大小。
        float iw = (imageSize - (borderWidth*2) - (margin*3))/2;
        float imgWidth = iw - (space/2);
        int imgHeight = imageSize - (margin*2) - borderWidth;
        Bitmap new1Bitmap = Bitmap.createScaledBitmap(bitmapList.get(0), (int) imgWidth, imgHeight, true);
        Bitmap new2Bitmap = Bitmap.createScaledBitmap(bitmapList.get(1), (int) imgWidth, imgHeight, true);
        // The first glyph goes in the left half at x = margin + borderWidth (47 in the example).
        // The second goes in the right half at imageSize/2 + margin/2 + space/2 (275).
        canvas.drawBitmap(new1Bitmap, margin + borderWidth, (margin) + (borderWidth/2f), null);
        canvas.drawBitmap(new2Bitmap,((imageSize/2f) + (margin /2f)) + (space/2), margin + (borderWidth/2f), null);
        return bitmap;
    }

    public Bitmap draw21Font() {
        if (bitmapList == null || bitmapList.size() < 3) return bitmap;
        int margin = conf.getSealFont().getMargin();
        // 2字排布图片，需要排除边框宽度*2，主图2字之间的空格尺寸。
        int imgWidth = (imageSize - (borderWidth*2) - (margin*3))/2;
        // The single left-hand glyph is 1.5 times as tall as it is wide (218×327 with the numbers
        // above), while the two right-hand glyphs are square.
        int imgHeight = (int) (imgWidth*1.5f);

        Bitmap new1Bitmap = Bitmap.createScaledBitmap(bitmapList.get(0), imgWidth, imgWidth, true);
        Bitmap new2Bitmap = Bitmap.createScaledBitmap(bitmapList.get(1), imgWidth, imgWidth, true);
        Bitmap new3Bitmap = Bitmap.createScaledBitmap(bitmapList.get(2), imgWidth, imgHeight, true);

        // The first two glyphs stack in the right column, top then bottom. The third fills the
        // left column and is centred vertically by (imageSize - imgHeight)/2.
        canvas.drawBitmap(new1Bitmap, (imageSize/2f) + (margin /2f), margin + (borderWidth/2f), null);
        canvas.drawBitmap(new2Bitmap, (imageSize/2f) + (margin /2f), (imageSize/2f) + (margin /2f), null);
        canvas.drawBitmap(new3Bitmap, margin + borderWidth, (imageSize-imgHeight)/2f,null);
        return bitmap;
    }

    public Bitmap draw31Font() {
        // Needs three glyphs; otherwise the bitmap is returned unchanged.
        if (bitmapList == null || bitmapList.size() < 3) return bitmap;
        int margin = conf.getSealFont().getMargin();
        // 2字排布图片，需要排除边框宽度*2，主图2字之间的空格尺寸。
        int imgWidth = (imageSize - (borderWidth*2) - (margin*3))/2;
        int imgHeight = imageSize - (margin*2) - borderWidth;
        // The first glyph is stretched to the full inner height of one column; the other two are
        // square and share the other column.
        Bitmap new1Bitmap = Bitmap.createScaledBitmap(bitmapList.get(0), imgWidth, imgHeight, true);
        Bitmap new2Bitmap = Bitmap.createScaledBitmap(bitmapList.get(1), imgWidth, imgWidth, true);
        Bitmap new3Bitmap = Bitmap.createScaledBitmap(bitmapList.get(2), imgWidth, imgWidth, true);

        // The first glyph goes on the right; the second and third stack top and bottom on the
        // left.
        canvas.drawBitmap(new1Bitmap, (imageSize/2f) + (margin /2f), margin + (borderWidth/2f), null);
        canvas.drawBitmap(new2Bitmap, margin + borderWidth, margin + (borderWidth/2f), null);
        canvas.drawBitmap(new3Bitmap, margin + borderWidth, (imageSize/2f) + (margin /2f), null);
        return bitmap;
    }

    public Bitmap draw4Font() {
        // Layouts 3, 4 and 5 all land here and need at least four glyphs.
        if (bitmapList == null || bitmapList.size() < 4) return bitmap;
        int margin = conf.getSealFont().getMargin();
        // 2字排布图片，需要排除边框宽度*2，主图2字之间的空格尺寸。
        int imgWidth = (imageSize - (borderWidth*2) - (margin*3))/2;
        Bitmap new1Bitmap = Bitmap.createScaledBitmap(bitmapList.get(0), imgWidth, imgWidth, true);
        Bitmap new2Bitmap = Bitmap.createScaledBitmap(bitmapList.get(1), imgWidth, imgWidth, true);
        Bitmap new3Bitmap = Bitmap.createScaledBitmap(bitmapList.get(2), imgWidth, imgWidth, true);
        Bitmap new4Bitmap = Bitmap.createScaledBitmap(bitmapList.get(3), imgWidth, imgWidth, true);
        // Placement runs down the right column, then down the left: glyph 0 top-right, 1
        // bottom-right, 2 top-left, 3 bottom-left.
        canvas.drawBitmap(new1Bitmap, (imageSize/2f) + (margin /2f), margin + (borderWidth/2f), null);
        canvas.drawBitmap(new2Bitmap, (imageSize/2f) + (margin /2f), (imageSize/2f) + (margin /2f), null);
        canvas.drawBitmap(new3Bitmap, margin + borderWidth, margin + (borderWidth/2f), null);
        canvas.drawBitmap(new4Bitmap, margin + borderWidth, (imageSize/2f) + (margin /2f), null);
        return bitmap;
    }

    /**
     * 绘制印章外层边框
     */
    private void drawSquare(Canvas canvas, SealSquare size) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        // The stroke is centred on the rectangle edge, so half of it falls outside the bitmap when
        // the side length equals imageSize.
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        if (noise > 0 && borderWidth > 5)
            paint.setMaskFilter(new BlurMaskFilter(1f, BlurMaskFilter.Blur.NORMAL));
        // The outline spans the configured side length, not imageSize; SquareSealConfigTool sets
        // both to the same value.
        canvas.drawRect(0,0,size.getSideLength(), size.getSideLength(), paint);
    }

    private Bitmap createWordPic(TextPaint mTextPaint, String word) {
        // A fixed 400×400 transparent canvas holds one glyph at text size 200.
        int w = 400, h = 400;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        //计算绘制文本的基准线
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // The baseline sits fm.bottom above the canvas bottom, moved 20px down, with the text
        // starting at x = 10. The empty space around the glyph is kept and is scaled along with
        // it.
        canvas.drawText(word, 10, canvas.getHeight() - fm.bottom + 20, mTextPaint);
        return bitmap;
    }

    /**
     * Finds the bounding box of non-zero pixels. It scans columns from the left and right and rows
     * from the top and bottom, stopping each scan at the first line that has one.
     */
    private Bitmap croppedBitmap(Bitmap bmp) {
        int minx = bmp.getWidth();
        int maxx = 0;
        int miny = bmp.getHeight();
        int maxy = 0;
        for (int i = 0; i < bmp.getWidth(); i++) {
            for (int j = 0; j < bmp.getHeight(); j++) {
                int pixel = bmp.getPixel(i, j);
                // Any non-zero ARGB value counts as content, including faint anti-aliased edges.
                if (pixel != 0) {
                    minx = Math.min(minx, i);
                    break;
                }
            }
            if (minx != bmp.getWidth()) {
                break;
            }
        }
        for (int i = bmp.getWidth() - 1; i >= 0; i--) {
            for (int j = 0; j < bmp.getHeight(); j++) {
                int pixel = bmp.getPixel(i, j);
                if (pixel != 0) {
                    maxx = Math.max(maxx, i);
                    break;
                }
            }
            if (maxx != 0) {
                break;
            }
        }
        for (int j = 0; j < bmp.getHeight(); j++) {
            for (int i = 0; i < bmp.getWidth(); i++) {
                int pixel = bmp.getPixel(i, j);
                if (pixel != 0) {
                    miny = Math.min(miny, j);
                    break;
                }
            }
            if (miny != bmp.getHeight()) {
                break;
            }
        }
        for (int j = bmp.getHeight() - 1; j >= 0; j--) {
            for (int i = 0; i < bmp.getWidth(); i++) {
                int pixel = bmp.getPixel(i, j);
                if (pixel != 0) {
                    maxy = Math.max(maxy, j);
                    break;
                }
            }
            if (maxy != 0) {
                break;
            }
        }
        // Example: content in columns 3 to 7 and rows 2 to 5 gives a 5×4 crop starting at (3, 2).
        int newWidth = maxx - minx + 1;
        int newHeight = maxy - miny + 1;

        // A fully transparent bitmap wider than one pixel leaves minx at the width and maxx at 0,
        // so newWidth is at most 0 and the input is returned as is.
        if (newWidth > 0 && newHeight > 0) {
            return Bitmap.createBitmap(bmp, minx, miny, newWidth, newHeight);
        } else {
            // 如果透明区域检测失败，返回原始位图
            return bmp;
        }
    }
}

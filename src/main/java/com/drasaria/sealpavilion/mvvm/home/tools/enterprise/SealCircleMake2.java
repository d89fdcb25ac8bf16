package com.drasaria.sealpavilion.mvvm.home.tools.enterprise;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.BitmapSeal;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.CircleSealConfig2;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.OfficialFont;

/**
 * Builds a round official seal on an imageSize x imageSize canvas: picture layers (centre
 * picture, border, inner border) tinted with the seal colour, the top and bottom text on arcs and
 * two horizontal lines. Sizes and margins are taken as pixels, as CircleSealConfigTool2 gives
 * them. Fields hold per-call state, so only one build may run at a time.
 */
public class SealCircleMake2 extends SealMake {

    private static SealCircleMake2 sealMake = null;

    private int imageSize;

    private float center;

    private int color;

    public static SealCircleMake2 getInstance() {

        if (sealMake == null) {
            synchronized (SealCircleMake2.class) {
                sealMake = new SealCircleMake2();
            }
        }

        return sealMake;
    }

    /**
     * Layers are drawn in order, each over the earlier ones: centre picture, border, inner border,
     * bottom ring text, top ring text, centre text, centre-bottom text; noise and ink come last so
     * they wear every layer. A null font is skipped, and so is any layer whose isShow() is false. All three BitmapSeal
     * values must be non-null.
     */
    public Bitmap buildSeal(CircleSealConfig2 config) {
        imageSize = config.getImageSize();
        center = imageSize / 2.0f;
        // Read by every draw method below.
        color = changeAlpha(config.getColor(), config.getAlpha());

        Bitmap bitmap = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        //第一步清除画布
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        drawCenteredPic(canvas, config.getCenterBitmapSeal(), true);

        drawCenteredPic(canvas, config.getBorderBitmapSeal(), false);

        drawCenteredPic(canvas, config.getInnerBorderBitmapSeal(), true);

        OfficialFont bottomFont = config.getBottomFont();
        if (bottomFont != null) {
            // The baseline circle is inset by the margin; the glyphs stand inward from it.
            drawBottomFont(canvas, bottomFont, bottomFont.getMargin());
        }

        OfficialFont topFont = config.getTopFont();
        if (topFont != null) {
            // Glyphs stand outward from their baseline, so the inset also takes the font size
            // to keep them inside the border. For example, size 75 and margin 20 inset it by 95.
            drawTopFont(canvas, topFont, topFont.getSize() + topFont.getMargin());
        }

        OfficialFont centerFont = config.getCenterFont();
        if (centerFont != null) {
            drawFont(canvas, centerFont);
        }

        OfficialFont centerBottomFont = config.getCenterBottomFont();
        if (centerBottomFont != null) {
            drawFont(canvas, centerBottomFont);
        }

        drawNoise(bitmap, config.getNoise(), imageSize);

        drawInk(bitmap, config.getInk(), imageSize);

        return bitmap;
    }

    /**
     * Scales the picture to its configured size and centres it on the canvas. Square layers (the
     * centre picture and the inner border) are drawn width x width, so a size change through
     * setWidth keeps them round. SRC_IN keeps the picture's shape and paints it in the seal colour.
     */
    private void drawCenteredPic(Canvas canvas, BitmapSeal bitmapSeal, boolean square) {

        // A gallery picture that failed to decode leaves a null bitmap; the layer is then skipped.
        if (!bitmapSeal.isShow() || bitmapSeal.getBitmap() == null) {
            return;
        }

        int width = bitmapSeal.getWidth();
        int height = square ? width : bitmapSeal.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }

        Bitmap pic = Bitmap.createScaledBitmap(bitmapSeal.getBitmap(), width, height, true);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColorFilter(new PorterDuffColorFilter(this.color, PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(pic, (imageSize - width) / 2.0f, (imageSize - height) / 2.0f, paint);
    }

    private Paint fontPaint(OfficialFont officialFont) {
        Typeface typeface = officialFont.getTypeface();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(this.color);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(officialFont.getSize());
        paint.setTextScaleX(officialFont.getScaleX());
        paint.setFakeBoldText(Boolean.TRUE.equals(officialFont.isBold()));
        paint.setTypeface(typeface);
        return paint;
    }

    /**
     * Text along the top, reading clockwise. The circle path starts at the bottom (90 degrees)
     * and makes a full clockwise turn, so the text centred at half the path length sits across
     * the top. If the text with its gaps is longer than the circle, the gap shrinks to fit.
     */
    private void drawTopFont(Canvas canvas, OfficialFont officialFont, int inset) {

        if (!officialFont.isShow()) {
            return;
        }

        String fontString = officialFont.getText();
        Path path = new Path();
        path.addArc(new RectF(inset, inset, imageSize - inset, imageSize - inset), 90, 360);

        Paint paint = fontPaint(officialFont);

        PathMeasure measure = new PathMeasure(path, false);
        float length = measure.getLength();

        float senWidth = paint.measureText(fontString);//文本真实长度
        float wordSize = officialFont.getSpace();

        //拟合像素
        float drawLen = (fontString.length() - 1) * wordSize + senWidth;
        if (drawLen > length) {
            wordSize = (length - senWidth) / fontString.length();
            drawLen = senWidth + wordSize * (fontString.length() - 1);
        }

        //开始位置
        float hOffset = length / 2 - drawLen / 2;
        for (int i = 0; i < fontString.length(); i++) { //遍历要绘制的文本
            String word = String.valueOf(fontString.charAt(i));
            canvas.drawTextOnPath(word, path, hOffset, 0, paint);//画文字
            hOffset += paint.measureText(word) + wordSize;//每画完一个，往后偏移
        }
    }

    /**
     * Text along the bottom, reading left to right. The path runs counterclockwise from the
     * bottom, and the canvas is turned 180 degrees about the centre while drawing, so the glyphs
     * stand upright with their baseline on the circle inset by the margin.
     */
    private void drawBottomFont(Canvas canvas, OfficialFont officialFont, int inset) {

        if (!officialFont.isShow()) {
            return;
        }

        String fontString = officialFont.getText();
        Path path = new Path();
        path.addArc(new RectF(inset, inset, imageSize - inset, imageSize - inset), 90, -360);

        Paint paint = fontPaint(officialFont);

        PathMeasure measure = new PathMeasure(path, false);
        float length = measure.getLength();

        float senWidth = paint.measureText(fontString);//文本真实长度
        float wordSize = officialFont.getSpace();

        float drawLen = senWidth + (fontString.length() - 1) * wordSize;
        if (drawLen > length) {
            wordSize = (length - senWidth) / fontString.length();
            drawLen = senWidth + wordSize * (fontString.length() - 1);
        }

        //开始位置
        float hOffset = length / 2 - drawLen / 2;

        canvas.save();
        canvas.rotate(180, center, center);

        for (int i = 0; i < fontString.length(); i++) { //遍历要绘制的文本
            String word = String.valueOf(fontString.charAt(i));
            canvas.drawTextOnPath(word, path, hOffset, 0, paint);//画文字
            hOffset += paint.measureText(word) + wordSize;//每画完一个，往后偏移
        }

        canvas.restore();
    }

    /**
     * Horizontal text centred on the canvas. The baseline sits at size + margin from the top
     * edge, so the margin alone decides where the line lands (200 puts the centre text in the
     * middle of a 600 seal, 400 the centre-bottom text below the picture). With isBorder a box
     * of borderWidth is drawn around the line.
     */
    private void drawFont(Canvas canvas, OfficialFont officialFont) {

        if (!officialFont.isShow()) {
            return;
        }

        String text = officialFont.getText();
        TextPaint textPaint = new TextPaint(fontPaint(officialFont));

        Paint.FontMetrics fm = textPaint.getFontMetrics();

        // Gaps are counted only between characters.
        float textWidth = textPaint.measureText(text) + (text.length() - 1) * officialFont.getSpace();

        float left = center - textWidth / 2;

        float baseline = officialFont.getSize() + officialFont.getMargin();

        float x = left;
        for (char c : text.toCharArray()) {
            String word = String.valueOf(c);
            canvas.drawText(word, x, baseline, textPaint);
            x += textPaint.measureText(word) + officialFont.getSpace();
        }

        //判断是否描边
        if (officialFont.isBorder()) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setColor(this.color);
            borderPaint.setStrokeWidth(officialFont.getBorderWidth());
            borderPaint.setStyle(Paint.Style.STROKE);

            // The box spans the font metrics around the baseline, 6 px wider on each side.
            RectF rect = new RectF(left - 6, baseline + fm.top, left + textWidth + 6, baseline + fm.bottom);
            canvas.drawRect(rect, borderPaint);
        }
    }
}

/*
 * Renders a seal into a new transparent ARGB bitmap. The background image is drawn first,
 * optionally recoloured, and each font entry is then drawn over it as a horizontal line, a
 * vertical column or text around a circle. buildSeal stores the canvas centre in shared fields
 * that the three draw helpers read, so those helpers depend on buildSeal having set the centre
 * first. Entries draw in list order, and hollow entries erase the pixels beneath them.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.SealMake;

import java.util.List;

public class CommonSealMake extends SealMake {
    private static CommonSealMake sealMake;
    private float centerX;
    private float centerY;

    public static CommonSealMake getInstance() {
        if (sealMake == null) {
            synchronized (CommonSealMake.class) {
                sealMake = new CommonSealMake();
            }
        }
        return sealMake;
    }

    /**
     * The config size sets both the bitmap size and the centre; for example, 300 by 200 gives a
     * centre of (150, 100).
     */
    public Bitmap buildSeal(CommonConfig config, List<DzCommonFont> fonts) {

        centerX = config.getWidth() / 2.0f;
        centerY = config.getHeight() / 2.0f;

        Bitmap bitmap = Bitmap.createBitmap(config.getWidth(), config.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);// 清除原始背景为透明
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        // A colour of -3 keeps the background's own colours. Any other colour, with the config
        // alpha combined in by changeAlpha, is applied through SRC_IN, which keeps the
        // background's alpha shape and paints it in that single colour.
        if (config.getColor() != -3) {
            int color = config.getColor();
            int alpha = config.getAlpha();
            int newColor = changeAlpha(color, alpha);
            paint.setColorFilter(new PorterDuffColorFilter(newColor, PorterDuff.Mode.SRC_IN));
        }

        canvas.drawBitmap(config.getBitmapBg(), 0f, 0f, paint);

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);

        Paint fontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fontPaint.setAntiAlias(true);
        fontPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // Direction 0 draws a line, 1 a column and 2 a circle; any other value draws nothing for
        // that entry.
        for (DzCommonFont font : fonts) {
            if(font.getDirection() == 0){
                drawFont(canvas, font);
            }else if(font.getDirection() == 1){
                drawVFont(canvas, font);
            }else if(font.getDirection() == 2){
                drawCFont(canvas, font);
            }
        }
        return bitmap;
    }

    /**
     * An x or y of -1 selects centring. The font's own default of 0 pins the text to the left or
     * top instead. save and restore stop the rotation about the centre from carrying over to the
     * next entry.
     */
    private void drawFont(Canvas canvas, DzCommonFont dzFont) {
        if (dzFont == null) {
            return;
        }

        Typeface typeface = dzFont.getTypeface();
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(dzFont.getSize());
        textPaint.setColor(dzFont.getColor());
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAlpha(dzFont.getAlpha());
        textPaint.setTypeface(typeface);
        textPaint.setAntiAlias(true);
        textPaint.setLetterSpacing(dzFont.getSpace());
        textPaint.setFakeBoldText(dzFont.getIsBold());
        textPaint.setTextScaleX(dzFont.getScaleX());
        // DST_OUT clears the background wherever glyphs fall, so the text is cut out instead of
        // painted.
        if(dzFont.isHollow()){
            textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        }

        String text = dzFont.getText();
        Rect textBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        float textWidth = textPaint.measureText(text);
        float textHeight = textBounds.height();

        // Centred by advance width; for example, width 120 on a 300-wide seal starts at x 90.
        float drawX = centerX - (textWidth / 2f);
        if (dzFont.getX() != -1) {
            drawX = dzFont.getX();
        }
        // The y here is the baseline. With y -1 the text is centred vertically on centerY. Otherwise size is
        // added to treat y as the top, e.g. y 20 with size 50 gives 70.
        float drawY = centerY - textBounds.exactCenterY();
        if (dzFont.getY() != -1) {
            drawY = dzFont.getY() + dzFont.getSize();
        }

        canvas.save();
        canvas.rotate(dzFont.getRotation(), centerX, centerY);
        canvas.drawText(text, drawX, drawY, textPaint);
        canvas.restore();
    }

    /**
     * Stacks one character per row, with the y value used directly as the first baseline. Each
     * later row sits textHeight plus space*20 lower: bounds height 40 and space 0.5 give baselines
     * at y, y+50 and y+100. Rotation, letter spacing and scaleX are not applied in this mode.
     */
    private void drawVFont(Canvas canvas, DzCommonFont dzFont) {
        if (dzFont == null) {
            return;
        }

        Typeface typeface = dzFont.getTypeface();

        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(dzFont.getSize());
        textPaint.setColor(dzFont.getColor());
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAlpha(dzFont.getAlpha());
        textPaint.setTypeface(typeface);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(dzFont.getIsBold());
        if(dzFont.isHollow()){
            textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        }
        String text = dzFont.getText();
        Rect textBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        float textWidth = textPaint.measureText(text);
        float textHeight = textBounds.height();

        float drawX = centerX - (textPaint.getTextSize() / 2f);
        if (dzFont.getX() != -1) {
            drawX = dzFont.getX();
        }
        float drawY = dzFont.getY();
        // The cast truncates, so space 0.37 gives a gap of 7 pixels.
        int space = (int) (dzFont.getSpace() * 20);
        for (int i = 0; i < text.length(); i++) {
            String t = String.valueOf(text.charAt(i));
            canvas.drawText(t, drawX, drawY + (textHeight + space) * i, textPaint);
        }
    }

    /**
     * Position 0 uses a clockwise circle with a 90 degree turn, and position 1 uses a
     * counter-clockwise circle with a -90 degree turn. The run is centred at half the path length.
     */
    private void drawCFont(Canvas canvas, DzCommonFont dzFont) {
        if (dzFont == null) {
            return;
        }

        Typeface typeface = dzFont.getTypeface();

        Path path = new Path();

        if (dzFont.getPosition() == 0) {
            path.addCircle(centerX, centerY, dzFont.getRadius(), Path.Direction.CW);
        } else {
            path.addCircle(centerX, centerY, dzFont.getRadius(), Path.Direction.CCW);
        }

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(dzFont.getSize());
        textPaint.setColor(dzFont.getColor());
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAlpha(dzFont.getAlpha());
        textPaint.setTypeface(typeface);
        textPaint.setAntiAlias(true);
        textPaint.setLetterSpacing(dzFont.getSpace());
        textPaint.setFakeBoldText(dzFont.getIsBold());
        textPaint.setTextScaleX(dzFont.getScaleX());
        if(dzFont.isHollow()){
            textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        }

        PathMeasure pathMeasure = new PathMeasure(path, false);
        float pathLength = pathMeasure.getLength();
        String text = dzFont.getText();

        float textWidth = textPaint.measureText(text);

        // Maps space 0.5 to no gap, space 0 to -10 pixels and space 1 to 10 pixels.
        float space = dzFont.getSpace() * 20 - 10;
        float totalTW = textWidth + space * (text.length() - 1);
        // If text plus gaps exceeds the circumference, the gap becomes the leftover length divided
        // by the character count. For example, a length of 628 and a width of 700 over 3
        // characters give a gap of about -24, which tightens the glyphs.
        if (totalTW > pathLength) {
            space = (pathLength - textWidth) / text.length();
            totalTW = textWidth + space * (text.length() - 1);
        }

        // Centres the run on the path; for example, radius 100 gives a length near 628, so a run
        // of 150 starts at about 239.
        float hX = pathLength / 2f - (totalTW / 2f);

        canvas.save();
        if (dzFont.getPosition() == 1) {
            canvas.rotate(-90f, centerX, centerY);
        } else {
            canvas.rotate(90f, centerX, centerY);
        }

        for (int i = 0; i < text.length(); i++) {
            canvas.drawTextOnPath(String.valueOf(text.charAt(i)), path, hX, 0, textPaint);
            hX = hX + textPaint.measureText(String.valueOf(text.charAt(i))) + space;
        }
        canvas.restore();

    }

}

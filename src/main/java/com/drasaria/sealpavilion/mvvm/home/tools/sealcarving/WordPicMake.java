/*
 * Renders each seal character into its own bitmap. createWordBitmaps builds one text paint from
 * the config's color, boldness and typeface, then stores a rendered image on every Word. Text is
 * drawn into a 400 by 400 canvas and trimmed to its visible bounds, except 一 and 二, which are
 * drawn larger, centered and untrimmed. croppedSealBitmap applies the same trim as a static
 * helper.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.sealcarving;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.drasaria.sealpavilion.mvvm.home.model.Word;
import com.drasaria.sealpavilion.mvvm.home.tools.sealcarving.conf.SealcarvingConfig;

import java.util.List;

public class WordPicMake {

    /**
     * 生成篆刻文字图片
     *
     * @param config
     * @param wordList
     */
    public void createWordBitmaps(SealcarvingConfig config, List<Word> wordList) {
        Typeface tf = config.getTypeface();
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);//抗锯齿
        textPaint.setColor(config.getColor());
        textPaint.setFakeBoldText(config.getIsBold());
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(tf);
        // createWordPic resets the size for each word, because the paint is shared and one branch
        // leaves it at 340.
        textPaint.setTextSize(200);//字号200
        for (Word word : wordList) {
            word.setBitmap(createWordPic(textPaint, word.getWord()));
        }
    }


    /**
     * 生成文字图片
     *
     * @return bitmap
     */
    private Bitmap createWordPic(TextPaint textPaint, String text) {
        //创建位图
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        //创建画布
        Canvas canvas = new Canvas(bitmap);
        // Metrics come from size 200, before the branch below may change it.
        textPaint.setTextSize(200);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        //先确定只有一二情况，扩大1.7倍，其他均为200
        if ("一二".contains(text)) {
            textPaint.setTextSize(340);

            float w = textPaint.measureText(text);
            // h is the canvas height minus the line height taken from the size-200 metrics, where
            // top is negative. The baseline h/2 - top centers that line: top -200 and bottom 50
            // give h 150 and baseline 275, leaving 75 px above and below.
            float h = canvas.getHeight() - fontMetrics.bottom + fontMetrics.top;

            canvas.drawText(text, (bitmap.getWidth() - w) / 2.0f, h / 2 - fontMetrics.top, textPaint);

            return bitmap;
        } else {
            // The baseline sits bottom pixels above the canvas edge, then moves 20 down; bottom 50
            // gives 370. The margins do not matter here, because the crop below removes them as
            // long as the glyph stays inside the canvas.
            float h = canvas.getHeight() - fontMetrics.bottom;
            h = h + 20;
            textPaint.setTextSize(200);
            int x = 10;
            canvas.drawText(text, x, h, textPaint);
            return croppedBitmap(bitmap);
        }
    }

    /**
     * Finds the smallest box holding every pixel not equal to Color.TRANSPARENT. It scans columns
     * from the left and right and rows from the top and bottom, and each scan stops at the first
     * line containing such a pixel. A scan can still read up to width times height pixels.
     */
    private Bitmap croppedBitmap(Bitmap bitmap) {
        int left = bitmap.getWidth(), right = 0, top = bitmap.getHeight(), bottom = 0;
        int WIDTH = bitmap.getWidth() - 1;
        int HEIGHT = bitmap.getHeight() - 1;
//左
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
                    left = Math.min(left, x);
                    break;
                }
            }

            // If left still equals the width, this column had no visible pixel, so the scan moves
            // to the next one.
            if (left != bitmap.getWidth())
                break;
        }
//右
        for (int x = WIDTH; x >= 0; x--) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
                    right = Math.max(right, x);
                    break;
                }
            }

            if (right != 0)
                break;
        }
//上
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
                    top = Math.min(top, y);
                    break;
                }
            }

            if (top != bitmap.getHeight())
                break;
        }
//下
        for (int y = HEIGHT; y >= 0; y--) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
                    bottom = Math.max(bottom, y);
                    break;
                }
            }

            if (bottom != 0)
                break;
        }
        // Bounds are inclusive, hence the +1. A fully transparent 400-wide bitmap leaves left 400
        // and right 0, giving 0 - 400 + 1 = -399, so the original is returned uncropped.
        int ww = right - left + 1;
        int hh = bottom - top + 1;
        Bitmap newBitmap;
        if (ww > 0 && hh > 0) {
            newBitmap = Bitmap.createBitmap(bitmap, left, top, ww, hh);
        } else {
            newBitmap = bitmap;
        }
        return newBitmap;
    }

    /**
     * Does the same bounding-box trim as croppedBitmap, but as a static method that needs no
     * instance; fully transparent input comes back unchanged.
     */
    public static Bitmap croppedSealBitmap(Bitmap bitmap) {
        int left = bitmap.getWidth(), right = 0, top = bitmap.getHeight(), bottom = 0;
        int WIDTH = bitmap.getWidth() - 1;
        int HEIGHT = bitmap.getHeight() - 1;
//左
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
                    left = Math.min(left, x);
                    break;
                }
            }

            if (left != bitmap.getWidth())
                break;
        }
//右
        for (int x = WIDTH; x >= 0; x--) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
                    right = Math.max(right, x);
                    break;
                }
            }

            if (right != 0)
                break;
        }
//上
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
                    top = Math.min(top, y);
                    break;
                }
            }

            if (top != bitmap.getHeight())
                break;
        }
//下
        for (int y = HEIGHT; y >= 0; y--) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
                    bottom = Math.max(bottom, y);
                    break;
                }
            }

            if (bottom != 0)
                break;
        }
        int ww = right - left + 1;
        int hh = bottom - top + 1;
        Bitmap newBitmap;
        if (ww > 0 && hh > 0) {
            newBitmap = Bitmap.createBitmap(bitmap, left, top, ww, hh);
        } else {
            newBitmap = bitmap;
        }
        return newBitmap;
    }
}

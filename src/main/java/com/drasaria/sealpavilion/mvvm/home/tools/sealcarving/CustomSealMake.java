/*
 * Renders a custom seal into a new transparent bitmap. A background image is drawn first, either
 * tinted to the seal color or only faded. Each prepared word bitmap is then scaled, rotated about
 * its own center, and either tinted on top or cut out of what is already drawn. Every BitmapWord
 * must already carry a bitmap.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.sealcarving;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;

import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.SealMake;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.BitmapWord;
import com.drasaria.sealpavilion.mvvm.home.tools.sealcarving.conf.CustomSealConfig;

import java.util.List;

public class CustomSealMake extends SealMake {
    private static CustomSealMake sealMake = null;

    /**
     * Creates the instance on the first call and returns the cached one afterwards.
     */
    public static CustomSealMake getInstance() {
        if (sealMake == null) {
            synchronized (CustomSealMake.class) {
                sealMake = new CustomSealMake();
            }
        }
        return sealMake;
    }

    public Bitmap buildSeal(CustomSealConfig config, List<BitmapWord> bitmapWordList) {
        int alpha = config.getAlpha();
        int color = changeAlpha(config.getColor(), alpha);
        Bitmap seal = Bitmap.createBitmap(config.getWidth(), config.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(seal); //创建canvas
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        Paint painter = new Paint(Paint.ANTI_ALIAS_FLAG);
        painter.setAntiAlias(true);//抗锯齿
        Bitmap bitmap = config.getBitmapBg();
        // A color of -3 turns the tint off, so the background keeps its own colors and is only
        // drawn at the config alpha. Any other color goes through SRC_IN, which keeps the
        // background's alpha shape but replaces its colors.
        if (config.getColor()!=-3)
            painter.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));//混合模式将背景染色
        else painter.setAlpha(alpha);
        //绘制背景
        canvas.drawBitmap(bitmap, 0, 0, painter);

        Paint painterWord = new Paint(Paint.ANTI_ALIAS_FLAG);
        painterWord.setAntiAlias(true);//抗锯齿

        Paint painterWordW = new Paint(Paint.ANTI_ALIAS_FLAG);
        painterWordW.setAntiAlias(true);//抗锯齿
        // DST_OUT erases the destination wherever the word bitmap is opaque, so hollow words
        // become holes in the background; this only works because the background is drawn first.
        painterWordW.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        for (BitmapWord bitmapWord : bitmapWordList) {
            Bitmap btWord = Bitmap.createScaledBitmap(bitmapWord.getBitmap(), bitmapWord.getWidth(), bitmapWord.getHeight(), true);
            // The pivot is the word's center: x 100 with width 60 gives pivot x 130. Save and
            // restore stop each word's rotation from carrying over to the next word.
            canvas.save();
            canvas.rotate(bitmapWord.getRotationDegrees(), bitmapWord.getX() + bitmapWord.getWidth() / 2.0f, bitmapWord.getY() + bitmapWord.getHeight() / 2.0f);
            if (bitmapWord.isHollow())
                canvas.drawBitmap(btWord, bitmapWord.getX(), bitmapWord.getY(), painterWordW);
            else {
                int color1 = changeAlpha(bitmapWord.getColor(), bitmapWord.getAlpha());
                // With a common color, every solid word uses the seal color and config alpha
                // instead of its own.
                if (config.isColorCommon()) {
                    color1 = changeAlpha(config.getColor(), alpha);
                }
                painterWord.setColorFilter(new PorterDuffColorFilter(color1, PorterDuff.Mode.SRC_IN));//混合模式将文字染色
                canvas.drawBitmap(btWord, bitmapWord.getX(), bitmapWord.getY(), painterWord);
            }
            canvas.restore();
        }
        return seal;
    }
}

/*
 * Carves seal text into a tinted background. The background is recolored to the seal color, and
 * the word bitmaps are either stamped in that color or punched out of it. The inherited noise and
 * ink passes then run on the result. Each Word must already hold a bitmap, such as the one
 * WordPicMake.createWordBitmaps stores.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.sealcarving;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;

import com.drasaria.sealpavilion.mvvm.home.model.Word;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.SealMake;
import com.drasaria.sealpavilion.mvvm.home.tools.sealcarving.conf.SealcarvingConfig;

import java.util.List;

public class SealcarvingMake extends SealMake {
    private static SealcarvingMake sealMake = null;

    /**
     * Creates the instance on the first call and reuses it afterwards.
     */
    public static SealcarvingMake getInstance() {
        if (sealMake == null) {
            synchronized (SealcarvingMake.class) {
                sealMake = new SealcarvingMake();
            }
        }
        return sealMake;
    }

    public Bitmap buildSeal(SealcarvingConfig config, List<Word> wordList) {
        int alpha = config.getAlpha();
        int color = changeAlpha(config.getColor(), alpha);
        Bitmap seal = Bitmap.createBitmap(config.getW(), config.getH(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(seal); //创建canvas
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        Paint painter = new Paint(Paint.ANTI_ALIAS_FLAG);
        painter.setAntiAlias(true);//抗锯齿
        Bitmap bitmap = config.getBitmapBg();
        // Unlike the custom seal, the background is always tinted here: SRC_IN keeps its alpha
        // shape and paints every visible pixel with the seal color after changeAlpha.
        painter.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));//混合模式将背景染色
        //绘制背景
        canvas.drawBitmap(bitmap, 0, 0, painter);

        // When sealYy is 0, each word picks its own mode: a word color of 1 stamps it in the seal
        // color, and any other value cuts it out of the background.
        if (config.getSealAsset().getSealYy() == 0) {
            Paint painterWord = new Paint(Paint.ANTI_ALIAS_FLAG);
            painterWord.setAntiAlias(true);//抗锯齿
            painterWord.setTypeface(config.getTypeface());
            painterWord.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));//混合模式将文字染色
            Paint painterWordW = new Paint(Paint.ANTI_ALIAS_FLAG);
            painterWordW.setAntiAlias(true);//抗锯齿
            painterWordW.setTypeface(config.getTypeface());
            painterWordW.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            for (Word word : wordList) {
                Bitmap btWord = Bitmap.createScaledBitmap(word.getBitmap(), word.getWidth(), word.getHeight(), true);
                if (word.getColor() == 1) {
                    canvas.drawBitmap(btWord, word.getOffx(), word.getOffy(), painterWord);
                } else {
                    canvas.drawBitmap(btWord, word.getOffx(), word.getOffy(), painterWordW);
                }
            }
        } else {
            // Otherwise all words share one paint. With isYY they are stamped in the seal color;
            // without it they are cut out through DST_OUT, and the -1 fill is opaque white, so the
            // paint's own alpha does not weaken the cut.
            int colorFill = -1;
            Paint painterWord = new Paint(Paint.ANTI_ALIAS_FLAG);
            painterWord.setAntiAlias(true);//抗锯齿
            painterWord.setTypeface(config.getTypeface());
            if (config.isYY()) {
                painterWord.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));//混合模式将文字染色
            } else {
                painterWord.setColor(colorFill);
                painterWord.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            }
            for (Word word : wordList) {
                Bitmap btWord = Bitmap.createScaledBitmap(word.getBitmap(), word.getWidth(), word.getHeight(), true);
                canvas.drawBitmap(btWord, word.getOffx(), word.getOffy(), painterWord);
            }
        }
        // Noise and ink run after every word is drawn, so they act on the combined background and
        // text, including the cut-out areas.
        drawNoise(seal, config.getNoise(), config.getW(), config.getH());

        //绘制墨迹
        drawInk(seal, config.getInk(), config.getW(), config.getH());

        return seal;
    }
}

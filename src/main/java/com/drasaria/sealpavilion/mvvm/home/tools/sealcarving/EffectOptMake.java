/*
 * Applies finishing effects to an existing seal image. The image is drawn, faded by the config
 * alpha, onto a new transparent bitmap, and the inherited drawInk then works on that bitmap.
 * Optional weathering and edge textures are drawn last through DST_OUT, so they remove seal pixels
 * instead of adding any.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.sealcarving;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.SealMake;
import com.drasaria.sealpavilion.mvvm.home.tools.sealcarving.conf.EffectOptConfig;

public class EffectOptMake extends SealMake {
    private static EffectOptMake sealMake = null;

    public static EffectOptMake getInstance() {
        if (sealMake == null) {
            synchronized (EffectOptMake.class) {
                sealMake = new EffectOptMake();
            }
        }
        return sealMake;
    }

    public Bitmap buildSeal(EffectOptConfig config) {
        int alpha = config.getAlpha();
        Bitmap seal = Bitmap.createBitmap(config.getWidth(), config.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(seal); //创建canvas
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        Paint painter = new Paint(Paint.ANTI_ALIAS_FLAG);
        painter.setAntiAlias(true);//抗锯齿
        painter.setAlpha(alpha);
        Bitmap bitmap = config.getBitmap();
        //绘制背景
        canvas.drawBitmap(bitmap, 0, 0, painter);

        //绘制墨迹
        drawInk(seal, config.getInk(), config.getWidth(), config.getHeight());

        Paint painterW = new Paint(Paint.ANTI_ALIAS_FLAG);
        painterW.setAntiAlias(true);//抗锯齿
        // Both textures share this paint, so their opaque pixels erase the seal and ink beneath
        // them rather than painting over them.
        painterW.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        //风化
        int swidth = Math.max(config.getFhSize(), config.getWidth());
        // The weathering texture is scaled to at least fhSize on each side and anchored at the
        // top-left, so whatever extends past the canvas is clipped.
        int schidth = Math.max(config.getFhSize(), config.getHeight());
        if (config.getBitmapFh() != null) {
            Bitmap btWord = Bitmap.createScaledBitmap(config.getBitmapFh(), swidth, schidth, true);
            canvas.drawBitmap(btWord, 0, 0, painterW);
        }

        //图像边缘毛化
        int bwidth = Math.max(500, config.getWidth()) + config.getRotationDegrees();
        // The edge texture side is max(500, side) plus rotationDegrees: width 300 with
        // rotationDegrees 20 gives 520, which is larger than the canvas and so gets clipped.
        int bheight = Math.max(500, config.getHeight()) + config.getRotationDegrees();
        if (config.getBitmapBlur() != null) {
            Bitmap btWord = Bitmap.createScaledBitmap(config.getBitmapBlur(), bwidth, bheight, true);
            canvas.drawBitmap(btWord, 0, 0, painterW);
        }

        return seal;
    }
}

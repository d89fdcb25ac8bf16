/*
 * Builds a seal the same size as the configured picture. It tints the picture with the configured
 * colour and alpha, then applies the parent's noise and ink passes to the result. buildSeal sets
 * the colour field before drawPic reads it.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.enterprise;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.CheckSealConfig;

public class SealCheckMake extends SealMake {

    private static SealCheckMake sealMake = null;

    private int alpha;
    /**
     * Configured colour with the configured alpha applied, used by drawPic's tint.
     */
    private int color;

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static SealCheckMake getInstance(){

        if(sealMake == null){
            synchronized (SealCheckMake.class){
                sealMake = new SealCheckMake();
            }
        }

        return sealMake;
    }

    public Bitmap buildSeal(CheckSealConfig config){

        alpha = config.getAlpha();
        color = super.changeAlpha(config.getColor(),alpha);

        Bitmap sealBitmap = config.getCenterPic();//中间图标

        // The picture's width and height become the output bitmap's size.
        int defaultSize = sealBitmap.getWidth();//图片宽度

        int height =  sealBitmap.getHeight();//自适应大小


        int imageSize = defaultSize;

        Bitmap bitmap = Bitmap.createBitmap(imageSize, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        //第一步清除画布
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        drawPic(canvas, sealBitmap);

        // Noise and ink run after the picture is drawn, so they work on the tinted image.
        drawNoise(bitmap,config.getNoise(),imageSize,height);

        drawInk(bitmap,config.getInk(),imageSize,height);


        return bitmap;

    }


    private void drawPic(Canvas canvas, Bitmap bitmap){

        int logoWidth = bitmap.getWidth();
        int logoHeight =bitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.postRotate(90);

        // Scaled to its own size, then drawn at the origin with SRC_IN, which keeps its alpha and
        // swaps in the seal colour.
        Bitmap logo_bitmap = Bitmap.createScaledBitmap(bitmap, logoWidth, logoHeight, true);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColorFilter(new PorterDuffColorFilter(this.color, PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(logo_bitmap, 0, 0, paint);

    }

}

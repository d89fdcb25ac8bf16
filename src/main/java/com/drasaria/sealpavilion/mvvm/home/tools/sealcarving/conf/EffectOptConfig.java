/*
 * Holds the effect settings for a seal carving image as plain mutable fields: a source bitmap, two
 * further bitmaps, a size, ink, alpha, fhSize and a rotation. setBitmap also overwrites width and
 * height with the bitmap's pixel size, so a setWidth or setHeight call only sticks if it comes
 * after setBitmap.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.sealcarving.conf;

import android.graphics.Bitmap;

/**
 * 描述:效果设置
 */

public class EffectOptConfig {

    private Bitmap bitmap;
    private Bitmap bitmapFh;
    /**
     * BitmapBlur 模糊
     */
    private Bitmap bitmapBlur;
    /**
     * Width and height stay 0 until set directly or taken from a non-null bitmap in setBitmap.
     */
    private int width = 0;
    private int height = 0;
    /**
     * 透印
     */
    private int ink = 0;
    /**
     * 透明度
     */
    private int alpha = 255;
    private int fhSize = 500;

    private int rotationDegrees = 0;

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setBitmapBlur(Bitmap bitmapBlur) {
        this.bitmapBlur = bitmapBlur;
    }

    public void setBitmapFh(Bitmap bitmapFh) {
        this.bitmapFh = bitmapFh;
    }

    public void setFhSize(int fhSize) {
        this.fhSize = fhSize;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setInk(int ink) {
        this.ink = ink;
    }

    public void setRotationDegrees(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Bitmap getBitmapBlur() {
        return bitmapBlur;
    }

    public Bitmap getBitmapFh() {
        return bitmapFh;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getInk() {
        return ink;
    }

    public int getAlpha() {
        return alpha;
    }

    public int getFhSize() {
        return fhSize;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    /**
     * A null bitmap is stored as null but leaves the previous width and height in place; a
     * non-null one replaces both, e.g. a 300×200 bitmap makes width 300 and height 200.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }
    }
}

package com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf;

import android.graphics.Bitmap;

/**
 * A picture layer of a seal (border, inner border or centre picture) with the size it is drawn
 * at. The renderers tint it with the seal colour and skip it while isShow() is false.
 */
public class BitmapSeal {

    private Bitmap bitmap;
    private int width;
    private int height;
    private boolean isShow = true;

    /**
     * A square layer: height equals width.
     */
    public BitmapSeal(Bitmap bitmap, int width) {
        this(bitmap, width, width);
    }

    public BitmapSeal(Bitmap bitmap, int width, int height) {
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Only the width changes; renderers of square layers draw them width x width.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}

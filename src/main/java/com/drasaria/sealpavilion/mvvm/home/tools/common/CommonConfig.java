package com.drasaria.sealpavilion.mvvm.home.tools.common;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Settings of a seal made from a server template: the background picture and its size, and the
 * colour and alpha it is tinted with. A colour of -3 keeps the background's own colours.
 */
public class CommonConfig {
    private Bitmap bitmapBg;
    private int width;
    private int height;
    private int color = Color.RED;
    private int alpha = 255;

    public Bitmap getBitmapBg() {
        return bitmapBg;
    }

    /**
     * Also takes the seal size from the picture.
     */
    public void setBitmapBg(Bitmap bitmapBg) {
        this.bitmapBg = bitmapBg;
        this.width = bitmapBg.getWidth();
        this.height = bitmapBg.getHeight();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }
}

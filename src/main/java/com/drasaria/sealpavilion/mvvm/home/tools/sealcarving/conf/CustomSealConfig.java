package com.drasaria.sealpavilion.mvvm.home.tools.sealcarving.conf;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Settings of a custom (advanced) seal: the background picture and its size, the seal colour and
 * alpha, whether every word takes the seal colour (colorCommon), and whether the colour row is
 * offered. A colour of -3 keeps the background's own colours.
 */
public class CustomSealConfig {
    private Bitmap bitmapBg;
    private int width;
    private int height;
    private int color = Color.RED;
    private int alpha = 255;
    private boolean colorCommon;
    private boolean showColor = true;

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

    public boolean isColorCommon() {
        return colorCommon;
    }

    public void setColorCommon(boolean colorCommon) {
        this.colorCommon = colorCommon;
    }

    public boolean isShowColor() {
        return showColor;
    }

    public void setShowColor(boolean showColor) {
        this.showColor = showColor;
    }
}

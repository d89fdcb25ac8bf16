/*
 * Holds seal settings built from OfficialFont text slots and BitmapSeal parts, where
 * CircleSealConfig uses SealFont, SealCircle and a raw Bitmap. Each field is written by its setter
 * and read back unchanged by its getter. Nothing is derived or validated, so any slot never set
 * reads as null. Color, noise, ink and alpha defaults match CircleSealConfig. The output size
 * starts at 600 instead of 500, and there is no picture width.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf;

import android.graphics.Color;

public class CircleSealConfig2 {
    private int color = Color.RED;
    /**
     * Starts at 600, while CircleSealConfig starts at 500. Code that switches between the two must
     * not assume the same default size.
     */
    private  int imageSize =600;
    private  int noise =0;//噪点
    private int ink=0;//墨水效果 深浅
    private int alpha=255;//透明度
    /**
     * These OfficialFont slots also carry a show flag and stroke settings, which SealFont lacks.
     * Each stays null until set.
     */
    private OfficialFont topFont;//上字
    private OfficialFont centerFont;//中字
    private OfficialFont centerBottomFont;//中下字
    private OfficialFont bottomFont;//下字
    /**
     * None of the three BitmapSeal parts has a default, so each getter returns null until its
     * setter is called.
     */
    private BitmapSeal centerBitmapSeal;
    private BitmapSeal borderBitmapSeal;
    private BitmapSeal innerBorderBitmapSeal;

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setBorderBitmapSeal(BitmapSeal borderBitmapSeal) {
        this.borderBitmapSeal = borderBitmapSeal;
    }

    public void setBottomFont(OfficialFont bottomFont) {
        this.bottomFont = bottomFont;
    }

    public void setCenterBitmapSeal(BitmapSeal centerBitmapSeal) {
        this.centerBitmapSeal = centerBitmapSeal;
    }

    public void setCenterBottomFont(OfficialFont centerBottomFont) {
        this.centerBottomFont = centerBottomFont;
    }

    public void setCenterFont(OfficialFont centerFont) {
        this.centerFont = centerFont;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public void setInk(int ink) {
        this.ink = ink;
    }

    public void setInnerBorderBitmapSeal(BitmapSeal innerBorderBitmapSeal) {
        this.innerBorderBitmapSeal = innerBorderBitmapSeal;
    }

    public void setNoise(int noise) {
        this.noise = noise;
    }

    public void setTopFont(OfficialFont topFont) {
        this.topFont = topFont;
    }

    public OfficialFont getTopFont() {
        return topFont;
    }

    public OfficialFont getCenterFont() {
        return centerFont;
    }

    public OfficialFont getCenterBottomFont() {
        return centerBottomFont;
    }

    public OfficialFont getBottomFont() {
        return bottomFont;
    }

    public BitmapSeal getCenterBitmapSeal() {
        return centerBitmapSeal;
    }

    public BitmapSeal getBorderBitmapSeal() {
        return borderBitmapSeal;
    }

    public BitmapSeal getInnerBorderBitmapSeal() {
        return innerBorderBitmapSeal;
    }

    public int getColor() {
        return color;
    }

    public int getImageSize() {
        return imageSize;
    }

    public int getNoise() {
        return noise;
    }

    public int getInk() {
        return ink;
    }

    public int getAlpha() {
        return alpha;
    }
}

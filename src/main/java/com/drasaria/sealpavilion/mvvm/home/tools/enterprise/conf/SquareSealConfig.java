/*
 * Holds settings for a square seal: color, output size, noise, ink and alpha levels, an
 * orientation flag, an isYY flag, a SealSquare outline, and three SealFont slots. Every value is
 * written by its setter and returned as stored by its getter, with no checks or derived values.
 * Font and square slots stay null until set.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf;

import android.graphics.Color;

public class SquareSealConfig {
    private int color = Color.RED;
    /**
     * Starts at 600, while SquareWordSealConfig starts at 500.
     */
    private  int imageSize =600;
    private  int noise =0;//噪点
    private int ink=0;//墨水效果 深浅
    private int alpha=255;//透明度

    /**
     * The flag is a boxed Boolean that starts true. A null passed to setIsVertical is stored, and
     * unboxing either getter's result then throws NullPointerException.
     */
    private Boolean isVertical=true;//是否竖向

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    private SealFont sealFont;
    private SealFont bottomFont; //下方文字

    /**
     * Starts false until setYY is called.
     */
    private boolean isYY = false;

    /**
     * Null until setSealSquare runs. The outline's own getBorderWidth supplies a width when none
     * was set.
     */
    private SealSquare sealSquare;

    /**
     * Held separately from sealFont and bottomFont; all three slots are independent and may each
     * be null.
     */
    private SealFont leftYinFont;

    public void setBottomFont(SealFont bottomFont) {
        this.bottomFont = bottomFont;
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

    public void setIsVertical(Boolean vertical) {
        isVertical = vertical;
    }

    public void setLeftYinFont(SealFont leftYinFont) {
        this.leftYinFont = leftYinFont;
    }

    public void setNoise(int noise) {
        this.noise = noise;
    }

    public void setSealFont(SealFont sealFont) {
        this.sealFont = sealFont;
    }


    public void setSealSquare(SealSquare sealSquare) {
        this.sealSquare = sealSquare;
    }

    public void setYY(boolean YY) {
        isYY = YY;
    }

    public SealFont getSealFont() {
        return sealFont;
    }

    public Boolean getIsVertical() {
        return isVertical;
    }

    public SealFont getLeftYinFont() {
        return leftYinFont;
    }

    public boolean isYY() {
        return isYY;
    }

    public SealFont getBottomFont() {
        return bottomFont;
    }

    public SealSquare getSealSquare() {
        return sealSquare;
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

    /**
     * Returns the same field as getIsVertical.
     */
    public Boolean isVertical() {
        return isVertical;
    }
}

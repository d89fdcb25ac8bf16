/*
 * Gathers the inputs for a seal drawn with SealCircle outlines: color, output size, noise, ink and
 * alpha levels, four SealFont text slots, a center bitmap with its width, and three circles.
 * Setters and getters pass values through unchanged. The one derived value is the picture width,
 * which falls back to 166 once a center bitmap is present and no width was set. There is no
 * constructor with arguments, so every font, circle and the picture start as null.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf;

import android.graphics.Bitmap;
import android.graphics.Color;

public class CircleSealConfig {
    private int color = Color.RED;
    private  int imageSize =500;
    private  int noise =0;//噪点
    private int ink=0;//墨水效果 深浅
    private int alpha=255;//透明度
    /**
     * Each of the four text slots is null until its setter runs, and its getter returns null until
     * then.
     */
    private SealFont topFont;//上字
    private SealFont centerFont;//中字
    private SealFont centerBottomFont;//中下字
    private SealFont bottomFont;//下字
    /**
     * A width of 0 means no width has been chosen. getPicWidth may replace it.
     */
    private int picWidth =0;
    private Bitmap centerPic;
    /**
     * Three independent outline slots; any slot never set reads as null.
     */
    private SealCircle borderCircle;
    private SealCircle borderInnerCircle;
    private SealCircle innerCircle;

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setBorderCircle(SealCircle borderCircle) {
        this.borderCircle = borderCircle;
    }

    public void setBorderInnerCircle(SealCircle borderInnerCircle) {
        this.borderInnerCircle = borderInnerCircle;
    }

    public void setBottomFont(SealFont bottomFont) {
        this.bottomFont = bottomFont;
    }

    public void setCenterBottomFont(SealFont centerBottomFont) {
        this.centerBottomFont = centerBottomFont;
    }

    public void setCenterFont(SealFont centerFont) {
        this.centerFont = centerFont;
    }

    public void setCenterPic(Bitmap centerPic) {
        this.centerPic = centerPic;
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

    public void setInnerCircle(SealCircle innerCircle) {
        this.innerCircle = innerCircle;
    }

    public void setNoise(int noise) {
        this.noise = noise;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public void setTopFont(SealFont topFont) {
        this.topFont = topFont;
    }

    public SealFont getTopFont() {
        return topFont;
    }

    public SealFont getCenterFont() {
        return centerFont;
    }

    public SealFont getCenterBottomFont() {
        return centerBottomFont;
    }

    public SealFont getBottomFont() {
        return bottomFont;
    }

    public Bitmap getCenterPic() {
        return centerPic;
    }

    public SealCircle getBorderCircle() {
        return borderCircle;
    }

    public SealCircle getBorderInnerCircle() {
        return borderInnerCircle;
    }

    public SealCircle getInnerCircle() {
        return innerCircle;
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
     * Returns the stored width. If the width is still 0 and a center picture exists, it first
     * writes 166 into picWidth, so the fallback sticks. A later setCenterPic(null) still leaves
     * 166, and only setPicWidth(0) lets the check run again. With no picture and no width set, it
     * returns 0.
     */
    public int getPicWidth() {
        if (picWidth==0&&centerPic!=null){
            picWidth=166;
        }
        return picWidth;
    }
}

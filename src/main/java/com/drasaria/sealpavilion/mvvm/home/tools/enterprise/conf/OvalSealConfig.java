/*
 * Holds settings for an oval seal: color, output size, noise, ink and alpha levels, four SealFont
 * text slots, a center bitmap with its width, and three SealOval outlines, each given by a long
 * and a short axis. Values pass through setters and getters unchanged, except the picture width.
 * That width is derived from imageSize the first time it is read while a picture is present. Field
 * names mirror CircleSealConfig, so the outline fields keep their circle names while holding
 * SealOval values.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 椭圆形公章
 */
public class OvalSealConfig {
    private int color = Color.RED;
    private  int imageSize =500;
    private  int noise =0;//噪点
    private int ink=0;//墨水效果 深浅
    private int alpha=255;//透明度
    /**
     * Each of the four text slots is null until its setter runs.
     */
    private SealFont topFont;//上字
    private SealFont centerFont;//中字
    private SealFont centerBottomFont;//中下字
    private SealFont bottomFont;//下字
    /**
     * A width of 0 means none was chosen, which lets getPicWidth derive one.
     */
    private int picWidth =0;
    private Bitmap centerPic;
    /**
     * Despite their names, these three slots hold SealOval values. Each is null until set.
     */
    private SealOval borderCircle;
    private SealOval borderInnerCircle;
    private SealOval innerCircle;

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setBorderCircle(SealOval borderCircle) {
        this.borderCircle = borderCircle;
    }

    public void setBorderInnerCircle(SealOval borderInnerCircle) {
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

    public void setInnerCircle(SealOval innerCircle) {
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

    public SealOval getBorderCircle() {
        return borderCircle;
    }

    public SealOval getBorderInnerCircle() {
        return borderInnerCircle;
    }

    public SealOval getInnerCircle() {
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
     * When no width was set and a center picture exists, this computes imageSize / 3 with integer
     * division and stores it. At the default size of 500 that gives 166, with the remainder
     * dropped. The stored result is kept, so a later setImageSize does not change it. Set the size
     * before the first read, or call setPicWidth(0) so it is computed again. With no picture and
     * no width, it returns 0.
     */
    public int getPicWidth() {
        if (picWidth==0&&centerPic!=null){
            picWidth=imageSize/3;
        }
        return picWidth;
    }
}

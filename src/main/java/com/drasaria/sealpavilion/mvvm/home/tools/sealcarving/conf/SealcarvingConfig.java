/*
 * Carries the inputs for carving one seal: the text, the chosen SealAsset, two background bitmaps,
 * the font choice (typeface, name, md5, bold) and numeric styling for size, color, noise, ink and
 * alpha. Values start at defaults of 400 for imageSize, w and h, opaque red, zero noise and ink,
 * and alpha 255, and callers overwrite them through setters. setBitmapBg replaces w and h with the
 * background's pixel size when the bitmap is non-null, so a later setW or setH overrides it and an
 * earlier one is lost.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.sealcarving.conf;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import com.drasaria.sealpavilion.mvvm.home.model.SealAsset;

/**
 * 描述:配置
 */

public class SealcarvingConfig {

    private String text;
    private SealAsset sealAsset;

    private Bitmap bitmapBg;
    private Bitmap bitmapYBg;
    private boolean isYY = false;
    /**
     * Boxed Boolean returned by both getIsBold and isBold; setIsBold(null) stores null, and a
     * caller that unboxes the result would then get a NullPointerException.
     */
    private Boolean isBold = false;
    private Typeface typeface;
    private String fontName;
    private String fontMd5;

    /**
     * imageSize is kept apart from w and h; setBitmapBg changes only w and h.
     */
    private int imageSize = 400;
    private int w = 400;
    private int h = 400;
    /**
     * red
     */
    private int color = 0xffff0000;
    private int noise = 0;
    /**
     * 透印
     */
    private int ink = 0;
    /**
     * 透明度
     */
    private int alpha = 255;

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setBitmapYBg(Bitmap bitmapYBg) {
        this.bitmapYBg = bitmapYBg;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFontMd5(String fontMd5) {
        this.fontMd5 = fontMd5;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public void setInk(int ink) {
        this.ink = ink;
    }

    public void setIsBold(Boolean bold) {
        isBold = bold;
    }

    public void setNoise(int noise) {
        this.noise = noise;
    }

    public void setSealAsset(SealAsset sealAsset) {
        this.sealAsset = sealAsset;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setYY(boolean YY) {
        isYY = YY;
    }

    public String getText() {
        return text;
    }

    public SealAsset getSealAsset() {
        return sealAsset;
    }

    public Bitmap getBitmapBg() {
        return bitmapBg;
    }

    public Bitmap getBitmapYBg() {
        return bitmapYBg;
    }

    public boolean isYY() {
        return isYY;
    }

    public Boolean getIsBold() {
        return isBold;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public String getFontName() {
        return fontName;
    }

    public String getFontMd5() {
        return fontMd5;
    }

    public int getImageSize() {
        return imageSize;
    }

    public int getW() {
        return w;
    }

    public int getH() {
        return h;
    }

    public int getColor() {
        return color;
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

    public Boolean isBold() {
        return isBold;
    }

    /**
     * Only setBitmapBg derives a size; setBitmapYBg stores its bitmap without touching w or h. A
     * 600×480 background sets w to 600 and h to 480.
     */
    public void setBitmapBg(Bitmap bitmapBg) {
        this.bitmapBg = bitmapBg;
        if (bitmapBg != null) {
            w = bitmapBg.getWidth();
            h = bitmapBg.getHeight();
        }
    }
}

/*
 * Holds settings for a square word seal: color, output size, noise, ink and alpha levels, a
 * typeface and bold flag, one SealFont, and a SealSquare outline. Setters store and getters return
 * each value unchanged. Font and square stay null until set.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf;

import android.graphics.Color;
import android.graphics.Typeface;

public class SquareWordSealConfig {
    private int color = Color.RED;
    /**
     * Starts at 500, while SquareSealConfig starts at 600.
     */
    private  int imageSize =500;
    private  int noise =0;//噪点
    private int ink=0;//墨水效果 深浅
    private int alpha=255;//透明度

    /**
     * This typeface and bold flag are stored on the config itself, apart from the typeface and
     * bold flag inside sealFont.
     */
    private Typeface typeface;
    /**
     * The flag is a boxed Boolean: null can be stored, and unboxing the getter's result then
     * throws NullPointerException.
     */
    private Boolean isBold=false;

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }



    /**
     * Null until setSealFont runs.
     */
    private SealFont sealFont;

    public void setColor(int color) {
        this.color = color;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public void setInk(int ink) {
        this.ink = ink;
    }

    public void setIsBold(Boolean isBold) {
        this.isBold = isBold;
    }


    public void setNoise(int noise) {
        this.noise = noise;
    }

    public void setSealFont(SealFont sealFont) {
        this.sealFont = sealFont;
    }


    /**
     * Java lets methods use a field declared further down, so this setter works even though
     * sealSquare is declared after it.
     */
    public void setSealSquare(SealSquare sealSquare) {
        this.sealSquare = sealSquare;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public SealFont getSealFont() {
        return sealFont;
    }

    /**
     * Null until setSealSquare runs.
     */
    private SealSquare sealSquare;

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

    public Boolean getIsBold() {
        return isBold;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * Reads the same field as getIsBold, and setBold writes the same field as setIsBold.
     */
    public Boolean isBold() {
        return isBold;
    }

    public void setBold(Boolean bold) {
        isBold = bold;
    }
}

/*
 * Describes one line of seal text: the string, typeface, bold flag, size, spacing, horizontal
 * scale, margin and a create value. Only the text goes through the constructor. Every other field
 * keeps its initializer until a setter replaces it. Unlike OfficialFont, it has no stroke or
 * visibility settings.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf;

import android.graphics.Typeface;

public class SealFont {

    private String text;
    private Typeface typeface;
    /**
     * The flag is a boxed Boolean: setting it to null stores null, and unboxing the getter's
     * result then throws NullPointerException.
     */
    private Boolean isBold=false;
    /**
     * Size and margin have no default, so their getters return null until set.
     */
    private Integer size;
    private float space;
    private float ScaleX=1;
    private Integer margin;
    /**
     * Starts at 0. It is stored and returned as an int with no interpretation here.
     */
    private int create=0;

    public void setCreate(int create) {
        this.create = create;
    }

    public void setIsBold(Boolean isBold) {
        this.isBold = isBold;
    }

    public void setMargin(Integer margin) {
        this.margin = margin;
    }

    public void setScaleX(float scaleX) {
        ScaleX = scaleX;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setSpace(float space) {
        this.space = space;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public SealFont(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public Boolean getIsBold() {
        return isBold;
    }

    public Integer getSize() {
        return size;
    }

    public float getSpace() {
        return space;
    }

    public float getScaleX() {
        return ScaleX;
    }

    public Integer getMargin() {
        return margin;
    }

    public int getCreate() {
        return create;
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

    public Typeface getTypeface() {
        return typeface;
    }
}

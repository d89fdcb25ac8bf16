/*
 * Describes one line of seal text: the string, typeface, bold flag, size, spacing, horizontal
 * scale, margin, an optional stroke with its width, and a visibility flag. Only the text is
 * required by the constructor. Every other field keeps its initializer until a setter changes it,
 * and getters return values exactly as stored.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf;

import android.graphics.Typeface;

public class OfficialFont {

    private String text;
    private Typeface typeface;
    /**
     * The flag is a boxed Boolean, so setIsBold(null) or setBold(null) stores null. Unboxing what
     * isBold() or getIsBold() then returns throws NullPointerException.
     */
    private Boolean isBold=false;
    /**
     * Size and margin are boxed with no default, so both getters return null until set. Unboxing
     * them before that throws.
     */
    private Integer size;
    private float space;
    /**
     * Starts at 1, while space starts at 0.
     */
    private float ScaleX=1;
    private Integer margin;
    private boolean isBorder = false;
    /**
     * The width of 5 is stored even while isBorder is false; the two values are independent.
     */
    private int borderWidth = 5;//描边宽度
    /**
     * Starts true, so the text counts as shown unless setShow(false) is called.
     */
    private boolean isShow = true;

    public void setBorder(boolean border) {
        isBorder = border;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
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

    public void setShow(boolean show) {
        isShow = show;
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

    public OfficialFont(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public Boolean getIsBold() {
        return isBold;
    }

    public Typeface getTypeface() {
        return typeface;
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

    public boolean isBorder() {
        return isBorder;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * isBold() and getIsBold() read the same field, as do setBold and setIsBold, so the two naming
     * styles are interchangeable.
     */
    public Boolean isBold() {
        return isBold;
    }

    public void setBold(Boolean bold) {
        isBold = bold;
    }
}

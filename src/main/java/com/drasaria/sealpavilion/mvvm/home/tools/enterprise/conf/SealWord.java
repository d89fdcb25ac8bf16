/*
 * Describes one piece of seal text: the string, typeface, bold flag, size, spacing, margin and a
 * create value. The constructor takes only the text. Other fields keep their initializers until
 * set, and getters return stored values unchanged. It matches SealFont except that it has no
 * horizontal scale.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf;

import android.graphics.Typeface;

public class SealWord {
    private String text;
    private Typeface typeface;
    /**
     * The flag is a boxed Boolean; a null set through either setter makes unboxing the getter's
     * result throw NullPointerException.
     */
    private Boolean isBold=false;
    /**
     * Size and margin are boxed with no default, so they read as null until set.
     */
    private Integer size;
    private float space;
    private Integer margin;
    /**
     * Starts at 0 and is passed through without interpretation.
     */
    private  int create=0;

    public void setCreate(int create) {
        this.create = create;
    }

    public void setIsBold(Boolean isBold) {
        this.isBold = isBold;
    }

    public void setMargin(Integer margin) {
        this.margin = margin;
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

    public SealWord(String text) {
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

    public Integer getMargin() {
        return margin;
    }

    public int getCreate() {
        return create;
    }

    /**
     * isBold and getIsBold read one field, and setBold and setIsBold write it.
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

/*
 * Describes a square outline by side length, border width, start position and color. The border
 * width falls back to one twentieth of the side when it is 0. setColor returns the object itself
 * for chaining.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf;

import android.graphics.Color;

public class SealSquare {
    private int sideLength;
    private int borderWidth;
    /**
     * The start coordinates default to 0 until set.
     */
    private int startX;
    private int startY;
    private int color =Color.RED;

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setSideLength(int sideLength) {
        this.sideLength = sideLength;
    }

    public void setStartX(int startX) {
        this.startX = startX;
    }

    public void setStartY(int startY) {
        this.startY = startY;
    }

    public int getStartX() {
        return startX;
    }

    public int getStartY() {
        return startY;
    }

    public int getSideLength() {
        return sideLength;
    }

    public int getColor() {
        return color;
    }

    /**
     * A width of 0 is replaced by sideLength / 20 and stored, so a side of 400 gives 20. Any side
     * below 20 gives 0, so the fallback repeats on every call. A stored non-zero width is not
     * updated when setSideLength changes the side.
     */
    public int getBorderWidth() {
        if (borderWidth==0){
            borderWidth=sideLength/20;
        }
        return borderWidth;
    }

    /**
     * Returns this, so color can be chained onto other calls.
     */
    public SealSquare setColor(int color) {
        this.color = color;
        return this;
    }
}

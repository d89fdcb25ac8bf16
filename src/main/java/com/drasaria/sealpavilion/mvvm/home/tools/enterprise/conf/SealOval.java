/*
 * Describes an oval outline by its border width, color, long axis and short axis. The border width
 * falls back to one fortieth of the long axis when it is 0. setColor returns the object itself so
 * calls can be chained.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf;

import android.graphics.Color;

public class SealOval {
    private int borderWidth;
    private int color =Color.RED;
    /**
     * Both axes are stored as given. Nothing checks that the long axis is the larger of the two.
     */
    private int longAxis;   //长轴
    private int ShortAxis;  //短轴

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setLongAxis(int longAxis) {
        this.longAxis = longAxis;
    }

    public void setShortAxis(int shortAxis) {
        ShortAxis = shortAxis;
    }

    public SealOval(int borderWidth, int longAxis, int shortAxis) {
        this.borderWidth = borderWidth;
        this.longAxis = longAxis;
        ShortAxis = shortAxis;
    }

    public int getLongAxis() {
        return longAxis;
    }

    public int getShortAxis() {
        return ShortAxis;
    }

    public int getColor() {
        return color;
    }

    /**
     * A width of 0 is replaced by longAxis / 40 and stored, so a long axis of 400 gives 10. Any
     * long axis below 40 gives 0, so the fallback runs again on every call. Once the width is
     * non-zero it stays, even if setLongAxis later changes the axis.
     */
    public int getBorderWidth() {
        if (borderWidth==0){
            borderWidth=longAxis/40;
        }
        return borderWidth;
    }

    /**
     * Returns this, so the color can be set in the same expression as the constructor call.
     */
    public SealOval setColor(int color) {
        this.color = color;
        return this;
    }
}

package com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf;

/**
 * A circle outline of a round seal: the stroke width and the outer radius.
 */
public class SealCircle {
    private int borderWidth;
    private int radius;

    public SealCircle(int borderWidth, int radius) {
        this.borderWidth = borderWidth;
        this.radius = radius;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public int getRadius() {
        return radius;
    }
}

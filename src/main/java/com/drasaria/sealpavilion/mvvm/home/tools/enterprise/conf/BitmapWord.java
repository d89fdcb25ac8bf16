package com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * One character picture placed on a custom seal: where it sits (x, y = top-left), the size it is
 * drawn at, its rotation about its own centre, and how it is painted (own colour and alpha, or
 * cut out of the background when hollow).
 */
public class BitmapWord {
    private String word;
    private Bitmap bitmap;
    private int x;
    private int y;
    private int width;
    private int height;
    private int rotationDegrees;
    private int alpha = 255;
    private int color = Color.RED;
    private boolean isHollow;
    /**
     * Ratio lock of the size bars: while true, changing the width also changes the height.
     */
    private boolean isScaled = true;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    public void setRotationDegrees(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isHollow() {
        return isHollow;
    }

    public void setHollow(boolean hollow) {
        isHollow = hollow;
    }

    public boolean isScaled() {
        return isScaled;
    }

    public void setScaled(boolean scaled) {
        isScaled = scaled;
    }
}

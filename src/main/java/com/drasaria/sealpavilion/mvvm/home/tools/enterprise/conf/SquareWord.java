/*
 * Records one string with a position (top, left) and a size (width, height). All are plain fields
 * set through setters, starting at 0 except the text from the constructor.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf;

public class SquareWord {
    private String text;
    /**
     * Top and left are floats, while width and height are ints.
     */
    private float top;
    private float left;
    /**
     * A size of 0 is kept as is; nothing here derives a size from the text.
     */
    private int height =0;
    private int width = 0;

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public SquareWord(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public float getTop() {
        return top;
    }

    public float getLeft() {
        return left;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}

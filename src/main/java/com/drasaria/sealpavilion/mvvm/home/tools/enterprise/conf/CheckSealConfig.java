/*
 * Holds the settings for one seal image: a center bitmap, a color, an output image size, and
 * noise, ink and alpha levels. Noise and ink start at 0 and alpha at 255. Each field is written by
 * the constructor or a setter and read back unchanged by its getter. Nothing is checked or
 * derived.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf;

import android.graphics.Bitmap;
import android.graphics.Color;

public class CheckSealConfig {
    /**
     * The only constructor assigns color, centerPic and imageSize, so the RED and 500 initializers
     * are always overwritten.
     */
    private int color = Color.RED;
    private  int imageSize =500;
    private  int noise =0;//噪点
    private int ink=0;//墨水效果 深浅
    /**
     * No range check is made, so a value outside 0–255 is stored as given.
     */
    private int alpha=255;//透明度
    private Bitmap centerPic;

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setCenterPic(Bitmap centerPic) {
        this.centerPic = centerPic;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public void setInk(int ink) {
        this.ink = ink;
    }

    public void setNoise(int noise) {
        this.noise = noise;
    }

    /**
     *
     * @param centerPic 中心图片
     * @param color  颜色
     * @param imageSize 输出图片尺寸
     */
    public CheckSealConfig(Bitmap centerPic, int color, int imageSize) {
        // A null picture is accepted and returned as null by getCenterPic.
        this.centerPic = centerPic;
        this.color = color;
        this.imageSize = imageSize;
    }



    public Bitmap getCenterPic() {
        return centerPic;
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
}

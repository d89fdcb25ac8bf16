/*
 * Lombok @Data bean for one seal glyph: text, bitmap, size, growth limits, offsets, main colour
 * and border flag.
 */
package com.drasaria.sealpavilion.mvvm.home.model;

import android.graphics.Bitmap;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

@Data
public class Word {
    /**
     * fastjson leaves the image out of serialized output; only the other fields go into the JSON.
     */
    @JSONField(serialize = false)
    private Bitmap bitmap;
    /**
     * 内容
     */
    private String word;
    /**
     * 宽度
     */
    private int width;
    /**
     * 高度
     */
    private int height;
    /**
     * 可扩张最大高度
     */
    private int maxH = 0;
    /**
     * 可扩张最大宽度
     */
    private int maxW = 0;
    /**
     * 水平位移
     */
    private int offx;
    /**
     * 垂直位移
     */
    private int offy;
    /**
     * 图片主色
     */
    private int color;
    /**
     * 是否边框
     */
    private boolean ft = false;

}

package com.drasaria.sealpavilion.mvvm.appreciation.model;

import lombok.Data;

/**
 * 印章鉴赏
 */
@Data
public class AppSealpavilionSeal {

    /**
     * 时代
     */
    private String dynasty;

    /**
     * 作者
     */
    private String author;

    /**
     * 印章字数
     */
    private int length;
    /**
     * 印章说明
     */
    private String info;

    /**
     * 印章简介
     */
    private String sealDesc;

    /**
     * 印章图片地址
     */
    private String fileUrl;
}

/*
 * Data holder for a font entry; Lombok's @Data generates its accessors, equals, hashCode and
 * toString, and downed starts false.
 */
package com.drasaria.sealpavilion.mvvm.mine.model;

import lombok.Data;

@Data
public class AppSealpavilionFont {

    private String fontName;

    private String fontPic;

    private int fontNum;

    private String fileSize;

    private String md5;

    private int hot;

    private int typeId;

    private boolean downed = false;
}

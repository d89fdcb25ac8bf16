/*
 * Serializable Lombok data bean with picture and JSON strings, type id, minWord and maxWord
 * limits, view and use counts.
 */
package com.drasaria.sealpavilion.mvvm.home.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class SealAsset implements Serializable {
    private int id;
    private int typeId;
    private String sealEffectPic;
    private String sealBgPic;
    private String sealYbgPic;
    private String sealJson;
    private int sealYy;
    private int minWord;
    private int maxWord;
    private int viewNum;
    private int useNum;
    /**
     * Starts false and, like every field, counts in Lombok's equals and hashCode, so toggling it
     * changes equality.
     */
    private boolean checked = false;
}

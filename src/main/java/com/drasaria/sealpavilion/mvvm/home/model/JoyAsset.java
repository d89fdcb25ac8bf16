/*
 * Serializable Lombok data bean with a Long id that may be null, a title and two picture strings.
 */
package com.drasaria.sealpavilion.mvvm.home.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class JoyAsset implements Serializable {
    private Long id;
    private String title;
    private String sealEffectPic;
    private String sealBgPic;
}

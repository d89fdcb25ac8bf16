/*
 * Lombok data bean with id, typeName, bgRes and a selected flag starting false.
 */
package com.drasaria.sealpavilion.mvvm.home.model;

import lombok.Data;

@Data
public class AssetsType {
    private int id;
    private String typeName;
    private boolean selected = false;
    private int bgRes;
}

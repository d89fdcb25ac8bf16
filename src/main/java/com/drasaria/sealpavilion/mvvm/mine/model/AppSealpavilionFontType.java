/*
 * Data holder for a font category with a selected flag that starts false; @Data generates its
 * accessors.
 */
package com.drasaria.sealpavilion.mvvm.mine.model;

import lombok.Data;

@Data
public class AppSealpavilionFontType {
    private int id;

    private String typeName;

    private boolean selected = false;
}

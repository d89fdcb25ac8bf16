/*
 * Lombok data bean pairing an int resId with a checked flag that starts false.
 */
package com.drasaria.sealpavilion.mvvm.home.model;

import lombok.Data;

@Data
public class CenterPic {
    private int resId;
    private boolean checked = false;
}

/*
 * Lombok data bean holding a Long id plus wordname and imgurl strings.
 */
package com.drasaria.sealpavilion.mvvm.home.model;

import lombok.Data;

@Data
public class SealapvilionWord {
    private Long id;
    private String wordname;
    private String imgurl;
}

/*
 * Data holder for one VIP price option, whose checked flag starts false; @Data generates its
 * accessors, equals and toString.
 */
package com.drasaria.sealpavilion.mvvm.mine.model;

import lombok.Data;

@Data
public class AppSealpavilionVipPrice {
    private int id;

    private String price;

    private String title;

    private String content;

    private String prompt;

    private String descPic;

    private boolean checked = false;
}

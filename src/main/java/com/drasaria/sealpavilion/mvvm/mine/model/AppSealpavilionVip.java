/*
 * Data holder for VIP settings: payment flags as ints plus content and prompt text; @Data
 * generates its accessors.
 */
package com.drasaria.sealpavilion.mvvm.mine.model;

import lombok.Data;

@Data
public class AppSealpavilionVip {

    private int alipayEnable;

    private int wechatEnable;

    private String vipContent;

    private String vipPrompt;

    private int selectVip;
}

/*
 * Serializable Lombok data bean for a banner: id, picture and URL strings, type, goPage, isLogin
 * and title.
 */
package com.drasaria.sealpavilion.mvvm.home.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class HomeBanner implements Serializable {
    private int id;
    private String bannerPic;
    private int type;
    private String goUrl;
    private String marketUrl;
    private int goPage;
    private int isLogin;
    private String title;
}

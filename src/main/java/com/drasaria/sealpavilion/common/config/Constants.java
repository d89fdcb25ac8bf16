package com.drasaria.sealpavilion.common.config;

import com.drasaria.sealpavilion.common.http.api.API;

public class Constants {
    /**
     * SharedPreferences key and, with the same name, the GET header that carries its value.
     */
    public static final String PAY_TIME = "payTime";
    /**
     * Header carrying the login token; OkHttp's log redacts it.
     */
    public static final String AUTHORITIES = "Authorization";

    /**
     * Pages shown in WebActivity, served by the app's API host.
     */
    public static final String AgreementUrl = API.BASEURL + "/agreement.html";
    public static final String PrivacyUrl = API.BASEURL + "/privacy.html";
    public static final String VipPrivacyUrl = API.BASEURL + "/vip_agreement.html";
    /**
     * The app's download page, the link of a shared invitation.
     */
    public static final String appUrl = API.BASEURL + "/download.html";
}

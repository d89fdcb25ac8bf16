/*
 * Central table of constants for the HTTP layer: a base address, relative endpoint paths, numeric
 * result codes, paging values and the JSON key names used to read responses. Only BASEURL is
 * computed at run time, from the sealpavilion.api system property with a fixed default; every
 * other member is a compile-time constant. Callback compares each response's code field against
 * ExitLogin, so changing that value changes which responses raise the logged-out event.
 */
package com.drasaria.sealpavilion.common.http.api;

public class API {
    /**
     * Compared with the code field inside the JSON body, not with the HTTP status, so this 403 is
     * an application-level value.
     */
    public static final int ExitLogin = 403;
    /**
     * Read once when the class loads, so setting the sealpavilion.api property afterwards changes
     * nothing; the path constants below carry no host and each starts with a slash.
     */
    public static final String BASEURL = System.getProperty("sealpavilion.api", "https://api.example/app");
    public static final int UNAUTHORIZED = 401;
    public static final int CodeSuccess = 200;
    public static final int DOWNNUM = 6666;

    public static final String APP_VERSION = "/version/update";
    public static final String SEAL_LIST = "/sealpavilion/seal/list"; // 印谱列表
    public static final String USER_INFO = "/sealpavilion/user/info";
    public static final String LOGIN = "/sealpavilion/user/login";
    public static final String LOGOUT = "/sealpavilion/user/logout";
    /**
     * Ends with the query parameter name and an equals sign, so the platform name has to be
     * appended directly to this string.
     */
    public static final String AUTHORIZED = "/sealpavilion/user/authorized?platformName=";
    public static final String UNSUBSCRIBE = "/sealpavilion/user/unsubscribe";
    public static final String REGISTER = "/sealpavilion/user/register";
    public static final String UPDATE_PASSWORD = "/sealpavilion/user/update/password";
    public static final String UPDATE_USERNAME = "/sealpavilion/user/update/username";
    public static final String UPDATE_NICKNAME = "/sealpavilion/user/update/nickname";


    public static final int ORDER_WAIT = 777;

    public static final String COLLECT_USED = "/used/collection";
    public static final String DATA_USED = "/used/data";

    public static final String FONT_LIST = "/sealpavilion/font/list";
    public static final String FONT_URL = "/sealpavilion/font/createFontUrl";
    public static final String SMS_SEND = "/sealpavilion/sms/send";
    public static final String FEEDBACK_CREATE = "/sealpavilion/feedback/create";
    public static final String PKG_LIST = "/sealpavilion/price/list/downpkgs";

    public static final String PAY_WECHAT = "/sealpavilion/wechat/toPay";
    public static final String CHECK_WECHAT = "/sealpavilion/wechat/checkOrder";
    public static final String PAY_ALIPAY = "/sealpavilion/alipay/toPay";
    public static final String CHECK_ALIPAY = "/sealpavilion/alipay/checkOrder";
    public static final String VIP_LIST = "/sealpavilion/price/list/vip";




    public static final int NO_VIP = 8888; // NO_VIP不是vip
    public static final int NOLONGVIP = 9999; // NOLONGVIP不是长期会员

    public static final String BANNER_LIST = "/sealpavilion/banner/list"; // banner列表
    public static final String ASSETS_LIST = "/sealpavilion/assets/list";
    public static final String JOY_ASSETS_LIST = "/sealpavilion/joyassets/list";
    public static final String ROWS = "rows";
    public static final int PAGE_SIZE = 20;
    public static final String WORDPIC_LIST = "/sealpavilion/wordpic/list";
    public static final String ASSETS_UPDATE = "/sealpavilion/assets/update";
    public static final String ASSETS_TYPE_LIST = "/sealpavilion/assets/type/list";
    public static final String UPLOAD = "/file/upload";
    public static final String JOY_ASSETS_CREATE = "/sealpavilion/joyassets/create";
    public static final String ASSETS_VIEW_NUM = "/sealpavilion/assets/updateViewNum";
    public static final String ASSETS_USE_NUM = "/sealpavilion/assets/updateUseNum";
    public static final String FONT_TYPE_LIST = "/sealpavilion/font/type/list";

    public static final String Code = "code";
    public static final String Data = "data";

}

/*
 * Collects the registration values through setters and posts them as a form through OkHttpHelper
 * to the register path. stop refers to the request by that same path string.
 */
package com.drasaria.sealpavilion.mvvm.account.service;

import com.drasaria.sealpavilion.common.http.OkHttpHelper;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.mvvm.base.BaseApi;

public class RegApi extends BaseApi {
    private String userName;
    private String pwd;
    private String code;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getPwd() {
        return this.pwd;
    }

    public String getCode() {
        return this.code;
    }

    /**
     * Sends userName (the phone number), pwd and code (the SMS code) as form fields; set them before start.
     */
    public void start(Callback callback) {
        // getFieldValueMap receives this instance at the moment start runs, so values set after
        // the call are not sent.
        OkHttpHelper.postFormAsync("/sealpavilion/user/register", callback, getFieldValueMap(this));
    }

    public void stop() {
        // Uses the exact path string from start; changing one without the other would stop stop
        // from matching the register request.
        OkHttpHelper.getInstance().stop("/sealpavilion/user/register");
    }
}

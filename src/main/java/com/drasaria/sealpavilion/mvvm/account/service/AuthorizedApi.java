/*
 * Posts the stored params body asynchronously to the user-authorization endpoint, with the
 * platform name in the query string, and reports through the caller's Callback.
 */
package com.drasaria.sealpavilion.mvvm.account.service;

import com.drasaria.sealpavilion.common.http.OkHttpHelper;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.mvvm.base.BaseApi;

public class AuthorizedApi extends BaseApi {

    private String params;
    private String platformName;

    public void setParams(String params) {
        this.params = params;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getParams() {
        return params;
    }

    /**
     * Both setters should run first: a null platformName becomes the text "null" in the URL.
     */
    public void start(Callback callback) {
        OkHttpHelper.postDataAsync("/sealpavilion/user/authorized?platformName=" + platformName, callback, params);
    }

    /**
     * Cancels by the same URL that start built, so platformName must not change between the two
     * calls.
     */
    public void stop(){
        OkHttpHelper.getInstance().stop("/sealpavilion/user/authorized?platformName=" + platformName);
    }
}

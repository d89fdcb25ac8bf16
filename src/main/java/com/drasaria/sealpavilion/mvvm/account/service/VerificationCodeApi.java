package com.drasaria.sealpavilion.mvvm.account.service;

import com.drasaria.sealpavilion.common.http.OkHttpHelper;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.mvvm.base.BaseApi;

public class VerificationCodeApi extends BaseApi {
    private String params;

    public void setParams(String params) {
        this.params = params;
    }

    public String getParams() {
        return params;
    }

    /**
     * Posts params (JSON object text with "phone", "appType", "optType") as the body. It goes through postDataAsync, which takes the MOBILE header from that "phone" for this path, so params must be set before start.
     */
    public void start(Callback callback) {
        OkHttpHelper.postDataAsync("/sealpavilion/sms/send", callback, params);
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("/sealpavilion/sms/send");
    }
}

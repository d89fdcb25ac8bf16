package com.drasaria.sealpavilion.mvvm.home.service;

import com.drasaria.sealpavilion.common.http.OkHttpHelper;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.mvvm.base.BaseApi;

public class AppUsedDataApi extends BaseApi {
    private String params;

    public void setParams(String params) {
        this.params = params;
    }

    public String getParams() {
        return params;
    }

    /**
     * Posts params (JSON object text, e.g. {"useType"}) as the body; the answer carries data.useNum.
     */
    public void start(Callback callback) {
        OkHttpHelper.postDataAsync("/used/data", callback, params);
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("/used/data");
    }
}

package com.drasaria.sealpavilion.mvvm.home.service;

import com.drasaria.sealpavilion.common.http.OkHttpHelper;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.mvvm.base.BaseApi;

public class AppUsedCollectionApi extends BaseApi {
    private String params;

    public void setParams(String params) {
        this.params = params;
    }

    public String getParams() {
        return params;
    }

    /**
     * Posts params (JSON object text, e.g. {"useType","userId"}) as the body, recording one use of the app.
     */
    public void start(Callback callback) {
        OkHttpHelper.postDataAsync("/used/collection", callback, params);
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("/used/collection");
    }
}

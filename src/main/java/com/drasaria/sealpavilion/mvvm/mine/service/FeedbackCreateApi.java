package com.drasaria.sealpavilion.mvvm.mine.service;

import com.drasaria.sealpavilion.common.http.OkHttpHelper;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.mvvm.base.BaseApi;

public class FeedbackCreateApi extends BaseApi {
    private String params;

    public void setParams(String params) {
        this.params = params;
    }

    public String getParams() {
        return params;
    }

    /**
     * Posts params (JSON object text, {"type","content","link"}) as the request body; set it before start.
     */
    public void start(Callback callback) {
        OkHttpHelper.postDataAsync("/sealpavilion/feedback/create", callback, params);
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("/sealpavilion/feedback/create");
    }
}

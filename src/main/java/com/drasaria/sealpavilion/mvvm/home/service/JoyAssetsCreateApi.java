package com.drasaria.sealpavilion.mvvm.home.service;

import com.drasaria.sealpavilion.common.http.OkHttpHelper;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.mvvm.base.BaseApi;

public class JoyAssetsCreateApi extends BaseApi {
    private String params;

    public void setParams(String params) {
        this.params = params;
    }

    public String getParams() {
        return params;
    }

    /**
     * Posts params (JSON object text, {"id","content"}) as the body; the answer's data is the URL of the made seal picture.
     */
    public void start(Callback callback) {
        OkHttpHelper.postDataAsync("/sealpavilion/joyassets/create", callback, params);
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("/sealpavilion/joyassets/create");
    }
}

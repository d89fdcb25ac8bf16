/*
 * Issues a GET to the fixed path /sealpavilion/font/type/list with no parameters, and stop cancels
 * by that same path string.
 */
package com.drasaria.sealpavilion.mvvm.mine.service;

import com.drasaria.sealpavilion.common.http.OkHttpHelper;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.mvvm.base.BaseApi;

public class FontTypeApi extends BaseApi{
    public void start(Callback callback) {
        OkHttpHelper.getInstance().getDataAsync("/sealpavilion/font/type/list",callback);
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("/sealpavilion/font/type/list");
    }
}

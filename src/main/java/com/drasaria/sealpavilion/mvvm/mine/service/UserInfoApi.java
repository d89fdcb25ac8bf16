/*
 * Issues a GET with no parameters to /sealpavilion/user/info and hands the callback to
 * getDataAsync. stop cancels by that same path string.
 */
package com.drasaria.sealpavilion.mvvm.mine.service;

import com.drasaria.sealpavilion.common.http.OkHttpHelper;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.mvvm.base.BaseApi;

public class UserInfoApi extends BaseApi {
    public void start(Callback callback) {
        OkHttpHelper.getInstance().getDataAsync("/sealpavilion/user/info", callback);
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("/sealpavilion/user/info");
    }
}

/*
 * Sends a POST to /sealpavilion/user/logout with no form map, since the class has no fields, and
 * stop cancels by that same path.
 */
package com.drasaria.sealpavilion.mvvm.mine.service;

import com.drasaria.sealpavilion.common.http.OkHttpHelper;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.mvvm.base.BaseApi;

public class LogoutApi extends BaseApi {
    public void start(Callback callback) {
        OkHttpHelper.postDataAsync("/sealpavilion/user/logout", callback);
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("/sealpavilion/user/logout");
    }
}

/*
 * Fetches the banner list asynchronously from a fixed path; stop cancels the request by that same
 * path.
 */
package com.drasaria.sealpavilion.mvvm.home.service;

import com.drasaria.sealpavilion.common.http.OkHttpHelper;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.mvvm.base.BaseApi;

public class BannerApi extends BaseApi {
    public void start(Callback callback) {
        OkHttpHelper.getInstance().getDataAsync("/sealpavilion/banner/list", callback);
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("/sealpavilion/banner/list");
    }
}

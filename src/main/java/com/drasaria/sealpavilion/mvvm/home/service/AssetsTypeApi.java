/*
 * Fetches the asset type list with an async GET to a fixed path; stop cancels the request by that
 * same path.
 */
package com.drasaria.sealpavilion.mvvm.home.service;

import com.drasaria.sealpavilion.common.http.OkHttpHelper;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.mvvm.base.BaseApi;

public class AssetsTypeApi extends BaseApi {
    public void start(Callback callback) {
        OkHttpHelper.getInstance().getDataAsync("/sealpavilion/assets/type/list", callback);
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("/sealpavilion/assets/type/list");
    }
}

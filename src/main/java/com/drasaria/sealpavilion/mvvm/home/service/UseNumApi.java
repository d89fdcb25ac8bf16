package com.drasaria.sealpavilion.mvvm.home.service;

import com.drasaria.sealpavilion.common.http.OkHttpHelper;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.mvvm.base.BaseApi;

public class UseNumApi extends BaseApi {
    private int pid;

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getPid() {
        return this.pid;
    }

    /**
     * Sends pid (the template id) as a form field, counting one use. A null callback is allowed: nobody reads the answer.
     */
    public void start(Callback callback) {
        OkHttpHelper.postFormAsync("/sealpavilion/assets/updateUseNum", callback, getFieldValueMap(this));
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("/sealpavilion/assets/updateUseNum");
    }
}

package com.drasaria.sealpavilion.mvvm.mine.service;

import com.drasaria.sealpavilion.common.http.OkHttpHelper;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.mvvm.base.BaseApi;

public class AlipayApi extends BaseApi {
    private int pid;

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getPid() {
        return this.pid;
    }

    /**
     * Sends pid (the id of the chosen price) as a form field. The answer's data is the Alipay order string, with outTradeNo for the order check.
     */
    public void start(Callback callback) {
        OkHttpHelper.postFormAsync("/sealpavilion/alipay/toPay", callback, getFieldValueMap(this));
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("/sealpavilion/alipay/toPay");
    }
}

/*
 * Works like CheckAlipayApi but posts to /sealpavilion/wechat/checkOrder. The form map is
 * getFieldValueMap(this), which start reads when it runs, so outTradeNo should be set before
 * start.
 */
package com.drasaria.sealpavilion.mvvm.mine.service;

import com.drasaria.sealpavilion.common.http.OkHttpHelper;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.mvvm.base.BaseApi;

public class CheckWechatApi extends BaseApi {
    private String outTradeNo;

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getOutTradeNo() {
        return this.outTradeNo;
    }

    public void start(Callback callback) {
        OkHttpHelper.postFormAsync("/sealpavilion/wechat/checkOrder", callback, getFieldValueMap(this));
    }

    /**
     * Cancels by the same path string that start posted to.
     */
    public void stop() {
        OkHttpHelper.getInstance().stop("/sealpavilion/wechat/checkOrder");
    }
}

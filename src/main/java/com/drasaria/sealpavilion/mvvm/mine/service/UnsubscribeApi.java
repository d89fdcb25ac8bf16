/*
 * Posts nickName and pwd as a form to /sealpavilion/user/unsubscribe. The form map is
 * getFieldValueMap(this), read when start runs, so both setters should be called first.
 */
package com.drasaria.sealpavilion.mvvm.mine.service;

import com.drasaria.sealpavilion.common.http.OkHttpHelper;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.mvvm.base.BaseApi;

public class UnsubscribeApi extends BaseApi {
    private String nickName;
    private String pwd;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getPwd() {
        return this.pwd;
    }

    public void start(Callback callback) {
        OkHttpHelper.postFormAsync("/sealpavilion/user/unsubscribe", callback, getFieldValueMap(this));
    }

    /**
     * Cancels by the fixed path, the same string that start posted to.
     */
    public void stop() {
        OkHttpHelper.getInstance().stop("/sealpavilion/user/unsubscribe");
    }
}

package com.drasaria.sealpavilion.mvvm.mine.service;

import com.drasaria.sealpavilion.common.http.OkHttpHelper;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.mvvm.base.BaseApi;

public class UpdatePwdApi extends BaseApi {
    private String oldPwd;
    private String newPwd;

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public String getOldPwd() {
        return this.oldPwd;
    }

    public String getNewPwd() {
        return this.newPwd;
    }

    /**
     * Sends oldPwd and newPwd as form fields; set them before start.
     */
    public void start(Callback callback) {
        OkHttpHelper.postFormAsync("/sealpavilion/user/update/password", callback, getFieldValueMap(this));
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("/sealpavilion/user/update/password");
    }
}

/*
 * Posts the nickName field as a form to /sealpavilion/user/update/nickname. It reads this object
 * through getFieldValueMap when start runs, so setNickName should come first, and stop cancels by
 * the same path.
 */
package com.drasaria.sealpavilion.mvvm.mine.service;

import com.drasaria.sealpavilion.common.http.OkHttpHelper;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.mvvm.base.BaseApi;

public class UpdateNickNameApi extends BaseApi {
    private String nickName;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void start(Callback callback) {
        OkHttpHelper.postFormAsync("/sealpavilion/user/update/nickname", callback, getFieldValueMap(this));
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("/sealpavilion/user/update/nickname");
    }
}

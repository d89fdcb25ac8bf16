/*
 * Posts the md5 field as a form to /sealpavilion/font/createFontUrl, using getFieldValueMap(this)
 * as the form map. setMd5 should therefore come before start, and stop cancels by the same path.
 */
package com.drasaria.sealpavilion.mvvm.mine.service;

import com.drasaria.sealpavilion.common.http.OkHttpHelper;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.mvvm.base.BaseApi;

public class FontUrlApi extends BaseApi{
    private String md5;

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getMd5() {
        return this.md5;
    }

    public void start(Callback callback) {
        OkHttpHelper.postFormAsync("/sealpavilion/font/createFontUrl", callback,getFieldValueMap(this));
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("/sealpavilion/font/createFontUrl");
    }
}

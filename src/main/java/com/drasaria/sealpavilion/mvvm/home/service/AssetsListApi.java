/*
 * Requests one page of assets of a given type with an async GET. Callers set the type, page number
 * and page size, then call start. buildUrl receives this object to form the URL, and stop cancels
 * by rebuilding that same URL.
 */
package com.drasaria.sealpavilion.mvvm.home.service;

import com.drasaria.sealpavilion.common.http.OkHttpHelper;
import com.drasaria.sealpavilion.common.http.api.API;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.mvvm.base.BaseApi;

public class AssetsListApi extends BaseApi {
    private int typeId;
    /**
     * Starts at the shared default page size; typeId and pageNum stay 0 until they are set.
     */
    private int pageSize = API.PAGE_SIZE;
    private int pageNum;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void start(Callback callback) {
        String url = buildUrl("/sealpavilion/assets/list", this);
        OkHttpHelper.getInstance().getDataAsync(url, callback);
    }

    /**
     * Built from the current fields, so it matches the started request only if they are unchanged
     * since start.
     */
    public void stop() {
        String url = buildUrl("/sealpavilion/assets/list", this);
        OkHttpHelper.getInstance().stop(url);
    }
}

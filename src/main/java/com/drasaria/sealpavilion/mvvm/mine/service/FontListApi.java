/*
 * Fetches a page of /sealpavilion/font/list by GET, as FontApi does. Here the URL that buildUrl
 * builds from this object carries typeId, pageNum and pageSize instead of md5.
 */
package com.drasaria.sealpavilion.mvvm.mine.service;

import com.drasaria.sealpavilion.common.http.OkHttpHelper;
import com.drasaria.sealpavilion.common.http.api.API;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.mvvm.base.BaseApi;

public class FontListApi extends BaseApi {
    private int pageNum;
    /**
     * Defaults to API.PAGE_SIZE, while pageNum and typeId stay at 0 unless they are set.
     */
    private int pageSize = API.PAGE_SIZE;
    private int typeId;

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
        return this.typeId;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getPageNum() {
        return this.pageNum;
    }

    public void start(Callback callback) {
        String url = buildUrl("/sealpavilion/font/list", this);
        OkHttpHelper.getInstance().getDataAsync(url, callback);
    }

    /**
     * Rebuilds the URL from the current fields, so it equals the URL start used only if nothing
     * has been set in between.
     */
    public void stop() {
        String url = buildUrl("/sealpavilion/font/list", this);
        OkHttpHelper.getInstance().stop(url);
    }
}

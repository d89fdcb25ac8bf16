package com.drasaria.sealpavilion.mvvm.home.service;

import com.drasaria.sealpavilion.common.http.OkHttpHelper;
import com.drasaria.sealpavilion.common.http.api.API;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.mvvm.base.BaseApi;

public class JoyAssetsListApi extends BaseApi {
    private int pageNum;
    /**
     * Twenty items per page unless setPageSize changes it.
     */
    private int pageSize = API.PAGE_SIZE;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * One page of fun seal templates: pageNum and pageSize go into the query. The answer is rows + total.
     */
    public void start(Callback callback) {
        String url = buildUrl("/sealpavilion/joyassets/list", this);
        OkHttpHelper.getInstance().getDataAsync(url, callback);
    }

    /**
     * The URL is rebuilt from the current fields, so it matches the started request only while
     * they are unchanged.
     */
    public void stop() {
        String url = buildUrl("/sealpavilion/joyassets/list", this);
        OkHttpHelper.getInstance().stop(url);
    }
}

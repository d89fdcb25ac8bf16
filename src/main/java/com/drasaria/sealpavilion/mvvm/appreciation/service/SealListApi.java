/*
 * Requests the seal list page by page. start turns this object's getters into query parameters
 * through BaseApi.buildUrl and passes the URL and callback to OkHttpHelper for an asynchronous
 * GET. stop rebuilds the URL from the current values for OkHttpHelper.stop, so changing a setter
 * between the two calls gives a different URL.
 */
package com.drasaria.sealpavilion.mvvm.appreciation.service;

import com.drasaria.sealpavilion.common.http.OkHttpHelper;
import com.drasaria.sealpavilion.common.http.api.API;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.mvvm.base.BaseApi;

public class SealListApi extends BaseApi {

    /**
     * Sent only while non-null, because BaseApi drops null getter results; pageNum and pageSize
     * are always sent, and pageNum goes out as 0 until it is set.
     */
    private String length;
    private int pageNum;

 // 每页数量
    private int pageSize = API.PAGE_SIZE;


    public void setLength(String length) {
        this.length = length;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public String getLength() {
        return length;
    }

    public void start(Callback sealUpdateCallback){
        final String URL = "/sealpavilion/seal/list";
        String url = buildUrl(URL, this);
        OkHttpHelper.getInstance().getDataAsync(url, sealUpdateCallback);
    }

    public void stop(){
        final String URL = "/sealpavilion/seal/list";
        String url = buildUrl(URL, this);
        OkHttpHelper.getInstance().stop(url);
    }


}

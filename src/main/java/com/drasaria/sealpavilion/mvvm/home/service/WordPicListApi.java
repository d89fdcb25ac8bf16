/*
 * Requests one page of word images for a word with an async GET. Callers set the word, page number
 * and page size, then call start. The URL comes from buildUrl, which is given this object, and
 * stop rebuilds the URL the same way to cancel the request.
 */
package com.drasaria.sealpavilion.mvvm.home.service;

import com.drasaria.sealpavilion.common.http.OkHttpHelper;
import com.drasaria.sealpavilion.common.http.api.API;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.mvvm.base.BaseApi;

import java.util.HashMap;
import java.util.Map;

public class WordPicListApi extends BaseApi {
    private String word;
    private int pageSize = API.PAGE_SIZE;
    private int pageNum;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
    public void setWord(String word) {
        this.word = word;
    }

    public String getWord() {
        return word;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void start(Callback callback) {
        String url = buildUrl("/sealpavilion/wordpic/list", this);
        Map map = new HashMap<>();
        map.put("word", word);
        OkHttpHelper.getInstance().getDataAsync(url, callback);
    }

    public void stop() {
        // Built from the current word and paging fields; changing any of them after start produces
        // a URL that differs from the started one.
        String url = buildUrl("/sealpavilion/wordpic/list", this);
        OkHttpHelper.getInstance().stop(url);
    }
}

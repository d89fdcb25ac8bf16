package com.drasaria.sealpavilion.common.http.callback;

import okhttp3.Request;

/**
 * 文件下载
 */
public abstract class FileCallBack extends Callback {

    @Override
    public void before(Request request) {

    }

    @Override
    public void success(String path) {

    }

    /**
     * 下载进度
     *
     * @param current 当前进度
     * @param max     最大进度
     */
    public abstract void download(long current, long max);

    /**
     * 下载完成
     * @param filePath
     */
    public abstract void finish(String filePath);

}

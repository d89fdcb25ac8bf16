package com.drasaria.sealpavilion.mvvm.home.service;

import android.graphics.Bitmap;

import com.drasaria.sealpavilion.common.http.OkHttpHelper;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.mvvm.base.BaseApi;

public class UploadApi extends BaseApi {
    private Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Uploads the bitmap as a PNG file part; the answer's msg is the uploaded file's URL. With no
     * bitmap set nothing is sent and the callback is never called.
     */
    public void start(Callback callback) {
        OkHttpHelper.upLoadImg("/file/upload", callback, bitmap);
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("/file/upload");
    }
}

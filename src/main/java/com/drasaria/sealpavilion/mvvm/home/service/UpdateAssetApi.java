/*
 * Posts updated seal data for one asset. After the id, effect picture and seal JSON are set, start
 * sends them as one JSON body, and stop cancels the request by the update path.
 */
package com.drasaria.sealpavilion.mvvm.home.service;

import com.alibaba.fastjson.JSONObject;
import com.drasaria.sealpavilion.common.http.OkHttpHelper;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.mvvm.base.BaseApi;

import java.util.HashMap;
import java.util.Map;

public class UpdateAssetApi extends BaseApi {
    private int id;
    private String sealEffectPic;
    private String sealJson;

    public void setId(int id) {
        this.id = id;
    }

    public void setSealEffectPic(String sealEffectPic) {
        this.sealEffectPic = sealEffectPic;
    }

    public void setSealJson(String sealJson) {
        this.sealJson = sealJson;
    }

    public int getId() {
        return id;
    }

    public String getSealEffectPic() {
        return sealEffectPic;
    }

    public String getSealJson() {
        return sealJson;
    }

    public void start(Callback callback) {
        Map map = new HashMap();
        // The id is sent as a string, so 42 becomes "42"; fastjson leaves null map entries out by
        // default, so unset strings are omitted from the body.
        map.put("id", "" + id);
        map.put("sealEffectPic", sealEffectPic);
        map.put("sealJson", sealJson);
        OkHttpHelper.postDataAsync("/sealpavilion/assets/update", callback, JSONObject.toJSONString(map));
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("/sealpavilion/assets/update");
    }
}

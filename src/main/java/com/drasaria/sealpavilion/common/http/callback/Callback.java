/*
 * Base contract for HTTP result handlers: before receives the outgoing request, error gets a
 * message string, and success by default checks the body for a session-expired code.
 */
package com.drasaria.sealpavilion.common.http.callback;

import com.alibaba.fastjson.JSONObject;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.common.http.api.API;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public abstract class Callback {

    public abstract void before(Request request);

    public void success(String response) {
        // 判断登录的token等是否过期
        try {
            // Any parse failure lands in the empty catch, so success never throws; a missing code
            // reads as 0 and posts nothing.
            JSONObject resp = JSONObject.parseObject(response);
            if (resp != null) {
                if (API.ExitLogin == resp.getIntValue(API.Code)) {
                    EventBus.getDefault().post(new EventMessage(2));
                }
            }
        }catch (Exception e) {
        }
    }

    public abstract void error(String error);
}

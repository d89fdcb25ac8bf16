/*
 * Refreshes the saved account from the server, but only when enough time has passed. loadInfo
 * checks a timestamp kept in SPUtil under "last_load_account", then reads the locally saved
 * DmxAccount. Only if an account exists does it ask UserInfoApi for fresh data. A successful reply
 * overwrites the database record and posts an EventMessage with code 88 on EventBus. The one
 * shared instance keeps a single UserInfoApi, created on first use and reused by later calls.
 */
package com.drasaria.sealpavilion.mvvm.account;

import com.alibaba.fastjson.JSONObject;
import com.drasaria.sealpavilion.App;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.common.http.api.API;
import com.drasaria.sealpavilion.common.http.callback.JsonCallBack;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.mine.service.UserInfoApi;
import com.drasaria.sealpavilion.tools.DateUtils;
import com.drasaria.sealpavilion.tools.LogUtil;
import com.drasaria.sealpavilion.tools.SPUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:判断登陆信息
 */
public class PostCheckLogin {

    private UserInfoApi userInfoApi;

    private static PostCheckLogin postCheckLogin;

    public static PostCheckLogin getInstance() {
        if (null == postCheckLogin) {
            synchronized (PostCheckLogin.class) {
                postCheckLogin = new PostCheckLogin();
            }
        }
        return postCheckLogin;
    }

    public void loadInfo() {
        // 100 is the default returned when no time has been stored yet, so this value marks a
        // first run.
        long lastTime = (long) SPUtil.getInstance(App.getContext()).get("last_load_account", 100L);
        // On a first run the current time is stored, but the local lastTime still holds 100 for
        // the interval check below.
        if (lastTime == 100) {
            SPUtil.getInstance(App.getContext()).put("last_load_account", System.currentTimeMillis());
        }

        if (!DateUtils.is10MinutesApart(System.currentTimeMillis(), lastTime))
        {
            LogUtil.i("没有满足1小时，暂时不请求...");
            return;
        }

        // The timestamp is renewed before the login check, so the interval restarts even when no
        // account is saved.
        SPUtil.getInstance(App.getContext()).put("last_load_account", System.currentTimeMillis());
        DmxAccount model = DataBaseHelper.getInstance().fecth(DmxAccount.class);
        if (null == model) {
            LogUtil.i("没有登陆，暂时不请求...");
            return;
        }

        if (null == userInfoApi)
            userInfoApi = new UserInfoApi();

        userInfoApi.start(new JsonCallBack() {
            @Override
            public void success(String result) {
                super.success(result);
                try {
                    JSONObject object = JSONObject.parseObject(result);
                    // Only a code equal to API.CodeSuccess replaces the saved account. Other
                    // codes, and parse errors caught below, leave it unchanged.
                    if (API.CodeSuccess == object.getIntValue("code")) {
                        DmxAccount model = JSONObject.parseObject(object.getString("data"), DmxAccount.class);
                        if (DataBaseHelper.getInstance().save(model)) {
                            LogUtil.i("校验成功...");
                            EventBus.getDefault().post(new EventMessage(88));
                        }

                    }
                } catch (Exception ignored) {
                    LogUtil.i("返回数据异常...");
                }
            }
        });
    }
}

/*
 * Asks the server whether an app update exists. start puts the app name, the platform, a
 * multi-line device description from getDeviceInfo and the value SPUtil holds under "device_md5"
 * into a map. It turns the map into a JSON string with fastjson and posts it without blocking to
 * "/version/update". The result goes to the caller's callback.
 */
package com.drasaria.sealpavilion.common.service;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.drasaria.sealpavilion.App;
import com.drasaria.sealpavilion.common.http.OkHttpHelper;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.mvvm.base.BaseApi;
import com.drasaria.sealpavilion.tools.SPUtil;

import java.util.HashMap;
import java.util.Map;

public class UpgradeApi extends BaseApi {
    public void start(Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("appName", "sealpavilion");
        map.put("appSystem", "android");
        map.put("appDevice", getDeviceInfo());
        // The cast assumes SPUtil returns a String here; "unmd5" is the default passed for when
        // nothing is stored.
        map.put("md5", (String) SPUtil.getInstance(App.getContext()).get("device_md5","unmd5"));
        OkHttpHelper.postDataAsync("/version/update",callback,JSONObject.toJSONString(map));
    }

    private String getDeviceInfo() {
        StringBuilder deviceConfig = new StringBuilder();
        String separator = "\n";
        // Builds seven label/value lines, each ending in a newline, including the last one.
        deviceConfig.append("制造商: ") //设备的制造商
                .append(Build.MANUFACTURER)
                .append(separator)
                .append("型号: ") //设备的型号
                .append(Build.MODEL)
                .append(separator)
                .append("品牌: ") //设备的品牌
                .append(Build.BRAND)
                .append(separator)
                .append("设备名称: ") //设备的名称
                .append(Build.PRODUCT)
                .append(separator)
                .append("设备: ") //设备的工业名称
                .append(Build.DEVICE)
                .append(separator)
                .append("Android版本号: ") //设备Android的系统版本号
                .append(Build.VERSION.SDK_INT)
                .append(separator)
                .append("Android版本名称: ") //设备Android的版本
                .append(Build.VERSION.RELEASE)
                .append(separator);
        return deviceConfig.toString();
    }
}

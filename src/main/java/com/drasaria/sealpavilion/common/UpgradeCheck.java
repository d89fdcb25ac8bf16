package com.drasaria.sealpavilion.common;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.drasaria.sealpavilion.BuildConfig;
import com.drasaria.sealpavilion.common.http.OkHttpHelper;
import com.drasaria.sealpavilion.common.http.api.API;
import com.drasaria.sealpavilion.common.http.callback.FileCallBack;
import com.drasaria.sealpavilion.common.http.callback.JsonCallBack;
import com.drasaria.sealpavilion.common.service.UpgradeApi;
import com.drasaria.sealpavilion.tools.AppUtil;
import com.drasaria.sealpavilion.tools.FileUtil;
import com.drasaria.sealpavilion.tools.SPUtil;
import com.drasaria.sealpavilion.tools.ToastUtil;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lxj.xpopup.XPopup;

import java.lang.ref.WeakReference;

/**
 * Asks the server for the newest version (UpgradeApi, POST /version/update). The answer's data is
 * {versionCode, versionName, content, url}; a versionCode above BuildConfig.VERSION_CODE is an
 * update. The user is asked first; a yes downloads the APK into the app's "apk" folder, stores its
 * path as SP update_path (MainActivity installs it on every resume until LaunchActivity clears it)
 * and opens the installer at once.
 * <p>
 * start(null) is the silent check at start-up: nothing is shown unless an update exists. With a
 * hud (the user asked from the settings list) the hud spins during the request, failures are
 * toasted, and "already newest" is said when there is no update.
 */
public class UpgradeCheck {
    private static UpgradeCheck instance;

    private WeakReference<Activity> activityRef;
    private UpgradeApi upgradeApi;
    private KProgressHUD downloadHud;

    private UpgradeCheck() {
    }

    public static synchronized UpgradeCheck getInstance(Activity activity) {
        if (instance == null) {
            instance = new UpgradeCheck();
        }
        instance.activityRef = new WeakReference<>(activity);
        return instance;
    }

    public void start(KProgressHUD hud) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (upgradeApi == null) {
            upgradeApi = new UpgradeApi();
        }
        boolean silent = hud == null;
        // The silent check passes no Activity, so JsonCallBack shows no error toast for it.
        upgradeApi.start(new JsonCallBack(silent ? null : activity, hud) {
            @Override
            public void success(String result) {
                super.success(result);
                try {
                    JSONObject object = JSONObject.parseObject(result);
                    if (API.CodeSuccess != object.getIntValue("code")) {
                        if (!silent) {
                            ToastUtil.show(activity, object.getString("msg"));
                        }
                        return;
                    }
                    JSONObject data = object.getJSONObject("data");
                    if (data == null || data.getIntValue("versionCode") <= BuildConfig.VERSION_CODE
                            || TextUtils.isEmpty(data.getString("url"))) {
                        if (!silent) {
                            ToastUtil.show(activity, "当前已是最新版本");
                        }
                        return;
                    }
                    askUpdate(data);
                } catch (Exception e) {
                    if (!silent) {
                        ToastUtil.show(activity, "检查更新失败");
                    }
                }
            }
        });
    }

    private void askUpdate(JSONObject data) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String versionName = data.getString("versionName");
        String content = data.getString("content");
        String url = data.getString("url");
        new XPopup.Builder(activity)
                .hasNavigationBar(true)
                .navigationBarColor(Color.parseColor("#7F000000"))
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm("发现新版本" + (versionName == null ? "" : " " + versionName),
                        TextUtils.isEmpty(content) ? "是否下载并安装新版本？" : content,
                        "以后再说", "立即更新", () -> download(url), null, false)
                .show();
    }

    private void download(String url) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        downloadHud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在下载...");
        downloadHud.show();
        OkHttpHelper.downloadFileAsync(url, FileUtil.getFilePath(activity, "apk"), new FileCallBack() {
            @Override
            public void download(long current, long max) {
                if (max > 0 && downloadHud != null) {
                    downloadHud.setDetailsLabel(current * 100 / max + "%");
                }
            }

            @Override
            public void finish(String filePath) {
                dismissDownloadHud();
                Activity current = activityRef.get();
                if (current == null) {
                    return;
                }
                SPUtil.getInstance(current).put("update_path", filePath);
                if (!current.isFinishing()) {
                    new AppUtil(current).installApk(filePath);
                }
            }

            @Override
            public void error(String error) {
                dismissDownloadHud();
                Activity current = activityRef.get();
                if (current != null) {
                    ToastUtil.show(current, "下载失败：" + error);
                }
            }
        });
    }

    private void dismissDownloadHud() {
        if (downloadHud != null) {
            downloadHud.dismiss();
            downloadHud = null;
        }
    }
}

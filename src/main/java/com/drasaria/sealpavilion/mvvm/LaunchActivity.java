/*
 * Runs the splash screen: it sets up a fullscreen portrait window, clears the stored update_path,
 * then branches on whether the agreement_and_privacy flag is stored. Without the flag, a popup
 * that cannot be dismissed is shown; accepting records consent and a device hash after a delay,
 * initialises UMConfigure and CrashApi and opens MainActivity, while declining finishes this
 * activity. With the flag, a stored account triggers a background profile refresh, and
 * MainActivity opens after the same delay.
 */
package com.drasaria.sealpavilion.mvvm;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.mob.MobSDK;
import com.drasaria.sealpavilion.App;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.common.http.api.API;
import com.drasaria.sealpavilion.common.http.callback.JsonCallBack;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.dialog.AgreementAndPrivacyPopup;
import com.drasaria.sealpavilion.mvvm.mine.service.UserInfoApi;
import com.drasaria.sealpavilion.tools.MD5Util;
import com.drasaria.sealpavilion.tools.SPUtil;
import com.uc.crashsdk.export.CrashApi;
import com.umeng.commonsdk.UMConfigure;

public class LaunchActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before moving on, used by both branches of onCreate.
     */
    private final int SPLASH_DISPLAY_LENGHT = 500;

    private UserInfoApi userInfoApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags and the no-title feature are set before setContentView, because window
        // features must be requested before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        //更新地址
        SPUtil.getInstance(App.getContext()).put("update_path", "");

        // 未同意协议与隐私政策时先弹窗
        if (!(boolean) SPUtil.getInstance(this.getBaseContext()).get("agreement_and_privacy", false)) {
            AgreementAndPrivacyPopup agreementAndPrivacyPopup = new AgreementAndPrivacyPopup(this);
            agreementAndPrivacyPopup.setCallback(new AgreementAndPrivacyPopup.AgreementAndPrivacyCallback() {
                @Override
                public void ok() {
                    // The consent flag, device id and SDK setup are all done inside the delayed
                    // task, so none of them is recorded until 500 ms after ok.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        SPUtil.getInstance(getBaseContext()).put("agreement_and_privacy", true);
                        // The device id is the MD5 of the current time in milliseconds followed by
                        // the device model; for example, time 123 and model X1 hash the string
                        // 123X1.
                        String deviceMD5Code = String.format("%s%s", String.valueOf(System.currentTimeMillis()), Build.MODEL);
                        //设备ID
                        SPUtil.getInstance(getBaseContext()).put("device_md5", MD5Util.md5(deviceMD5Code));
                        UMConfigure.init(App.getContext(), null, null, UMConfigure.DEVICE_TYPE_PHONE, "");
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("mCallNativeDefaultHandler", true);
                        CrashApi.getInstance().updateCustomInfo(bundle);
                        goHome();
                    }, SPLASH_DISPLAY_LENGHT);
                }

                @Override
                public void cancel() {
                    finish();
                }
            });
            // Back presses and outside touches cannot close the popup, so the user must choose ok
            // or cancel to leave this screen.
            new XPopup.Builder(this)
                    .hasNavigationBar(true)
                    .navigationBarColor(Color.parseColor("#7F000000"))
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .hasStatusBar(false).asCustom(agreementAndPrivacyPopup).show();
        } else {
            // The account check only decides whether loadInfo runs. goHome is scheduled either way
            // and does not wait for the refresh.
            DmxAccount dbAccountInfo = DataBaseHelper.getInstance().fecth(DmxAccount.class);
            if (dbAccountInfo != null) {
                loadInfo();
            }
            new Handler(Looper.getMainLooper()).postDelayed(this::goHome, SPLASH_DISPLAY_LENGHT);
        }
    }

    private void loadInfo() {
        if (userInfoApi == null) {
            userInfoApi = new UserInfoApi();
        }
        // A response whose code equals API.CodeSuccess has its data object parsed into a
        // DmxAccount, saved to the database and stamped with last_load_account. Any other code, or
        // a parse exception, leaves the stored data unchanged.
        userInfoApi.start(new JsonCallBack() {
            @Override
            public void success(String result) {
                try {
                    JSONObject info = JSONObject.parseObject(result);
                    if (API.CodeSuccess == info.getIntValue("code")) {
                        DmxAccount accountInfo = JSONObject.parseObject(info.getString("data"), DmxAccount.class);
                        DataBaseHelper.getInstance().save(accountInfo);
                        SPUtil.getInstance(App.getContext()).put("last_load_account", System.currentTimeMillis());
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void goHome() {
        // Reports the policy grant to MobSDK before leaving, so it is sent on both launch paths.
        MobSDK.submitPolicyGrantResult(true);
        startActivity(new Intent(LaunchActivity.this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls stop on the request created by loadInfo; the field is null when loadInfo never
        // ran.
        if (userInfoApi != null) {
            userInfoApi.stop();
        }
    }
}

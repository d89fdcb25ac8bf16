/*
 * Gates work that needs all-files access. On Android 11 and later without that access, it shows a
 * dialog that cannot be dismissed by back or outside taps; its confirm button opens the system
 * all-files settings screen for this package. The registered result callback re-checks access on
 * return before calling onGranted. On older versions, or when access is already held, onGranted
 * runs at once; the Call passed to showALlFile is the one the callback invokes.
 */
package com.drasaria.sealpavilion.common.dmx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.XPopup;
import com.drasaria.sealpavilion.tools.ToastUtil;

public class DmxFileAuthorize {
    private final ActivityResultRegistry activityResultRegistry;
    private Call call;


    /**
     * Registering through the registry with a key does not bind the launcher to a lifecycle owner,
     * so showALlFile can register it at any point.
     */
    public DmxFileAuthorize(ActivityResultRegistry activityResultRegistry) {
        this.activityResultRegistry = activityResultRegistry;
    }

    /**
     * 11 以上版本注册文件权限
     */
    public void showALlFile(AppCompatActivity activity, Call call) {
        this.call = call;
        // The version test comes first so that isExternalStorageManager, added in API 30, is only
        // evaluated on Android 11 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            //安卓11及以上
            ActivityResultLauncher<Intent> launcher = activityResultRegistry.register("some_key", new ActivityResultContracts.StartActivityForResult(), result -> {
                //在这个回调里，告诉调用方是否授权成功
                if (result.getResultCode() == Activity.RESULT_OK || result.getResultCode() == Activity.RESULT_CANCELED) {
                    //判断是否有全部文件权限
                    if (Environment.isExternalStorageManager()) {
                        // Runs when the settings screen returned RESULT_OK or RESULT_CANCELED and access
                        // is now held. Other result codes end silently.
                        call.onGranted();
                    } else {
                        // Shown when the user comes back without granting access; call is not
                        // invoked in that case.
                        ToastUtil.show(activity, "户尚未授予文件访问权限");
                    }
                }
            });
            //弹出提示弹窗，让用户选择是否前往申请权限
            new XPopup.Builder(activity)
                    .hasNavigationBar(true)
                    .navigationBarColor(Color.parseColor("#7F000000"))
                    .isDestroyOnDismiss(true)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asConfirm("温馨提示", "安卓11+ 系统在获取手机文档文件的时候需要单独授权，是否开启授权？", "取消", "授权", () -> {
                        // The package URI makes the settings screen open on this app's own entry.
                        Intent intent = new Intent();
                        //前往设置页面
                        intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        //传递数据，授权申请APP 的包名
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        //授权结果在上面的回调中处理
                        launcher.launch(intent);
                    }, null, false)
                    .show();

        } else {
            call.onGranted();
        }
    }

    public void setCall(Call call) {
        this.call = call;
    }

    public interface Call {
        void onGranted();
    }
}

/*
 * Builds the app's XPopup dialogs: confirm dialogs that route to login, membership or system
 * settings or that close the current activity, and the small permission prompts shown during a
 * runtime request. Most confirm dialogs share createBuilder, which makes them closable only by
 * their buttons and destroys them on dismissal. The two permission prompts share a counter stored
 * through SPUtil under "denied_num" and return their view so the caller can dismiss it, or null
 * once the counter has run out.
 */
package com.drasaria.sealpavilion.common.dmx;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.drasaria.sealpavilion.mvvm.account.activity.AuthorizedLoginActivity;
import com.drasaria.sealpavilion.mvvm.dialog.DeniedPopup;
import com.drasaria.sealpavilion.mvvm.mine.activity.MemberCenterActivity;
import com.drasaria.sealpavilion.tools.SPUtil;

public class DmxPopup {


    /**
     * 提示前往设置开启存储读写权限
     */
    public static void showStoragePopup(Context context) {
        String message = "读取/保存 文件图片需要存储权限，设置 ->应用设置 -> 印章阁 -> 权限管理，选择应用【印章阁】，打开存储/相册权限即可。";
        // On Android 14 and above the message changes only while the three photo permissions are
        // not all granted, steering the user to the always-allow choice for photos and videos.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            //安卓14权限
            if (!(ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == PackageManager.PERMISSION_GRANTED)) {
                message = "您是安卓14+系统， 权限要设置始终允许才可以正常访问，设置 -> 应用设置 -> 印章阁 -> 权限管理，点击照片和视频，选择始终允许即可";
            }
        }
        new XPopup.Builder(context)
                .hasNavigationBar(true)   //解决遮住导航栏问题
                .navigationBarColor(Color.parseColor("#7F000000"))
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asConfirm("温馨提示", message, "放弃", "设置", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Opens this app's detail page in system settings; if starting it throws,
                        // the general settings screen opens instead.
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                            intent.setData(uri);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                            context.startActivity(intent);
                        }
                    }
                }, null, false)
                .show();
    }

    /**
     * 提示需要登录，前往登录页
     */
    public static void showLoginPopup(Context context, String text) {
        // The text argument names the feature and is prefixed to the login question.
        createBuilder(context).asConfirm("温馨提示", text + "需要登录才能使用，是否去登录？", "取消", "登录", () -> {
            context.startActivity(new Intent(context, AuthorizedLoginActivity.class));
        }, null, false).show();
    }

    /**
     * 登录失效，提示重新登录
     */
    public static void showExitPopup(Context context) {
        createBuilder(context).asConfirm("温馨提示", "登录失效，请重新登陆账号，是否去登录？", "取消", "登录", () -> {
            context.startActivity(new Intent(context, AuthorizedLoginActivity.class));
        }, null, false).show();
    }

    /**
     * 前往会员中心
     */
    public static void showVipPopup(Context context) {
        createBuilder(context).asConfirm("温馨提示", "该功能仅对会员开放，是否去开通会员？", "不需要", "去开通", () -> {
            context.startActivity(new Intent(context, MemberCenterActivity.class));
        }, null, false).show();
    }

    /**
     * 前往会员中心--永久会员
     */
    public static void showLongVipPopup(Context context) {
        createBuilder(context).asConfirm("温馨提示", "该功能仅对永久会员开放，是否去开通永久会员？", "不需要", "去开通", () -> {
            context.startActivity(new Intent(context, MemberCenterActivity.class));
        }, null, false).show();
    }

    /**
     * 显示保存成功的弹窗
     */
    public static void showSavePicSuccessPopup(Context context) {
        // Confirm only closes the dialog; the last argument true hides the cancel button, as in
        // the two error popups below.
        createBuilder(context).asConfirm("保存成功", "当你在相册分享图片到微信、QQ等社交平台时，确保选择原图。这样可以避免图片被压缩和模糊，同时也能保持透明背景的清晰度。", "取消", "确定", () -> {
            //继续创作
        }, null, true).show();
    }

    /**
     * 资源文件/配置加载失效，确定后关闭当前页面
     */
    public static void showFileLoadErrorPopup(AppCompatActivity activity) {
        createBuilder(activity).asConfirm("温馨提示", "检测到资源文件/配置加载失效，点击确定后关闭当前页面后再重新操作。", "取消", "确定", () -> {
            // Closing the activity is the only action, and with the cancel button hidden and back
            // and outside taps disabled, confirm is the only way out.
            activity.finish();
        }, null, true).show();
    }

    /**
     * 当前素材配置解析失败，确定后关闭当前页面
     */
    public static void showJsonErrorPopup(AppCompatActivity activity) {
        createBuilder(activity).asConfirm("温馨提示", "当前素材配置解析失败，请尝试其他素材制作。", "取消", "确定", () -> {
            activity.finish();
        }, null, true).show();
    }

    public static BasePopupView showStoragePhotoPrompt(Context context) {
        // The counter defaults to 1 and both prompts read and write the same key, so together they
        // show at most twice: 1 shows and stores 2, 2 shows and stores 3, and from then on 3
        // returns null.
        int deniedNum = (int) SPUtil.getInstance(context).get("denied_num", 1);
        if (deniedNum >= 3) {
            return null;
        }
        DeniedPopup deniedPopup = new DeniedPopup(context);
        deniedPopup.setMessage("保存/读取 文件(图片) 需要设备存储读写权限");
        BasePopupView basePopupView = createBasePopupView(context).asCustom(deniedPopup);
        basePopupView.show();
        // The counter rises on each display, whether or not the permission is later granted.
        SPUtil.getInstance(context).put("denied_num", deniedNum + 1);
        return basePopupView;
    }

    public static BasePopupView showReadPhotoPrompt(Context context) {
        int deniedNum = (int) SPUtil.getInstance(context).get("denied_num", 1);
        if (deniedNum >= 3) {
            return null;
        }

        String message = "保存/读取 文件(图片) 需要设备存储读写权限";
        // Android 14 and above add a line asking the user to allow full access rather than
        // selected photos.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            //安卓14权限
            message = "保存/读取 文件(图片)需要设备存储读写权限\n安卓14+请选择允许全部访问，使用体验更佳";
        }
        DeniedPopup deniedPopup = new DeniedPopup(context);
        deniedPopup.setMessage(message);
        BasePopupView basePopupView = createBasePopupView(context).asCustom(deniedPopup);
        basePopupView.show();
        SPUtil.getInstance(context).put("denied_num", deniedNum + 1);
        return basePopupView;
    }

    /**
     * Prompt builder: unlike createBuilder it keeps the default dismiss behaviour and adds a
     * shadow background, centred horizontally and shifted down 150 px.
     */
    private static XPopup.Builder createBasePopupView(Context context) {
        return new XPopup.Builder(context)
                .hasShadowBg(true)   //显示背景阴影
                .hasNavigationBar(true)   //解决遮住导航栏问题
                .navigationBarColor(Color.parseColor("#7F000000"))
                .isCenterHorizontal(true)   //是否与中心对齐
                .offsetY(150); //向下移动150px
    }


    /**
     * Every confirm dialog here except showStoragePopup uses this builder. Disabling back and
     * outside dismissal means the user must pick a button, and isDestroyOnDismiss frees the view
     * after closing, so each call builds a fresh dialog.
     */
    private static XPopup.Builder createBuilder(Context context) {
        return new XPopup.Builder(context)
                .hasNavigationBar(true)   //解决遮住导航栏问题
                .navigationBarColor(Color.parseColor("#7F000000"))
                .isDestroyOnDismiss(true)  //关闭后立即销毁弹窗
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false);
    }
}

/*
 * Runs runtime permission requests for storage and photo access through XPermission, showing an
 * explanatory DmxPopup prompt while the system dialog is up and a settings popup after a denial.
 * Each request first checks the current grants and calls success at once if they are held;
 * otherwise XPermission's callback ends in success or fail on the given Call. requestStorageBydVip
 * adds a gate in front: a stored DmxAccount must exist and be a member before the storage request
 * starts. The permission set that is requested and checked depends on the Android version.
 */
package com.drasaria.sealpavilion.common.dmx;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.XPermission;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.common.dmx.call.Call;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;

/**
 * 配置动态权限的静态实例
 */
public class DmxPermission {
    private static DmxPermission instance;
    private Call call;
    /**
     * Holds the prompt from the latest request so the callbacks can dismiss it; it is null when
     * DmxPopup skipped the prompt, hence the null checks.
     */
    private BasePopupView basePopupView;

    /**
     * Returns the single lazily created instance.
     */
    public static DmxPermission create() {
        if (instance == null) {
            instance = new DmxPermission();
        }
        return instance;
    }

    //带登录、会员的存储读写权限
    public void requestStorageBydVip(String text, Context context, Call call) {
        DmxAccount account = DataBaseHelper.getInstance().fecth(DmxAccount.class);
        if (account == null) {
            DmxPopup.showLoginPopup(context, text);
            return;
        }
        // A vipStatus of 0 means no membership here; any other value passes.
        if (account.getVipStatus() == 0) {
            DmxPopup.showVipPopup(context);
            return;
        }
        this.requestStorage(context, call);
    }

    public void requestStorage(Context context, Call call) {
        // A null callback ends the request silently, with no prompt and no request.
        if (call == null) {
            return;
        }
        // On Android 13 and later checkStoragePermissions returns true, so this path calls success
        // without any prompt.
        if (checkStoragePermissions(context)) {
            call.success();
        } else {
            //先显示权限说明弹窗，再请求存储权限
            basePopupView = DmxPopup.showStoragePhotoPrompt(context);
            // "STORAGE" is passed as a permission group name for XPermission to expand; the prompt
            // stays visible until one of the callbacks dismisses it.
            XPermission.create(context, "STORAGE")
                    .callback(new XPermission.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            if (basePopupView != null) {
                                basePopupView.dismiss();
                            }
                            call.success();
                        }

                        @Override
                        public void onDenied() {
                            if (basePopupView != null) {
                                basePopupView.dismiss();
                            }
                            // After a denial the user is pointed to the app settings page, and
                            // then the caller is told of the failure.
                            DmxPopup.showStoragePopup(context);
                            call.fail();
                        }
                    }).request();
        }
    }

    /**
     * 读取相片权限，兼容安卓系统
     */
    public void requestReadPhoto(Context context, Call call) {
        if (call == null) {
            // Unlike requestStorage, a null callback here shows a short toast before returning.
            Toast.makeText(context, "call error", Toast.LENGTH_SHORT).show();
            return;
        }
        if (checkReadImagePermissions(context)) {
            call.success();
        } else {
            String[] permission = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            // Later checks overwrite earlier ones: below 33 the legacy read and write pair, on 33
            // media images and video, and on 34 and above those two plus selected-photo access,
            // matching checkReadImagePermissions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permission = new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                };
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                //安卓14的逻辑
                permission = new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
                };
            }
            //先显示权限说明弹窗，再请求读取相片权限
            basePopupView = DmxPopup.showReadPhotoPrompt(context);
            String[] finalPermission = permission;
            XPermission.create(context, finalPermission)
                    .callback(new XPermission.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            if (basePopupView != null) {
                                basePopupView.dismiss();
                            }
                            call.success();
                        }

                        @Override
                        public void onDenied() {
                            if (basePopupView != null) {
                                basePopupView.dismiss();
                            }
                            DmxPopup.showStoragePopup(context);
                            call.fail();
                        }
                    }).request();
        }
    }

    /**
     * 检查用户是否已经授予了相应的存储权限
     */
    public static boolean checkStoragePermissions(Context context) {
        boolean result;
        // 安卓13+ 不再检查存储读写权限，直接视为已授权
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result = true;
        } else { // 安卓12以及以下
            // Below 33 both read and write must be granted; either one alone gives false.
            result = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }

        return result;
    }

    /**
     * 检查用户是否已经授予了相应的读取相片权限
     */
    public static boolean checkReadImagePermissions(Context context) {
        // On 34 and above all three must be granted, so partial access, where only the
        // user-selected permission is held, fails this check and leads to a new request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            //安卓系统升级到了34，获取图片的权限需要增加
            return ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == PackageManager.PERMISSION_GRANTED;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
            //安卓版本13读取照片的权限
            return ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED;

        } else {

            return ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Sets the call field; the request methods take their callback as a parameter.
     */
    public void setCall(Call call) {
        this.call = call;
    }

}

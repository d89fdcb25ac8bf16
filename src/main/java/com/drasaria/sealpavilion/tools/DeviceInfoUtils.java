/*
 * Reads screen size and density, build identification and the ANDROID_ID setting through the
 * Context passed at construction. Each instance keeps that Context for its whole lifetime.
 */
package com.drasaria.sealpavilion.tools;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DeviceInfoUtils {
    /**
     * The screen, density and ID queries all go through this, so it must be non-null before they
     * are called.
     */
    private Context context;

    // 构造函数，接收 Context 对象
    public DeviceInfoUtils(Context context) {
        this.context = context;
    }

    /**
     * 获取手机屏幕像素宽度
     *
     * @return 屏幕像素宽度
     */
    public int getScreenWidthPixels() {
        // getMetrics on the default display reports the area available to the app, which can leave
        // out system bars, so the size may be smaller than the physical panel.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * 获取手机屏幕像素高度
     *
     * @return 屏幕像素高度
     */
    public int getScreenHeightPixels() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * 获取屏幕密度
     *
     * @return 屏幕密度
     */
    public float getScreenDensity() {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // density is the dp-to-px scale, 1.0 at 160 dpi; for example, a 48 dp view is 144 px at
        // density 3.0.
        return displayMetrics.density;
    }

    /**
     * 获取厂商信息和手机型号
     *
     * @return 厂商信息和手机型号
     */
    public String getManufacturerAndModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The manufacturer and model are joined with a single space.
        return manufacturer + " " + model;
    }

    /**
     * 获取 Android 版本
     *
     * @return Android 版本
     */
    public String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取设备的唯一 ID
     *
     * @return 设备的唯一 ID
     */
    public String getDeviceId() {
        // ANDROID_ID is a hex string; from Android 8 it differs for each app signing key and each
        // user.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

}

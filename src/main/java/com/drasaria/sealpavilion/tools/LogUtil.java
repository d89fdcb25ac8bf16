package com.drasaria.sealpavilion.tools;

import android.util.Log;

/**
 * Logcat output under one tag. d also serves as the OkHttp logging sink.
 */
public class LogUtil {
    private static final String TAG = "Sealpavilion";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable == null ? null : throwable.getMessage()), throwable);
    }
}

// Stand-in for U-APM's CrashApi (UC crash SDK): crash reporting; does nothing here.
package com.uc.crashsdk.export;

import android.os.Bundle;

public class CrashApi {
    private static final CrashApi INSTANCE = new CrashApi();

    private CrashApi() {
    }

    public static CrashApi getInstance() {
        return INSTANCE;
    }

    public void updateCustomInfo(Bundle info) {
    }
}

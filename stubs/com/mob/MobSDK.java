// Stand-in for MobSDK (Mob's core for ShareSDK): keeps the application context it is given by init
// and the user's privacy-policy answer. Nothing in the app hands it a context, so the app's
// Application must call MobSDK.init(this).
package com.mob;

import android.content.Context;

public class MobSDK {
    private static volatile Context context;
    private static volatile boolean policyGranted;

    private MobSDK() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The application context given to init, or null before it. */
    public static Context getContext() {
        return context;
    }

    /** Records whether the user accepted the privacy policy that covers this SDK. */
    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}

// Stand-in for MobSDK (Mob's core for ShareSDK): keeps the application context it is given by init;
// the user's privacy-policy answer changes nothing here. Nothing in the app hands it a context, so the
// app's Application must call MobSDK.init(this).
package com.mob;

import android.content.Context;

public class MobSDK {
    private static volatile Context context;

    private MobSDK() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The application context given to init, or null before it. */
    public static Context getContext() {
        return context;
    }

    /** Whether the user accepted the privacy policy that covers this SDK; nothing here depends on it. */
    public static void submitPolicyGrantResult(boolean granted) {
    }
}

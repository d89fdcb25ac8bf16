package com.drasaria.sealpavilion.mvvm.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Registered by MainActivity for ACTION_CONFIGURATION_CHANGED. A configuration change (for
 * example a switch between gesture and button navigation) can change the navigation bar, so the
 * host activity's ImmersionBar set-up is applied again. ImmersionBar keeps one instance per
 * activity, so init() re-applies the colours the activity chose.
 */
public class NavigationChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_CONFIGURATION_CHANGED.equals(intent.getAction())) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                ImmersionBar.with(activity).init();
            }
        }
    }
}

/*
 * Extends Callback with an optional progress HUD and error toasts tied to an Activity. before
 * shows the HUD, success runs the base session check and then hides it, and error toasts the
 * message and dismisses the HUD. Each of these steps is skipped once the Activity is gone or
 * finishing.
 */
package com.drasaria.sealpavilion.common.http.callback;

import android.app.Activity;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.lang.ref.WeakReference;

import okhttp3.Request;

public abstract class JsonCallBack extends Callback {
    private final WeakReference<Activity> activityRef;
    private final KProgressHUD hud;

    public JsonCallBack(){
        this(null, null);
    }
    public JsonCallBack(Activity activity){
        this(activity, null);
    }

    public JsonCallBack(Activity activity, KProgressHUD hud){
        // Holding the Activity weakly lets it be collected while a request is pending; even the
        // no-arg constructor wraps null here, so activityRef is never null and checkActivity fails
        // through get() instead.
        this.activityRef = new WeakReference<>(activity);
        this.hud = hud;
    }

    public boolean checkActivity(){
        if (activityRef == null) return false;
        Activity activity = activityRef.get();
        // 当Activity存在，并没有被finish的时候
        return activity != null && !activity.isFinishing();
    }

    public void showHud() {
        if (hud != null) {
            if (checkActivity()) {
                Activity activity = activityRef.get();
                // runOnUiThread puts the HUD change on the UI thread whichever thread calls this.
                activity.runOnUiThread(hud::show);
            }
        }
    }

    public void hideHud() {
        if (hud != null) {
            if (checkActivity()) {
                Activity activity = activityRef.get();
                activity.runOnUiThread(hud::dismiss);
            }
        }
    }

    @Override
    public void before(Request request) {
        showHud();
    }


    @Override
    public void success(String response) {
        super.success(response);
        hideHud();
    }

    @Override
    public void error(String error) {
        if (checkActivity()) {
            Activity activity = activityRef.get();
            activity.runOnUiThread(()->{
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
            });
            if (hud != null) {
                activity.runOnUiThread(hud::dismiss);
            }
        }
    }

}

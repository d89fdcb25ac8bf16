// Stand-in for ShareSDK's PlatformDb: one platform's sign-in record on this device, kept in
// SharedPreferences. The user id is made once per platform and device and survives removeAccount,
// so signing in again reaches the same account; removeAccount only ends the authorization.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import com.mob.MobSDK;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class PlatformDb {
    private static final String PREFS = "sharesdk_platform_db";

    private final String platformName;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    private SharedPreferences prefs() {
        return MobSDK.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The id of this device's user on the platform, made on first use. */
    public synchronized String getUserId() {
        String key = platformName + ".userID";
        String id = prefs().getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString(key, id).apply();
        }
        return id;
    }

    boolean isValid() {
        return prefs().getBoolean(platformName + ".authorized", false);
    }

    void setAuthorized(boolean authorized) {
        prefs().edit().putBoolean(platformName + ".authorized", authorized).apply();
    }

    public void removeAccount() {
        setAuthorized(false);
    }

    /** The record as JSON: {"platform": name, "userID": id}. */
    public String exportData() {
        try {
            JSONObject json = new JSONObject();
            json.put("platform", platformName);
            json.put("userID", getUserId());
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

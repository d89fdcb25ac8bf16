// Stand-in for ShareSDK's Platform: one sign-in/share platform. No platform's client app is
// installed here, so isClientValid answers false and share reports an error; authorize signs in with
// the device's own user id for the platform (see PlatformDb) and reports completion at once.
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_IMAGE = 2;

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb(getName());
    private PlatformActionListener listener;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isAuthValid() {
        return db.isValid();
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    /** Whether the platform's client app is installed: never here. */
    public boolean isClientValid() {
        return false;
    }

    public void isClientValid(ShareSDKCallback<Boolean> callback) {
        callback.onCallback(isClientValid());
    }

    public void authorize() {
        db.setAuthorized(true);
        if (listener != null) {
            HashMap<String, Object> res = new HashMap<>();
            res.put("userID", db.getUserId());
            listener.onComplete(this, ACTION_AUTHORIZING, res);
        }
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE,
                    new IllegalStateException(getName() + " client is not installed"));
        }
    }

    /** What to share; no client takes it here, so the settings are not kept. */
    public static class ShareParams {
        public void setImagePath(String imagePath) {
        }

        public void setShareType(int shareType) {
        }
    }
}

// Stand-in for ShareSDK's OnekeyShare share panel. The settings are kept; show() opens no panel, since
// no platform client is installed to share to, and reports the share as cancelled before any platform
// was picked (onCancel with a null platform).
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.ArrayList;
import java.util.List;

public class OnekeyShare {
    private final List<String> hiddenPlatforms = new ArrayList<>();
    private boolean disappearShareToast;
    private boolean silent;
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private Bitmap imageData;
    private Activity activity;
    private PlatformActionListener callback;
    private static OnekeyShare lastShown;

    public void addHiddenPlatform(String platform) {
        hiddenPlatforms.add(platform);
    }

    public void setDisappearShareToast(boolean disappearShareToast) {
        this.disappearShareToast = disappearShareToast;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /** The panel show() was last called on (null before any), to read what was shared. */
    public static OnekeyShare lastShown() {
        return lastShown;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getHiddenPlatforms() {
        return new ArrayList<>(hiddenPlatforms);
    }

    public void show(Context context) {
        lastShown = this;
        if (callback != null) {
            callback.onCancel((Platform) null, Platform.ACTION_SHARE);
        }
    }
}

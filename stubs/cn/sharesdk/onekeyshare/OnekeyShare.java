// Stand-in for ShareSDK's OnekeyShare share panel. The settings are taken and not kept; show() opens no
// panel, since no platform client is installed to share to, and reports the share as cancelled before
// any platform was picked (onCancel with a null platform).
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    private PlatformActionListener callback;

    public void addHiddenPlatform(String platform) {
    }

    public void setDisappearShareToast(boolean disappearShareToast) {
    }

    public void setSilent(boolean silent) {
    }

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
    }

    public void setImageData(Bitmap imageData) {
    }

    public void setActivity(Activity activity) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        if (callback != null) {
            callback.onCancel((Platform) null, Platform.ACTION_SHARE);
        }
    }
}

// Stand-in for ShareSDK's entry point: hands out the platform objects by name.
package cn.sharesdk.framework;

import android.app.Activity;

import cn.sharesdk.douyin.Douyin;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
    private ShareSDK() {
    }

    /** A platform by its NAME, or null for an unknown name. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (QQ.NAME.equals(name)) {
            return new QQ();
        } else if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo();
        } else if (Douyin.NAME.equals(name)) {
            return new Douyin();
        }
        return null;
    }

    /** The activity Douyin starts its sign-in from; the stand-in's sign-in needs none. */
    public static void setActivity(Activity a) {
    }
}

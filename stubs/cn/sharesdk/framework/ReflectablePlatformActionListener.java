// Stand-in for ShareSDK's ReflectablePlatformActionListener: a PlatformActionListener whose methods
// do nothing, for subclasses to override.
package cn.sharesdk.framework;

import java.util.HashMap;

public class ReflectablePlatformActionListener implements PlatformActionListener {
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }
}

package com.drasaria.sealpavilion;

import android.app.Application;
import android.content.Context;

import com.drasaria.sealpavilion.common.config.Constants;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.tools.SPUtil;
import com.mob.MobSDK;
import com.umeng.commonsdk.UMConfigure;

/**
 * The Application. It holds the app context for code that has none, answers the values the HTTP
 * layer puts into every request header (none of them is ever null), and sets up the outside SDKs.
 */
public class App extends Application {
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initSdk();
    }

    /**
     * Umeng is pre-initialised on every start, which collects nothing. Its full init runs here only
     * once the user has accepted the agreement; on the first run LaunchActivity does it right after
     * the acceptance. A null appkey and channel make Umeng read them from the manifest.
     */
    private void initSdk() {
        UMConfigure.preInit(this, null, null);
        if ((boolean) SPUtil.getInstance(this).get("agreement_and_privacy", false)) {
            UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE, "");
        }
        // ShareSDK's core keeps this context; MobSDK.getContext() hands it out.
        MobSDK.init(this);
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /**
     * The stored account's id as text, or "" when logged out.
     */
    public static String UID() {
        DmxAccount account = DataBaseHelper.getInstance().fecth(DmxAccount.class);
        return account == null ? "" : String.valueOf(account.getId());
    }

    /**
     * The stored account's token, or "" when logged out or when it has none.
     */
    public static String Token() {
        DmxAccount account = DataBaseHelper.getInstance().fecth(DmxAccount.class);
        if (account == null || account.getToken() == null) {
            return "";
        }
        return account.getToken();
    }

    /**
     * The value stored under Constants.PAY_TIME ("success" after a payment or a visit to About,
     * "" once the account shows as a member), or "".
     */
    public static String getPayTime() {
        Object payTime = SPUtil.getInstance(getContext()).get(Constants.PAY_TIME, "");
        return payTime == null ? "" : (String) payTime;
    }

    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * The distribution channel, the build flavour.
     */
    public static String getChannelName() {
        return BuildConfig.FLAVOR;
    }
}

/*
 * Base for view-binding activities. onCreate registers the screen with AppManager and EventBus,
 * inflates the subclass binding, locks portrait, styles the system bars and prepares a spinner
 * HUD. It then calls initView, initData and setListener in that order, and onDestroy undoes the
 * registrations and releases the binding and HUD. The other members are shared helpers for popups,
 * toasts, navigation gated on a stored DmxAccount, passing pictures to the next screen through the
 * cache folder, and the soft keyboard. Event type 2 clears the stored account and asks the user to
 * log in again; confirming posts type 112, on which screens using this handler finish.
 */
package com.drasaria.sealpavilion.mvvm.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.mvvm.account.activity.AuthorizedLoginActivity;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.sys.AppManager;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class BaseAppCompatActivity<VB extends ViewBinding> extends AppCompatActivity {

    public Context context;
    public KProgressHUD kProgressHUD;
    protected VB binding;
    private ConfirmPopupView exitPopupView;
    /**
     * The navigation bar color and icon shade are read only once, at the bar setup in onCreate, so
     * the setters take effect only when called before that point.
     */
    private int defaultColor = R.color.colorWhiteAlpha;
    private boolean isDarkIcon = true;

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    public void setDarkIcon(boolean darkIcon) {
        isDarkIcon = darkIcon;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取布局view，在之后调用initView(),initData(),setListener()
        AppManager.getAppManager().addActivity(this);
        context = this;
        // Window features must be requested before setContentView below, or the framework throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // 全屏设置
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The binding is ready before initView runs, so subclasses can use it there.
        binding = getViewBinding();
        setContentView(binding.getRoot());
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Registration works because this class declares a @Subscribe method; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        initKProgressHUD();
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.colorPrimary).navigationBarColor(defaultColor).navigationBarDarkIcon(isDarkIcon).init();
        initView();
        initData();
        setListener();
    }

    public void showPopupView(String msg) {
        showPopupView("提示", msg);
    }

    public void showPopupView(String title, String msg) {
        new XPopup.Builder(context)
                .hasNavigationBar(true).navigationBarColor(Color.parseColor("#7F000000"))
                .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asConfirm(title, msg, "取消", "确定", () -> {
                }, null, true).show();
    }

    protected BasePopupView showPopupView(BasePopupView popupView) {
        return new XPopup.Builder(context)
                .hasNavigationBar(true).navigationBarColor(Color.parseColor("#7F000000"))
                .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(popupView)
                .show();
    }

    protected abstract VB getViewBinding();

    private void initKProgressHUD() {
        if (kProgressHUD == null) {
            kProgressHUD = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        }
    }

    /**
     * Creates the HUD on first use and relabels it on every call; the caller shows it.
     */
    protected KProgressHUD initKProgressHUD(String message) {
        if (kProgressHUD == null) {
            kProgressHUD = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        }
        kProgressHUD.setLabel(message);
        return kProgressHUD;
    }

    /**
     * 初始化布局
     */
    protected abstract void initView();

    /**
     * 初始化数据，在initView()后调用
     */
    protected abstract void initData();

    /**
     * 设置监听事件
     */
    protected abstract void setListener();

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * One toast is shared by all screens and made with the application context, so it holds no
     * activity; a new message changes its text rather than queuing another toast.
     */
    private static Toast toast;

    public void showToast(String message) {
        if (message == null) return;
        try {
            // Messages equal to "Token Expire" are never shown.
            if ("Token Expire".equals(message)) return;
            if (toast != null) {
                toast.setText(message);
            } else {
                toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
            }
            // Posting to the UI thread lets network callbacks call this; any failure is ignored.
            runOnUiThread(() -> toast.show());
        } catch (Exception ignored) {
        }
    }

    /**
     * No threadMode is given, so this runs on the thread that posts the event.
     */
    @Subscribe
    public void onEventMainThread(EventMessage event) {
        switch (event.getType()) {
            case 2:// 登录失效
                // Acts only when an account is stored and then deletes it, so a second type-2
                // event in the same screen finds no account and shows no dialog.
                DmxAccount account = queryAccount();
                if (account != null) {
                    DataBaseHelper.getInstance().delete(DmxAccount.class);
                    // The dialog is built once per screen and shown again on later expiries.
                    if (exitPopupView == null) {
                        exitPopupView = new XPopup.Builder(context)
                                .hasNavigationBar(true).navigationBarColor(Color.parseColor("#7F000000"))
                                .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                                .asConfirm("提示", "登录失效，请重新登陆", "取消", "确定", () -> {
                                    // Type 112 reaches every registered subscriber, so confirming
                                    // closes each screen that handles it in this method.
                                    EventBus.getDefault().post(new EventMessage(112));
                                }, null, true);
                    }
                    exitPopupView.show();
                }
                break;
            case 3:
            case 112:
                finish();
                break;
        }
    }

    public String gtr(TextView textView) {
        return textView.getText().toString();
    }

    public boolean isNull(String value) {
        return TextUtils.isEmpty(value);
    }

    /**
     * Example: nvl("", "none") and nvl(null, "none") both give "none"; nvl("a", "none") gives "a".
     */
    public String nvl(String value, String defValue) {
        return TextUtils.isEmpty(value) ? defValue : value;
    }


    public void toPage(Class<?> tClass) {
        Intent intent = new Intent(context, tClass);
        startActivity(intent);
    }

    /**
     * Without a stored account the login screen opens instead of tClass.
     */
    protected void toPageCheckLogin(Class<?> tClass) {
        DmxAccount account = queryAccount();
        if (account == null) {
            toPage(AuthorizedLoginActivity.class);
        } else {
            toPage(tClass);
        }
    }

    protected void toPage(Class<?> tClass, String key, String value) {
        Intent intent = new Intent(context, tClass);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    protected void toPage(Class<?> tClass, String key, boolean value) {
        Intent intent = new Intent(context, tClass);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    protected void toPage(Class<?> tClass, String key, int value) {
        Intent intent = new Intent(context, tClass);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    /**
     * Hands a picture to the next screen as a file in the cache folder, one per screen, since
     * picture bytes past the Binder transaction limit make the start crash. If the file can't be
     * written, the screen gets no picture.
     */
    protected void putBitmapExtra(Intent intent, byte[] bytes) {
        // The intent must name its target class, because the file is named after the full class
        // name plus ".png"; a second start of the same screen overwrites the first screen's
        // picture.
        File file = new File(getCacheDir(), intent.getComponent().getClassName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            // The path is added only after the write succeeds.
            intent.putExtra("bitmap_path", file.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The picture from putBitmapExtra, else the "bitmap" bytes; null if there is neither. */
    protected byte[] getBitmapExtra() {
        // Falls back to the plain "bitmap" byte extra when no file path was passed.
        String path = getIntent().getStringExtra("bitmap_path");
        if (path == null) {
            return getIntent().getByteArrayExtra("bitmap");
        }
        File file = new File(path);
        // The buffer is sized from the file length. A missing file gives length 0, then opening it
        // throws and null is returned.
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }

    protected DmxAccount queryAccount() {
        return DataBaseHelper.getInstance().fecth(DmxAccount.class);
    }

    /**
     * Unlike showPopupView, popups from this builder are set to be destroyed on dismiss.
     */
    public static XPopup.Builder createBuilder(Context context) {
        return new XPopup.Builder(context)
                .hasNavigationBar(true).navigationBarColor(Color.parseColor("#7F000000"))
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false);
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Nothing happens when no view has focus.
        if (getCurrentFocus() != null && imm != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && imm != null) {
            imm.showSoftInput(getCurrentFocus(), 0);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
        // The binding and HUD are dropped so the finished screen's views are not kept; a HUD still
        // showing is dismissed first.
        binding = null;
        EventBus.getDefault().unregister(this);
        if (kProgressHUD != null) {
            kProgressHUD.dismiss();
            kProgressHUD = null;
        }
    }
}

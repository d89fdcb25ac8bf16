/*
 * Hosts the four main tabs in one container and switches between lazily created fragments as the
 * bottom navigation changes. Fragment references come from onAttachFragment or, on a restore, from
 * tag lookups in onCreate. showFragment then hides every known fragment and adds or shows the
 * chosen one in a single transaction. The activity also takes EventBus messages that clear a
 * stored account and prompt for login, registers a configuration-change receiver, runs an upgrade
 * check, and installs an APK whose path is found in preferences or returned for requestCode 999.
 */
package com.drasaria.sealpavilion.mvvm;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.drasaria.sealpavilion.App;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.UpgradeCheck;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.databinding.ActivityMainBinding;
import com.drasaria.sealpavilion.mvvm.account.activity.AuthorizedLoginActivity;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.appreciation.AppreciationFragment;
import com.drasaria.sealpavilion.mvvm.home.HomeFragment;
import com.drasaria.sealpavilion.mvvm.mine.MineFragment;
import com.drasaria.sealpavilion.mvvm.receiver.NavigationChangeReceiver;
import com.drasaria.sealpavilion.mvvm.toolbox.ToolboxFragment;
import com.drasaria.sealpavilion.sys.AppManager;
import com.drasaria.sealpavilion.tools.AppUtil;
import com.drasaria.sealpavilion.tools.LogUtil;
import com.drasaria.sealpavilion.tools.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends AppCompatActivity {

    protected Activity mActivity;

    /**
     * The field is static, so it points at the manager of the most recently created MainActivity.
     * onCreate reassigns it before any use.
     */
    private static FragmentManager manager;

    private ConfirmPopupView exitPopupView;

    /**
     * These tags are used both when adding fragments and when finding them after a restore, so
     * they must stay unique and unchanged.
     */
    public static final String FRAGMENT1 = "HomeFragment";
    public static final String FRAGMENT2 = "StampFragment";
    public static final String FRAGMENT3 = "AppreciationFragment";
    public static final String FRAGMENT4 = "MineFragment";

    private HomeFragment homeFragment;
    private ToolboxFragment stampFragment;
    private AppreciationFragment appreciationFragment;
    private MineFragment mineFragment;

    private NavigationChangeReceiver navigationChangeReceiver;
    private ActivityMainBinding binding;

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
        // Each field is set only while it is still null, so the first attached instance of a type
        // is kept even if more attach later.
        if (homeFragment == null && fragment instanceof HomeFragment) {
            homeFragment = (HomeFragment) fragment;
        }
        if (stampFragment == null && fragment instanceof ToolboxFragment) {
            stampFragment = (ToolboxFragment) fragment;
        }
        if (appreciationFragment == null && fragment instanceof AppreciationFragment) {
            appreciationFragment = (AppreciationFragment) fragment;
        }
        if (mineFragment == null && fragment instanceof MineFragment) {
            mineFragment = (MineFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        manager = getSupportFragmentManager();
        // On a restore, the fields are filled from the tags first, and onAttachFragment only fills
        // fields that these lookups left null.
        if (savedInstanceState != null) {
            homeFragment = (HomeFragment) manager.findFragmentByTag(FRAGMENT1);
            stampFragment = (ToolboxFragment) manager.findFragmentByTag(FRAGMENT2);
            appreciationFragment = (AppreciationFragment) manager.findFragmentByTag(FRAGMENT3);
            mineFragment = (MineFragment) manager.findFragmentByTag(FRAGMENT4);
            LogUtil.i("错误启动......");
            // When the home fragment was not recovered, the home menu item is checked one second
            // later, provided the binding still exists.
            if (homeFragment == null) {
                LogUtil.i("homeFragment 2 is null ......");
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (binding != null) {
                            binding.bottomNavigation.getMenu().findItem(R.id.menu_home).setChecked(true);
                        }
                    }
                }, 1000);
            }
        } else {
            LogUtil.i("正常运行......");
        }
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppManager.getAppManager().addActivity(this);
        mActivity = this;
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        EventBus.getDefault().register(this);
        initImmersionBar();
        // Home is shown directly before the listener is attached, so this first call does not go
        // through the navigation listener.
        showFragment(R.id.menu_home);
        binding.bottomNavigation.setItemBackgroundResource(R.drawable.bottom_navigation_background);
        // Returning true lets the navigation view mark the tapped item as selected.
        binding.bottomNavigation.setOnItemSelectedListener(item -> {
            showFragment(item.getItemId());
            return true;
        });
        //检查更新
        UpgradeCheck.getInstance(mActivity).start(null);
        // The receiver listens for configuration changes and is unregistered in onDestroy.
        navigationChangeReceiver = new NavigationChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        registerReceiver(navigationChangeReceiver, intentFilter);
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorPrimary)
                .navigationBarColor(R.color.colorWhiteAlpha)
                .navigationBarDarkIcon(true)
                .init();
        //隐藏默认标题栏
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /**
     * Hiding everything first, then adding or showing one fragment, leaves a single tab visible
     * per commit. A fragment is created and tagged the first time its tab is picked: choosing
     * menu_mine first adds a MineFragment under FRAGMENT4, and later picks only show it. An id
     * outside the four cases hides every fragment and shows none.
     */
    private void showFragment(int id) {
        FragmentTransaction ft = manager.beginTransaction();
        hideFragment(ft);
        switch (id) {
            case R.id.menu_home:
                if (homeFragment == null) {
                    ft.add(R.id.content, homeFragment = new HomeFragment(), FRAGMENT1);
                } else {
                    ft.show(homeFragment);
                }
                break;
            case R.id.menu_stamp:
                if (stampFragment == null) {
                    ft.add(R.id.content, stampFragment = new ToolboxFragment(), FRAGMENT2);
                } else {
                    ft.show(stampFragment);
                }
                break;
            case R.id.menu_appreciation:
                if (appreciationFragment == null) {
                    ft.add(R.id.content, appreciationFragment = new AppreciationFragment(), FRAGMENT3);
                } else {
                    ft.show(appreciationFragment);
                }
                break;
            case R.id.menu_mine:
                if (mineFragment == null) {
                    ft.add(R.id.content, mineFragment = new MineFragment(), FRAGMENT4);
                } else {
                    ft.show(mineFragment);
                }
                break;
        }
        // commit is asynchronous, so the changes apply when the main thread runs the pending
        // transaction.
        ft.commit();
    }

    private void hideFragment(FragmentTransaction ft) {
        if (homeFragment != null) {
            ft.hide(homeFragment);
        }
        if (stampFragment != null) {
            ft.hide(stampFragment);
        }
        if (appreciationFragment != null) {
            ft.hide(appreciationFragment);
        }
        if (mineFragment != null) {
            ft.hide(mineFragment);
        }
    }

    @Subscribe
    public void onEventMainThread(EventMessage msg) {
        // Only type 2 messages act, and only when an account is stored. The account is deleted
        // before the popup, so later messages find no account and show nothing.
        if (msg.getType() == 2) {
            DmxAccount dbAccount = DataBaseHelper.getInstance().fecth(DmxAccount.class);
            if (dbAccount != null) {
                DataBaseHelper.getInstance().delete(DmxAccount.class);
                // The confirm popup is built once and reused. Confirming opens
                // AuthorizedLoginActivity, and the cancel action has no listener.
                if (exitPopupView == null) {
                    exitPopupView = new XPopup.Builder(this)
                            .hasNavigationBar(true)
                            .navigationBarColor(Color.parseColor("#7F000000"))
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asConfirm("温馨提示", "登录失效，请重新登陆账号!", "取消", "确定", () -> {
                                startActivity(new Intent(this, AuthorizedLoginActivity.class));
                            }, null, false);
                }
                exitPopupView.show();
            }
        }
    }

    // 返回按钮不退出当前界面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press starts the home screen with CLEAR_TOP and still passes the event to
        // super; a SecurityException from starting it is ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addCategory(Intent.CATEGORY_HOME);
            try {
                startActivity(i);
            } catch (SecurityException e) {
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // moveTaskToBack sends the task to the background, and the default back behaviour runs
        // only when it returns false.
        if (!moveTaskToBack(true)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty update_path in preferences triggers installApk each time the activity
        // resumes. LaunchActivity stores an empty path, so nothing is installed after a fresh
        // launch until a path is stored.
        String path = (String) SPUtil.getInstance(App.getContext()).get("update_path", "");
        if (!TextUtils.isEmpty(path)) {
            new AppUtil(mActivity).installApk(path);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 999:
                // For request code 999, the APK at the path extra is installed only when the
                // result is OK and the path is non-empty.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String path = data.getStringExtra("path");
                    AppUtil appUtil = new AppUtil(mActivity);
                    if (!TextUtils.isEmpty(path)) {
                        appUtil.installApk(path);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying this activity also asks AppManager to finish all tracked activities, then
        // releases EventBus, the receiver and the binding.
        AppManager.getAppManager().finishAllActivity();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(navigationChangeReceiver);
        binding = null;
    }
}

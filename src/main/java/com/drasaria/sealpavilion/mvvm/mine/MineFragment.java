/*
 * Builds the account page: it shows the stored account or a logged-out state, refreshes account
 * data from the server, and routes taps to other screens, the app-store page, sharing, the upgrade
 * check and logout. The shared state is the DmxAccount record in DataBaseHelper. loadInfo saves a
 * fresh copy and posts an EventMessage of type 3. onEventMainThread turns that event and several
 * other types into refreshAccountData, which redraws from the database. logout deletes the record
 * before redrawing. initData draws the cached record before requesting, and onDestroy stops
 * whichever APIs were created.
 */
package com.drasaria.sealpavilion.mvvm.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.douyin.Douyin;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.mob.MobSDK;
import com.mob.tools.utils.DH;
import com.drasaria.sealpavilion.App;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.UpgradeCheck;
import com.drasaria.sealpavilion.common.config.Constants;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.common.http.api.API;
import com.drasaria.sealpavilion.common.http.callback.JsonCallBack;
import com.drasaria.sealpavilion.databinding.FragmentMineBinding;
import com.drasaria.sealpavilion.mvvm.account.activity.AuthorizedLoginActivity;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.base.BaseFragment;
import com.drasaria.sealpavilion.mvvm.base.WebActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.AboutActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.AccountInfoActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.FeedbackActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.FontActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.MemberCenterActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.MySealActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.MySignActivity;
import com.drasaria.sealpavilion.mvvm.mine.service.LogoutApi;
import com.drasaria.sealpavilion.mvvm.mine.service.UserInfoApi;
import com.drasaria.sealpavilion.tools.LogUtil;
import com.drasaria.sealpavilion.tools.SPUtil;
import com.drasaria.sealpavilion.tools.ToastUtil;

import java.util.HashMap;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:我的
 */

public class MineFragment extends BaseFragment<FragmentMineBinding> {

    /**
     * Created on the first loadInfo call and reused for every pull-to-refresh.
     */
    private UserInfoApi userInfoApi;

    /**
     * Built on the first shareApp call and reused after that, so its content and callback are
     * fixed at creation.
     */
    private OnekeyShare oks;
    /**
     * Built on the first logout tap and shown again on later taps.
     */
    private ConfirmPopupView confirmPopupView;
    private LogoutApi logoutApi;

    @Override
    protected FragmentMineBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMineBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(View parentView) {

    }

    @Override
    public void initData(View parentView) {
        binding.tvVersion.setText(App.getVersionName());
        // Draws from the stored account first, so the page is filled before loadInfo's request
        // returns.
        refreshAccountData();
        loadInfo();

    }

    @Override
    public void setListener(View parentView) {
        // Pull-to-refresh only re-requests; the redraw happens through the type 3 event that
        // loadInfo posts on success.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadInfo();
        });
        // Every clickable row goes to onViewClicked, which dispatches on the view id.
        binding.btnLogin.setOnClickListener(this::onViewClicked);
        binding.llUnlogin.setOnClickListener(this::onViewClicked);
        binding.rlInfo.setOnClickListener(this::onViewClicked);
        binding.btnVip.setOnClickListener(this::onViewClicked);
        binding.btnSeal.setOnClickListener(this::onViewClicked);
        binding.btnDiy.setOnClickListener(this::onViewClicked);
        binding.llFont.setOnClickListener(this::onViewClicked);
        binding.llGood.setOnClickListener(this::onViewClicked);
        binding.llFeedback.setOnClickListener(this::onViewClicked);
        binding.llShare.setOnClickListener(this::onViewClicked);
        binding.llVersion.setOnClickListener(this::onViewClicked);
        binding.llPrivacy.setOnClickListener(this::onViewClicked);
        binding.llAgreement.setOnClickListener(this::onViewClicked);
        binding.llAbout.setOnClickListener(this::onViewClicked);
        binding.llLogout.setOnClickListener(this::onViewClicked);
    }

    /**
     * 刷新数据
     */
    private void loadInfo() {
        // With no stored account there is nothing to fetch, but finishRefresh is still called so
        // the refresh indicator closes.
        DmxAccount account = queryAccount();
        if (account == null) {
            binding.refreshLayout.finishRefresh();
            return;
        }

        if (userInfoApi == null) {
            userInfoApi = new UserInfoApi();
        }
        // before is empty, so no progress HUD is shown; the refresh layout is the only feedback
        // here.
        userInfoApi.start(new JsonCallBack() {
            @Override
            public void before(Request request) {
            }

            @Override
            public void success(String callBackJson) {
                super.success(callBackJson);
                // Returns without touching the views when the host activity is finishing.
                if (mActivity.isFinishing()) {
                    return;
                }
                try {
                    JSONObject jsonObject = JSONObject.parseObject(callBackJson);
                    // Only a code equal to API.CodeSuccess counts as success; any other code shows
                    // the server's msg as a toast.
                    if (API.CodeSuccess == jsonObject.getIntValue("code")) {
                        DmxAccount account = JSONObject.parseObject(jsonObject.getString("data"), DmxAccount.class);
                        // A positive vip status clears the stored PAY_TIME entry to an empty
                        // string.
                        if (account.getVipStatus() > 0) {
                            SPUtil.getInstance(App.getContext()).put(Constants.PAY_TIME, "");
                        }
                        // The UI is redrawn from the saved record through the type 3 event, not
                        // from this parsed object.
                        DataBaseHelper.getInstance().save(account);
                        EventBus.getDefault().post(new EventMessage(3));
                    } else {
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    // Any exception while parsing or saving ends up here as a toast with its
                    // message.
                    showToast("Error:" + e.getMessage());
                }
                // Runs after both the success and the error branch, but not on the early return
                // for a finishing activity.
                binding.refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onEventMainThread(EventMessage message) {
        super.onEventMainThread(message);
        // Types 3, 5 and 112 only redraw from the stored account. Type 2 deletes the record first,
        // so the page falls back to the logged-out state.
        switch (message.getType()) {
            case 3:
            case 5:
            case 112:
                refreshAccountData();
                break;
            // 登录失效
            case 2:
                showToast("登录失效，请重新登陆");
                DataBaseHelper.getInstance().delete(DmxAccount.class);
                refreshAccountData();
                break;

        }
    }

    /**
     * 刷新页面数据
     */
    private void refreshAccountData() {
        // With no stored account, only the login prompt shows and pull-to-refresh is turned off.
        // With an account, the info and logout rows show and refresh is turned on.
        DmxAccount account = queryAccount();
        if (account == null) {
            binding.llUnlogin.setVisibility(View.VISIBLE);
            binding.rlInfo.setVisibility(View.GONE);
            binding.llLogout.setVisibility(View.GONE);
            binding.refreshLayout.setEnableRefresh(false);
        } else {
            binding.llUnlogin.setVisibility(View.GONE);
            binding.rlInfo.setVisibility(View.VISIBLE);

            binding.llLogout.setVisibility(View.VISIBLE);
            binding.refreshLayout.setEnableRefresh(true);

            binding.tvNickname.setText(account.getNickName());

            // Status 0 shows the registration date, 1 the membership expiry date and 2 a
            // permanent-member label; any other value leaves tvRegdate's previous text.
            switch (account.getVipStatus()) {
                case 0:
                    binding.tvRegdate.setText(String.format("注册日期：%s", account.getRegDate()));
                    break;
                case 1:
                    binding.tvRegdate.setText(String.format("会员有效期：%s", account.getVipDate()));
                    break;
                case 2:
                    binding.tvRegdate.setText("永久会员");
                    break;
            }

            // Loads the avatar with an 800 ms cross-fade; the default head image shows while
            // loading and on error.
            Glide.with(mActivity).load(account.getHeadImg())
                    .transition(new DrawableTransitionOptions().crossFade(800))
                    .placeholder(R.mipmap.ic_head_default)
                    .error(R.mipmap.ic_head_default)
                    .centerCrop()
                    .into(binding.imageHead);
        }
    }

    public void onViewClicked(View v) {
        // The login entries open the login page directly. Profile, VIP, seal, sign and font go
        // through toPageCheckLogin. Feedback, the legal pages and about open without that check.
        switch (v.getId()) {
            case R.id.btn_login:
            case R.id.ll_unlogin:
                toPage(AuthorizedLoginActivity.class);
                break;
            case R.id.rl_info:
                toPageCheckLogin(AccountInfoActivity.class);
                break;
            case R.id.btn_vip:
                toPageCheckLogin(MemberCenterActivity.class);
                break;
            case R.id.btn_seal:
                toPageCheckLogin(MySealActivity.class);
                break;
            case R.id.btn_diy:
                toPageCheckLogin(MySignActivity.class);
                break;
            case R.id.ll_font:
                toPageCheckLogin(FontActivity.class);
                break;
            case R.id.ll_good:
                Uri uri = Uri.parse("market://details?id=" + DH.SyncMtd.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If no installed activity can handle the intent, a toast is shown instead, since
                // startActivity would throw ActivityNotFoundException.
                if (mActivity.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
                    showToast("手机没有安装应用商店");
                    break;
                }
                startActivity(intent);
                break;
            case R.id.ll_feedback:
                toPage(FeedbackActivity.class);
                break;
            case R.id.ll_share:
                shareApp();
                break;
            case R.id.ll_version:
                // The HUD is created first because UpgradeCheck receives it as kProgressHUD.
                initKProgressHUD("正在请求...");
                UpgradeCheck.getInstance(mActivity).start(kProgressHUD);
                break;
            case R.id.ll_privacy:
                toPage(WebActivity.class, "showUrl", Constants.PrivacyUrl);
                break;
            case R.id.ll_agreement:
                toPage(WebActivity.class, "showUrl", Constants.AgreementUrl);
                break;
            case R.id.ll_about:
                toPage(AboutActivity.class);
                break;
            case R.id.ll_logout:
                if (confirmPopupView == null) {
                    // autoDismiss(false) is why the confirm action calls dismiss itself after
                    // starting logout. The cancel listener is null.
                    confirmPopupView = new XPopup.Builder(mActivity)
                            .autoDismiss(false)
                            .hasNavigationBar(true)
                            .isDarkTheme(true)
                            .navigationBarColor(Color.parseColor("#7F000000"))
                            .dismissOnTouchOutside(false)
                            .asConfirm("", "退出后不会影响账号信息，下次登录依然可以使用该账号。", "取消", "退出登录",
                                    () -> {
                                        logout();
                                        confirmPopupView.dismiss();
                                    },
                                    null, false);
                }
                confirmPopupView.show();
                break;
        }
    }

    /**
     * 分享应用
     */
    private void shareApp() {
        // The first call configures the share panel; later calls only show it again.
        if (oks == null) {
            oks = new OnekeyShare();
            // One platform is hidden from the share panel.
            oks.addHiddenPlatform(Douyin.NAME);
            oks.setDisappearShareToast(true);
            oks.setSilent(true);
            oks.setTitle(getString(R.string.share_name));
            oks.setTitleUrl(Constants.appUrl);
            oks.setText(getString(R.string.app_desc));
            oks.setImageUrl("https://assets.example/seal_pavilion/share_pic1.png");
            oks.setUrl(Constants.appUrl);
            // The bitmap is decoded once and set as image data alongside the image URL.
            Bitmap decodeResource = BitmapFactory.decodeResource(MobSDK.getContext().getResources(), R.mipmap.share_pic2);
            oks.setImageData(decodeResource);
            oks.setActivity(mActivity);
            oks.setCallback(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    // On error, isClientValid reports through a callback whether the platform's
                    // client app is installed. Only when it is not does a toast appear, chosen by
                    // matching the platform name.
                    platform.isClientValid(isValid -> {
                        if (!isValid) {
                            String name = platform.getName();
                            if ("Douyin".equals(name)) {
                                showToast("您手机未安装抖音");
                            }
                            if ("QQ".equals(name)) {
                                showToast("您手机未安QQ");
                            }
                            if ("SinaWeibo".equals(name)) {
                                showToast("您手机未安装新浪微博");

                            }
                            if ("Wechat".equals(name) || "WechatMoments".equals(name)) {
                                showToast("您手机未安装微信");
                            }
                        }
                    });

                    // The throwable is logged whether or not a toast was shown.
                    LogUtil.e(throwable);
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    showToast("已取消分享");
                }
            });
        }
        oks.show(MobSDK.getContext());
    }

    private void logout() {
        if (logoutApi == null) {
            logoutApi = new LogoutApi();
        }
        // The HUD is created before the request because it is handed to JsonCallBack along with
        // the activity.
        initKProgressHUD("正在退出...");
        logoutApi.start(new JsonCallBack(mActivity, kProgressHUD) {

            @Override
            public void success(String callBackJson) {
                super.success(callBackJson);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(callBackJson);
                    if (API.CodeSuccess == jsonObject.getIntValue("code")) {
                        // The stored account is deleted only on a success code. The redraw and the
                        // success toast are posted through runOnUiThread, so refreshAccountData
                        // sees the empty database.
                        DataBaseHelper.getInstance().delete(DmxAccount.class);
                        mActivity.runOnUiThread(() -> {
                            refreshAccountData();
                            ToastUtil.show(mActivity, "退出成功");
                        });
                    } else {
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    showToast("Error:" + e.getMessage());
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each API is null until its first use, so only the ones that were created get stopped.
        if (userInfoApi != null) {
            userInfoApi.stop();
        }
        if (logoutApi != null) {
            logoutApi.stop();
        }
    }
}

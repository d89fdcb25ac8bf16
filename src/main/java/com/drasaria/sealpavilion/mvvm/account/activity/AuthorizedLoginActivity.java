/*
 * Signs the user in through a third-party platform (Douyin, QQ, Sina Weibo or WeChat) using
 * ShareSDK, or forwards to password login. A button tap records the chosen platform in
 * platformName and appName. checkAgreementAndPrivacy then continues at once if the agreement box
 * is ticked, or asks through AuthLoginPopup first. authLogin clears any earlier authorization and
 * starts a new one, and on completion Login sends the platform's exported data to AuthorizedApi.
 * On success the account is saved and EventMessage code 3 is posted.
 */
package com.drasaria.sealpavilion.mvvm.account.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cn.sharesdk.douyin.Douyin;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ReflectablePlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lxj.xpopup.XPopup;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.config.Constants;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.common.http.api.API;
import com.drasaria.sealpavilion.common.http.callback.JsonCallBack;
import com.drasaria.sealpavilion.databinding.ActivityAuthorizedLoginBinding;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.account.service.AuthorizedApi;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.base.WebActivity;
import com.drasaria.sealpavilion.mvvm.dialog.AuthLoginPopup;
import com.drasaria.sealpavilion.mvvm.dialog.NoLineClickableSpan;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:授权登陆
 */
public class AuthorizedLoginActivity extends BaseAppCompatActivity<ActivityAuthorizedLoginBinding> {

    /**
     * Set by onViewClicked and read later by authLogin and Login, so both use the most recently
     * chosen platform.
     */
    private String platformName;
    /**
     * Display name used in the toast when the platform's client app is not installed.
     */
    private String appName;
    /**
     * Created on the first Login call, reused afterwards, and stopped in onDestroy.
     */
    private AuthorizedApi authorizedApi;

    @Override
    protected void initView() {

    }


    @Override
    protected ActivityAuthorizedLoginBinding getViewBinding() {
        setDefaultColor(R.color.colorPrimary);
        setDarkIcon(false);
        return ActivityAuthorizedLoginBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void initData() {

        // The link ranges below are character offsets into this string resource, so they must
        // match its text. A resource shorter than 13 characters makes setSpan throw.
        SpannableString spannableString = new SpannableString(context.getString(R.string.login_agreement_privacy));
        NoLineClickableSpan agreement = new NoLineClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("showUrl", Constants.AgreementUrl);
                context.startActivity(intent);
            }
        };

        NoLineClickableSpan privacy = new NoLineClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("showUrl", Constants.PrivacyUrl);
                context.startActivity(intent);
            }
        };

        // With exclusive ends, characters 0 to 5 open the agreement page and 7 to 12 open the
        // privacy page. Character 6 stays plain.
        spannableString.setSpan(agreement, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacy, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The colour spans reuse the click ranges, so exactly the clickable characters are tinted.
        spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.lightBlue)), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.lightBlue)), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvAgreementPrivacy.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the clickable spans.
        binding.tvAgreementPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

    }

    public void onViewClicked(View view) {
        int id = view.getId();
        // Phone login returns before the switch, so platformName and appName keep their previous
        // values.
        if (id == R.id.btn_phone) {
            toPage(LoginActivity.class);
            return;
        }
        switch (id){
            case R.id.btn_douyin :
                platformName = Douyin.NAME;
                appName = "抖音";
                break;
            case R.id.btn_qq :
                platformName = QQ.NAME;
                appName = "QQ";
                break;
            case R.id.btn_weibo :
                platformName = SinaWeibo.NAME;
                appName = "新浪微博";
                break;
            case R.id.ll_weixin :
                platformName = Wechat.NAME;
                appName = "微信";
                break;
        }
        checkAgreementAndPrivacy();
    }

    @Override
    protected void setListener() {

        binding.toolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        binding.llWeixin.setOnClickListener(this::onViewClicked);
        binding.btnPhone.setOnClickListener(this::onViewClicked);
        binding.btnQq.setOnClickListener(this::onViewClicked);
        binding.btnWeibo.setOnClickListener(this::onViewClicked);
        binding.btnDouyin.setOnClickListener(this::onViewClicked);
    }

    private void checkAgreementAndPrivacy() {
        // A ticked box skips the popup. Otherwise login continues only when the user confirms, and
        // cancel does nothing.
        if (binding.checkAgreementPrivacy.isChecked()) {
            authLogin();
            return;
        }
        AuthLoginPopup loginPopup = new AuthLoginPopup(context);
        loginPopup.setCallback(new AuthLoginPopup.AuthLoginCallback() {
            @Override
            public void ok() {
                authLogin();
            }
            @Override
            public void cancel() {

            }
        });
        // The popup cannot be closed with back or an outside tap, so the user must choose ok or
        // cancel.
        new XPopup.Builder(this)
                .hasNavigationBar(true)
                .navigationBarColor(Color.parseColor("#7F000000"))
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(loginPopup)
                .show();
    }




    /**
     * 授权
     */
    private void authLogin()
    {
        // The HUD is prepared before authorization so that the callbacks and Login can dismiss it
        // or hand it on.
        initKProgressHUD(null);
        kProgressHUD.show();

        // Ticking the box records consent given through the popup, so a later attempt skips it.
        binding.checkAgreementPrivacy.setChecked(true);

        Platform plat = ShareSDK.getPlatform(platformName);
        // A still-valid earlier authorization is removed from both the platform and its stored
        // data, so authorize starts from a cleared state.
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
            plat.getDb().removeAccount();
        }

        plat.setPlatformActionListener(new ReflectablePlatformActionListener() {

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                super.onComplete(platform, i, hashMap);
                // The data exported from the platform's store is the input that Login parses and
                // sends to the server.
                Login(platform.getDb().exportData());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                super.onCancel(platform, i);
                showToast("取消授权");
                // The HUD is read from the activity field when the callback runs and dismissed on
                // the UI thread, whatever thread the SDK calls from.
                KProgressHUD kProgressHUD = AuthorizedLoginActivity.this.kProgressHUD;
                Objects.requireNonNull(kProgressHUD);
                runOnUiThread(kProgressHUD::dismiss);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                super.onError(platform, i, throwable);
                // A client that is not valid is reported as the app not being installed. Any other
                // error gets a generic message.
                if (!plat.isClientValid())
                    showToast("尚未安装" + appName);
                else
                    showToast("授权异常");

                KProgressHUD kProgressHUD = AuthorizedLoginActivity.this.kProgressHUD;
                Objects.requireNonNull(kProgressHUD);
                runOnUiThread(kProgressHUD::dismiss);
            }
        });


        // Douyin also gets this activity through ShareSDK.setActivity before authorize. The other
        // platforms call authorize directly.
        if (Douyin.NAME.equals(platformName)) {
            ShareSDK.setActivity(this);
            plat.authorize();
        } else {
            plat.authorize();
        }

    }

    private void Login(String result) {
        // An empty export ends the flow here, with the HUD dismissed and no request sent.
        if (TextUtils.isEmpty(result)) {
            showToast("授权失败-1");
            runOnUiThread(kProgressHUD::dismiss);
            return;
        }

        // The JSON text is parsed into a Map, and the map's toString result is what setParams
        // receives, together with the platform name.
        Map map=(Map)JSON.parse(result);

        if (null== authorizedApi)
            authorizedApi = new AuthorizedApi();

        authorizedApi.setParams(map.toString());
        authorizedApi.setPlatformName(platformName);
        authorizedApi.start(new JsonCallBack(this,kProgressHUD) {
            @Override
            public void success(String result) {
                super.success(result);
                try {
                    JSONObject object = JSONObject.parseObject(result);
                    // On API.CodeSuccess the data field becomes a DmxAccount, and event code 3 is
                    // posted only if saving it succeeds. Other codes show the server's msg, and
                    // parse errors show the exception message.
                    if (API.CodeSuccess == object.getIntValue("code")) {
                        DmxAccount model = JSONObject.parseObject(object.getString("data"), DmxAccount.class);
                        if (DataBaseHelper.getInstance().save(model))
                            EventBus.getDefault().post(new EventMessage(3));
                        else showToast("数据缓存异常");
                    } else {
                        showToast(object.getString("msg"));
                    }
                }catch (Exception e) {
                    showToast("Error:" + e.getMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // authorizedApi is null if Login never ran, so stop is called only on a request object
        // that exists.
        if (null!= authorizedApi) {
            authorizedApi.stop();
        }
    }
}

/*
 * Shows the signed-in account's details and lets the user open edit pages or bind WeChat, QQ or
 * Douyin to the account. Every display goes through refreshData, which reads the locally stored
 * account from queryAccount and fills the views; nothing is filled when that returns null. On
 * open, loadInfo may fetch fresh user info, save it and post an EventMessage of type 5, and
 * onEventMainThread answers type 5 by calling refreshData again, so the screen also updates when
 * the edit screens save and post that event. Binding sets platformName and appName, authLogin runs
 * the ShareSDK authorization, and Login sends the result to AuthorizedApi and saves the returned
 * account.
 */
package com.drasaria.sealpavilion.mvvm.mine.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.douyin.Douyin;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ReflectablePlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.drasaria.sealpavilion.App;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.config.Constants;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.common.http.api.API;
import com.drasaria.sealpavilion.common.http.callback.JsonCallBack;
import com.drasaria.sealpavilion.databinding.ActivityAccountInfoBinding;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.account.service.AuthorizedApi;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.mine.service.UserInfoApi;
import com.drasaria.sealpavilion.tools.SPUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("NonConstantResourceId")
public class AccountInfoActivity extends BaseAppCompatActivity<ActivityAccountInfoBinding> {

    /**
     * Both request objects are created on first use and reused afterwards; onDestroy stops
     * whichever exist.
     */
    private AuthorizedApi authorizedApi;
    /**
     * Set by onViewClicked right before authLogin; platformName is the ShareSDK platform key, also
     * sent with the bind request, while appName only appears in toasts.
     */
    private String platformName;
    private String appName;
    private UserInfoApi userInfoApi;

    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        super.onEventMainThread(eventMessage);
        // Type 5 is posted after each save of the account, including this screen's own loadInfo
        // and Login.
        if (eventMessage.getType() == 5){
            refreshData();
        }
    }

    @Override
    protected void initData() {

        // Shows the cached account first so the screen is filled before loadInfo's network answer
        // arrives.
        refreshData();

        loadInfo();

    }

    private void refreshData() {

        DmxAccount dmxAccount = queryAccount();
        if (dmxAccount == null) {
            return;
        }
        //设置命为账名
        if (dmxAccount.getNameStatus()==1){
            binding.tvUsername.setText(dmxAccount.getUserName());
            binding.ivArrowUsername.setVisibility(View.INVISIBLE);
        }else {
            binding.ivArrowUsername.setVisibility(View.VISIBLE);
            binding.tvUsername.setText("未设置");
        }
        //昵称
        binding.tvNickname.setText(dmxAccount.getNickName());

        //注册时间
        binding.tvRegdate.setText(dmxAccount.getRegDate());

        //下载次数
        binding.tvDownnum.setText(String.format("剩余%d次", dmxAccount.getDownNum()));

        //会员
        switch (dmxAccount.getVipStatus()) {
            case 0:
//                    非会员
                binding.tvVip.setText("非会员");
                break;
            case 1:
//                          有效会员
                binding.tvVip.setText(String.format("有效期截止%s", dmxAccount.getVipDate()));
                break;
            case 2:
//                    永久会员
                binding.tvVip.setText("永久会员");
                break;
        }

        //显示绑定状态
        String bindData = dmxAccount.getBindData();

        //微信
        binding.tvWechat.setText(bindData.contains("Wechat") ? "已绑定" : "未绑定");
        binding.ivArrowWechat.setVisibility(bindData.contains("Wechat") ? View.INVISIBLE : View.VISIBLE);

        //qq
        binding.tvQq.setText(bindData.contains("QQ") ? "已绑定" : "未绑定");
        binding.ivArrowQq.setVisibility(bindData.contains("QQ") ? View.INVISIBLE : View.VISIBLE);

        //抖音
        binding.tvDouyin.setText(bindData.contains("Douyin") ? "已绑定" : "未绑定");
        binding.ivArrowDouyin.setVisibility(bindData.contains("Douyin") ? View.INVISIBLE : View.VISIBLE);

        //显示头像
        Glide.with(context)
                .load(dmxAccount.getHeadImg())
                .transition(new DrawableTransitionOptions().crossFade(800))  //形成双个图片加载切换的渐变效果，自己控制时长
                .placeholder(R.mipmap.ic_head_default)
                .error(R.mipmap.ic_head_default)
                .centerCrop()
                .into(binding.imageHead);
    }

    @Override
    protected void setListener() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        // All rows share onViewClicked, which picks the action by view id.
        binding.imageHead.setOnClickListener(this::onViewClicked);
        binding.llUsername.setOnClickListener(this::onViewClicked);
        binding.llNickname.setOnClickListener(this::onViewClicked);
        binding.llVip.setOnClickListener(this::onViewClicked);
        binding.llPwd.setOnClickListener(this::onViewClicked);
        binding.llReg.setOnClickListener(this::onViewClicked);
        binding.llWechat.setOnClickListener(this::onViewClicked);
        binding.llQq.setOnClickListener(this::onViewClicked);
        binding.ivSettings.setOnClickListener(this::onViewClicked);
        binding.llDouyin.setOnClickListener(this::onViewClicked);
        binding.llUnsubscribe.setOnClickListener(this::onViewClicked);
        binding.llDownnum.setOnClickListener(this::onViewClicked);

    }
    public void onViewClicked(View view) {

        // Read fresh on each click so the checks below see the latest saved account, which is null
        // when nothing is stored.
        DmxAccount dmxAccount = queryAccount();

        switch (view.getId()) {
            case R.id.ll_downnum:
                //用礼包目前的下载次数
                toPage(PkgActivity.class);
                break;
            case R.id.ll_nickname:
                //修改昵称
                toPage(EditNickNameActivity.class);
                break;
            case R.id.ll_pwd:
                //修改密码
                toPage(EditPasswordActivity.class);
                break;
            case R.id.ll_reg:
                //注册日期
                if (dmxAccount != null) {
                    showToast("注册时间："+dmxAccount.getRegDate());
                }
                break;
            case R.id.ll_unsubscribe:
                // Unlike the other pages, this one is opened through toPageCheckLogin.
                toPageCheckLogin(UnsubscribeActivity.class);
                break;
            case R.id.ll_username:
                //如果没有设置帐号
                if (dmxAccount.getNameStatus()==0){
                    toPage(EditAccountActivity.class);
                }
                break;
            case R.id.ll_vip:
                //会员中心
                toPage(MemberCenterActivity.class);
                break;
            case R.id.image_head:
                //更换头像
                showToast("暂不支持头像更换");
                break;
            case R.id.iv_settings:
                //系统权限
                toPage(SystemPermissionsActivity.class);
                break;
            // The three bind rows differ only in the fields they set; authLogin and its listener
            // read platformName and appName later, so these must be assigned first.
            case R.id.ll_wechat:
                platformName = Wechat.NAME;
                appName = "微信";
                authLogin();
                break;
            case R.id.ll_qq:
                platformName = QQ.NAME;
                appName = "QQ";
                authLogin();
                break;
            case R.id.ll_douyin:
                platformName = Douyin.NAME;
                appName = "抖音";
                authLogin();
                break;
            default:
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected ActivityAccountInfoBinding getViewBinding() {
        return ActivityAccountInfoBinding.inflate(getLayoutInflater());
    }

    /**
     * Returns early when no account is stored or App.getPayTime gives null or empty, so the server
     * is only asked while that value is present.
     */
    private void loadInfo() {

        if (queryAccount() == null) {
            return;
        }
        String data =App.getPayTime();
        if (data==null||data.isEmpty()){return;}
        //获取用户信息
        if (userInfoApi == null) {
            userInfoApi = new UserInfoApi();
        }
        userInfoApi.start(new JsonCallBack() {
            @Override
            public void success(String data) {
                super.success(data);
                try {
                    JSONObject object = JSONObject.parseObject(data);
                    int code = object.getIntValue("code");
                    if (API.CodeSuccess == code) {
                        DmxAccount d= JSONObject.parseObject(object.getString("data"), DmxAccount.class);
                        // A VIP status above zero clears PAY_TIME to an empty string, so later
                        // opens skip this request until the value is set again.
                        if (d.getVipStatus()>0){
                            //修改支付成功
                            SPUtil.getInstance(App.getContext()).put(Constants.PAY_TIME, "");
                        }
                        DataBaseHelper.getInstance().save(d);
                        // The type 5 event makes onEventMainThread redraw this screen from the
                        // account just saved.
                        EventBus.getDefault().post(new EventMessage(5));
                    } else {
                        showToast(object.getString("msg"));
                    }
                } catch (Exception e) {
                    showToast("Error:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Needs a stored account: it reads bindData and stops with a toast when the chosen platform
     * already appears in it.
     */
    private void authLogin() {

        DmxAccount dmxAccount = queryAccount();

        String bindData = dmxAccount.getBindData();

        if (bindData.contains(platformName)) {
            showToast("已经绑定" + appName);
            return;
        }

        initKProgressHUD("正在授权...");
        kProgressHUD.show();
        Platform plat = ShareSDK.getPlatform(platformName);
        // An earlier valid authorization is removed so authorize asks the user again instead of
        // reusing the old one.
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
            plat.getDb().removeAccount();
        }
        // The listener ends one of three ways: completion passes the platform's exported account
        // data to Login, while error and cancel show a toast and dismiss the progress dialog on
        // the UI thread.
        plat.setPlatformActionListener(new ReflectablePlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                super.onComplete(platform, i, hashMap);
                Login(platform.getDb().exportData());
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                super.onError(platform, i, throwable);
                // An error with no installed client is reported as a missing app rather than as a
                // failed authorization.
                if (!plat.isClientValid()) {
                    showToast("尚未安装" + appName);
                } else {
                    showToast("授权异常");
                }
                runOnUiThread(()->kProgressHUD.dismiss());

            }

            @Override
            public void onCancel(Platform platform, int i) {
                super.onCancel(platform, i);
                showToast("取消授权");
                runOnUiThread(()->kProgressHUD.dismiss());
            }
        });
        // Douyin gets this activity registered with ShareSDK.setActivity before authorize; the
        // other platforms authorize directly.
        if (Douyin.NAME.equals(platformName)) {
            ShareSDK.setActivity(this);
            plat.authorize();
        } else {
            plat.authorize();
        }
    }

    /**
     * Rejects empty data with 授权失败-1; otherwise the JSON is parsed into a Map and its toString
     * form is sent as the request params together with platformName.
     */
    private void Login(String data) {
        if (TextUtils.isEmpty(data)) {
            showToast("授权失败-1");
            return;
        }
        Map map = (Map) JSON.parse(data);
        if (authorizedApi == null) {
            authorizedApi = new AuthorizedApi();
        }
        authorizedApi.setParams(map.toString());
        authorizedApi.setPlatformName(platformName);
        // The callback is given this activity and kProgressHUD, the same dialog authLogin showed.
        authorizedApi.start(new JsonCallBack(this, kProgressHUD) {
            @Override
            public void success(String data) {
                super.success(data);
                // Stops handling the answer when the screen is already closing.
                if (isFinishing()) return;

                try {
                    JSONObject jsonObject = JSONObject.parseObject(data);
                    int code = jsonObject.getIntValue("code");
                    // On a success code the returned account replaces the stored one, the screen
                    // is redrawn and type 5 tells other listeners the account changed.
                    if (API.CodeSuccess == code) {
                        DmxAccount dmxAccount =JSONObject.parseObject(jsonObject.getString("data"), DmxAccount.class);
                        DataBaseHelper.getInstance().save(dmxAccount);
                        runOnUiThread(() -> refreshData());
                        refreshData();
                        EventBus.getDefault().post(new EventMessage(5));
                        showToast("绑定成功");
                    } else {
                        showToast(jsonObject.getString("msg"));
                    }

                } catch (Exception e) {
                    showToast("Error:" + e.getMessage());
                }

            }
        });
    }

    /**
     * Stops the bind request if Login ever created one, and the info request if loadInfo did.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (authorizedApi != null) {
            authorizedApi.stop();
        }
        if (userInfoApi != null) {
            userInfoApi.stop();
        }
    }
}

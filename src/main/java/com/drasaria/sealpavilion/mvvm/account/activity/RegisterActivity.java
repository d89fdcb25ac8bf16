/*
 * Runs the phone-number registration screen: the user asks for an SMS code, then submits phone,
 * code and password to the server, and a successful reply is saved locally as a DmxAccount. Button
 * taps go through onClick to sendSms or submit, and submit reaches regAccount either directly or
 * through an agreement popup. Both requests report through JsonCallBack using the shared progress
 * indicator. The request objects and the countdown timer are kept in fields so onDestroy can stop
 * them, and the back flag stops timer callbacks from touching views afterwards.
 */
package com.drasaria.sealpavilion.mvvm.account.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.config.Constants;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.common.http.api.API;
import com.drasaria.sealpavilion.common.http.callback.JsonCallBack;
import com.drasaria.sealpavilion.databinding.ActivityRegisterBinding;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.account.service.RegApi;
import com.drasaria.sealpavilion.mvvm.account.service.VerificationCodeApi;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.base.WebActivity;
import com.drasaria.sealpavilion.mvvm.dialog.AuthRegPopup;
import com.drasaria.sealpavilion.mvvm.dialog.NoLineClickableSpan;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseAppCompatActivity<ActivityRegisterBinding> implements View.OnClickListener {
    /**
     * Each hold the most recent request only; a new send or submit replaces the field, so
     * onDestroy stops just the latest one.
     */
    private RegApi regApi;
    private VerificationCodeApi verificationCodeApi;
    private CountDownTimer countDownTimer;
    /**
     * Set in onDestroy right after the timer is cancelled and checked first in onTick and
     * onFinish, so a late timer callback does not update the button.
     */
    private boolean back = false;  //activity是否被关闭了

    @Override
    protected ActivityRegisterBinding getViewBinding() {
        return ActivityRegisterBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Starts with an empty label; each request calls this again with its own label before it
        // starts.
        initKProgressHUD("");
    }

    @Override
    protected void initData() {
        // Two link ranges sit at fixed character offsets, [0,6) and [7,13), with one character
        // between them, so editing the string resource means updating these offsets too.
        SpannableString spannableString = new SpannableString(context.getString(R.string.login_agreement_privacy));
        NoLineClickableSpan userAgreementSpan = new NoLineClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("showUrl", Constants.AgreementUrl);
                context.startActivity(intent);
            }
        };
        NoLineClickableSpan privacySpan = new NoLineClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("showUrl", Constants.PrivacyUrl);
                context.startActivity(intent);
            }
        };
        spannableString.setSpan(userAgreementSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpan, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.lightBlue)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.lightBlue)), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //为TextView设置文本和点击
        binding.tvAgreementPrivacy.setText(spannableString);
        // Without LinkMovementMethod the TextView ignores taps on ClickableSpans, and neither page
        // would open.
        binding.tvAgreementPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void setListener() {
        binding.toolbar.setNavigationOnClickListener(view -> finish());
        binding.btnCode.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
        // Opens an external web page through whatever app handles ACTION_VIEW.
        binding.tvPrompt.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://beian.miit.gov.cn"));
            startActivity(intent);
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                sendSms(gtr(binding.edtPhone));
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // If the box is unchecked, a popup asks for consent; only its ok() goes on to register,
        // and cancel() does nothing.
        if (binding.checkAgreementPrivacy.isChecked()) {
            regAccount();
        } else {
            AuthRegPopup dialog = new AuthRegPopup(context);
            dialog.setCallback(new AuthRegPopup.Callback() {
                @Override
                public void ok() {
                    regAccount();
                }

                @Override
                public void cancel() {

                }
            });
            // The popup cannot be closed with back or an outside touch, so the user must press one
            // of its buttons.
            new XPopup.Builder(this)
                    .hasNavigationBar(true)
                    .navigationBarColor(Color.parseColor("#7F000000"))
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(dialog)
                    .show();
        }
    }

    /**
     * Checks run in order (agreement, empty phone, length), and the first failure shows its
     * message and stops before any request is made.
     */
    private void sendSms(String str) {
        //请同意我们的协议再进行短信验证
        if (!binding.checkAgreementPrivacy.isChecked()) {
            showPopupView("提示", "请先同意我们的协议！");
            return;
        }
        if (isNull(str)) {
            showToast("请输入手机号");
            return;
        }
        // Only the length is checked, so any 11 characters pass here.
        if (str.length() != 11) {
            showToast("手机号格式不正确");
            return;
        }
        verificationCodeApi = new VerificationCodeApi();
        Map<String, String> map = new HashMap<>();
        map.put("phone", str);
        map.put("appType", "sealpavilion");
        map.put("optType", "reg");
        verificationCodeApi.setParams(JSONObject.toJSONString(map));
        initKProgressHUD("正在发送..");
        // The progress indicator is passed to JsonCallBack, and super.success runs before the
        // reply is parsed.
        verificationCodeApi.start(new JsonCallBack(this, kProgressHUD) {
            @Override
            public void success(String msg) {
                super.success(msg);
                JSONObject jsonObject = JSONObject.parseObject(msg);
                int code = jsonObject.getIntValue("code");
                // Any code other than API.CodeSuccess shows the server's msg text instead of
                // starting the countdown.
                if (API.CodeSuccess == code) {
                    showToast("短信发送成功");
                    //倒计时
                    countDownTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long l) {
                            if (back) {
                                return;
                            }
                            binding.btnCode.setEnabled(false);
                            binding.btnCode.setText(l / 1000 + " 秒");
                        }

                        @Override
                        public void onFinish() {
                            if (back) {
                                return;
                            }
                            binding.btnCode.setEnabled(true);
                            binding.btnCode.setText("重新获取");
                        }
                    };
                    countDownTimer.start();
                } else {
                    String errMsg = jsonObject.getString("msg");
                    showToast(errMsg);
                }
            }
        });
    }

    //注册
    private void regAccount() {
        // Ticks the agreement box, so after consent through the popup a later SMS request skips
        // the agreement prompt.
        binding.checkAgreementPrivacy.setChecked(true);
        String phone = gtr(binding.edtPhone);
        String pwd = gtr(binding.edtPwd);
        String vercode = gtr(binding.edtSms);
        // Fields are checked in a fixed order (phone, phone length, code, password, password
        // length); only the first failure is shown.
        if (isNull(phone)) {
            showToast("请填写手机号");
            return;
        }
        if (phone.length() != 11) {
            showToast("手机号格式不正确");
            return;
        }
        if (isNull(vercode)) {
            showToast("请填写短信验证码");
            return;
        }
        if (isNull(pwd)) {
            showToast("请填写登录密码");
            return;
        }
        // Bounds are inclusive: a 6- or 12-character password passes, while 5 or 13 is rejected.
        if (pwd.length() < 6 || pwd.length() > 12) {
            showToast("密码长度为6～12位");
            return;
        }
        initKProgressHUD("正在注册...");
        regApi = new RegApi();
        regApi.setUserName(phone);
        regApi.setPwd(pwd);
        regApi.setCode(vercode);
        regApi.start(new JsonCallBack(this, kProgressHUD) {
            @Override
            public void success(String msg) {
                super.success(msg);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(msg);
                    int code = jsonObject.getIntValue("code");
                    if (API.CodeSuccess == code) {
                        // The data object is mapped onto DmxAccount through its setters, and it is
                        // stored with the id the server sent, because that class assigns its own
                        // key.
                        DmxAccount account = JSONObject.parseObject(jsonObject.getString("data"), DmxAccount.class);
                        DataBaseHelper.getInstance().save(account);
                        // The confirm lambda posts the event; the cancel listener is null, so
                        // cancelling only closes the dialog.
                        new XPopup.Builder(context)
                                .hasNavigationBar(true)
                                .navigationBarColor(Color.parseColor("#7F000000"))
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .asConfirm("提示", "恭喜您注册成功，赶快去使用吧～", "取消", "知道了", () -> {
                                    EventBus.getDefault().post(new EventMessage(3));   //成功后发送一个注册成功的消息
                                }, null, true)
                                .show();
                    } else {
                        String errMsg = jsonObject.getString("msg");
                        showToast(errMsg);
                    }
                } catch (Exception e) {
                    showToast("Error:" + e.getMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops any running requests and the countdown so that no callback works on the destroyed
        // screen.
        super.onDestroy();
        if (regApi != null) {
            regApi.stop();
        }
        if (verificationCodeApi != null) {
            verificationCodeApi.stop();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            back = true;
        }
    }
}

/*
 * Username-and-password sign-in. setListener wires the toolbar, keyboard actions and buttons, and
 * the login button runs loginAction. loginAction rejects empty or too-short input locally, then
 * sends the credentials as JSON through a LoginApi that is created once and reused. On a success
 * code the returned account is saved through DataBaseHelper and EventMessage code 3 is posted on
 * EventBus. The request is stopped in onDestroy.
 */
package com.drasaria.sealpavilion.mvvm.account.activity;

import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import com.alibaba.fastjson.JSONObject;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.common.http.api.API;
import com.drasaria.sealpavilion.common.http.callback.JsonCallBack;
import com.drasaria.sealpavilion.databinding.ActivityLoginBinding;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.account.service.LoginApi;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:密码登陆
 */
public class LoginActivity extends BaseAppCompatActivity<ActivityLoginBinding> {

    private LoginApi loginApi;

    @Override
    protected void initView() {

    }


    @Override
    protected ActivityLoginBinding getViewBinding() {
        setDefaultColor(R.color.colorPrimary);
        setDarkIcon(false);
        return ActivityLoginBinding.inflate(getLayoutInflater());

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

        binding.toolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        binding.btnLogin.setOnClickListener(v -> loginAction());
        binding.btnForgot.setOnClickListener(v -> {
            // The forgot button only shows this text in a popup.
            showPopupView("请提交意见反馈，留下联系信息，客服1~3个工作内联系你。");
        });

        binding.btnReg.setOnClickListener(v -> toPage(RegisterActivity.class));

        // The next action moves focus to the password field. Returning true marks it handled, and
        // other actions fall through to the default handling.
        binding.edtName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.edtPwd.requestFocus();
                return true;
            }
            return false;
        });

        binding.edtPwd.setOnEditorActionListener((v, actionId, event) -> {
            // Done on the password field only hides the keyboard; it does not submit the form.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideSoftInput();
                return true;
            }
            return false;
        });

    }

    /**
     * 登陆业务逻辑
     */
    private void loginAction() {
        String name = binding.edtName.getText().toString();
        String pwd = binding.edtPwd.getText().toString();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
            showToast("用户名或密码不能为空");
            return;
        }
        // Input that is too short gets the same message as wrong credentials and never reaches the
        // server, for example name "ab" or a 4-character password.
        if (name.length() < 3 || pwd.length() < 5) {
            showToast("用户名或密码错误");
            return;
        }

        if (null == loginApi)
            loginApi = new LoginApi();

        // The server receives a JSON object with the keys userName and userPassword.
        Map<String, Object> params = new HashMap<>();
        params.put("userName", name);
        params.put("userPassword", pwd);
        loginApi.setParams(JSONObject.toJSONString(params));
        // The HUD is set up before start, so JsonCallBack receives the current instance.
        initKProgressHUD("正在登录...");
        loginApi.start(new JsonCallBack(this,kProgressHUD) {
            @Override
            public void success(String result) {
                super.success(result);
                try {
                    JSONObject object = JSONObject.parseObject(result);
                    // Only API.CodeSuccess leads to saving the account and posting event code 3.
                    // Other codes show the server's msg, and exceptions show their message.
                    if (API.CodeSuccess == object.getIntValue("code")) {
                        DmxAccount model = JSONObject.parseObject(object.getString("data"), DmxAccount.class);
                        DataBaseHelper.getInstance().save(model);
                        EventBus.getDefault().post(new EventMessage(3));
                    } else {
                        showToast(object.getString("msg"));
                    }
                } catch(Exception e) {
                    showToast("Error:" + e.getMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // loginApi exists only after a login attempt, so this check covers leaving the screen
        // without one.
        if (null!= loginApi) {
            loginApi.stop();
        }
    }
}

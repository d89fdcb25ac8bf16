/*
 * Lets the user set an account name together with a password: submit checks both fields, sends
 * them through UpdateUserNameApi, and on a success code saves the returned account, posts an
 * EventMessage of type 5 and closes the screen.
 */
package com.drasaria.sealpavilion.mvvm.mine.activity;

import com.alibaba.fastjson.JSONObject;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.common.http.api.API;
import com.drasaria.sealpavilion.common.http.callback.JsonCallBack;
import com.drasaria.sealpavilion.databinding.ActivityEditAccountBinding;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.mine.service.UpdateUserNameApi;

import org.greenrobot.eventbus.EventBus;

public class EditAccountActivity extends BaseAppCompatActivity<ActivityEditAccountBinding> {

    private UpdateUserNameApi updateUserNameApi;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Creates the progress dialog before any submit can run, since submit passes kProgressHUD
        // to JsonCallBack.
        initKProgressHUD("正在提交..");
    }

    @Override
    protected void setListener() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.llSubmit.setOnClickListener(v -> submit());
    }

    @Override
    protected ActivityEditAccountBinding getViewBinding() {
        return ActivityEditAccountBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        super.onEventMainThread(eventMessage);

    }

    /**
     * Checks run in order and stop at the first failure: for example "张三" has length 2 and is
     * refused as shorter than 3, and a password under 5 characters is refused before any request
     * is made.
     */
    private void submit() {

        String username = binding.edtUsername.getText().toString();
        if (isNull(username)) {
            showToast("请填写用户名");
            return;
        }
        if (username.length() < 3) {
            showToast("用户名不少于3个字");
            return;
        }
        String pwd = binding.edtPwd.getText().toString();
        if (isNull(pwd)) {
            showToast("请填写密码");
            return;
        }
        if (pwd.length() < 5) {
            showToast("密码不正确");
            return;
        }

        // Created once and reused, with fresh values set before each start.
        if (updateUserNameApi == null) {
            updateUserNameApi = new UpdateUserNameApi();
        }
        updateUserNameApi.setPwd(pwd);
        updateUserNameApi.setUserName(username);
        updateUserNameApi.start(new JsonCallBack(this, kProgressHUD) {

            @Override
            public void success(String data) {
                super.success(data);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(data);
                    int code = jsonObject.getIntValue("code");
                    if (API.CodeSuccess == code) {
                        DmxAccount dmxAccount = JSONObject.parseObject(jsonObject.getString("data"), DmxAccount.class);
                        DataBaseHelper.getInstance().save(dmxAccount);
                        // Type 5 makes AccountInfoActivity redraw from the account just saved.
                        EventBus.getDefault().post(new EventMessage(5));
                        showToast("设置成功");
                        finish();
                    } else {
                        // A non-success code shows the server's msg and keeps the screen open for
                        // another try.
                        showToast(jsonObject.getString("msg"));
                    }

                } catch (Exception e) {
                    showToast("Error:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Stops a request still running when the screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (updateUserNameApi != null) {
            updateUserNameApi.stop();
        }
    }
}

/*
 * Lets the user change the nickname: submit checks the text, sends it through UpdateNickNameApi,
 * and on a success code saves the returned account, posts an EventMessage of type 5 so
 * AccountInfoActivity redraws, and closes the screen.
 */
package com.drasaria.sealpavilion.mvvm.mine.activity;

import com.alibaba.fastjson.JSONObject;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.common.http.api.API;
import com.drasaria.sealpavilion.common.http.callback.JsonCallBack;
import com.drasaria.sealpavilion.databinding.ActivityEditNickNameBinding;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.mine.service.UpdateNickNameApi;

import org.greenrobot.eventbus.EventBus;

public class EditNickNameActivity extends BaseAppCompatActivity<ActivityEditNickNameBinding> {

    private UpdateNickNameApi updateNickNameApi;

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
    protected ActivityEditNickNameBinding getViewBinding() {
        return ActivityEditNickNameBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        super.onEventMainThread(eventMessage);

    }

    /**
     * The nickname is read from edtUsername; an empty value or one shorter than 2 characters is
     * refused, so "张" (length 1) fails and "张三" passes.
     */
    private void submit() {

        String username = binding.edtUsername.getText().toString();
        if (isNull(username)) {
            showToast("请填写用户名");
            return;
        }
        if (username.length() < 2) {
            showToast("用户名不少于2个字");
            return;
        }
        // Created once and reused, with the new nickname set before each start.
        if (updateNickNameApi == null) {
            updateNickNameApi = new UpdateNickNameApi();
        }
        updateNickNameApi.setNickName(username);
        updateNickNameApi.start(new JsonCallBack(this, kProgressHUD) {

            @Override
            public void success(String data) {
                super.success(data);
                // Ignores the answer when the screen is already closing, so no save or toast
                // happens then.
                if (isFinishing()) return;
                try {
                    JSONObject jsonObject = JSONObject.parseObject(data);
                    int code = jsonObject.getIntValue("code");
                    if (API.CodeSuccess == code) {
                        DmxAccount dmxAccount = JSONObject.parseObject(jsonObject.getString("data"), DmxAccount.class);
                        DataBaseHelper.getInstance().save(dmxAccount);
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
        if (updateNickNameApi != null) {
            updateNickNameApi.stop();
        }
    }
}

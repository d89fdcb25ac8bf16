/*
 * Deletes the user's account after checking the nickname and password entered on screen. submit
 * validates the two fields, then sends them through a lazily created UnsubscribeApi whose JSON
 * reply is handled in the callback. On success it clears the local account table, posts an
 * EventBus message and closes. onDestroy stops the request.
 */
package com.drasaria.sealpavilion.mvvm.mine.activity;

import com.alibaba.fastjson.JSONObject;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.common.http.api.API;
import com.drasaria.sealpavilion.common.http.callback.JsonCallBack;
import com.drasaria.sealpavilion.databinding.ActivityUnsubscribeBinding;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.mine.service.UnsubscribeApi;

import org.greenrobot.eventbus.EventBus;

public class UnsubscribeActivity extends BaseAppCompatActivity<ActivityUnsubscribeBinding> {

    private UnsubscribeApi unsubscribeApi;

    @Override
    protected ActivityUnsubscribeBinding getViewBinding() {
        return ActivityUnsubscribeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Creates the progress indicator that submit hands to JsonCallBack, so it must exist
        // before any click.
        initKProgressHUD("正在注销..");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        binding.llUnsubscribe.setOnClickListener(view -> submit());
        binding.toolbar.setNavigationOnClickListener(view -> finish());
    }

    /**
     * Rejects input locally before any network call. The nickname needs at least 2 characters and
     * the password at least 5, so "ab" with "1234" stops at the password check.
     */
    private void submit() {
        String nickname = binding.edtNickname.getText().toString();
        if (isNull(nickname)) {
            showToast("请填写用户昵称");
            return;
        }
        if (nickname.length() < 2) {
            showToast("昵称不正确");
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
        // Created once and reused, so repeated submits share one instance, which onDestroy stops.
        if (unsubscribeApi == null) {
            unsubscribeApi = new UnsubscribeApi();
        }
        unsubscribeApi.setNickName(nickname);
        unsubscribeApi.setPwd(pwd);

        unsubscribeApi.start(new JsonCallBack(this, kProgressHUD) {
            @Override
            public void success(String result) {
                super.success(result);
                // Skips toasts and finish when the activity is already closing by the time the
                // reply arrives.
                if (isFinishing()) return;
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    if (API.CodeSuccess == jsonObject.getIntValue("code")) {
                        // Removes every stored DmxAccount row, then posts EventMessage(112) so
                        // EventBus subscribers elsewhere can react.
                        DataBaseHelper.getInstance().delete(DmxAccount.class);
                        EventBus.getDefault().post(new EventMessage(112));
                        showToast("注销成功");
                        finish();
                    } else {
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    // Any parse failure, or a missing code field, ends here as a toast instead of
                    // a crash.
                    showToast("Error:" + e.getMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unsubscribeApi != null) unsubscribeApi.stop();
    }
}

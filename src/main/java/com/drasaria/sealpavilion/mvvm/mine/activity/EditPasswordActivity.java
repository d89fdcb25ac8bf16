/*
 * Checks an old password and a new password typed twice, then sends them through a single
 * UpdatePwdApi that is created on first use. Its JsonCallBack closes the screen when the response
 * code equals API.CodeSuccess and otherwise shows the server's msg. onDestroy stops that request
 * object if one was ever created.
 */
package com.drasaria.sealpavilion.mvvm.mine.activity;

import com.alibaba.fastjson.JSONObject;
import com.drasaria.sealpavilion.common.http.api.API;
import com.drasaria.sealpavilion.common.http.callback.JsonCallBack;
import com.drasaria.sealpavilion.databinding.ActivityEditPasswordBinding;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.mine.service.UpdatePwdApi;

public class EditPasswordActivity extends BaseAppCompatActivity<ActivityEditPasswordBinding> {

    private UpdatePwdApi updatePwdApi;

    @Override
    protected ActivityEditPasswordBinding getViewBinding() {
        return ActivityEditPasswordBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.llSubmit.setOnClickListener(v -> submit());
    }

    /**
     * 修改密码
     */
    private void submit(){
        // The checks run in order and stop at the first failure, so only one toast appears, and
        // the request is built only after every check passes.
        String oldPwd = binding.edtOldPwd.getText().toString();
        if(isNull(oldPwd)){
            showToast("请填写原密码");
            return;
        }

        // This gate checks length only. "abcd" (4 chars) is rejected here without contacting the
        // server, while "abcde" goes on to the remote check.
        if(oldPwd.length()<5){
            showToast("原密码错误");
            return;
        }
        String pwd = binding.edtPwd.getText().toString();
        String pwd2 = binding.edtPwd2.getText().toString();
        if(isNull(pwd)||isNull(pwd2)){
            showToast("请填写新密码或二次密码");
            return;
        }
        if(pwd.length()<5||pwd2.length()<5){
            showToast("新密码或二次密码长度太短");
            return;
        }
        // Both fields are at least 5 chars by now, so this compares content: "abcde" against
        // "abcdf" stops here.
        if(!pwd.equals(pwd2)){
            showToast("二次密码不一致");
            return;
        }

        // The object is reused across taps, so a repeated submit overwrites the same fields
        // instead of building a new request.
        if(updatePwdApi==null){
            updatePwdApi = new UpdatePwdApi();
        }
        updatePwdApi.setOldPwd(oldPwd);
        updatePwdApi.setNewPwd(pwd);
        initKProgressHUD("正在修改...");
        updatePwdApi.start(new JsonCallBack(this,kProgressHUD){
            @Override
            public void success(String data) {
                super.success(data);
                // The response can arrive after the user has left, and returning here avoids a
                // toast or finish() on an activity that is already closing.
                if(isFinishing()){
                    return;
                }
                try {
                    // A body that fails to parse falls into the catch below, which shows the
                    // exception message and keeps the screen open.
                    JSONObject jsonObject = JSONObject.parseObject(data);
                    if(API.CodeSuccess==jsonObject.getIntValue("code")){
                        showToast("修改成功");
                        finish();
                    }else {
                        showToast(jsonObject.getString("msg"));
                    }
                }catch (Exception e){
                    showToast("Error:"+e.getMessage());
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(updatePwdApi!=null){
            updatePwdApi.stop();
        }
    }
}

/*
 * Password recovery form. A submit tap runs updatePwd, which checks the fields in a fixed order
 * and shows one toast for the first failure it finds.
 */
package com.drasaria.sealpavilion.mvvm.account.activity;

import android.view.View;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.databinding.ActivityForgotPwdBinding;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;

public class ForgotPwdActivity extends BaseAppCompatActivity<ActivityForgotPwdBinding> implements View.OnClickListener {

    @Override
    protected void initView() {

    }


    @Override
    protected ActivityForgotPwdBinding getViewBinding() {
        return ActivityForgotPwdBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        binding.toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        binding.btnCode.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            updatePwd();
        }
    }

    /**
     * 找回密码
     */
    private void updatePwd() {
        String phone = gtr(binding.edtPhone);
        String pwd = gtr(binding.edtPwd);
        String pwd2 = gtr(binding.edtPwd2);
        String code = gtr(binding.edtSms);

        if (isNull(phone)) {
            showToast("请填写手机号");
            return;
        }
        // The phone number must be exactly 11 characters, so a 10-digit entry is rejected. Only
        // the length is checked here, not the digits.
        if (phone.length() != 11) {
            showToast("手机号格式不正确");
            return;
        }
        if (isNull(code)) {
            showToast("请填写短信验证码");
            return;
        }

        if (isNull(pwd)) {
            showToast("请填写登录密码");
            return;
        }
        // Accepts 6 to 12 characters inclusive: "abc12" (5 characters) is rejected, while a
        // 12-character password passes.
        if (pwd.length() < 6|| pwd.length() > 12) {
            showToast("密码长度为6～12位");
            return;
        }
        // Each check returns on failure, so the confirmation is compared only once the first
        // password has passed its checks.
        if (isNull(pwd2)) {
            showToast("请填写登录密码");
            return;
        }
        if (!pwd2.equals(pwd)) {
            showToast("两次密码不一致");
        }

    }

}

/*
 * Shows the about screen, where the toolbar's back button closes it and tapping the prompt text
 * hands a fixed web address to any app that handles ACTION_VIEW.
 */
package com.drasaria.sealpavilion.mvvm.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drasaria.sealpavilion.common.config.Constants;
import com.drasaria.sealpavilion.databinding.ActivityAboutBinding;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.tools.SPUtil;

public class AboutActivity extends BaseAppCompatActivity<ActivityAboutBinding> {
    @Override
    protected void initView() {

        // Runs on every open and stores "success" under PAY_TIME; AccountInfoActivity.loadInfo
        // later clears this key to an empty string once the server reports a VIP status above
        // zero.
        SPUtil.getInstance(context).put(Constants.PAY_TIME,"success");

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.tvPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An implicit view intent, so the system picks the app that opens the address.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://beian.miit.gov.cn"));
                startActivity(intent);
            }
        });


    }

    @Override
    protected ActivityAboutBinding getViewBinding() {
        return ActivityAboutBinding.inflate(getLayoutInflater());
    }
}

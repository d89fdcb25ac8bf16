/*
 * Gathers a problem type from a radio group, a description and an optional link, checks them, and
 * posts them as one JSON string through a FeedbackCreateApi created on first use. Submission
 * starts from the submit button or the Done action on the link field. The radio listener keeps the
 * type field current so that submitFeedBack can read it. On a success code the two text fields are
 * cleared but the chosen type stays, so a second report reuses it. onDestroy stops the request
 * object if one exists.
 */
package com.drasaria.sealpavilion.mvvm.mine.activity;

import android.view.inputmethod.EditorInfo;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.drasaria.sealpavilion.common.http.api.API;
import com.drasaria.sealpavilion.common.http.callback.JsonCallBack;
import com.drasaria.sealpavilion.databinding.ActivityFeedbackBinding;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.mine.service.FeedbackCreateApi;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseAppCompatActivity<ActivityFeedbackBinding> {

    private FeedbackCreateApi feedbackCreateApi;

    /**
     * 问题类型
     */
    private String type = "";

    @Override
    protected ActivityFeedbackBinding getViewBinding() {
        return ActivityFeedbackBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
    // The progress HUD is set up once when the view initialises and is passed to every
    // JsonCallBack that submitFeedBack creates.
    initKProgressHUD("正在提交...");
    }

    @Override
    protected void setListener() {
        binding.toolbar.setNavigationOnClickListener(v -> {
            hideSoftInput();
            finish();
        });
        binding.btnSubmit.setOnClickListener(v -> submitFeedBack());
        binding.edtLink.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId==EditorInfo.IME_ACTION_DONE){
                submitFeedBack();
                hideSoftInput();
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after the submit.
            return false;
        });
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The checked button is looked up by id and its text is stored, so the label the user
            // sees is exactly what the server receives.
            RadioButton radioButton = findViewById(group.getCheckedRadioButtonId());
            type = radioButton.getText().toString();
        });
    }

    /**
     * 提交反馈
     */
    private void submitFeedBack(){
        if(isNull(type)){
            showToast("请选择上方问题类型");
            return;
        }
        String content = binding.edtDesc.getText().toString();
        if(isNull(content)){
            showToast("请描述内容");
            return;
        }
        // length() counts UTF-16 chars, so nine Chinese characters fail this check and ten pass.
        if(content.length()<10){
            showToast("反馈内容不少于10个字");
            return;
        }
        String link = binding.edtLink.getText().toString();

        Map<String,String> params = new HashMap<>();
        params.put("type",type);
        params.put("content",content);
        // The link is optional; nvl is given "" as its fallback so that the "link" key is still
        // put into the map.
        params.put("link",nvl(link,""));

        if(feedbackCreateApi==null){
            feedbackCreateApi = new FeedbackCreateApi();
        }
        // The map is serialised to one JSON object text with the keys type, content and link, and
        // their order follows the HashMap.
        feedbackCreateApi.setParams(JSONObject.toJSONString(params));

        feedbackCreateApi.start(new JsonCallBack(this,kProgressHUD) {
            @Override
            public void success(String data) {
                super.success(data);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(data);
                    if(API.CodeSuccess==jsonObject.getIntValue("code")){
                        showToast("提交成功");
                        binding.edtDesc.setText("");
                        binding.edtLink.setText("");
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
        // The request object exists only after a submit that passed validation, hence the null
        // check.
        if(feedbackCreateApi!=null){
            feedbackCreateApi.stop();
        }
    }
}

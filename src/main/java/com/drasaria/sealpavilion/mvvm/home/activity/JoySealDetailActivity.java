/*
 * Shows one joy seal asset received through the "joyAsset" intent extra and lets the user generate
 * a seal from 2 to 4 typed characters. createJoySeal posts the asset id and the padded text, then
 * downloads the returned image into the bitmap field. The bottom bar and the more menu both work
 * on that bitmap: the bar hands it to EffectOptActivity as PNG bytes, and the menu saves it or
 * saves it and opens PicStampActivity. The underlined prompt, which needs a logged-in VIP account,
 * downloads the asset's background image for the custom seal screen. Until a generation succeeds,
 * the bitmap is null and both actions stop with a toast.
 */
package com.drasaria.sealpavilion.mvvm.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.ImageHandle;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.common.dmx.DmxPopup;
import com.drasaria.sealpavilion.common.http.api.API;
import com.drasaria.sealpavilion.common.http.callback.JsonCallBack;
import com.drasaria.sealpavilion.databinding.ActivityJoySealDetailBinding;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.dialog.SealOptPopup;
import com.drasaria.sealpavilion.mvvm.home.model.JoyAsset;
import com.drasaria.sealpavilion.mvvm.home.service.JoyAssetsCreateApi;
import com.drasaria.sealpavilion.mvvm.toolbox.activity.PicStampActivity;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class JoySealDetailActivity extends BaseAppCompatActivity<ActivityJoySealDetailBinding> {

    private JoyAsset joyAsset;
    /**
     * Set only in the generated image's onResourceReady; it stays null until then and gates the
     * bottom bar and the more menu.
     */
    private Bitmap bitmap;
    private JoyAssetsCreateApi joyAssetsCreateApi;
    /**
     * Created on first use and reused for later saves; its type and call flag are set again before
     * each save.
     */
    private ImageHandle imageHandle;

    @Override
    protected ActivityJoySealDetailBinding getViewBinding() {
        return ActivityJoySealDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // The whole prompt text is underlined so it reads as a link; its click handler is set in
        // setListener.
        SpannableString ss = new SpannableString("不满意，去高级制作");
        UnderlineSpan us = new UnderlineSpan();
        ss.setSpan(us, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvPrompt.setText(ss);
    }

    @Override
    protected void initData() {
        // The key matches the one JoySealActivity uses; without the extra the screen shows a toast
        // and closes before any image load.
        joyAsset = (JoyAsset) getIntent().getSerializableExtra("joyAsset");
        if (joyAsset == null){
            showToast("数据异常");
            finish();
            return;
        }
        Glide.with(context).load(joyAsset.getSealEffectPic())
                .error(R.mipmap.ic_pic_error)
                .transition(new DrawableTransitionOptions().crossFade(500))
                .into(binding.imageView);
    }

    private void createJoySeal(String content) {
        String tempContent = content;
        // Two- and three-character inputs get a suffix that brings them to four characters, and
        // four-character input is sent unchanged; the checks look at content, so both cannot
        // apply.
        if (content.length() == 2) {
            tempContent += "之印";
        }
        if (content.length() == 3) {
            tempContent += "印";
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(joyAsset.getId()));
        params.put("content", tempContent);
        if (joyAssetsCreateApi == null) {
            joyAssetsCreateApi = new JoyAssetsCreateApi();
        }
        initKProgressHUD("正在制作中...");
        // The id and padded content go as a JSON object string in the request body.
        joyAssetsCreateApi.setParams(JSONObject.toJSONString(params));
        joyAssetsCreateApi.start(new JsonCallBack(JoySealDetailActivity.this, kProgressHUD) {
            @Override
            public void success(String response) {
                super.success(response);
                if (JoySealDetailActivity.this.isFinishing()){
                    return;
                }
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    if (API.CodeSuccess == jsonObject.getIntValue("code")) {
                        EventBus.getDefault().post(new EventMessage(313));
                        // On success, data holds the URL of the generated seal image, which is
                        // loaded next.
                        String url = jsonObject.getString("data");
                        // A new progress dialog is created and shown for the image download; only
                        // the Glide callbacks dismiss it, and only while the activity is not
                        // finishing.
                        initKProgressHUD("正在加载中...");
                        JoySealDetailActivity.this.kProgressHUD.show();
                        // Target.SIZE_ORIGINAL loads the image at its source size rather than the
                        // view size, so exports and saves use full resolution.
                        Glide.with(context).asBitmap().load(url).apply(new RequestOptions().override(Target.SIZE_ORIGINAL)).into(new CustomTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The bitmap is stored even when the activity is finishing; only
                                // the UI updates are skipped.
                                bitmap = resource;
                                if (!JoySealDetailActivity.this.isFinishing()){
                                    JoySealDetailActivity.this.kProgressHUD.dismiss();
                                    binding.imageView.setImageBitmap(bitmap);
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                if (!JoySealDetailActivity.this.isFinishing()){
                                    JoySealDetailActivity.this.kProgressHUD.dismiss();
                                    binding.imageView.setImageResource(R.mipmap.ic_pic_error);
                                }
                            }
                        });
                        // The input is cleared as soon as the create call succeeds, before the
                        // image has arrived.
                        binding.edtContent.setText("");
                    } else {
                        // A non-success code shows the server's msg field; a response that fails
                        // to parse shows the exception message.
                        String msg = jsonObject.getString("msg");
                        showToast(msg);
                    }
                } catch (Exception e) {
                    showToast("Error:" + e.getMessage());
                }
            }
        });
    }

    @Override
    protected void setListener() {
        binding.toolbar.setNavigationOnClickListener(v-> finish());
        binding.tvCreate.setOnClickListener(v -> {
            hideSoftInput();
            String content = binding.edtContent.getText().toString();
            // The length is counted in UTF-16 chars and the characters are not checked, so any 2
            // to 4 chars pass, and 1 or 5 or more are rejected.
            if (isNull(content) || content.length() > 4 || content.length() < 2) {
                showPopupView("请先输入2-4中文汉字");
                return;
            }
            createJoySeal(content);
        });
        binding.llBottom.setOnClickListener(v->{
            if (this.bitmap == null) {
                showToast("您还没有生成印章");
                return;
            }
            // The PNG is lossless, so quality 100 has no effect; the bytes go as the "bitmap"
            // extra with type 1 and the asset title.
            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bs);
            byte[] bytes = bs.toByteArray();
            Intent intent = new Intent(context, EffectOptActivity.class);
            intent.putExtra("bitmap", bytes);
            intent.putExtra("type", 1);
            intent.putExtra("title", joyAsset.getTitle());
            startActivity(intent);
        });
        binding.ivMore.setOnClickListener(v -> {
            if (bitmap == null){
                showToast("您还没有生成印章");
                return;
            }
            SealOptPopup sealOptPopup = new SealOptPopup(context);
            sealOptPopup.setBitmap(bitmap);
            sealOptPopup.setCallback(index -> {
                // Index 0 saves with the call flag off; index 1 turns the flag on and registers a
                // listener that opens the stamp screen with the saved file path.
                if (index == 0) {//保存到本地
                    if (imageHandle == null) {
                        imageHandle = new ImageHandle(JoySealDetailActivity.this);
                    }
                    imageHandle.setType(1);
                    imageHandle.setCall(false);
                    imageHandle.save(bitmap, joyAsset.getTitle(), "不合格");
                } else if (index == 1) {//保存后跳转盖章
                    if (imageHandle == null) {
                        imageHandle = new ImageHandle(JoySealDetailActivity.this);
                    }
                    imageHandle.setType(1);
                    imageHandle.setCall(true);
                    imageHandle.setCallBackListener(path -> {
                        Intent intent = new Intent(context, PicStampActivity.class);
                        intent.putExtra("seal_path", path);
                        startActivity(intent);
                    });
                    imageHandle.save(bitmap, joyAsset.getTitle(), "不合格");
                }
            });
            showPopupView(sealOptPopup);
        });
        binding.tvPrompt.setOnClickListener(v->{
            // A missing account brings up the login popup, and a vipStatus of 0 brings up the VIP
            // popup; only other accounts start the download.
            DmxAccount account = queryAccount();
            if (account == null) {
                DmxPopup.showLoginPopup(context, "");
                return;
            }
            if (account.getVipStatus() == 0) {
                DmxPopup.showVipPopup(context);
                return;
            }
            initKProgressHUD("下载资源中...");
            kProgressHUD.show();
            // The background image is fetched at full size and passed on as a PNG file to
            // JoyCustomSealActivity.
            Glide.with(context).asBitmap().load(joyAsset.getSealBgPic()).apply(new RequestOptions().override(Target.SIZE_ORIGINAL)).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (!JoySealDetailActivity.this.isFinishing()){
                        kProgressHUD.dismiss();
                        ByteArrayOutputStream bs = new ByteArrayOutputStream();
                        resource.compress(Bitmap.CompressFormat.PNG, 100, bs);
                        byte[] bytes = bs.toByteArray();
                        Intent intent = new Intent(context, JoyCustomSealActivity.class);
                        putBitmapExtra(intent, bytes);
                        startActivity(intent);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    if (!JoySealDetailActivity.this.isFinishing()){
                        kProgressHUD.dismiss();
                    }
                    // The failure toast appears even when the activity is finishing, unlike the
                    // dialog dismissal above.
                    showToast("下载失败，请重新尝试");
                }
            });
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any pending create request; the Glide downloads are not touched here and rely on
        // their isFinishing checks.
        if (joyAssetsCreateApi != null){
            joyAssetsCreateApi.stop();
        }
    }
}

/*
 * Builds a seal image from a background bitmap and a JSON list of per-text font settings, both
 * passed in the launching Intent, and lets the user tune it through tabbed fragments. initView
 * decodes both inputs and creates the shared CommonConfig. initData appends one
 * DzCommonFontFragment per text entry and, 200 ms later, wires the pager and tab strip. Each
 * fragment callback writes into commonConfig or dzCommonlFontList and then calls resetBitmap,
 * which regenerates bitmap from both. The menu saves bitmap, and the bottom bar forwards its PNG
 * bytes to EffectOptActivity.
 */
package com.drasaria.sealpavilion.mvvm.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.ImageHandle;
import com.drasaria.sealpavilion.databinding.ActivityDzCommonSealBinding;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.dialog.PSColorSelectPopup;
import com.drasaria.sealpavilion.mvvm.dialog.SealOptPopup;
import com.drasaria.sealpavilion.mvvm.home.adapter.TitlePagerAdapter;
import com.drasaria.sealpavilion.mvvm.home.fragment.DzCommonFontFragment;
import com.drasaria.sealpavilion.mvvm.home.fragment.DzCommonFragment;
import com.drasaria.sealpavilion.mvvm.home.model.SealAsset;
import com.drasaria.sealpavilion.mvvm.home.tools.common.CommonConfig;
import com.drasaria.sealpavilion.mvvm.home.tools.common.CommonSealMake;
import com.drasaria.sealpavilion.mvvm.home.tools.common.DzCommonFont;
import com.drasaria.sealpavilion.mvvm.toolbox.activity.PicStampActivity;
import com.drasaria.sealpavilion.tools.LogUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * @package：com.drasaria.sealpavilion.mvvm.home.activity
 * @description：印章样式通用类activity
 */
public class DzCommonSealActivity extends BaseAppCompatActivity<ActivityDzCommonSealBinding> {
    /**
     * Tab titles in the same order as fragments: the optional general-settings tab first, then one
     * numbered tab per text entry.
     */
    private final List<String> mTitleDataList = new ArrayList<>();
    /**
     * Parsed from the seal asset JSON in initView; fragment callbacks edit entries in place or
     * replace them by index, and resetBitmap reads the whole list on every rebuild.
     */
    private List<DzCommonFont> dzCommonlFontList = new ArrayList<>();
    /**
     * Pager pages; position i must match mTitleDataList position i, which holds because initView
     * adds the general page together with its title before addFragment appends the font pages.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * Created on the first save from the menu and reused for later saves.
     */
    private ImageHandle imageHandle;
    /**
     * Latest generated seal; this, not backgroundImage, is what the menu saves and the bottom bar
     * forwards.
     */
    private Bitmap bitmap;
    /**
     * The same instance is handed to DzCommonFragment, so its settings and the changes made in the
     * callbacks here all reach buildSeal.
     */
    private CommonConfig commonConfig;
    /**
     * Decoded once from the Intent bytes; it is the seal background and supplies the width and
     * height given to each font fragment.
     */
    private Bitmap backgroundImage;

    /**
     * One picker shared by all tabs; each custom-colour request replaces its select listener, so
     * only the latest requester receives the picked colour.
     */
    private PSColorSelectPopup psColorSelectPopup;

    /**
     * Index of the text entry that last asked for a custom colour; the picker listener reads it
     * when the colour arrives.
     */
    private int tmpIndex = 0;

    /**
     * Regenerates the complete seal from commonConfig and every font entry, then shows it; every
     * edit path ends here.
     */
    private void resetBitmap() {
        bitmap = CommonSealMake.getInstance().buildSeal(commonConfig, dzCommonlFontList);
        binding.imageView.setImageBitmap(bitmap);
    }

    @Override
    protected ActivityDzCommonSealBinding getViewBinding() {
        return ActivityDzCommonSealBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Both the background bytes and the asset are required; without either, a toast is shown
        // and the activity finishes before anything is built.
        byte[] bmpData = getBitmapExtra();
        SealAsset sealAsset = (SealAsset) getIntent().getSerializableExtra("sealAsset");
        if (bmpData == null || sealAsset == null) {
            showToast("图片加载失败");
            finish();
            return;
        }

        // 获取字体数据
        String jsonSealAsset = sealAsset.getSealJson();
        // Malformed JSON makes fastjson throw JSONException, which ends the activity; a null
        // result is rejected separately below with the same message.
        try {
            dzCommonlFontList = JSONObject.parseArray(jsonSealAsset, DzCommonFont.class);
        } catch (JSONException e) {
            showToast("当前素材未配置，请尝试其他素材制作。");
            finish();
            return;
        }

        if (dzCommonlFontList == null) {
            showToast("当前素材未配置，请尝试其他素材制作。");
            finish();
            return;
        }
        // Decoded only after the JSON is accepted, so a rejected asset never decodes its image.
        backgroundImage = BitmapFactory.decodeByteArray(bmpData, 0, bmpData.length);
        binding.imageView.setImageBitmap(backgroundImage);

        commonConfig = new CommonConfig();
        // 设置背景
        commonConfig.setBitmapBg(backgroundImage);
        // Starts at -3, the value the colour callbacks below treat as the custom-colour choice.
        commonConfig.setColor(-3);

        // The general-settings tab exists only when the asset flag equals "1"; the null check lets
        // a missing flag simply omit the tab.
        if (sealAsset.getSealYbgPic() != null && sealAsset.getSealYbgPic().equals("1")) {
            mTitleDataList.add("通用设置");
            DzCommonFragment dzCommonFragment = getDzCommonFragment();
            fragments.add(dzCommonFragment);
        }

        // Text tab numbers are 1-based: two entries plus the general tab give three titles,
        // general, text 1, text 2.
        for (int i = 0; i < dzCommonlFontList.size(); i++) {
            mTitleDataList.add("文字" + (i + 1));
        }
        // Replaces the plain background shown above with the first generated seal.
        resetBitmap();
    }

    /**
     * Builds the general-settings page; its callbacks change only commonConfig, which applies to
     * the whole seal rather than to one text entry.
     */
    @NonNull
    private DzCommonFragment getDzCommonFragment() {
        DzCommonFragment dzCommonFragment = new DzCommonFragment();
        dzCommonFragment.setCommonConfig(commonConfig);
        dzCommonFragment.setCallBack(new DzCommonFragment.CallBack() {
            @Override
            public void onColor(int color) {
                // -3: 自定义颜色，弹出取色框
                if (color == -3) {
                    // Setting the shared picker's listener here routes the next pick to the global
                    // colour instead of a text entry.
                    if (psColorSelectPopup == null) {
                        psColorSelectPopup = new PSColorSelectPopup(context);
                    }
                    psColorSelectPopup.setOnColorSelect(color1 -> {
                        commonConfig.setColor(color1);
                        resetBitmap();
                    });
                    showPopupView(psColorSelectPopup);
                } else {
                    commonConfig.setColor(color);
                    resetBitmap();
                }
            }

            @Override
            public void onAlpha(int i) {
                // The slider value is inverted into alpha: 0 gives 255, and 55 gives 200.
                commonConfig.setAlpha(255 - i);
                resetBitmap();
            }
        });
        return dzCommonFragment;
    }

    @Override
    protected void initData() {
        // A missing account or a vipStatus of zero or less shows the VIP badge; only a positive
        // status hides it.
        DmxAccount dmxAccount = queryAccount();
        if (dmxAccount == null) {
            binding.ivVip.setVisibility(View.VISIBLE);
        } else {
            if (dmxAccount.getVipStatus() <= 0) {
                binding.ivVip.setVisibility(View.VISIBLE);
            } else {
                binding.ivVip.setVisibility(View.GONE);
            }
        }

        // Font pages are appended after the optional general page from initView, keeping pager
        // positions aligned with the titles.
        addFragment();

        // 解析数据是否成功
        if (dzCommonlFontList != null) {
            // Pager setup runs 200 ms later on the main looper; the isFinishing check skips it
            // when the activity is already closing, for example after initView's early finish.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) return;
                    // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the
                    // resumed state.
                    TitlePagerAdapter adapter = new TitlePagerAdapter(getSupportFragmentManager(),
                            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                    adapter.setTitles(mTitleDataList);
                    adapter.setFragments(fragments);

                    binding.viewPager.setAdapter(adapter);
                    // An off-screen limit equal to the page count keeps every created fragment
                    // alive, so each tab keeps its edits while the user switches tabs.
                    binding.viewPager.setOffscreenPageLimit(fragments.size());
                    initMagicIndicator();
                    binding.viewPager.setCurrentItem(0);
                    // The prompt is hidden once the pager is ready; this already runs on the main
                    // thread, where runOnUiThread executes the action at once.
                    runOnUiThread(() -> binding.tvPrompt.setVisibility(View.GONE));
                }
            }, 200);

        }
    }

    private void addFragment() {
        if (dzCommonlFontList == null) return;
        for (int i = 0; i < dzCommonlFontList.size(); i++) {
            DzCommonFontFragment fragment = new DzCommonFontFragment();
            fragment.setDzCommonFont(dzCommonlFontList.get(i));
            fragment.setIndex(i);
            // Each font fragment receives the background's pixel size, so backgroundImage must be
            // decoded before this loop runs.
            fragment.setWidth(backgroundImage.getWidth());
            fragment.setHeight(backgroundImage.getHeight());
            fragment.setCallBack(new DzCommonFontFragment.CallBack() {
                @Override
                public void onColor(int color, int index) {
                    // Stored before the picker opens because the chosen colour arrives later
                    // through the shared popup's listener.
                    tmpIndex = index;
                    if (color == -3) {
                        if (psColorSelectPopup == null) {
                            psColorSelectPopup = new PSColorSelectPopup(context);
                        }
                        psColorSelectPopup.setOnColorSelect(color1 -> {
                            // Uses tmpIndex at the moment of selection, the entry that most
                            // recently asked for a custom colour.
                            dzCommonlFontList.get(tmpIndex).setColor(color1);
                            resetBitmap();
                        });
                        showPopupView(psColorSelectPopup);
                    } else {
                        dzCommonlFontList.get(index).setColor(color);
                        resetBitmap();
                    }
                }

                @Override
                public void onChange(DzCommonFont dzCommonFont, int index) {
                    // The fragment hands back a whole entry that replaces the one at its index, so
                    // the list keeps its size and order.
                    dzCommonlFontList.set(index, dzCommonFont);
                    resetBitmap();
                }
            });
            fragments.add(fragment);
        }
    }

    private void initMagicIndicator() {
        // Without adjust mode titles take their own width and the strip can scroll, instead of
        // sharing the width evenly.
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getColor(R.color.navBottomTxtDark));
                colorTransitionPagerTitleView.setSelectedColor(getColor(R.color.navBottomTxtGreen));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                // Tapping a title moves the pager to that index; ViewPagerHelper.bind below moves
                // the strip back in step when the pager is swiped.
                colorTransitionPagerTitleView.setOnClickListener(view -> binding.viewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is sized to the width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // The accelerating start and decelerating end make the line stretch and then
                // settle while it slides between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getColor(R.color.navBottomTxtGreen));
                return indicator;
            }
        });

        binding.magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    @Override
    protected void setListener() {
        binding.toolbar.setNavigationOnClickListener(view -> finish());
        binding.ivMore.setOnClickListener(view -> {
            // Logs the entries, both through toString and as fastjson output, each time the menu
            // opens.
            LogUtil.i(dzCommonlFontList.toString());
            LogUtil.i(JSONObject.toJSONString(dzCommonlFontList));

            SealOptPopup sealOptPopup = new SealOptPopup(context);
            // The popup previews the current seal; opt 0 saves only, opt 1 saves and then starts
            // PicStampActivity with the path passed to the listener.
            sealOptPopup.setBitmap(bitmap);
            sealOptPopup.setCallback(opt -> {
                final String title;
                // The save title joins each entry's text followed by a space, so texts A and B
                // give "A B "; the fixed fallback applies only when the list is null.
                if (dzCommonlFontList != null) {
                    String tmpTitle = "";
                    for (DzCommonFont dzCommonFont : dzCommonlFontList) {
                        tmpTitle = tmpTitle + dzCommonFont.getText() + " ";
                    }
                    title = tmpTitle;
                } else {
                    title = "电子印章制作";
                }

                if (opt == 0) {
                    if (imageHandle == null) {
                        imageHandle = new ImageHandle(this);
                    }
                    // Both options set type 1; they differ only in the call flag and in whether a
                    // path listener is registered before saving.
                    imageHandle.setType(1);
                    imageHandle.setCall(false);
                    imageHandle.save(bitmap, title, "不合格");
                } else if (opt == 1) {
                    if (imageHandle == null) {
                        imageHandle = new ImageHandle(this);
                    }
                    imageHandle.setType(1);
                    imageHandle.setCall(true);
                    imageHandle.setCallBackListener(path -> {
                        Intent intent = new Intent(context, PicStampActivity.class);
                        intent.putExtra("seal_path", path);
                        startActivity(intent);
                    });
                    imageHandle.save(bitmap, title, "不合格");
                }
            });
            showPopupView(sealOptPopup);
        });

        binding.llBottom.setOnClickListener(view -> {
            // Forwards the current seal to EffectOptActivity as PNG bytes through putBitmapExtra,
            // with the same joined-text title the save menu builds.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG ignores the quality argument and keeps transparency. The encoded image goes on
            // as a file, as the Intent can't carry one past the Binder transaction limit.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

            byte[] byteArray = byteArrayOutputStream.toByteArray();
            Intent intent = new Intent(context, EffectOptActivity.class);
            putBitmapExtra(intent, byteArray);
            // EffectOptActivity also falls back to 1 when this extra is absent, and passes the
            // value to ImageHandle.setType when saving.
            intent.putExtra("type", 1);
            final String title;
            if (dzCommonlFontList != null) {
                String tmpTitle = "";
                for (DzCommonFont dzCommonFont : dzCommonlFontList) {
                    tmpTitle = tmpTitle + dzCommonFont.getText() + " ";
                }
                title = tmpTitle;
            } else {
                title = "电子印章制作";
            }
            intent.putExtra("title", title);
            startActivity(intent);
        });
    }
}

/*
 * Renders a private seal preview and lets the user adjust its colour, border and text on two
 * tabbed pages before exporting or saving the image. initView builds the common-settings fragment,
 * the font fragment and the shared config. initData then waits 200 ms on the main looper before
 * drawing the first bitmap and attaching the pager and indicator. Each fragment callback changes
 * config and calls resetBitmap, which hands config to the PrivateSealMake singleton and redraws.
 * The bottom button and the more popup both export the bitmap field, so they use whatever was
 * drawn last.
 */
package com.drasaria.sealpavilion.mvvm.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.ImageHandle;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.databinding.ActivityPrivateSealBinding;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.dialog.PSColorSelectPopup;
import com.drasaria.sealpavilion.mvvm.dialog.SealOptPopup;
import com.drasaria.sealpavilion.mvvm.home.adapter.TitlePagerAdapter;
import com.drasaria.sealpavilion.mvvm.home.fragment.EnterpriseSquareSealCommonFragment;
import com.drasaria.sealpavilion.mvvm.home.fragment.EnterpriseSquareSealFontFragment;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.PrivateSealMake;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.SquareSealConfigTool;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.SealFont;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.SquareSealConfig;
import com.drasaria.sealpavilion.mvvm.toolbox.activity.PicStampActivity;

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

public class PrivateSealActivity extends BaseAppCompatActivity<ActivityPrivateSealBinding> implements EnterpriseSquareSealFontFragment.OnFontChangeListener {

    /**
     * The two pages in tab order; index i lines up with title i in mTitleDataList.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private PSColorSelectPopup psColorSelectPopup;
    private List<String> mTitleDataList;
    /**
     * The config that every callback changes and resetBitmap draws. It is assigned at the end of
     * initView, and the callbacks only write to it later, when they fire.
     */
    private SquareSealConfig config;
    private ImageHandle imageHandle;
    private Bitmap bitmap;
    /**
     * The seal text captured at the first render. save receives it alongside the current text.
     */
    private String defTitle;
    /**
     * Seal kind passed to buildSeal and to the font fragment; initView fixes it at 5.
     */
    private int type;

    /**
     * setConf must come before buildSeal so the singleton draws the current config. Word bitmaps
     * are not rebuilt here; only initData and onFontChange with isUpdate rebuild them.
     */
    private void resetBitmap() {
        PrivateSealMake.getInstance().setConf(config);
        bitmap = PrivateSealMake.getInstance().buildSeal(type);
        binding.imageView.setImageBitmap(bitmap);
    }

    @Override
    protected ActivityPrivateSealBinding getViewBinding() {
        return ActivityPrivateSealBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Set before the font fragment reads it through setType.
        type = 5;
        SquareSealConfigTool squareSealConfigTool = new SquareSealConfigTool(context);
        // Called before any build() on the tool, since the fragments and config are all built from
        // it afterwards.
        squareSealConfigTool.init6SealFont();
        EnterpriseSquareSealCommonFragment commonFragment = new EnterpriseSquareSealCommonFragment();
        commonFragment.setSquareSealConfig(squareSealConfigTool.build());
        commonFragment.setOnDataChangeListener(new EnterpriseSquareSealCommonFragment.OnDataChangeListener() {
            @Override
            public void onDataColor(int color) {
                // A colour value of -3 opens the custom colour popup instead of being applied. The
                // colour picked in the popup is applied from its own callback.
                if (color == -3) {
                    // The popup is created lazily once and then reused, so its colour listener is
                    // registered only once.
                    if (psColorSelectPopup == null) {
                        psColorSelectPopup = new PSColorSelectPopup(context);
                        psColorSelectPopup.setOnColorSelect(sealColor -> {
                            config.setColor(sealColor);
                            resetBitmap();
                        });
                    }
                    showPopupView(psColorSelectPopup);
                } else {
                    config.setColor(color);
                    resetBitmap();
                }
            }

            @Override
            public void onDataStyle() {
                resetBitmap();
            }

            @Override
            public void onBorderChanged(int width) {
                // The border width is written into the seal's square part before the redraw.
                config.getSealSquare().setBorderWidth(width);
                resetBitmap();
            }
        });
        fragments.add(commonFragment);
        EnterpriseSquareSealFontFragment fontFragment = new EnterpriseSquareSealFontFragment();
        fontFragment.setSealFont(squareSealConfigTool.build().getSealFont());
        fontFragment.setType(type);
        fontFragment.setOnFontChangeListener(this);
        fragments.add(fontFragment);
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("通用设置");
        mTitleDataList.add("文字内容");
        config = squareSealConfigTool.build();
    }

    @Override
    protected void initData() {
        DmxAccount dmxAccount = queryAccount();
        if (dmxAccount != null && dmxAccount.getVipStatus() > 0) {
            binding.ivVip.setVisibility(View.GONE);
        } else {
            binding.ivVip.setVisibility(View.VISIBLE);
        }
        // The first render and the pager setup run 200 ms later on the main thread. Until then the
        // pager has no adapter and the prompt view stays visible.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            // Snapshot of the starting text, kept for later saves even after the user edits it.
            defTitle = config.getSealFont().getText();
            PrivateSealMake.getInstance().setConf(config);
            // Word bitmaps are built here once, before the first buildSeal. Later renders reuse
            // them unless onFontChange passes isUpdate.
            PrivateSealMake.getInstance().createWordBitmaps();
            bitmap = PrivateSealMake.getInstance().buildSeal(type);
            binding.imageView.setImageBitmap(bitmap);
            TitlePagerAdapter titlePagerAdapter = new TitlePagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            titlePagerAdapter.setTitles(mTitleDataList);
            titlePagerAdapter.setFragments(fragments);
            binding.viewPager.setAdapter(titlePagerAdapter);
            // The limit equals the page count (2), so both fragments stay retained and keep their
            // state while the user switches tabs.
            binding.viewPager.setOffscreenPageLimit(fragments.size());
            initMagicIndicator();
            binding.viewPager.setCurrentItem(0);
            runOnUiThread(() -> binding.tvPrompt.setVisibility(View.GONE));
        }, 200);
    }

    @Override
    protected void setListener() {
        // Encodes the current bitmap as PNG, where the quality of 100 has no effect. It sends the
        // bytes, type 1 and the current text to EffectOptActivity.
        binding.llBottom.setOnClickListener(view -> {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] byteArray = baos.toByteArray();
            Intent intent = new Intent(context, EffectOptActivity.class);
            intent.putExtra("bitmap", byteArray);
            intent.putExtra("type", 1);
            intent.putExtra("title", config.getSealFont().getText());
            startActivity(intent);
        });
        binding.ivMore.setOnClickListener(this::onViewClicked);
        binding.toolbar.setNavigationOnClickListener(v -> {
            hideSoftInput();
            finish();
        });
    }

    @Override
    public void onEventMainThread(EventMessage message) {

    }

    /**
     * Only the more button is handled. In the popup, choice 0 saves without a callback and choice
     * 1 saves and then opens PicStampActivity with the saved path.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_more) {
            SealOptPopup sealOptPopup = new SealOptPopup(context);
            sealOptPopup.setBitmap(bitmap);
            sealOptPopup.setCallback(type -> {
                if (type == 0) {
                    // A single ImageHandle is reused across clicks. Each branch therefore resets
                    // its type and call flag, because the shared instance keeps the previous
                    // settings.
                    if (imageHandle == null) {
                        imageHandle = new ImageHandle(this);
                    }
                    imageHandle.setType(1);
                    imageHandle.setCall(false);
                    imageHandle.save(bitmap, config.getSealFont().getText(), defTitle);
                } else if (type == 1) {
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
                    imageHandle.save(bitmap, config.getSealFont().getText(), defTitle);
                }
            });
            showPopupView(sealOptPopup);
        }
    }

    @Override
    public void onFontChange(SealFont font, boolean isUpdate) {
        config.setSealFont(font);
        if (isUpdate) {
            PrivateSealMake.getInstance().createWordBitmaps();
        }
        resetBitmap();
    }

    /**
     * Adjust mode spreads the two titles across the bar. Tapping a title switches the page, and
     * ViewPagerHelper.bind keeps the indicator in step with swipes.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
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
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(v -> binding.viewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getColor(R.color.navBottomTxtGreen));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }


}

/*
 * Builds the round seal editor. initView makes one general-settings tab and one font tab per text
 * line, picks the text lines from the "type" intent extra, and assembles a CircleSealConfig
 * through CircleSealConfigTool. Every tab reports edits through callbacks that change the shared
 * config and then call resetBitmap, which renders the seal with SealCircleMake and shows it.
 * initData reads the mTitleDataList and fragments lists that initView fills, and wires them into
 * the ViewPager and title indicator. The more button passes the current bitmap to a popup that
 * either saves it, or saves it and opens PicStampActivity with the saved path.
 */
package com.drasaria.sealpavilion.mvvm.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.gyf.immersionbar.ImmersionBar;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.ImageHandle;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.databinding.ActivityCircleSealBinding;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.dialog.PSColorSelectPopup;
import com.drasaria.sealpavilion.mvvm.dialog.SealOptPopup;
import com.drasaria.sealpavilion.mvvm.home.adapter.TitlePagerAdapter;
import com.drasaria.sealpavilion.mvvm.home.fragment.EnterpriseCircleSealCommonFragment;
import com.drasaria.sealpavilion.mvvm.home.fragment.EnterpriseSealFontFragment;
import com.drasaria.sealpavilion.mvvm.home.fragment.listener.OnFontChangeListener;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.CircleSealConfigTool;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.SealCircleMake;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.CircleSealConfig;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.SealFont;
import com.drasaria.sealpavilion.mvvm.toolbox.activity.PicStampActivity;
import com.drasaria.sealpavilion.tools.UriUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class CircleSealActivity extends BaseAppCompatActivity<ActivityCircleSealBinding>
        implements OnFontChangeListener {

    /**
     * Created on the first save and shared by both save options, which is why setType and setCall
     * are set again before each save.
     */
    private ImageHandle imageHandle;
    /**
     * Kept in the same order as mTitleDataList: general settings, top text, then center,
     * center-bottom and bottom text as present. This keeps each tab index pointing at a matching
     * title and page.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private List<String> mTitleDataList;
    /**
     * Tab text size: 14, or 12 when there are more than four titles.
     */
    private int titleSize;

    /**
     * The last rendered seal, passed to the options popup and saved from there.
     */
    private Bitmap bitmap;
    /**
     * The top text captured once the config is built, passed to each save alongside the current
     * top text.
     */
    private String defTitle;
    /**
     * Assigned only at the end of initView, while the callbacks registered earlier in initView
     * already dereference it.
     */
    private CircleSealConfig config;
    private PSColorSelectPopup psColorSelectPopup;

    @Override
    protected ActivityCircleSealBinding getViewBinding() {
        return ActivityCircleSealBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .titleBar(binding.toolbar)
                .init();

        CircleSealConfigTool configTool = new CircleSealConfigTool(context);

        EnterpriseCircleSealCommonFragment commonFragment = new EnterpriseCircleSealCommonFragment();
        // The general tab gets a config built before the type-specific init calls below.
        commonFragment.setCircleSealConfig(configTool.build());
        commonFragment.setOnDataChangeListener(new EnterpriseCircleSealCommonFragment.OnDataChangeListener() {
            @Override
            public void onPicResId(int picResId) {
                Resources resources = context.getResources();
                // The picked resource is decoded into a bitmap that becomes the seal's center
                // picture.
                Bitmap pic = BitmapFactory.decodeResource(resources, picResId);

                config.setCenterPic(pic);
                resetBitmap();
            }

            @Override
            public void onPic(Uri uri) {
                Bitmap pic = UriUtil.getBitmapByUri(context, uri);
                config.setCenterPic(pic);
                resetBitmap();
            }

            @Override
            public void onDataColor(int color) {
                // -3 opens the custom color picker
                if (color == -3) {
                    // The picker is created once and reused. Its listener writes the chosen color
                    // into the config and re-renders.
                    if (psColorSelectPopup == null) {
                        psColorSelectPopup = new PSColorSelectPopup(context);
                        psColorSelectPopup.setOnColorSelect(selected -> {
                            config.setColor(selected);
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
            public void onDataChanged(int picSize, int transparent, int ink, int noise, int width, int bgWidth) {
                config.setInk(ink);
                config.setNoise(noise);
                // The picture width never drops below 50. For example, picSize 30 gives 50 and
                // picSize 80 gives 80.
                config.setPicWidth(Math.max(picSize, 50));
                // The transparency slider is inverted into alpha. For example, transparent 55
                // gives alpha 200.
                config.setAlpha(255 - transparent);
                config.getBorderCircle().setBorderWidth(width);
                // The inner border width changes only for a positive bgWidth and only when the
                // config has an inner circle. Otherwise it keeps its value.
                if (bgWidth > 0) {
                    if (config.getBorderInnerCircle() != null) {
                        config.getBorderInnerCircle().setBorderWidth(bgWidth);
                    }
                }

                resetBitmap();
            }
        });
        fragments.add(commonFragment);

        //添加顶部字体的fragment
        int type = getIntent().getIntExtra("type", 0);

        EnterpriseSealFontFragment topFragment = new EnterpriseSealFontFragment();
        topFragment.setSealFont(configTool.build().getTopFont());
        topFragment.setType(0);
        topFragment.setOnFontChangeListener(this);
        fragments.add(topFragment);

        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("通用设置");
        mTitleDataList.add("顶部文字");

        if (type == 0) {
            mTitleDataList.add("中底文字");
            mTitleDataList.add("底部文字");
            configTool.initStar(R.mipmap.pic_center19)
                    .initBorderInnerCircle()
                    .initCenterBottomFont()
                    .initBottomFont();
        } else if (type == 1) {
            mTitleDataList.add("中间文字");
            mTitleDataList.add("中底文字");
            mTitleDataList.add("底部文字");

            configTool.initStar(R.mipmap.pic_center19)
                    .initBorderInnerCircle()
                    .initCenterFont()
                    .initCenterBottomFont()
                    .initBottomFont();
        }

        // Font tabs are added by checking the titles, so they follow the title order. Each setType
        // value matches a case in onDataChanged: 1 center, 2 center-bottom, 3 bottom.
        if (mTitleDataList.contains("中间文字")) {
            EnterpriseSealFontFragment centerFragment = new EnterpriseSealFontFragment();
            centerFragment.setSealFont(configTool.build().getCenterFont());
            centerFragment.setType(1);
            centerFragment.setOnFontChangeListener(this);
            fragments.add(centerFragment);
        }
        if (mTitleDataList.contains("中底文字")) {
            EnterpriseSealFontFragment bottomCenterFragment = new EnterpriseSealFontFragment();
            bottomCenterFragment.setSealFont(configTool.build().getCenterBottomFont());
            bottomCenterFragment.setType(2);
            bottomCenterFragment.setOnFontChangeListener(this);
            fragments.add(bottomCenterFragment);
        }
        if (mTitleDataList.contains("底部文字")) {
            EnterpriseSealFontFragment bottomFragment = new EnterpriseSealFontFragment();
            bottomFragment.setSealFont(configTool.build().getBottomFont());
            bottomFragment.setType(3);
            bottomFragment.setOnFontChangeListener(this);
            fragments.add(bottomFragment);
        }

        // The config is built after all the init calls so that it holds the type-specific star,
        // inner circle and fonts.
        config = configTool.build();
        defTitle = config.getTopFont().getText();

        //重置印章
        resetBitmap();
    }

    private void resetBitmap() {
        // The whole seal is rebuilt from the config after every change, and the view shows the
        // result.
        bitmap = SealCircleMake.getInstance().buildSeal(config);
        binding.imageView.setImageBitmap(bitmap);
    }

    @Override
    protected void initData() {

        // For example, type 1 gives five titles and size 12, while type 0 gives four titles and
        // size 14.
        titleSize = 14;
        if (mTitleDataList.size() > 4) {
            titleSize = 12;
        }

        //设置fragmentAdapter
        TitlePagerAdapter adapter = new TitlePagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setTitles(mTitleDataList);
        adapter.setFragments(fragments);

        binding.viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so every tab's page is kept alive while
        // switching tabs.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        initMagicIndicator();

        binding.viewPager.setCurrentItem(0);
    }

    @Override
    protected void setListener() {
        binding.ivMore.setOnClickListener(v -> {
            // A new popup is made on each tap and given the current bitmap.
            SealOptPopup sealOptPopup = new SealOptPopup(context);
            sealOptPopup.setBitmap(bitmap);
            sealOptPopup.setCallback(flag -> {
                // Flag 0 saves only. Flag 1 saves and then opens PicStampActivity with the saved
                // path under "seal_path". Other flags do nothing.
                if (flag == 0) {
                    if (imageHandle == null) {
                        imageHandle = new ImageHandle(this);
                    }
                    imageHandle.setType(1);
                    imageHandle.setCall(false);
                    // The save gets the current top text together with defTitle, the top text
                    // captured when the editor opened.
                    imageHandle.save(bitmap, config.getTopFont().getText(), defTitle);
                } else if (flag == 1) {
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
                    imageHandle.save(bitmap, config.getTopFont().getText(), defTitle);
                }
            });

            showPopupView(sealOptPopup);
        });
        binding.toolbar.setNavigationOnClickListener(v -> {
            hideSoftInput();
            finish();
        });
    }

    /**
     * The type is the one each font tab got from setType: 0 top, 1 center, 2 center-bottom, 3
     * bottom. An unknown type changes no font but still re-renders.
     */
    @Override
    public void onDataChanged(SealFont sealFont, int type) {
        switch (type) {
            case 0:
                config.setTopFont(sealFont);
                break;

            case 1:
                config.setCenterFont(sealFont);
                break;

            case 2:
                config.setCenterBottomFont(sealFont);
                break;

            case 3:
                config.setBottomFont(sealFont);
                break;

            default:
                break;
        }

        //重置印章
        resetBitmap();
    }


    /**
     * Builds a tab strip in adjust mode with one title per entry in mTitleDataList. Tapping a
     * title selects its page, and a line indicator in the selected color is bound to the
     * ViewPager.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list yields zero tabs.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getColor(R.color.navBottomTxtDark));
                colorTransitionPagerTitleView.setSelectedColor(getColor(R.color.navBottomTxtGreen));
                colorTransitionPagerTitleView.setTextSize(titleSize);
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                // index is captured per title, so each title selects its own page.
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

    @Override
    public void onEventMainThread(EventMessage msg) {

    }

}

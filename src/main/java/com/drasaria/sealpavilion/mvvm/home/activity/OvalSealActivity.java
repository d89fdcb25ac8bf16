/*
 * Builds an editing screen for an oval seal. initView reads the intent's "type" extra and uses it
 * to choose which optional parts OvalSealConfigTool sets up: center picture, inner border circle,
 * and center, center-bottom and bottom text. It then creates a general-settings fragment, a
 * top-text fragment and one font fragment for each extra tab title. Every fragment callback edits
 * the shared config field and calls resetBitmap, which renders the seal with SeaOvalMake and shows
 * it. initData builds the pager and tab strip from the lists that initView fills, so it must run
 * after initView. The more button offers to save the current bitmap, and can then open
 * PicStampActivity.
 */
package com.drasaria.sealpavilion.mvvm.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.ImageHandle;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.databinding.ActivityOvalSealBinding;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.dialog.PSColorSelectPopup;
import com.drasaria.sealpavilion.mvvm.dialog.SealOptPopup;
import com.drasaria.sealpavilion.mvvm.home.adapter.TitlePagerAdapter;
import com.drasaria.sealpavilion.mvvm.home.fragment.EnterpriseOvalSealCommonFragment;
import com.drasaria.sealpavilion.mvvm.home.fragment.EnterpriseSealFontFragment;
import com.drasaria.sealpavilion.mvvm.home.fragment.listener.OnFontChangeListener;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.OvalSealConfigTool;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.SeaOvalMake;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.OvalSealConfig;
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

/**
 * Implementing OnFontChangeListener lets every font fragment report edits to
 * onDataChanged(SealFont, int), passing the type value it was given.
 */
public class OvalSealActivity extends BaseAppCompatActivity<ActivityOvalSealBinding> implements OnFontChangeListener {
    /**
     * Page order here must match mTitleDataList, because the pager and the tab strip both use
     * index i for the same page.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Stays null until the end of initView; the fragment callbacks and resetBitmap dereference it,
     * so they must not fire earlier.
     */
    private OvalSealConfig config;

    /**
     * Last rendered seal, replaced by every resetBitmap call and handed to the save popup.
     */
    private Bitmap bitmap;

    /**
     * Created on the first save choice and then reused for later saves.
     */
    private ImageHandle imageHandle;
    /**
     * Top text as it was when the screen was built; it is passed to save next to the current top
     * text.
     */
    private String defTitle;

    //标题
    private List<String> mTitleDataList;
    /**
     * 14, or 12 when there are more than four tabs.
     */
    private int titleSize;

    /**
     * Created on the first custom-color request and reused, so its color listener is registered
     * once.
     */
    private PSColorSelectPopup psColorSelectPopup;

    @Override
    protected ActivityOvalSealBinding getViewBinding() {
        return ActivityOvalSealBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(binding.toolbar).init();

        // The tool gathers options across the type switch below; build() is called at several
        // points, each time taking the options set so far.
        OvalSealConfigTool configTool = new OvalSealConfigTool(context);

        EnterpriseOvalSealCommonFragment setFragment = new EnterpriseOvalSealCommonFragment();
        // This build() runs before the type-specific init calls, so the settings fragment gets the
        // config as it stands at this point.
        setFragment.setOvalSealConfig(configTool.build());
        setFragment.setOnDataChangeListener(new EnterpriseOvalSealCommonFragment.OnDataChangeListener() {
            @Override
            public void onPicResId(int resId) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                config.setCenterPic(bitmap);
                resetBitmap();
            }

            @Override
            public void onPic(Uri picUri) {
                Bitmap bitmap = UriUtil.getBitmapByUri(context, picUri);
                config.setCenterPic(bitmap);
                resetBitmap();
            }

            @Override
            public void onDataColor(int color) {
                // A value of -3 opens the color picker instead of being applied as a color. The
                // picked color then takes the same setColor and redraw path as any other value.
                if (color == -3) {
                    if (psColorSelectPopup == null) {
                        psColorSelectPopup = new PSColorSelectPopup(context);
                        psColorSelectPopup.setOnColorSelect(colorChoose -> {
                            config.setColor(colorChoose);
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
            public void onDataChanged(int tpPicWidth, int opacity, int ink, int spread, int strokeWidth, int tpStrokeWidth) {
                config.setInk(ink);
                config.setNoise(spread);
                // Picture width has a floor of 50: a slider value of 30 becomes 50, while 80 stays
                // 80.
                config.setPicWidth(Math.max(tpPicWidth, 50));
                // Opacity is inverted into alpha: opacity 0 gives alpha 255, and opacity 55 gives
                // 200.
                config.setAlpha(255 - opacity);
                config.getBorderCircle().setBorderWidth(strokeWidth);
                // Only some types call initBorderInnerCircle, hence the null check. A width of
                // zero or less leaves the inner border unchanged.
                if (tpStrokeWidth > 0 && config.getBorderInnerCircle() != null) {
                    config.getBorderInnerCircle().setBorderWidth(tpStrokeWidth);
                }
                resetBitmap();
            }
        });
        fragments.add(setFragment);

        SealFont sealFont;

        // Defaults to 0 when the extra is absent. A value outside 0 to 11 matches no case, which
        // leaves just the two base tabs and no picture setup.
        int type = getIntent().getIntExtra("type", 0);

        EnterpriseSealFontFragment fontFragment = new EnterpriseSealFontFragment();
        // Reads the top font from a config built before the switch. Type 0 makes onDataChanged
        // route this fragment's edits to setTopFont.
        SealFont topFont = configTool.build().getTopFont();
        fontFragment.setSealFont(topFont);
        fontFragment.setType(0);
        fontFragment.setOnFontChangeListener(this);
        fragments.add(fontFragment);

        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("通用设置");
        mTitleDataList.add("顶部文字");

        // Cases 0 to 5 set a center picture through initStar, and cases 6 to 11 add center text
        // instead. Each case adds titles in the order center, center-bottom, bottom, which is the
        // order the checks below add fragments. For example, type 8 ends with five titles and five
        // fragments.
        switch (type) {
            case 0:
                configTool.initStar(R.mipmap.pic_center24);
                break;
            case 1:
                configTool
                        .initStar(R.mipmap.pic_center26)
                        .initBorderInnerCircle();
                break;
            case 2:
                mTitleDataList.add("中底文字");
                configTool
                        .initStar(R.mipmap.pic_center11)
                        .initCenterBottomFont();
                break;
            case 3:
                mTitleDataList.add("中底文字");
                mTitleDataList.add("底部文字");
                configTool
                        .initStar(R.mipmap.pic_center18)
                        .initCenterBottomFont()
                        .initBottomFont();
                break;
            case 4:
                mTitleDataList.add("中底文字");
                configTool
                        .initStar(R.mipmap.pic_center25)
                        .initBorderInnerCircle()
                        .initCenterBottomFont();
                break;
            case 5:
                mTitleDataList.add("中底文字");
                mTitleDataList.add("底部文字");
                configTool
                        .initStar(R.mipmap.pic_center32)
                        .initBorderInnerCircle()
                        .initCenterBottomFont()
                        .initBottomFont();
                break;
            case 6:
                mTitleDataList.add("中间文字");
                mTitleDataList.add("中底文字");
                configTool
                        .initCenterFont()
                        .initCenterBottomFont();
                break;
            case 7:
                mTitleDataList.add("中间文字");
                mTitleDataList.add("底部文字");
                configTool
                        .initCenterFont()
                        .initBottomFont();
                break;
            case 8:
                mTitleDataList.add("中间文字");
                mTitleDataList.add("中底文字");
                mTitleDataList.add("底部文字");
                configTool
                        .initCenterFont()
                        .initCenterBottomFont()
                        .initBottomFont();
                break;
            case 9:
                mTitleDataList.add("中间文字");
                mTitleDataList.add("中底文字");
                configTool
                        .initBorderInnerCircle()
                        .initCenterFont()
                        .initCenterBottomFont();
                break;
            case 10:
                mTitleDataList.add("中间文字");
                mTitleDataList.add("底部文字");
                configTool
                        .initBorderInnerCircle()
                        .initCenterFont()
                        .initBottomFont();
                break;
            case 11:
                mTitleDataList.add("中间文字");
                mTitleDataList.add("中底文字");
                mTitleDataList.add("底部文字");
                configTool
                        .initBorderInnerCircle()
                        .initCenterFont()
                        .initCenterBottomFont()
                        .initBottomFont();
                break;
        }

        // These fragments are created after the switch, so configTool already holds the matching
        // font. Types 1, 2 and 3 map in onDataChanged to setCenterFont, setCenterBottomFont and
        // setBottomFont.
        if (mTitleDataList.contains("中间文字")) {
            EnterpriseSealFontFragment fontFragment1 = new EnterpriseSealFontFragment();
            sealFont = configTool.build().getCenterFont();
            fontFragment1.setSealFont(sealFont);
            fontFragment1.setType(1);
            fontFragment1.setOnFontChangeListener(this);
            fragments.add(fontFragment1);
        }
        if (mTitleDataList.contains("中底文字")) {
            EnterpriseSealFontFragment fontFragment2 = new EnterpriseSealFontFragment();
            sealFont = configTool.build().getCenterBottomFont();
            fontFragment2.setSealFont(sealFont);
            fontFragment2.setType(2);
            fontFragment2.setOnFontChangeListener(this);
            fragments.add(fontFragment2);
        }
        if (mTitleDataList.contains("底部文字")) {
            EnterpriseSealFontFragment fontFragment2 = new EnterpriseSealFontFragment();
            sealFont = configTool.build().getBottomFont();
            fontFragment2.setSealFont(sealFont);
            fontFragment2.setType(3);
            fontFragment2.setOnFontChangeListener(this);
            fragments.add(fontFragment2);
        }
        // The final config is built after every init call. All later callbacks edit this object,
        // and it is also what gets saved.
        config = configTool.build();

        defTitle = config.getTopFont().getText();

        // First render, so the image shows before any control is touched.
        resetBitmap();
    }

    /**
     * Redraws the whole seal from config on every change. The result is kept in bitmap so that
     * saving uses exactly what is displayed.
     */
    private void resetBitmap() {
        bitmap = SeaOvalMake.getInstance().buildSeal(config);
        binding.imageView.setImageBitmap(bitmap);
    }

    @Override
    protected void initData() {
        titleSize = 14;
        // For example, type 8 gives five tabs, so the smaller size keeps them fitting in the
        // strip.
        if (mTitleDataList.size() > 4) {
            titleSize = 12;
        }

        TitlePagerAdapter pagerAdapter = new TitlePagerAdapter(getSupportFragmentManager(), 1);
        pagerAdapter.setTitles(mTitleDataList);
        pagerAdapter.setFragments(fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // Setting the limit to the page count keeps every fragment alive, so switching tabs never
        // recreates a page.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        initMagicIndicator();
        // Starts on the general-settings page.
        binding.viewPager.setCurrentItem(0);
    }

    @Override
    protected void setListener() {
        binding.ivMore.setOnClickListener(this::onViewClicked);
        // The soft keyboard is hidden before finishing, since the font pages may have focused a
        // text field.
        binding.toolbar.setNavigationOnClickListener(v -> {
            hideSoftInput();
            finish();
        });
    }

    /**
     * No event is handled here; the empty body only satisfies the base class.
     */
    @Override
    public void onEventMainThread(EventMessage eventMessage) {

    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_more) {
            // A new popup is made on each click, and it takes the bitmap rendered at that moment.
            SealOptPopup saveSealPopup = new SealOptPopup(context);

            saveSealPopup.setBitmap(bitmap);
            // 0 only saves. 1 saves and then opens PicStampActivity with the saved path. The
            // handle is created once and reused, so 0 clears the call flag that 1 sets on it.
            saveSealPopup.setCallback(position -> {
                if (position == 0) {
                    if (imageHandle == null) {
                        imageHandle = new ImageHandle(OvalSealActivity.this);
                    }
                    imageHandle.setType(1);
                    imageHandle.setCall(false);
                    imageHandle.save(bitmap, config.getTopFont().getText(), defTitle);
                } else if (position == 1) {
                    if (imageHandle == null) {
                        imageHandle = new ImageHandle(OvalSealActivity.this);
                    }
                    imageHandle.setType(1);
                    imageHandle.setCall(true);
                    // The listener is set again on every choice of 1, so the shared handle always
                    // opens the stamp screen with the latest saved path.
                    imageHandle.setCallBackListener(path -> {
                        Intent intent = new Intent(context, PicStampActivity.class);
                        intent.putExtra("seal_path", path);
                        startActivity(intent);
                    });
                    imageHandle.save(bitmap, config.getTopFont().getText(), defTitle);
                }
            });
            showPopupView(saveSealPopup);
        }
    }

    @Override
    public void onDataChanged(SealFont sealFont, int type) {
        // The cases match the setType values given in initView. An unknown type changes no font
        // but still redraws the seal.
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
        }
        resetBitmap();
    }

    private void initMagicIndicator() {
        CommonNavigator navigator = new CommonNavigator(context);
        // Adjust mode spreads the titles evenly across the strip rather than letting it scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from mTitleDataList, which therefore must match the fragment
                // count given to the pager.
                return mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getColor(R.color.navBottomTxtDark));
                colorTransitionPagerTitleView.setSelectedColor(getColor(R.color.navBottomTxtGreen));
                colorTransitionPagerTitleView.setTextSize(titleSize);
                colorTransitionPagerTitleView.setText(mTitleDataList.get(i));
                // Tapping title i moves the pager to page i, which relies on titles and fragments
                // sharing the same order.
                colorTransitionPagerTitleView.setOnClickListener(v -> binding.viewPager.setCurrentItem(i));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                indicator.setColors(getColor(R.color.navBottomTxtGreen));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(navigator);
        // Binding makes the indicator line and title colors follow the pager's scrolling and page
        // changes.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }
}

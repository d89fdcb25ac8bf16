/*
 * Builds an editable round seal preview from one shared CircleSealConfig2, created from the
 * intent's "type" extra. A common-settings page and four text pages report edits through
 * callbacks; each edit changes config and then calls resetBitmap, which redraws the image.
 * initView builds the config, the pages and the first image. initData sets the tab text size and
 * the VIP badge, then attaches the pager after a 200 ms delay. setListener wires the more menu
 * (save, or save then open PicStampActivity), back navigation, and the bottom bar, which sends PNG
 * bytes of the current image to EffectOptActivity.
 */
package com.drasaria.sealpavilion.mvvm.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.ImageHandle;
import com.drasaria.sealpavilion.databinding.ActivityOfficialSealBinding;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.dialog.PSColorSelectPopup;
import com.drasaria.sealpavilion.mvvm.dialog.SealOptPopup;
import com.drasaria.sealpavilion.mvvm.home.adapter.TitlePagerAdapter;
import com.drasaria.sealpavilion.mvvm.home.fragment.EnterpriseOfficialFontFragment;
import com.drasaria.sealpavilion.mvvm.home.fragment.EnterpriseOfficialSealCommonFragment;
import com.drasaria.sealpavilion.mvvm.home.fragment.listener.OnOfficialFontChangeListener;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.CircleSealConfigTool2;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.SealCircleMake2;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.CircleSealConfig2;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.OfficialFont;
import com.drasaria.sealpavilion.mvvm.toolbox.activity.PicStampActivity;
import com.drasaria.sealpavilion.tools.UriUtil;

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

public class OfficialSealActivity extends BaseAppCompatActivity<ActivityOfficialSealBinding> implements OnOfficialFontChangeListener {

    /**
     * Pages are paired with mTitleDataList by index: index 0 is the common page and indexes 1 to 4
     * are the text pages, so both lists must be kept in the same order.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private List<String> mTitleDataList;
    /**
     * Read by every tab title view; initData sets it to 14, or to 12 when there are more than four
     * titles.
     */
    private int titleSize;

    /**
     * The single model every callback edits; the image only changes after resetBitmap rebuilds it
     * from this object.
     */
    private CircleSealConfig2 config;
    /**
     * Holds the last image drawn by resetBitmap; the save popup and the bottom-bar export use it.
     */
    private Bitmap bitmap;
    /**
     * Created on the first save choice and reused afterwards, so its type, call flag and listener
     * are set again before each save.
     */
    private ImageHandle imageHandle;
    /**
     * The top text as it was when initView finished, before any user edit; it is passed to save
     * alongside the current top text.
     */
    private String defTitle;

    private PSColorSelectPopup psColorSelectPopup;

    /**
     * Rebuilds the whole seal from config through the shared SealCircleMake2 instance and shows
     * it, so the preview matches config after every change.
     */
    private void resetBitmap(){
        bitmap = SealCircleMake2.getInstance().buildSeal(config);
        binding.imageView.setImageBitmap(bitmap);
    }

    @Override
    protected ActivityOfficialSealBinding getViewBinding() {
        return ActivityOfficialSealBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // 设置状态栏效果
        ImmersionBar.with(this)
                .titleBar(binding.toolbar).init();


        // Defaults to 1 when the extra is absent; the value selects the preset that
        // CircleSealConfigTool2 builds.
        int type = getIntent().getIntExtra("type", 1);
        CircleSealConfigTool2 circleSealConfigTool = new CircleSealConfigTool2(context, type);
        config = circleSealConfigTool.build();

        //公共设置
        EnterpriseOfficialSealCommonFragment commonFragment = new EnterpriseOfficialSealCommonFragment();
        commonFragment.setCircleSealConfig(config);
        commonFragment.setOnDataChangeListener(new EnterpriseOfficialSealCommonFragment.OnDataChangeListener() {
            @Override
            public void onDataColor(int colorData) {
                // The value -3 opens the colour picker instead of being applied; any other value
                // is written to config as the colour directly.
                if (colorData == -3){
                    // The picker is built once and reused; its callback writes the chosen colour
                    // to config and redraws.
                    if (psColorSelectPopup == null){
                        psColorSelectPopup = new PSColorSelectPopup(context);
                        psColorSelectPopup.setOnColorSelect(color -> {
                            config.setColor(color);
                            resetBitmap();
                        });
                    }
                    showPopupView(psColorSelectPopup);
                }else{
                    config.setColor(colorData);
                    resetBitmap();
                }
            }

            @Override
            public void onPicResId(int picCorId, int type, int part) {
                // Type 0 for the inner border (part 2) or the centre (part 3) hides that layer and
                // returns before decoding a resource. Part 1 with type 0 is not caught here and
                // goes on to decode picCorId.
                if (part == 2 && type == 0){
                    //内边框无
                    config.getInnerBorderBitmapSeal().setShow(false);
                    resetBitmap();
                    return;
                }

                if (part == 3 && type == 0){
                    //中心无
                    config.getCenterBitmapSeal().setShow(false);
                    resetBitmap();
                    return;
                }

                // This local shadows the field; the field is only replaced by resetBitmap after
                // the chosen layer is updated.
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), picCorId);

                // Parts 2 and 3 switch the layer back on, since an earlier "none" choice may have
                // hidden it. Any part other than 1 to 3 changes nothing but still redraws.
                switch (part){
                    case 1:
                        //外边框
                        config.getBorderBitmapSeal().setBitmap(bitmap);
                        break;
                    case 2:
                        //内边框
                        config.getInnerBorderBitmapSeal().setShow(true);
                        config.getInnerBorderBitmapSeal().setBitmap(bitmap);
                        break;
                    case 3:
                        //中心
                        config.getCenterBitmapSeal().setShow(true);
                        config.getCenterBitmapSeal().setBitmap(bitmap);
                        break;
                }

                resetBitmap();
            }

            @Override
            public void onPic(Uri uri) {
                //选中的图片作为中心
                Bitmap pic = UriUtil.getBitmapByUri(context, uri);
                // A picked image always becomes the centre layer and forces that layer visible.
                config.getCenterBitmapSeal().setShow(true);
                config.getCenterBitmapSeal().setBitmap(pic);
                resetBitmap();
            }

            @Override
            public void onDataChanged(int progress, int part) {
                //大小修改
                if (part == 1){
                    //中心
                    config.getCenterBitmapSeal().setWidth(progress);
                }
                // Part 1 sets the centre width and part 2 sets the inner border width; for
                // example, progress 80 with part 2 makes the inner border width 80. Other parts
                // only redraw.
                if (part == 2){
                    //内边框
                    config.getInnerBorderBitmapSeal().setWidth(progress);
                }

                resetBitmap();
            }
        });
        fragments.add(commonFragment);

        // Titles must follow the same order as fragments, since the adapter matches them by
        // position.
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("通用设置");
        mTitleDataList.add("顶部文字");
        mTitleDataList.add("文字1");
        mTitleDataList.add("文字2");
        mTitleDataList.add("底部文字");

        EnterpriseOfficialFontFragment fontFragment0 = new EnterpriseOfficialFontFragment();
        // Each text page gets its font from another call to build() rather than from config. Edits
        // reach config only when onDataChanged stores the page's font object into it.
        OfficialFont officialFont0 = circleSealConfigTool.build().getTopFont();
        fontFragment0.setOfficialFont(officialFont0);
        // The page passes this number back in onDataChanged to select which font slot of config to
        // replace.
        fontFragment0.setType(0);
        fontFragment0.setOnFontChangeListener(this);

        fragments.add(fontFragment0);

        EnterpriseOfficialFontFragment fontFragment1 = new EnterpriseOfficialFontFragment();
        OfficialFont officialFont1 = circleSealConfigTool.build().getCenterFont();
        fontFragment1.setOfficialFont(officialFont1);
        fontFragment1.setType(1);
        fontFragment1.setOnFontChangeListener(this);

        fragments.add(fontFragment1);

        EnterpriseOfficialFontFragment fontFragment2 = new EnterpriseOfficialFontFragment();
        OfficialFont officialFont2 = circleSealConfigTool.build().getCenterBottomFont();
        fontFragment2.setOfficialFont(officialFont2);
        fontFragment2.setType(2);
        fontFragment2.setOnFontChangeListener(this);

        fragments.add(fontFragment2);

        EnterpriseOfficialFontFragment fontFragment3 = new EnterpriseOfficialFontFragment();
        OfficialFont officialFont3 = circleSealConfigTool.build().getBottomFont();
        fontFragment3.setOfficialFont(officialFont3);
        fontFragment3.setType(3);
        fontFragment3.setOnFontChangeListener(this);

        fragments.add(fontFragment3);

        // Captured before the first redraw and before any edit, so it keeps the preset top text.
        defTitle = config.getTopFont().getText();
        //初始化
        resetBitmap();

    }

    @Override
    protected void initData() {
        titleSize = 14;
        // With the five titles added in initView, the list size is above four, so the size becomes
        // 12.
        if (mTitleDataList.size() > 4) {
            titleSize = 12;
        }
        //vip
        DmxAccount account = queryAccount();
        // The badge is hidden only when an account exists and its vipStatus is above zero; it is
        // shown when there is no account.
        if (account != null && account.getVipStatus() > 0){
            binding.ivVip.setVisibility(View.GONE);
        }else{
            binding.ivVip.setVisibility(View.VISIBLE);
        }

        //延迟加载页面
        Handler handler = new Handler(Looper.getMainLooper());
        // Posted to the main looper with a 200 ms delay. The isFinishing check skips the setup if
        // the activity is closing by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()){
                    TitlePagerAdapter titlePagerAdapter = new TitlePagerAdapter(getSupportFragmentManager(), 1);
                    titlePagerAdapter.setTitles(mTitleDataList);
                    titlePagerAdapter.setFragments(fragments);
                    binding.viewPager.setAdapter(titlePagerAdapter);
                    // The limit equals the page count (5), so every page stays created and keeps
                    // its state when the user switches tabs.
                    binding.viewPager.setOffscreenPageLimit(fragments.size());
                    initMagicIndicator();
                    binding.viewPager.setCurrentItem(0);

                    // Hides the loading prompt once the pager and indicator are attached.
                    runOnUiThread(() -> {
                        binding.tvPrompt.setVisibility(View.GONE);
                    });
                }
            }
        }, 200);
    }

    @Override
    protected void setListener() {
        binding.ivMore.setOnClickListener(v -> {
            SealOptPopup sealOptPopup = new SealOptPopup(context);
            // The popup receives the image current at the moment of the click.
            sealOptPopup.setBitmap(bitmap);
            sealOptPopup.setCallback(option -> {
                // Option 0 saves only. Option 1 saves with the callback enabled and then opens
                // PicStampActivity with the saved path under "seal_path".
                if (option == 0) {
                    if (imageHandle == null){
                        imageHandle = new ImageHandle(this);
                    }
                    imageHandle.setType(1);
                    imageHandle.setCall(false);

                    // Saves with the current top text and the preset top text captured in
                    // defTitle.
                    imageHandle.save(bitmap, config.getTopFont().getText(), defTitle);
                }else if (option == 1){
                    if (imageHandle == null){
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

        // Compresses the current image to PNG, whose quality argument Android ignores because PNG
        // is lossless. The bytes, type 1 and the current top text go to EffectOptActivity as
        // extras.
        binding.llBottom.setOnClickListener(v -> {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bout);
            byte[] bsi = bout.toByteArray();

            Intent intent = new Intent(context, EffectOptActivity.class);
            intent.putExtra("bitmap", bsi);
            intent.putExtra("type", 1);
            intent.putExtra("title", config.getTopFont().getText());

            startActivity(intent);
        });
    }

    /**
     * Adjust mode spreads the tabs across the full width. Each tab click moves the pager to that
     * tab, and ViewPagerHelper.bind keeps the indicator in step with pager scrolling.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while the title list is null, so no tabs are built.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getColor(R.color.navBottomTxtDark));
                simplePagerTitleView.setSelectedColor(getColor(R.color.navBottomTxtGreen));
                // Uses titleSize from initData, which is 12 for the current five tabs.
                simplePagerTitleView.setTextSize(titleSize);
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setOnClickListener(v -> binding.viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // Wrap-content mode makes the underline as wide as the selected title's text.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(getColor(R.color.navBottomTxtGreen));
                return linePagerIndicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    @Override
    public void onDataChanged(OfficialFont officialFont, int type) {

        // Types 0 to 3 replace the top, first centre, second centre and bottom font in config; any
        // other type changes nothing but still redraws.
        switch (type){
            case 0:
                //顶部
                config.setTopFont(officialFont);
                break;
            case 1:
                //中间的文字1
                config.setCenterFont(officialFont);
                break;
            case 2:
                //中间的文字2
                config.setCenterBottomFont(officialFont);
                break;
            case 3:
                //底部
                config.setBottomFont(officialFont);
                break;
        }

        resetBitmap();
    }
}

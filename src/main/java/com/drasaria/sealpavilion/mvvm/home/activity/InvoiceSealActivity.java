/*
 * Builds an oval invoice seal editor screen in which one shared OvalSealConfig2 is edited from a
 * five-page pager and redrawn after each change. The first page handles colour, the border,
 * inner-border and centre images, and their widths. The other four pages each edit one text line
 * and report back through onDataChanged. Every applied edit ends in resetBitmap, which renders the
 * config into the bitmap field and the preview; the bottom bar exports that bitmap to
 * EffectOptActivity, and the more button saves it through ImageHandle. initData reads the title
 * list that initView creates, so initView has to run first.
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

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.gyf.immersionbar.ImmersionBar;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.ImageHandle;
import com.drasaria.sealpavilion.databinding.ActivityInvoiceSealBinding;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.dialog.PSColorSelectPopup;
import com.drasaria.sealpavilion.mvvm.dialog.SealOptPopup;
import com.drasaria.sealpavilion.mvvm.home.adapter.TitlePagerAdapter;
import com.drasaria.sealpavilion.mvvm.home.fragment.EnterpriseInvoiceSealCommonFragment;
import com.drasaria.sealpavilion.mvvm.home.fragment.EnterpriseOfficialFontFragment;
import com.drasaria.sealpavilion.mvvm.home.fragment.listener.OnOfficialFontChangeListener;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.OvalSealConfigTool2;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.SeaOvalMake2;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.OfficialFont;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.OvalSealConfig2;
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

/**
 * 发票章，制作界面
 */
public class InvoiceSealActivity extends BaseAppCompatActivity<ActivityInvoiceSealBinding> implements OnOfficialFontChangeListener {
    /**
     * Page order matters: index 0 is the common-settings fragment and indexes 1 to 4 are the font
     * fragments, in the same order as mTitleDataList.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * Tab title text size, set in initData to 14, or 12 when there are more than four titles.
     */
    private int titleSize;
    private List<String> mTitleDataList;
    /**
     * The single seal model that every listener below mutates before calling resetBitmap.
     */
    private OvalSealConfig2 config;
    /**
     * Last rendered seal; resetBitmap assigns it at the end of initView, and both the export and
     * the save paths read it.
     */
    private Bitmap bitmap;
    private PSColorSelectPopup psColorSelectPopup;
    /**
     * Top text as it was right after the config was built, passed to ImageHandle.save next to the
     * current top text.
     */
    private String defTitle;
    private ImageHandle imageHandle;

    @Override
    protected ActivityInvoiceSealBinding getViewBinding() {
        return ActivityInvoiceSealBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .titleBar(binding.toolbar)
                .init();
        // The "type" extra, defaulting to 1, is handed to OvalSealConfigTool2 as its position
        // argument.
        int position = getIntent().getIntExtra("type", 1);

        //创建椭圆章的配置工具类
        OvalSealConfigTool2 tool = new OvalSealConfigTool2(context, position);
        //构建发票章配置，可修改自己想要的参数和样式
        config = tool.build();

        EnterpriseInvoiceSealCommonFragment fragment1 = new EnterpriseInvoiceSealCommonFragment();
        fragment1.setCircleSealConfig(config);
        fragment1.setOnDataChangeListener(new EnterpriseInvoiceSealCommonFragment.OnDataChangeListener() {
            @Override
            public void onDataColor(int color) {
                // -3：自定义颜色，弹出取色器
                if (color == -3) {
                    // The colour picker is created once and then reused; its callback applies the
                    // picked colour to config and redraws.
                    if (psColorSelectPopup == null) {
                        psColorSelectPopup = new PSColorSelectPopup(context);
                        psColorSelectPopup.setOnColorSelect((color1) -> {
                            config.setColor(color1);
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
            public void onPicResId(@DrawableRes int resId, int position, int type) {
                // Position 0 in the inner-border (type 2) or centre (type 3) list hides that layer
                // instead of decoding an image. The border (type 1) has no such case, so position
                // 0 there still decodes resId.
                if (type == 2 && position == 0) {
                    config.getInnerBorderBitmapSeal().setShow(false);
                    resetBitmap();
                } else if (type == 3 && position == 0) {
                    config.getCenterBitmapSeal().setShow(false);
                    resetBitmap();
                } else {
                    // This local shadows the bitmap field, so the rendered seal is not replaced
                    // until resetBitmap runs.
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                    // Showing the layer again is needed because a previous position-0 pick may
                    // have hidden it. A type outside 1 to 3 decodes the resource but changes
                    // nothing and still redraws.
                    if (type == 1) {
                        //外圈
                        config.getBorderBitmapSeal().setBitmap(bitmap);
                    } else if (type == 2) {
                        //内圈
                        config.getInnerBorderBitmapSeal().setShow(true);
                        config.getInnerBorderBitmapSeal().setBitmap(bitmap);
                    } else if (type == 3) {
                        //中心图
                        config.getCenterBitmapSeal().setShow(true);
                        config.getCenterBitmapSeal().setBitmap(bitmap);
                    }
                    resetBitmap();
                }
            }

            @Override
            public void onPic(Uri uri) {
                // A picture the user supplies always goes to the centre layer and switches that
                // layer on.
                Bitmap bitmap = UriUtil.getBitmapByUri(context, uri);
                config.getCenterBitmapSeal().setShow(true);
                config.getCenterBitmapSeal().setBitmap(bitmap);
                resetBitmap();
            }

            @Override
            public void onDataChanged(int data, int type) {
                // Type 1 sets the centre image width and type 2 sets the inner border width; any
                // other type only triggers a redraw.
                if (type == 1) {
                    config.getCenterBitmapSeal().setWidth(data);
                }
                if (type == 2) {
                    config.getInnerBorderBitmapSeal().setWidth(data);
                }
                resetBitmap();
            }
        });

        fragments.add(fragment1);

        // Tab titles line up by index with the fragments list: common settings, top text, text 1,
        // text 2, bottom text.
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("通用设置");
        mTitleDataList.add("顶部文字");
        mTitleDataList.add("文字1");
        mTitleDataList.add("文字2");
        mTitleDataList.add("底部文字");

        EnterpriseOfficialFontFragment fragment2 = new EnterpriseOfficialFontFragment();
        // Each font fragment is seeded from its own tool.build() call rather than from config; its
        // edits reach config only through onDataChanged.
        fragment2.setOfficialFont(tool.build().getTopFont());
        // The type values 0 to 3 match the case numbers in onDataChanged: top, centre,
        // centre-bottom and bottom font.
        fragment2.setType(0);
        fragment2.setOnFontChangeListener(this);
        fragments.add(fragment2);

        EnterpriseOfficialFontFragment fragment6 = new EnterpriseOfficialFontFragment();
        fragment6.setOfficialFont(tool.build().getCenterFont());
        fragment6.setType(1);
        fragment6.setOnFontChangeListener(this);
        fragments.add(fragment6);

        EnterpriseOfficialFontFragment fragment7 = new EnterpriseOfficialFontFragment();
        fragment7.setOfficialFont(tool.build().getCenterBottomFont());
        fragment7.setType(2);
        fragment7.setOnFontChangeListener(this);
        fragments.add(fragment7);

        EnterpriseOfficialFontFragment fragment5 = new EnterpriseOfficialFontFragment();
        fragment5.setOfficialFont(tool.build().getBottomFont());
        fragment5.setType(3);
        fragment5.setOnFontChangeListener(this);
        fragments.add(fragment5);

        // Captured before any user edit, so it keeps the initial top text.
        defTitle = config.getTopFont().getText();
        // Renders once at startup so the bitmap is set before any button can read it.
        resetBitmap();
    }


    @Override
    protected void initData() {

        titleSize = 14;
        // With the five titles added in initView, this branch is taken and titleSize becomes 12.
        if (mTitleDataList.size() > 4) {
            titleSize = 12;
        }
        DmxAccount account = queryAccount();
        // The VIP badge is hidden only for a signed-in account with a positive VIP status; no
        // account counts as non-VIP.
        if (account != null && account.getVipStatus() > 0) {
            binding.ivVip.setVisibility(View.GONE);
        } else {
            binding.ivVip.setVisibility(View.VISIBLE);
        }

        // Pager setup is posted 200 ms later on the main looper and skipped if the activity is
        // already finishing; the prompt view stays visible until then.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!isFinishing()) {
                // With this behaviour only the visible fragment reaches the resumed state; the
                // others stay started.
                TitlePagerAdapter titlePagerAdapter = new TitlePagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                titlePagerAdapter.setTitles(mTitleDataList);
                titlePagerAdapter.setFragments(fragments);
                binding.viewPager.setAdapter(titlePagerAdapter);
                // The limit equals the fragment count (5), so no page is destroyed when the user
                // swipes away from it.
                binding.viewPager.setOffscreenPageLimit(fragments.size());
                // The indicator is bound after the adapter is set, so ViewPagerHelper attaches to
                // a pager that already has pages.
                initMagicIndicator();
                binding.viewPager.setCurrentItem(0);
                runOnUiThread(() -> binding.tvPrompt.setVisibility(View.GONE));
            }
        }, 200);
    }

    @Override
    protected void setListener() {

        binding.llBottom.setOnClickListener(view -> {
            // Sends the current seal as lossless PNG bytes in an intent extra, together with type
            // 1 and the current top text as the title.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bytes = baos.toByteArray();
            Intent intent = new Intent(context, EffectOptActivity.class);
            intent.putExtra("bitmap", bytes);
            intent.putExtra("type", 1);
            intent.putExtra("title", config.getTopFont().getText());
            startActivity(intent);
        });


        binding.ivMore.setOnClickListener(view -> {
            SealOptPopup sealOptPopup = new SealOptPopup(context);
            sealOptPopup.setBitmap(bitmap);
            // Menu position 0 only saves; position 1 saves and then opens PicStampActivity with
            // the saved path. Any other position does nothing.
            sealOptPopup.setCallback(pos -> {
                if (pos == 0) {
                    // 保存
                    if (imageHandle == null) {
                        // The ImageHandle is created on first use and reused afterwards; type and
                        // call mode are set again on every save.
                        imageHandle = new ImageHandle(this);
                    }
                    imageHandle.setType(1);
                    imageHandle.setCall(false);
                    imageHandle.save(bitmap, config.getTopFont().getText(), defTitle);
                } else if (pos == 1) {
                    // 保存后打开图片盖章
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

        binding.toolbar.setNavigationOnClickListener(view -> {
            hideSoftInput();
            finish();
        });
    }


    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 tabs while the list is null.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getColor(R.color.navBottomTxtDark));
                colorTransitionPagerTitleView.setSelectedColor(getColor(R.color.navBottomTxtGreen));
                colorTransitionPagerTitleView.setTextSize(titleSize);
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                // Tapping a title moves the pager to the same index, since titles and fragments
                // share their order.
                colorTransitionPagerTitleView.setOnClickListener(view -> binding.viewPager.setCurrentItem(index));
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
    public void onDataChanged(OfficialFont official, int pos) {
        // A pos outside 0 to 3 leaves config unchanged, but the preview is still redrawn.
        switch (pos) {
            case 0:
                config.setTopFont(official);
                break;
            case 1:
                config.setCenterFont(official);
                break;
            case 2:
                config.setCenterBottomFont(official);
                break;
            case 3:
                config.setBottomFont(official);
                break;
        }
        resetBitmap();
    }

    private void resetBitmap() {
        // Replaces both the field and the preview, so export and save always use the latest
        // render.
        bitmap = SeaOvalMake2.getInstance().buildSeal(config);
        binding.imageView.setImageBitmap(bitmap);
    }

}

/*
 * Lets the user build a custom seal from a background image passed in the launching intent, plus
 * up to five word bitmaps picked in QueryWordActivity, and redraws the whole preview after every
 * change. initData decodes the background, creates the CustomSealConfig, draws a first preview and
 * sets up page 0, the common settings fragment. Words that come back through launcherWord are
 * added to bitmapWordList and mTitleDataList, and reloadData then rebuilds one page per word,
 * refreshes the pager and tabs, and redraws. Word i always sits at tab and page i + 1. The more
 * menu and the bottom bar pass the drawn bitmap on to be saved, stamped or given effects.
 */
package com.drasaria.sealpavilion.mvvm.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.lxj.xpopup.XPopup;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.ImageHandle;
import com.drasaria.sealpavilion.databinding.ActivityJoyCustomSealBinding;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.base.ComFragmentStatePagerAdapter;
import com.drasaria.sealpavilion.mvvm.dialog.PSColorSelectPopup;
import com.drasaria.sealpavilion.mvvm.dialog.SealOptPopup;
import com.drasaria.sealpavilion.mvvm.home.fragment.CustomJoySealCommonFragment;
import com.drasaria.sealpavilion.mvvm.home.fragment.CustomJoySealFontFragment;
import com.drasaria.sealpavilion.mvvm.home.fragment.CustomSealCommonFragment;
import com.drasaria.sealpavilion.mvvm.home.model.BitmapByte;
import com.drasaria.sealpavilion.mvvm.home.model.SealAsset;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.BitmapWord;
import com.drasaria.sealpavilion.mvvm.home.tools.sealcarving.CustomSealMake;
import com.drasaria.sealpavilion.mvvm.home.tools.sealcarving.conf.CustomSealConfig;
import com.drasaria.sealpavilion.mvvm.toolbox.activity.PicStampActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class JoyCustomSealActivity extends BaseAppCompatActivity<ActivityJoyCustomSealBinding> {
    /**
     * Tab titles: entry 0 is the common settings label and entry i + 1 is the word of
     * bitmapWordList entry i. The same list is joined to form the title used when saving. It stays
     * null until initData creates it.
     */
    private List<String> mTitleDataList;
    private CommonNavigator commonNavigator;
    /**
     * The same list object is given to the adapter when it is first made, and after that it is
     * only changed in place. Page 0 is the common fragment and every later page belongs to one
     * word.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private ComFragmentStatePagerAdapter comFragmentAdapter;
    //印章配置
    private CustomSealConfig customSealConfig;
    private SealAsset sealAsset;
    /**
     * Decoded background, used to centre newly added words.
     */
    private Bitmap backgroundImage;
    /**
     * The last seal drawn by resetBitmap. It is null until the first draw, and it is what the
     * save, stamp and effect actions use.
     */
    private Bitmap bitmap;
    private ImageHandle imageHandle;
    /**
     * initData's first draw passes this list, so it has to exist by then. It is created at the end
     * of initView.
     */
    private List<BitmapWord> bitmapWordList;
    private ActivityResultLauncher<Intent> launcherWord;
    private ActivityResultLauncher<Intent> launcherWordReplace;

    /**
     * Redraws the whole seal from the config and every word on each change, with no partial
     * update, then shows it and keeps it in the field for later export.
     */
    private void resetBitmap() {
        bitmap = CustomSealMake.getInstance().buildSeal(customSealConfig, bitmapWordList);
        binding.imageView.setImageBitmap(bitmap);
    }

    @Override
    protected ActivityJoyCustomSealBinding getViewBinding() {
        return ActivityJoyCustomSealBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Handles words picked to add. Each returned entry is decoded into a new BitmapWord, and
        // the whole page set is rebuilt once after the loop.
        launcherWord = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                Intent intent = result.getData();
                if (intent == null) {
                    return;
                }
                // The result list is cast without a check, and a missing list is ignored.
                List<BitmapByte> list = (List<BitmapByte>) intent.getSerializableExtra("bitmapByteList");
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        // Caps the total at five words: adding stops once the list already holds
                        // five, so any remaining returned entries are dropped.
                        if (bitmapWordList.size() > 4) {
                            break;
                        }
                        BitmapWord bitmapWord = new BitmapWord();
                        BitmapByte bitmapByte = list.get(i);
                        bitmapWord.setWord(bitmapByte.getWord());
                        byte[] bytesChar = bitmapByte.getByteArray();
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytesChar, 0, bytesChar.length);
                        bitmapWord.setBitmap(bitmap);
                        // Words are drawn hollow only for seal type 0.
                        bitmapWord.setHollow(sealAsset.getSealYy() == 0);
                        // Words start at half the size of the bitmap. Example: a 120x100 bitmap
                        // gives a 60x50 word.
                        bitmapWord.setWidth(bitmap.getWidth() / 2);
                        bitmapWord.setHeight(bitmap.getHeight() / 2);
                        // Centred across the background: a 400-wide background and a 60-wide word
                        // give x = (400 - 60) / 2 = 170.
                        bitmapWord.setX((backgroundImage.getWidth() - bitmapWord.getWidth()) / 2);
                        // Here i counts entries in this result only, not words already present.
                        // With a 400-high background and a word 50 high, i = 0 gives y = 175 + 20
                        // = 195 and i = 1 gives y = 195 + 25 = 220, so a batch steps down by half
                        // a word height.
                        bitmapWord.setY((backgroundImage.getHeight() - bitmapWord.getHeight()) / 2 + 20 + (bitmapWord.getHeight() * i) / 2);
                        bitmapWordList.add(bitmapWord);
                        // Keeps the title list in line with the word list, so that title i + 1 is
                        // word i.
                        mTitleDataList.add(bitmapWord.getWord());
                    }
                    reloadData();
                }
            }
        });
        // Handles a replacement word. Only the first returned entry is used, and the existing word
        // keeps its position, size and color while its bitmap and text change.
        launcherWordReplace = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                Intent intent = result.getData();
                if (intent == null) {
                    return;
                }
                List<BitmapByte> list = (List<BitmapByte>) intent.getSerializableExtra("bitmapByteList");
                // The index is read from the result. It is -1 when absent, and the result is then
                // ignored.
                int index = intent.getIntExtra("index", -1);
                if (list != null && list.size() >= 1 && index != -1) {
                    BitmapByte bitmapByte = list.get(0);
                    byte[] bytesChar = bitmapByte.getByteArray();
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytesChar, 0, bytesChar.length);
                    bitmapWordList.get(index).setBitmap(bitmap);
                    bitmapWordList.get(index).setWord(bitmapByte.getWord());
                    // Offset by one because title 0 is the common settings tab.
                    mTitleDataList.set(index + 1, bitmapByte.getWord());
                    reloadData();
                }
            }
        });
        bitmapWordList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        //获取传递过来的印章背景图
        byte[] bytesBitmapBg = getBitmapExtra();
        if (bytesBitmapBg == null) {
            showToast("图片加载失败");
            finish();
            return;
        }
        //获取传递过来的印章属性信息
        sealAsset = (SealAsset) getIntent().getSerializableExtra("sealAsset");
        //初始化背景图信息
        backgroundImage = BitmapFactory.decodeByteArray(bytesBitmapBg, 0, bytesBitmapBg.length);
        // With no seal info passed, seal type 2 is used, which leaves per-word colors enabled.
        if (sealAsset == null) {
            sealAsset = new SealAsset();
            sealAsset.setSealYy(2);
        }
        customSealConfig = new CustomSealConfig();
        customSealConfig.setBitmapBg(backgroundImage);
        // This is the same value the color callbacks below treat as a request to open the picker.
        customSealConfig.setColor(-3);
        // Type 1 turns on the shared color; types 0 and 2 turn it off; any other type leaves the
        // config's own setting.
        if (sealAsset.getSealYy() == 0) {
            customSealConfig.setColorCommon(false);
        }
        if (sealAsset.getSealYy() == 1) {
            customSealConfig.setColorCommon(true);
        }
        if (sealAsset.getSealYy() == 2) {
            customSealConfig.setColorCommon(false);
        }
        // First draw, with no words yet.
        resetBitmap();
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("通用设置");
        CustomJoySealCommonFragment mainFragment = new CustomJoySealCommonFragment();
        mainFragment.setCustomSealConfig(customSealConfig);
        mainFragment.setCallBack(new CustomSealCommonFragment.CallBack() {
            @Override
            public void onColor(int color) {
                // -3 means "let the user choose": it opens the picker instead of applying a
                // preset.
                if (color == -3) {
                    // The picker is shared with the per-word handler, so each opening sets its
                    // own listener.
                    if (psColorSelectPopup == null) {
                        psColorSelectPopup = new PSColorSelectPopup(context);
                    }
                    // The picker is shared, so its listener is replaced on every opening;
                    // otherwise a choice could go to the last word handler.
                    psColorSelectPopup.setOnColorSelect(colorUp -> {
                        JoyCustomSealActivity.this.customSealConfig.setColor(colorUp);
                        resetBitmap();
                    });
                    showPopupView(psColorSelectPopup);
                } else {
                    JoyCustomSealActivity.this.customSealConfig.setColor(color);
                    resetBitmap();
                }

            }

            @Override
            public void onAlpha(int process) {
                // The slider value is inverted: 0 gives full opacity (255), and 55 gives 200.
                JoyCustomSealActivity.this.customSealConfig.setAlpha(255 - process);
                resetBitmap();
            }


            @Override
            public void onCommon(boolean isCheck) {
                JoyCustomSealActivity.this.customSealConfig.setColorCommon(isCheck);
                resetBitmap();
            }

            @Override
            public void onWord() {
                // Unlike a replace request, no index or count is passed, so the result goes
                // through the add path.
                Intent intent = new Intent(context, QueryWordActivity.class);
                launcherWord.launch(intent);
            }
        });
        fragments.add(0, mainFragment);
        // On this first call the adapter does not exist yet, so the pager and tabs are created
        // here.
        loadTitle();//加载标题和viewPager
    }

    /**
     * Adds one page per word, with fragment index i matching bitmapWordList position i. It expects
     * fragments to hold only page 0 on entry, which reloadData ensures by clearing first.
     */
    private void addFragment() {
        for (int i = 0; i < bitmapWordList.size(); i++) {
            CustomJoySealFontFragment customJoySealFontFragment = new CustomJoySealFontFragment();
            customJoySealFontFragment.setBitmapWord(bitmapWordList.get(i));
            customJoySealFontFragment.setIndex(i);
            customJoySealFontFragment.setWidth(customSealConfig.getWidth());
            customJoySealFontFragment.setHeight(customSealConfig.getHeight());
            customJoySealFontFragment.setCallBack(new CustomJoySealFontFragment.CallBack() {
                @Override
                public void onColor(int color, int index) {
                    // When the shared color is on, per-word colors are refused with a notice,
                    // because the shared setting applies instead.
                    if (customSealConfig.isColorCommon()) {
                        showPopupView("您颜色已经在通用设置勾选了同步，单个字体设置颜色无效");
                        return;
                    }
                    // Kept in a field because the picker listener runs later. It reads the index
                    // from the most recent onColor call.
                    tmpIndex = index;
                    if (color == -3) {
                        if (psColorSelectPopup == null) {
                            psColorSelectPopup = new PSColorSelectPopup(context);
                        }
                        psColorSelectPopup.setOnColorSelect(colorUp -> {
                            bitmapWordList.get(tmpIndex).setColor(colorUp);
                            resetBitmap();
                        });
                        showPopupView(psColorSelectPopup);
                    } else {
                        bitmapWordList.get(index).setColor(color);
                        resetBitmap();
                    }
                }

                @Override
                public void onDelete(int index) {
                    // Stored in a field so the confirm lambda can read it after the dialog closes.
                    // It is set before the bounds check.
                    deleteIndex = index;
                    if (index >= bitmapWordList.size()) {
                        return;
                    }
                    new XPopup.Builder(context)
                            .hasNavigationBar(true)
                            .navigationBarColor(Color.parseColor("#7F000000"))
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asConfirm("温馨提示", "是否删除文字【" + bitmapWordList.get(deleteIndex).getWord() + "】？", "取消", "确定",
                                    () -> {
                                        // The word and its title are removed together, with the
                                        // title offset by one, and reloadData then renumbers the
                                        // remaining pages so later indices stay valid.
                                        bitmapWordList.remove(deleteIndex);
                                        mTitleDataList.remove(deleteIndex + 1);
                                        reloadData();
                                    }, null, false).show();
                }

                @Override
                public void onReplace(int index) {
                    Intent intent = new Intent(context, QueryWordActivity.class);
                    // Passes the word's position and asks for a single word. The replace handler
                    // reads "index" back from the result.
                    intent.putExtra("index", index);
                    intent.putExtra("number", 1);
                    launcherWordReplace.launch(intent);
                }

                @Override
                public void onChange(BitmapWord bitmapWord, int index) {
                    // Only the word's settings changed, so the entry is swapped and redrawn
                    // without rebuilding pages or titles.
                    bitmapWordList.set(index, bitmapWord);
                    resetBitmap();
                }
            });
            fragments.add(customJoySealFontFragment);
        }
    }

    /**
     * Keeps the common page, rebuilds the word pages from the current list, refreshes the pager
     * and tabs, then redraws.
     */
    private void reloadData() {
        //增加印章碎片页面
        if (fragments.size() > 1) {
            fragments.subList(1, fragments.size()).clear();
        }
        addFragment();
        loadTitle();
        resetBitmap();
    }

    //加载标题和viewPager
    private void loadTitle() {
        // When called from initData, fragments holds only the common page, so the offscreen limit
        // set here is 1. This branch is the only place the limit is set.
        if (comFragmentAdapter == null) {
            comFragmentAdapter = new ComFragmentStatePagerAdapter(getSupportFragmentManager(), fragments);
            binding.viewPager.setAdapter(comFragmentAdapter);
            binding.viewPager.setOffscreenPageLimit(fragments.size());
            initMagicIndicator();
            binding.viewPager.setCurrentItem(0);
        } else {
            comFragmentAdapter.notifyDataSetChanged();
            commonNavigator.notifyDataSetChanged();
            // Moves to the last word's page: with 3 words, page 3 shows the third word. With none
            // it returns to the common page.
            binding.viewPager.setCurrentItem(bitmapWordList.size());
        }
    }

    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(false);
        // Titles and count are read from mTitleDataList each time, so notifyDataSetChanged picks
        // up words that were added, replaced or removed.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getColor(R.color.navBottomTxtDark));
                simplePagerTitleView.setSelectedColor(getColor(R.color.navBottomTxtGreen));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                simplePagerTitleView.setText(mTitleDataList.get(index));
                // Tapping a tab selects the page with the same index.
                simplePagerTitleView.setOnClickListener(v -> binding.viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }


            @Override
            public int getCount() {
                return mTitleDataList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getColor(R.color.navBottomTxtGreen));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        // Links the tab indicator to the pager so swiping and tab selection stay in step.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    @Override
    protected void setListener() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.ivMore.setOnClickListener(v -> {
            SealOptPopup sealOptPopup = new SealOptPopup(context);
            sealOptPopup.setBitmap(bitmap);
            // Type 0 only saves the image. Type 1 saves it and then opens PicStampActivity with
            // the saved file path.
            sealOptPopup.setCallback(type -> {
                String title = null;
                if (mTitleDataList != null) {
                    // Joins all titles and strips the common label, leaving the words in order:
                    // titles of common, A and B give "AB".
                    title = mTitleDataList.stream().collect(Collectors.joining());
                    if (title != null) {
                        title = title.replace("通用设置", "");
                    }
                } else {
                    // Fallback title, used only if the title list was never created.
                    title = "高级闲章制作";
                }
                if (type == 0) {
                    if (imageHandle == null) {
                        imageHandle = new ImageHandle(JoyCustomSealActivity.this);
                    }
                    imageHandle.setType(1);
                    imageHandle.setCall(false);
                    imageHandle.save(bitmap, title, "不合格");
                } else if (type == 1) {
                    if (imageHandle == null) {
                        imageHandle = new ImageHandle(JoyCustomSealActivity.this);
                    }
                    imageHandle.setType(1);
                    imageHandle.setCall(true);
                    imageHandle.setCallBackListener(sealPath -> {
                        Intent intent = new Intent(context, PicStampActivity.class);
                        intent.putExtra("seal_path", sealPath);
                        startActivity(intent);
                    });
                    imageHandle.save(bitmap, title, "不合格");
                }
            });
            showPopupView(sealOptPopup);
        });

        binding.llBottom.setOnClickListener(v -> {
            // Nothing is handed on until a seal has been drawn.
            if (bitmap == null) {
                showToast("您还没有生成印章");
                return;
            }
            String title = null;
            if (mTitleDataList != null) {
                title = mTitleDataList.stream().collect(Collectors.joining());
                if (title != null) {
                    title = title.replace("通用设置", "");
                }
            } else {
                title = "高级闲章制作";
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
            Intent intent = new Intent(context, EffectOptActivity.class);
            // Base class helper, the counterpart of getBitmapExtra used in initData.
            putBitmapExtra(intent, imageBytes);
            intent.putExtra("type", 1);
            intent.putExtra("title", title);
            startActivity(intent);
        });
    }

    /**
     * Shared between the per-word callbacks and the callbacks they schedule. See the onColor and
     * onDelete handlers.
     */
    private int tmpIndex = 0;
    private int deleteIndex = 0;

    //颜色选择弹窗
    private PSColorSelectPopup psColorSelectPopup;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (launcherWord != null) {
            launcherWord.unregister();
        }
        if (launcherWordReplace != null) {
            launcherWordReplace.unregister();
        }
    }

}

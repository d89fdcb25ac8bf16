/*
 * Builds a custom seal editor: a background image from the launching intent is combined with a
 * growing list of word glyphs, and `CustomSealMake` redraws the whole seal into `bitmap` after
 * every change. Tab 0 of the view pager is a common-settings fragment and each later tab edits one
 * word, so `fragments`, `mTitleDataList` and `bitmapWordList` are kept in step, with
 * `bitmapWordList[i]` at pager and title position `i + 1`. Adding, replacing and deleting words go
 * through result launchers or a confirm popup and then `reloadData`, which rebuilds the word tabs
 * and redraws. The finished PNG is handed to `EffectOptActivity`, or saved through `ImageHandle`
 * from the more-options popup.
 */
package com.drasaria.sealpavilion.mvvm.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.lxj.xpopup.XPopup;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.ImageHandle;
import com.drasaria.sealpavilion.databinding.ActivityCustomSealcarvingDetailBinding;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.base.ComFragmentStatePagerAdapter;
import com.drasaria.sealpavilion.mvvm.dialog.PSColorSelectPopup;
import com.drasaria.sealpavilion.mvvm.dialog.SealOptPopup;
import com.drasaria.sealpavilion.mvvm.home.fragment.CustomSealCommonFragment;
import com.drasaria.sealpavilion.mvvm.home.fragment.CustomSealFontFragment;
import com.drasaria.sealpavilion.mvvm.home.model.BitmapByte;
import com.drasaria.sealpavilion.mvvm.home.model.SealAsset;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.BitmapWord;
import com.drasaria.sealpavilion.mvvm.home.tools.sealcarving.CustomSealMake;
import com.drasaria.sealpavilion.mvvm.home.tools.sealcarving.conf.CustomSealConfig;
import com.drasaria.sealpavilion.mvvm.toolbox.activity.PicStampActivity;
import com.drasaria.sealpavilion.tools.UriUtil;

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

public class CustomSealcarvingDetailActivity extends BaseAppCompatActivity<ActivityCustomSealcarvingDetailBinding> {

    /**
     * Pager pages; position 0 is always the common-settings fragment and the rest are rebuilt from
     * `bitmapWordList` by `addFragment`.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    private ComFragmentStatePagerAdapter comFragmentAdapter;
    private CommonNavigator commonNavigator;

    private List<String> mTitleDataList;

    /**
     * Last seal rendered by `resetBitmap`; the export and save actions read it, so it must reflect
     * the latest edit.
     */
    private Bitmap bitmap;
    private Bitmap backgroundImage;

    private List<BitmapWord> bitmapWordList;

    private ActivityResultLauncher<Intent> launcherWord;
    private ActivityResultLauncher<Intent> launcherWordReplace;

    private SealAsset sealAsset;

    /**
     * Word index captured when the shared colour picker opens, because the picker's callback runs
     * later and reads this field at selection time.
     */
    private int tmpIndex = 0;

    /**
     * Index the delete confirmation acts on; the confirm lambda reads this field when the user
     * taps confirm, not when the dialog is built.
     */
    private int deleteIndex = 0;

    private CustomSealConfig customSealConfig;

    private PSColorSelectPopup psColorSelectPopup;

    private ImageHandle imageHandle;

    // 重绘bitmap
    private void resetBitmap() {
        // The seal is never patched in place; the full config and word list are rendered again, so
        // every setting change only has to update state and call this.
        bitmap = CustomSealMake.getInstance().buildSeal(customSealConfig, bitmapWordList);
        binding.imageView.setImageBitmap(bitmap);
    }

    @Override
    protected ActivityCustomSealcarvingDetailBinding getViewBinding() {
        return ActivityCustomSealcarvingDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // 添加
        launcherWord = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Adds each returned glyph as a new word and tab. The size check runs before each add,
            // so once the list holds 13 words the remaining glyphs in the batch are dropped.
            if (result.getResultCode() == RESULT_OK) {
                Intent data = result.getData();
                if (data == null) {
                    return;
                }
                @SuppressWarnings({"unchecked"})
                List<BitmapByte> bitmapByteList = (List<BitmapByte>) data.getSerializableExtra("bitmapByteList");
                if (bitmapByteList != null) {
                    for (int i = 0; i < bitmapByteList.size(); i++) {
                        if (bitmapWordList.size() > 12) {
                            break;
                        }
                        BitmapWord bitmapWord = new BitmapWord();
                        BitmapByte bitmapByte = bitmapByteList.get(i);
                        bitmapWord.setWord(bitmapByte.getWord());

                        byte[] byteArray = bitmapByte.getByteArray();
                        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                        bitmapWord.setBitmap(bitmap);
                        // A hollow glyph is chosen only for seal type 0; every other type draws
                        // solid words.
                        bitmapWord.setHollow(sealAsset.getSealYy() == 0);

                        bitmapWord.setWidth(bitmap.getWidth() / 2); //默认宽度缩小为一半
                        bitmapWord.setHeight(bitmap.getHeight() / 2); //默认高度缩小为一半
                        // Example: a 400x400 background with a 200x160 glyph gives a 100x80 word,
                        // x = (400 - 100) / 2 = 150.
                        bitmapWord.setX((backgroundImage.getWidth() - bitmapWord.getWidth()) / 2); //default水平居中
                        // With the same numbers, y = (400 - 80) / 2 + 20 + 80 * i / 2 = 180 + 40i,
                        // so words from one batch step down by half their height. Here `i` is the
                        // position within this batch, not in the whole list.
                        bitmapWord.setY((backgroundImage.getHeight() - bitmapWord.getHeight()) / 2 + 20 + bitmapWord.getHeight() * i / 2); //default放到中间偏下，逐字错开

                        bitmapWordList.add(bitmapWord);
                        mTitleDataList.add(bitmapWord.getWord());
                    }
                    // Rebuilds the tabs for the new words and redraws once, after the whole batch
                    // has been added.
                    reloadData();
                }
            }
        });

        // 替换
        launcherWordReplace = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Replaces one word's glyph and text in place. Only the first returned glyph is used,
            // and the result is ignored without an index, because `onReplace` always sends the
            // index of the word it came from.
            if (result.getResultCode() == RESULT_OK) {
                Intent data = result.getData();
                if (data == null) {
                    return;
                }
                @SuppressWarnings("unchecked")
                List<BitmapByte> bitmapByteList = (List<BitmapByte>) data.getSerializableExtra("bitmapByteList");
                int index = data.getIntExtra("index", -1);
                if (bitmapByteList == null || bitmapByteList.size() < 1 || index == -1) {
                    return;
                }

                BitmapByte bitmapByte = bitmapByteList.get(0);
                byte[] byteArray = bitmapByte.getByteArray();
                Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                // The word keeps its colour, size and position; only its image and text change.
                bitmapWordList.get(index).setBitmap(bitmap);
                bitmapWordList.get(index).setWord(bitmapByte.getWord());
                // Titles are offset by one because title 0 is the common-settings tab.
                mTitleDataList.set(index + 1, bitmapByte.getWord());
                reloadData();
            }
        });
        // `resetBitmap` in `initData` passes this list to the renderer, so it must exist before
        // the first render.
        bitmapWordList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        byte[] byteArrayExtra = getIntent().getByteArrayExtra("bitmap");
        Uri parcelableExtra = getIntent().getParcelableExtra("imageUri");
        sealAsset = (SealAsset) getIntent().getSerializableExtra("sealAsset");

        // An image `Uri` takes priority; the byte array is decoded only when no `Uri` was passed.
        if (parcelableExtra == null) {
            backgroundImage = BitmapFactory.decodeByteArray(byteArrayExtra, 0, byteArrayExtra.length);
        } else {
            backgroundImage = UriUtil.getBitmapByUri(context, parcelableExtra);
        }

        // Both decode paths can yield null; the screen closes rather than render with no
        // background.
        if (backgroundImage == null) {
            showToast("图片加载失败");
            finish();
            return;
        }

        // Without a seal asset the editor behaves as seal type 2, which has solid words and
        // per-word colours.
        if (sealAsset == null) {
            sealAsset = new SealAsset();
            sealAsset.setSealYy(2);
        }

        customSealConfig = new CustomSealConfig();
        customSealConfig.setBitmapBg(backgroundImage);
        customSealConfig.setColor(getColor(R.color.sealRed1));
        // Types 0 and 2 let each word keep its own colour, type 1 forces the common colour on all
        // words, and type 3 sets the colour to -3 and hides colour display.
        if (sealAsset.getSealYy() == 0) {
            customSealConfig.setColorCommon(false);
        }
        if (sealAsset.getSealYy() == 1) {
            customSealConfig.setColorCommon(true);
        }
        if (sealAsset.getSealYy() == 2) {
            customSealConfig.setColorCommon(false);
        }
        customSealConfig.setShowColor(true);
        if (sealAsset.getSealYy() == 3) {
            customSealConfig.setColor(-3);
            customSealConfig.setShowColor(false);
        }

        resetBitmap();

        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("通用设置");

        CustomSealCommonFragment commonFragment = new CustomSealCommonFragment();
        commonFragment.setCustomSealConfig(customSealConfig);
        commonFragment.setCallBack(new CustomSealCommonFragment.CallBack() {
            @Override
            public void onColor(int color) {
                // -3 is the value the settings fragment sends to ask for the colour picker instead
                // of a fixed colour.
                if (color == -3) {
                    if (psColorSelectPopup == null) {
                        psColorSelectPopup = new PSColorSelectPopup(context);
                    }
                    // 弹窗共用，每次按当前用途重设回调
                    psColorSelectPopup.setOnColorSelect(colorInt -> {
                        customSealConfig.setColor(colorInt);
                        resetBitmap();
                    });
                    showPopupView(psColorSelectPopup);
                } else {
                    customSealConfig.setColor(color);
                    resetBitmap();
                }
            }

            @Override
            public void onAlpha(int position) {
                // The fragment supplies a position that is inverted into an alpha value; for
                // example, position 55 gives alpha 200, and position 0 gives full opacity 255.
                customSealConfig.setAlpha(255-position);
                resetBitmap();
            }

            @Override
            public void onCommon(boolean isCommon) {
                customSealConfig.setColorCommon(isCommon);
                resetBitmap();
            }

            @Override
            public void onWord() {
                Intent intent = new Intent(context, QueryWordActivity.class);
                // The picker's result arrives in the `launcherWord` callback registered in
                // `initView`.
                launcherWord.launch(intent);
            }
        });
        // Inserted at 0 so the common fragment stays ahead of any word fragment in the pager
        // order.
        fragments.add(0, commonFragment);
        loadTitle();
    }

    /**
     * Appends one fragment per word, each told its current list position. Because `reloadData`
     * removes all word fragments first, these indices always match `bitmapWordList` after a
     * delete.
     */
    private void addFragment() {
        for (int i = 0; i < bitmapWordList.size(); i++) {
            CustomSealFontFragment customSealFontFragment = new CustomSealFontFragment();
            customSealFontFragment.setBitmapWord(bitmapWordList.get(i));
            customSealFontFragment.setIndex(i);
            customSealFontFragment.setWidth(customSealConfig.getWidth());
            customSealFontFragment.setHeight(customSealConfig.getHeight());
            customSealFontFragment.setCallBack(new CustomSealFontFragment.CallBack() {
                @Override
                public void onColor(int color, int index) {
                    // While common colour is on, per-word colours would be overridden by the
                    // renderer's shared colour, so the edit is refused with a message.
                    if (customSealConfig.isColorCommon()) {
                        showPopupView("您颜色已经在通用设置勾选了同步，单个字体设置颜色无效");
                        return;
                    }
                    tmpIndex = index;
                    if (color == -3) {
                        if (psColorSelectPopup == null) {
                            psColorSelectPopup = new PSColorSelectPopup(context);
                        }
                        // 弹窗共用，每次按当前用途重设回调
                        psColorSelectPopup.setOnColorSelect(colorInt -> {
                            // Uses the field rather than `index`, because this lambda runs after
                            // the picker closes.
                            bitmapWordList.get(tmpIndex).setColor(colorInt);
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
                    deleteIndex = index;
                    // Guards against a stale index from a fragment created before the list shrank.
                    if (index >= bitmapWordList.size()) {
                        return;
                    }

                    new XPopup.Builder(context)
                            .hasNavigationBar(true)
                            .navigationBarColor(Color.parseColor("#7F000000"))
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asConfirm("温馨提示", "是否删除文字【" + bitmapWordList.get(deleteIndex).getWord() + "】？", "取消", "确定", () -> {
                                bitmapWordList.remove(deleteIndex);
                                // Removes the matching title at the +1 offset before `reloadData`
                                // rebuilds the tabs from the shortened list.
                                mTitleDataList.remove(deleteIndex + 1);
                                reloadData();
                            }, null, false).show();
                }

                @Override
                public void onReplace(int index) {
                    Intent intent = new Intent(context, QueryWordActivity.class);
                    intent.putExtra("index", index);
                    // Asks the picker for a single glyph and returns the index, which the replace
                    // callback needs.
                    intent.putExtra("number", 1);
                    launcherWordReplace.launch(intent);
                }

                @Override
                public void onChange(BitmapWord bitmapWord, int index) {
                    // The fragment hands back the edited word, which replaces the list entry at
                    // that position.
                    bitmapWordList.set(index, bitmapWord);
                    resetBitmap();
                }
            });
            fragments.add(customSealFontFragment);
        }
    }

    // 数据刷新
    private void reloadData() {
        // Keeps only the common fragment; `subList(...).clear()` removes the word fragments from
        // the backing list itself.
        if (fragments.size() > 1) {
            fragments.subList(1, fragments.size()).clear();
        }
        addFragment();
        loadTitle();
        resetBitmap();
    }

    // 动态加载顶部tab
    private void loadTitle() {
        // The first call wires up the adapter and indicator. The offscreen limit is set from the
        // fragment count at that moment, which is 1 when called from `initData`.
        if (comFragmentAdapter == null) {
            comFragmentAdapter = new ComFragmentStatePagerAdapter(getSupportFragmentManager(), fragments);
            binding.viewPager.setAdapter(comFragmentAdapter);
            binding.viewPager.setOffscreenPageLimit(fragments.size());
            initMagicIndicator();
            binding.viewPager.setCurrentItem(0);
        } else {
            comFragmentAdapter.notifyDataSetChanged();
            commonNavigator.notifyDataSetChanged();
            // Moves to the newest word's tab: with 3 words, tab 3 is the third word because tab 0
            // is common settings. With no words it returns to tab 0.
            binding.viewPager.setCurrentItem(bitmapWordList.size());
        }
    }

    // tab标题指示器
    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count and titles are read live from `mTitleDataList`, so
                // `notifyDataSetChanged` picks up added or removed words without a new adapter.
                return mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getColor(R.color.navBottomTxtDark));
                colorTransitionPagerTitleView.setSelectedColor(getColor(R.color.navBottomTxtGreen));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                // Each title selects its own pager page; `ViewPagerHelper.bind` keeps the
                // indicator following swipes.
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
    protected void setListener() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.llBottom.setOnClickListener(v -> {
            String title = "自定义篆刻";
            if (mTitleDataList != null) {
                // The title joins all tab titles and strips the settings label, so `["通用设置", "山",
                // "水"]` becomes `"山水"`. With no words it becomes an empty string rather than the
                // default.
                title = mTitleDataList.stream().collect(Collectors.joining());
                if (title != null) {
                    title = title.replace("通用设置", "");
                }
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument has no effect and the exported seal matches
            // the preview pixel for pixel.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] byteArray = baos.toByteArray();
            Intent intent1 = new Intent(context, EffectOptActivity.class);
            putBitmapExtra(intent1, byteArray);
            // Type 2 is passed through unchanged; its meaning is decided by `EffectOptActivity`.
            intent1.putExtra("type", 2);
            intent1.putExtra("title", title);
            startActivity(intent1);
        });
        binding.ivMore.setOnClickListener(v -> {
            SealOptPopup sealOptPopup = new SealOptPopup(context);
            sealOptPopup.setBitmap(bitmap);
            sealOptPopup.setCallback(index -> {
                String title = "自定义篆刻";
                if (mTitleDataList != null) {
                    title = mTitleDataList.stream().collect(Collectors.joining());
                    if (title != null) {
                        title = title.replace("通用设置", "");
                    }
                }

                // Option 0 saves without a follow-up callback. Option 1 saves and then opens
                // `PicStampActivity` with the saved file's path.
                if (index == 0) {
                    if (imageHandle == null) {
                        // One `ImageHandle` is created lazily and reused for later saves, so each
                        // branch resets its call flag and type before saving.
                        imageHandle = new ImageHandle(this);
                    }
                    imageHandle.setCall(false);
                    imageHandle.setType(2);
                    imageHandle.save(bitmap, title, "不合格");
                } else if(index == 1) {
                    if (imageHandle == null) {
                        imageHandle = new ImageHandle(this);
                    }
                    imageHandle.setType(2);
                    imageHandle.setCall(true);
                    imageHandle.setCallBackListener(path -> {
                        Intent intent = new Intent(context, PicStampActivity.class);
                        intent.putExtra("seal_path", path);
                        startActivity(intent);
                    });
                    imageHandle.save(bitmap, title,"不合格");
                }
            });
            showPopupView(sealOptPopup);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Launchers are registered in `initView` but checked for null, since the screen can finish
        // from `initData` and still reach here.
        if (launcherWord != null) {
            launcherWord.unregister();
        }
        if (launcherWordReplace != null) {
            launcherWordReplace.unregister();
        }
    }
}

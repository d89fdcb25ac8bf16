/*
 * Opens a seal template passed in as a serialized SealAsset, finds its font, and lets the user
 * edit the seal text and the style of each character before saving or exporting the composed
 * image. initData parses the template JSON into words and a SealcarvingConfig. If no typeface can
 * be found, alertFont offers membership or a download, or the bundled fallback font on cancel, and
 * only then does loadData build the tabs. Tab 0 holds common settings and each later tab edits one
 * character. The tab listeners either recompose the seal at once from the existing glyph bitmaps
 * or call drawWords, which regenerates the glyphs on a background thread. The first render waits
 * for loadPic to deliver the background bitmap through Glide.
 */
package com.drasaria.sealpavilion.mvvm.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.DownFont;
import com.drasaria.sealpavilion.common.ImageHandle;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.common.http.api.API;
import com.drasaria.sealpavilion.common.http.callback.JsonCallBack;
import com.drasaria.sealpavilion.databinding.ActivitySealcarvingBinding;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.base.ComFragmentStatePagerAdapter;
import com.drasaria.sealpavilion.mvvm.dialog.SealOptPopup;
import com.drasaria.sealpavilion.mvvm.home.fragment.SealcarvingCommonFragment;
import com.drasaria.sealpavilion.mvvm.home.fragment.SealcarvingFontFragment;
import com.drasaria.sealpavilion.mvvm.home.model.SealAsset;
import com.drasaria.sealpavilion.mvvm.home.model.SealWords;
import com.drasaria.sealpavilion.mvvm.home.model.Word;
import com.drasaria.sealpavilion.mvvm.home.service.UpdateAssetApi;
import com.drasaria.sealpavilion.mvvm.home.service.UploadApi;
import com.drasaria.sealpavilion.mvvm.home.service.UseNumApi;
import com.drasaria.sealpavilion.mvvm.home.tools.sealcarving.SealcarvingMake;
import com.drasaria.sealpavilion.mvvm.home.tools.sealcarving.WordPicMake;
import com.drasaria.sealpavilion.mvvm.home.tools.sealcarving.conf.SealcarvingConfig;
import com.drasaria.sealpavilion.mvvm.mine.activity.MemberCenterActivity;
import com.drasaria.sealpavilion.mvvm.mine.model.AppSealpavilionFont;
import com.drasaria.sealpavilion.mvvm.mine.model.LocalFont;
import com.drasaria.sealpavilion.mvvm.mine.service.FontApi;
import com.drasaria.sealpavilion.mvvm.toolbox.activity.PicStampActivity;
import com.drasaria.sealpavilion.tools.FileUtil;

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

import org.greenrobot.eventbus.EventBus;

/**
 * 模板制作
 */
public class SealcarvingActivity extends BaseAppCompatActivity<ActivitySealcarvingBinding> {
    /**
     * Kept index-aligned with mTitleDataList: position 0 holds the common-settings fragment and
     * position i+1 the fragment for wordList entry i. The pager adapter wraps this same list, so
     * it is edited in place and the change is then announced through loadTitle.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private ComFragmentStatePagerAdapter comFragmentAdapter;
    private CommonNavigator commonNavigator;
    private List<String> mTitleDataList;
    /**
     * Created on the first drawWords call and reused for every later render.
     */
    private WordPicMake wordPicMake;
    private String json;
    private UpdateAssetApi updateAssetApi;
    private UseNumApi useNumApi;
    private UploadApi uploadApi;
    /**
     * Text read from config in initData, before loadData overwrites it with the joined words. It
     * is passed to ImageHandle.save next to the current text.
     */
    private String defTitle;
    private ImageHandle imageHandle;
    private FontApi fontApi;
    private DownFont downFont;
    private SealWords sealWords;
    private SealcarvingConfig config;
    /**
     * The list returned by sealWords.getWords(). It is cleared and refilled in place when the text
     * length changes, and every seal composition reads from it.
     */
    private List<Word> wordList;
    /**
     * A separate list holding the template's original Word objects. It survives wordList.clear()
     * in onWordChanged and caps how many characters the text may have. The Word objects themselves
     * are shared, so their text gets overwritten.
     */
    private List<Word> wordMaxList;
    /**
     * Tab title size converted from pixels back to sp, because setTextSize is called with
     * COMPLEX_UNIT_SP. For example, a 45 px dimension on a device with scaledDensity 3 gives 15.
     */
    private float textSizeInSp;
    private SealAsset sealAsset;
    /**
     * Built the first time a login-expired event arrives and shown again for later ones.
     */
    private ConfirmPopupView exitPopupView;

    @Override
    protected ActivitySealcarvingBinding getViewBinding() {
        return ActivitySealcarvingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.ivMore.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Rejects a missing template or JSON shorter than 20 characters before parsing; the screen
        // then closes with a toast.
        sealAsset = (SealAsset) getIntent().getSerializableExtra("sealAsset");
        if (sealAsset == null || sealAsset.getSealJson() == null || sealAsset.getSealJson().length() < 20) {
            showToast("参数信息错误");
            finish();
            return;
        }
        sealWords = JSONObject.parseObject(sealAsset.getSealJson(), SealWords.class);
        config = new SealcarvingConfig();
        config.setSealAsset(sealAsset);
        config.setFontMd5(sealWords.getFontMd5());
        config.setFontName(sealWords.getFontName());
        // Font lookup order: first a TTF bundled in assets and named after the font md5, then a
        // downloaded font recorded in the LocalFont table under the same md5. If neither exists,
        // the typeface stays null.
        String path = String.format("fonts/%s.ttf", sealWords.getFontMd5());
        if (FileUtil.isFileExists(getAssets(), path)) {
            config.setTypeface(Typeface.createFromAsset(context.getAssets(), path));
        } else {
            List<LocalFont> localFontList = DataBaseHelper.getInstance().query(LocalFont.class, "md5=?", sealWords.getFontMd5());
            if (localFontList != null && !localFontList.isEmpty()) {
                config.setTypeface(Typeface.createFromFile(localFontList.get(0).getFontPath()));
            }
        }
        defTitle = config.getText();
        // Rendering needs a typeface, so a missing font holds back loadData until the user picks
        // membership, a download or the fallback.
        if (config.getTypeface() == null) {
            alertFont();
        } else {
            loadData();
        }
    }

    /**
     * Shown when the template font is unavailable. No account or vipStatus 0 gets a membership offer, any other
     * status a download offer. Cancelling either one falls back to the bundled font and renders.
     */
    private void alertFont() {
        DmxAccount dmxAccount = queryAccount();
        if (dmxAccount == null || dmxAccount.getVipStatus() == 0) {
            XPopup.Builder builder = new XPopup.Builder(context)
                    .hasNavigationBar(true)
                    .navigationBarColor(Color.parseColor("#7F000000"))
                    .isDestroyOnDismiss(true)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false);
            ConfirmPopupView popupView = builder.asConfirm("提示", "非会员无法使用该字体，是否去开通会员？（取消则默认使用简宋体）"
                    , "取消", "开通", () -> {
                        // The confirm action only opens the membership page and shows btnLoading.
                        // On return, that button or event 3 or 112 has to call alertFont or
                        // loadData again.
                        binding.btnLoading.setVisibility(View.VISIBLE);
                        toPage(MemberCenterActivity.class);
                    }, () -> {
                // Cancel path: replaces the template font with the bundled fallback, whose asset
                // file is named after its md5, then renders with it on the UI thread.
                config.setFontMd5("7263527f67e0d2d52d41bc9956aa4411");
                config.setFontName("方正简宋");
                config.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/7263527f67e0d2d52d41bc9956aa4411.ttf"));
                runOnUiThread(this::loadData);
            }, false);
            popupView.show();
        } else {
            XPopup.Builder builder = new XPopup.Builder(context)
                    .hasNavigationBar(true)
                    .navigationBarColor(Color.parseColor("#7F000000"))
                    .isDestroyOnDismiss(true)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false);
            ConfirmPopupView popupView = builder.asConfirm("提示", "本地缺少所需的字体库，是否去下载？（取消则默认使用简宋体）"
                    , "取消", "下载", () -> {
                        // The HUD is only set up here, not shown; loadFont passes the kProgressHUD
                        // field to its request callback.
                        initKProgressHUD("正在加载中...");
                        loadFont();
                    }, () -> {
                config.setFontMd5("7263527f67e0d2d52d41bc9956aa4411");
                config.setFontName("方正简宋");
                config.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/7263527f67e0d2d52d41bc9956aa4411.ttf"));
                runOnUiThread(this::loadData);
            }, false);
            popupView.show();
        }
    }

    private void loadData() {
        // loadData can run again from btnLoading or after a font download, so the more button
        // stays hidden until drawWords finishes.
        binding.ivMore.setVisibility(View.GONE);
        initKProgressHUD("正在渲染...").show();
        wordList = sealWords.getWords();
        // Copied before any edit: onWordChanged clears wordList, and this second list keeps the
        // original Word objects to rebuild from.
        wordMaxList = new ArrayList<>(wordList);
        textSizeInSp = getResources().getDimension(R.dimen.sp_15) / getResources().getDisplayMetrics().scaledDensity;
        mTitleDataList = new ArrayList<>();
        // Title 0 is the common-settings tab; addFragment appends one title per character after
        // it.
        mTitleDataList.add("通用设置");
        // Font fragments are appended now and the common fragment is put at index 0 further down,
        // so fragments and titles share the same indexing.
        StringBuilder allText = addFragment();
        SealcarvingCommonFragment commonFragment = new SealcarvingCommonFragment();
        // The joined characters become the config text; for example, words "A" and "B" give "AB".
        config.setText(allText.toString());
        commonFragment.setSealcarvingConfig(config);
        commonFragment.setOnDataChangeListener(new SealcarvingCommonFragment.OnDataChangeListener() {
            @Override
            public void onDataChanged(SealcarvingConfig config, boolean typefaceChange) {
                // A typeface change needs new glyph bitmaps, so drawWords regenerates them off the
                // UI thread. Any other setting change only recomposes the existing glyphs into the
                // seal on the calling thread.
                if (typefaceChange) {
                    drawWords();
                } else {
                    SealcarvingActivity.this.config = config;
                    Bitmap bitmap = SealcarvingMake.getInstance().buildSeal(SealcarvingActivity.this.config, wordList);
                    binding.imageView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onWordChanged(String text) {
                config.setText(text);
                char[] arrays = text.toCharArray();
                // Same length: each character is written in place into the matching Word and tab
                // title, and the fragments are kept. With text "ABC" and three words, i becomes 1
                // before the set, so title 1 and word 0 get "A", and so on up to title 3 and word
                // 2.
                if (arrays.length == wordList.size()) {
                    int i = 0;
                    while (i < arrays.length) {
                        String word = String.valueOf(arrays[i]);
                        if (++i <= mTitleDataList.size()) {
                            mTitleDataList.set(i, word);
                        }
                        wordList.get(i - 1).setWord(word);
                    }
                    loadTitle();
                    drawWords();
                    // 印文内容发生变化
                    EventBus.getDefault().post(new EventMessage(110));
                } else {
                    // Different length: titles and fragments are cut back to the common tab, and
                    // wordList is refilled from wordMaxList. Characters beyond the original word
                    // count are dropped, so six characters on a four-word template keep four,
                    // while two characters give two words.
                    wordList.clear();
                    if (mTitleDataList.size() > 1) {
                        mTitleDataList.subList(1, mTitleDataList.size()).clear();
                    }
                    if (fragments.size() > 1) {
                        fragments.subList(1, fragments.size()).clear();
                    }
                    for (int i = 0; i < arrays.length; i++) {
                        if (i < wordMaxList.size()) {
                            String word = String.valueOf(arrays[i]);
                            Word maxWord = wordMaxList.get(i);
                            maxWord.setWord(word);
                            wordList.add(maxWord);
                        }
                    }
                    // Appends a new font fragment for each remaining word. The returned text is
                    // ignored because config already holds the new text.
                    addFragment();
                    loadTitle();
                    drawWords();
                }
            }

            @Override
            public void onYYChanged(boolean isYY) {
                // Switches between the two background pictures; loadPic fetches the chosen one and
                // its callback redraws.
                config.setYY(isYY);
                loadPic();
            }
        });
        // Inserted at the front after the font fragments were appended, so fragment i lines up
        // with title i.
        fragments.add(0, commonFragment);
        loadTitle();
        // Nothing is drawn yet; the first render starts when the background bitmap arrives in
        // loadPic.
        loadPic();
    }

    /**
     * 添加字模块
     *
     * @return 印文内容
     */
    private StringBuilder addFragment() {
        // For each word in order, builds its tab title, its font fragment and its share of the
        // returned text.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < wordList.size(); i++) {
            Word word = wordList.get(i);
            text.append(word.getWord());
            mTitleDataList.add(word.getWord());
            SealcarvingFontFragment fontFragment = new SealcarvingFontFragment();
            fontFragment.setWord(word);
            // The position is the index into wordList; that word's title sits at position + 1
            // because of the common tab.
            fontFragment.setPosition(i);
            fontFragment.setOnFontChangeListener((word1, position, preTypeface) -> {
                wordList.get(position).setWord(word1.getWord());
                // preTypeface true means the glyphs must be redrawn, so the title and seal are
                // refreshed through drawWords. Otherwise the seal is recomposed at once from the
                // current glyphs.
                if (preTypeface) {
                    mTitleDataList.set(position + 1, word1.getWord());
                    loadTitle();
                    drawWords();
                } else {
                    Bitmap bitmap1 = SealcarvingMake.getInstance().buildSeal(config, wordList);
                    binding.imageView.setImageBitmap(bitmap1);
                }
            });
            fragments.add(fontFragment);
        }
        return text;
    }

    private void loadPic() {
        String staticPic = sealAsset.getSealBgPic();
        // The YY flag picks the alternate background URL; otherwise the plain background is used.
        String url = config.isYY() ? sealAsset.getSealYbgPic() : staticPic;
        // SIZE_ORIGINAL makes Glide decode at the image's own size rather than a view size.
        Glide.with(context).asBitmap().load(url).apply(new RequestOptions().override(Target.SIZE_ORIGINAL)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Stored even while finishing. The llBottom click treats a null background as a
                // sign that nothing has rendered yet.
                config.setBitmapBg(resource);
                if (!isFinishing()) {
                    drawWords();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // The retry dialog is only offered while the activity is still alive.
                if (!isFinishing()) {
                    loadFail();
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    private void drawWords() {
        if (wordPicMake == null) {
            wordPicMake = new WordPicMake();
        }

        // Shown on the UI thread before the work starts, and dismissed in the posted block only if
        // the activity is not finishing.
        initKProgressHUD("正在渲染...").show();
        new Thread(() -> {
            // Glyph rendering and composition run on a plain thread that reads config and wordList
            // while the UI may still change them. The result reaches the views through
            // runOnUiThread.
            wordPicMake.createWordBitmaps(config, wordList);
            Bitmap bitmap = SealcarvingMake.getInstance().buildSeal(config, wordList);
            runOnUiThread(() -> {
                if (!isFinishing()) {
                    kProgressHUD.dismiss();
                    binding.imageView.setImageBitmap(bitmap);
                    // After a successful render, the more button becomes usable and the retry
                    // button is hidden.
                    binding.ivMore.setVisibility(View.VISIBLE);
                    binding.btnLoading.setVisibility(View.GONE);
                    binding.ivWater.setVisibility(View.VISIBLE);
                    DmxAccount dmxAccount = queryAccount();
                    // The VIP badge is hidden only for an account whose vipStatus is above 0; no
                    // account counts as non-member.
                    if (dmxAccount != null && dmxAccount.getVipStatus() > 0) {
                        binding.ivVip.setVisibility(View.GONE);
                    } else {
                        binding.ivVip.setVisibility(View.VISIBLE);
                    }
                }
            });
        }).start();
    }

    private void loadFail() {
        XPopup.Builder builder = new XPopup.Builder(context)
                .hasNavigationBar(true)
                .navigationBarColor(Color.parseColor("#7F000000"))
                .dismissOnTouchOutside(false);
        // Confirm retries the background load through loadPic, and cancel closes the screen.
        ConfirmPopupView popupView = builder.asConfirm("提示", "资源加载失败，请重试尝试加载？"
                , "放弃", "重试", this::loadPic, this::finish, false);
        popupView.show();
    }

    private void loadFont() {
        if (fontApi == null) {
            fontApi = new FontApi();
        }
        // Queries the font catalogue by the template's font md5, first page only.
        fontApi.setMd5(sealWords.getFontMd5());
        fontApi.setPageNum(1);
        fontApi.start(new JsonCallBack(this, kProgressHUD) {
            @Override
            public void success(String data) {
                super.success(data);
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject object = JSONObject.parseObject(data);
                    int code = object.getIntValue("code");
                    if (API.CodeSuccess == code) {
                        List<AppSealpavilionFont> rows = JSONArray.parseArray(object.getString("rows"), AppSealpavilionFont.class);
                        if (rows != null && !rows.isEmpty()) {
                            // DownFont and its listener are created once. The listener reads the
                            // md5 from sealWords, not from the downloaded row.
                            if (downFont == null) {
                                downFont = new DownFont(SealcarvingActivity.this);
                                downFont.setFontListener(new DownFont.DownFontListener() {
                                    @Override
                                    public void success(String md5) {
                                        // On success, the typeface is reloaded from the LocalFont
                                        // record saved under that md5. If no record is found, the
                                        // typeface stays as it was and loadData still runs.
                                        List<LocalFont> localFontList = DataBaseHelper.getInstance().query(LocalFont.class, "md5=?", sealWords.getFontMd5());
                                        if (localFontList != null && !localFontList.isEmpty()) {
                                            config.setTypeface(Typeface.createFromFile(localFontList.get(0).getFontPath()));
                                        }
                                        runOnUiThread(SealcarvingActivity.this::loadData);
                                    }

                                    @Override
                                    public void cancel(int type) {
                                        // Type 2 closes the screen and type 1 falls back to the
                                        // bundled font; any other type does nothing.
                                        if (type == 2) {
                                            finish();
                                        }
                                        if (type == 1) {
                                            binding.btnLoading.setVisibility(View.GONE);
                                            config.setFontMd5("7263527f67e0d2d52d41bc9956aa4411");
                                            config.setFontName("方正简宋");
                                            config.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/7263527f67e0d2d52d41bc9956aa4411.ttf"));
                                            runOnUiThread(SealcarvingActivity.this::loadData);
                                        }
                                    }
                                });
                            }
                            initKProgressHUD("正在加载中...");
                            // Only the first matching row is downloaded.
                            downFont.start(rows.get(0), kProgressHUD);
                        } else {
                            showToast("未配置信息，请尝试别的模版");
                        }
                    } else {
                        showToast(object.getString("msg"));
                    }
                } catch (Exception e) {
                    // Any parse or download-setup failure ends in a toast with the exception
                    // message.
                    showToast("Error:" + e.getMessage());
                }
            }
        });
    }

    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            // Events 112 and 3: with no signed-in account the screen closes. Otherwise a typeface
            // that is still missing reopens the font prompt, for example after coming back from
            // the membership page.
            case 112:
            case 3:
                if (queryAccount() == null) {
                    finish();
                } else {
                    if (config.getTypeface() == null) {
                        alertFont();
                    }
                }
                break;
            case 2:
                // Event 2 reports an expired login. Confirming posts event 112, which this same
                // handler receives, and it closes the screen if queryAccount then returns null.
                if (exitPopupView == null) {
                    XPopup.Builder builder = new XPopup.Builder(context)
                            .hasNavigationBar(true)
                            .navigationBarColor(Color.parseColor("#7F000000"))
                            .dismissOnTouchOutside(false);
                    exitPopupView = builder.asConfirm("提示", "登录失效，请重新登陆"
                            , "取消", "确定", () -> {
                                EventBus.getDefault().post(new EventMessage(112));
                            }, null, true);
                }
                exitPopupView.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListener() {
        // 返回显示
        binding.toolbar.setNavigationOnClickListener(view -> {
            hideSoftInput();
            finish();
        });

        binding.btnLoading.setOnClickListener(v -> {
            // Retry button, shown while waiting on the membership page. It prompts for the font
            // again or renders if a typeface is now set.
            if (config.getTypeface() == null) {
                alertFont();
            } else {
                loadData();
            }
        });

        binding.llBottom.setOnClickListener(view -> {
            // A null background means loadPic has not succeeded yet, so the tap is ignored.
            if (config.getBitmapBg() == null) {
                return;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Composed fresh from the current config and encoded as PNG. The quality value 100 has
            // no effect because PNG is lossless.
            Bitmap bitmap = SealcarvingMake.getInstance().buildSeal(config, wordList);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bitData = baos.toByteArray();
            Intent intent = new Intent(context, EffectOptActivity.class);
            intent.putExtra("bitmap", bitData);
            // The receiving screen gets the PNG bytes, type 2 and the current seal text as its
            // title.
            intent.putExtra("type", 2);
            intent.putExtra("title", config.getText());
            startActivity(intent);
        });

        binding.ivMore.setOnClickListener(v -> {
            SealOptPopup sealOptPopup = new SealOptPopup(context);
            // A preview bitmap for the popup. Each option below builds the seal again, so what
            // gets saved reflects the config at the moment of choosing.
            Bitmap bitmap = SealcarvingMake.getInstance().buildSeal(config, wordList);
            sealOptPopup.setBitmap(bitmap);
            sealOptPopup.setCallback(index -> {
                // The usage count for this template is reported for whichever option is chosen.
                useNum(sealAsset.getId());
                if (index == 0) {
                    if (imageHandle == null) {
                        imageHandle = new ImageHandle(SealcarvingActivity.this);
                    }
                    // Option 0 only saves, with no callback. Option 1 saves and then opens
                    // PicStampActivity with the saved file path.
                    imageHandle.setCall(false);
                    imageHandle.setType(2);
                    imageHandle.save(SealcarvingMake.getInstance().buildSeal(config, wordList), config.getText(), defTitle);
                } else if (index == 1) {
                    if (imageHandle == null) {
                        imageHandle = new ImageHandle(SealcarvingActivity.this);
                    }
                    imageHandle.setType(2);
                    imageHandle.setCall(true);
                    imageHandle.setCallBackListener(path -> {
                        Intent intent = new Intent(context, PicStampActivity.class);
                        intent.putExtra("seal_path", path);
                        startActivity(intent);
                    });
                    imageHandle.save(SealcarvingMake.getInstance().buildSeal(config, wordList), config.getText(), defTitle);
                }
            });
            XPopup.Builder builder = new XPopup.Builder(SealcarvingActivity.this)
                    .hasNavigationBar(true)
                    .navigationBarColor(Color.parseColor("#7F000000"))
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .hasBlurBg(false);
            builder.asCustom(sealOptPopup).show();

        });
    }

    /**
     * Uploads the bitmap. On success, the response msg is taken as the uploaded picture reference
     * and passed to update.
     */
    private void upload(Bitmap bitmap) {
        if (uploadApi == null) {
            uploadApi = new UploadApi();
        }
        initKProgressHUD("正在上传....");
        uploadApi.setBitmap(bitmap);
        uploadApi.start(new JsonCallBack(this, kProgressHUD) {
            @Override
            public void success(String data) {
                super.success(data);
                JSONObject object = JSONObject.parseObject(data);
                String msg = object.getString("msg");
                int code = object.getIntValue("code");
                if (code == API.CodeSuccess) {
                    update(msg);
                } else {
                    showToast(msg);
                }
            }
        });
    }

    private void update(String pic) {
        if (updateAssetApi == null) {
            updateAssetApi = new UpdateAssetApi();
        }
        initKProgressHUD("正在保存....");
        // Sends the asset id, the json field and the picture reference; the response message is
        // shown as a toast.
        updateAssetApi.setId(sealAsset.getId());
        updateAssetApi.setSealJson(json);
        updateAssetApi.setSealEffectPic(pic);
        updateAssetApi.start(new JsonCallBack(this, kProgressHUD) {
            @Override
            public void success(String data) {
                super.success(data);
                JSONObject object = JSONObject.parseObject(data);
                String msg = object.getString("msg");
                showToast(msg);
            }
        });
    }

    private void loadTitle() {
        // The first call creates the adapter and the indicator. The offscreen page limit is set
        // from the fragment count at that moment and is not updated when words change later.
        if (comFragmentAdapter == null) {
            comFragmentAdapter = new ComFragmentStatePagerAdapter(getSupportFragmentManager(), fragments);
            binding.viewPager.setAdapter(comFragmentAdapter);
            binding.viewPager.setOffscreenPageLimit(fragments.size());
            initMagicIndicator();
            binding.viewPager.setCurrentItem(0);
        } else {
            // Later calls only notify the adapter, navigator and indicator; this is how a change
            // in text length adds or removes tabs.
            comFragmentAdapter.notifyDataSetChanged();
            commonNavigator.notifyDataSetChanged();
            binding.magicIndicator.getNavigator().notifyDataSetChanged();
        }
    }

    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The count is read live from mTitleDataList, so notifyDataSetChanged picks up
                // added or removed titles.
                return mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getColor(R.color.navBottomTxtDark));
                colorTransitionPagerTitleView.setSelectedColor(getColor(R.color.navBottomTxtGreen));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeInSp);
                colorTransitionPagerTitleView.setText(mTitleDataList.get(i));
                // Tapping a title selects the pager page with the same index, which relies on
                // titles and fragments staying aligned.
                colorTransitionPagerTitleView.setOnClickListener(v -> binding.viewPager.setCurrentItem(i));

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

    private void useNum(int id) {
        if (useNumApi == null) {
            useNumApi = new UseNumApi();
        }
        useNumApi.setPid(id);
        // Sent with a null callback, so the response is not handled here.
        useNumApi.start(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each API object exists only if its feature was used, hence the null check before
        // stopping it.
        if (updateAssetApi != null) {
            updateAssetApi.stop();
        }
        if (uploadApi != null) {
            uploadApi.stop();
        }
        if (fontApi != null) {
            fontApi.stop();
        }
        if (useNumApi != null) {
            useNumApi.stop();
        }
    }
}

/*
 * Lets a member account look up images for up to number Chinese characters and return the chosen
 * ones to the calling screen. A search validates the input, then rebuilds the titles, fragments
 * and wordPicList so they share indexes, with one WordFragment tab per character. loadTitle
 * creates the pager adapter and navigator on its first call and only notifies them afterwards.
 * Each WordFragment reports its pick into its own slot. submit downloads the picked images with
 * Glide on a worker thread, encodes them as PNG bytes, and finishes with them as the result.
 */
package com.drasaria.sealpavilion.mvvm.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.databinding.ActivityQueryWordBinding;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.base.ComFragmentStatePagerAdapter;
import com.drasaria.sealpavilion.mvvm.home.fragment.WordFragment;
import com.drasaria.sealpavilion.mvvm.home.model.BitmapByte;
import com.drasaria.sealpavilion.mvvm.home.model.WordPic;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class QueryWordActivity extends BaseAppCompatActivity<ActivityQueryWordBinding> {

    private final List<Fragment> fragments = new ArrayList<>();
    private ComFragmentStatePagerAdapter comFragmentAdapter;
    private CommonNavigator commonNavigator;
    /**
     * Titles, fragments and wordPicList are kept in step: title i, fragment i and slot i all refer
     * to the i-th character.
     */
    private List<String> mTitleDataList = new ArrayList<>();
    private List<WordPic> wordPicList = new ArrayList<>();
    /**
     * Maximum number of characters per search. It comes from the intent and defaults to 2.
     */
    private int number = 2;
    /**
     * A caller-supplied value echoed back in the result; -1 when the intent has none.
     */
    private int index;
    /**
     * The last text searched. Repeating the same text is ignored so the current picks survive.
     */
    private String oldStr = "";

    @Override
    protected ActivityQueryWordBinding getViewBinding() {
        return ActivityQueryWordBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        DmxAccount dmxAccount = queryAccount();
        // A missing account or a VIP status of 0 closes the screen, and the early return skips
        // setting the hint.
        if (dmxAccount == null || dmxAccount.getVipStatus() == 0) {
            showToast("仅登录的会员账户可以使用");
            finish();
            return;
        }
        number = getIntent().getIntExtra("number", 2);
        index = getIntent().getIntExtra("index", -1);
        // For example, number 4 produces a hint that allows 1 to 4 characters.
        if (number == 1) {
            binding.edtContent.setHint("只能输入一个汉字");
        } else {
            binding.edtContent.setHint("请输入文字（1～" + number + "个汉字）");
        }
    }

    @Override
    protected void initData() {
        loadTitle();
    }

    private void loadTitle() {
        // The first call builds the adapter over the shared fragments list. Later calls only
        // notify the adapter and navigator, because search refills the same list in place.
        if (comFragmentAdapter == null) {
            comFragmentAdapter = new ComFragmentStatePagerAdapter(getSupportFragmentManager(), fragments);
            binding.viewPager.setAdapter(comFragmentAdapter);
            binding.viewPager.setOffscreenPageLimit(fragments.size());
            initMagicIndicator();
            binding.viewPager.setCurrentItem(0);
        } else {
            comFragmentAdapter.notifyDataSetChanged();
            commonNavigator.notifyDataSetChanged();
        }
    }

    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(context);
        // Adjust mode is off, so with many characters the titles scroll rather than being squeezed
        // into the bar's width.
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
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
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

    @Override
    protected void setListener() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.llBottom.setOnClickListener(this::onViewClicked);
        binding.tvSearch.setOnClickListener(this::onViewClicked);
        // The keyboard Done action runs the same search as the search button.
        binding.edtContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                search();
                return true;
            }
            return false;
        });
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_bottom) {
            submit();
        } else if (id == R.id.tv_search) {
            search();
        }
    }

    /**
     * Seeds one null slot per title so that the callback's set(index) is always in range. Each
     * pick then recounts the non-null slots; for example, 3 characters with 2 picked shows a count
     * of 2.
     */
    private void restFragment() {
        fragments.clear();
        wordPicList.clear();
        for (int i = 0; i < mTitleDataList.size(); i++) {
            String title = mTitleDataList.get(i);
            wordPicList.add(null);
            WordFragment fragment = new WordFragment();
            fragment.setWord(title);
            fragment.setIndex(i);
            fragment.setCallBack((index, word) -> {
                wordPicList.set(index,word);
                int num = 0;
                for (WordPic wordPic:wordPicList) {
                    if(wordPic != null){
                        num++;
                    }
                }
                binding.tvPrompt.setText(String.format("(当前选择%d个字)", num));
            });
            fragments.add(fragment);
        }
    }

    /**
     * Checks run in order: empty, then any non-Chinese character, then length. For example, with
     * number 2 the input "你好吗" has length 3 and gets the too-long popup.
     */
    private void search() {
        String text = binding.edtContent.getText().toString();
        hideSoftInput();
        if (isNull(text)) {
            showPopupView("请输入需要搜索的文字");
        } else if (!isAllChinese(text)) {
            showPopupView("目前只支持中文汉字");
        } else if (text.length() > number) {
            showPopupView("最多支持" + number + "个汉字查询");
        } else {
            // Repeating the same text returns early and keeps the existing tabs and picks.
            if (oldStr.equals(text)) {
                return;
            }
            binding.tvPrompt.setText(String.format("(当前选择%d个字)", 0));
            oldStr = text;
            binding.llBottom.setVisibility(View.VISIBLE);
            mTitleDataList.clear();
            List<String> list = splitChineseCharacters(text);
            mTitleDataList.addAll(list);
            restFragment();
            loadTitle();
        }
    }

    private void submit() {
        // isNull is true when slots exist. The check below rejects both the case where no search
        // has been made and the case where nothing has been picked.
        boolean isNull = !wordPicList.isEmpty();
        List<WordPic> wordPics = new ArrayList<>();
        for (WordPic wp : wordPicList) {
            if (wp != null) {
                wordPics.add(wp);
            }
        }
        if (!isNull || wordPics.isEmpty()) {
            showPopupView("请选择文字图");
            return;
        }
        List<BitmapByte> bitmapByteList = new ArrayList<>();
        initKProgressHUD("处理中...");
        kProgressHUD.show();
        // Glide's submit().get() blocks, so the downloads run off the main thread. Any failure
        // dismisses the HUD, shows a toast and returns without a result, discarding the images
        // already fetched.
        new Thread(() -> {
            for (WordPic wordPic : wordPics) {
                BitmapByte bitmapByte = new BitmapByte();
                bitmapByte.setWord(wordPic.getWord());
                try {
                    Bitmap resource = Glide.with(context)
                            .asBitmap()
                            .load(wordPic.getWordUrl())
                            .submit().get();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    resource.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] byteArray = baos.toByteArray();
                    bitmapByte.setByteArray(byteArray);
                    bitmapByteList.add(bitmapByte);
                } catch (ExecutionException | InterruptedException e) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        showToast("处理失败");
                    });
                    return;
                }
            }
            runOnUiThread(() -> kProgressHUD.dismiss());
            Intent intent = new Intent();
            // The list is cast to Serializable so it can travel as a single extra, together with
            // the echoed index.
            intent.putExtra("bitmapByteList", (Serializable)bitmapByteList);
            intent.putExtra("index", index);

            // -1 is the value of Activity.RESULT_OK.
            setResult(-1, intent);
            finish();
        }).start();
    }

    /**
     * matches() requires the whole string to consist of one or more characters in U+4E00–U+9FA5.
     * An empty string, spaces, digits, punctuation or any character outside that range fails.
     */
    public boolean isAllChinese(String str) {
        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]+");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * Splits by UTF-16 char. Every accepted character lies in the BMP and so occupies a single
     * char; for example, "你好" becomes ["你", "好"].
     */
    public List<String> splitChineseCharacters(String text) {
        List<String> characters = new ArrayList<>();
        for (int i = 0; i < text.length(); i++) {
            characters.add(String.valueOf(text.charAt(i)));
        }
        return characters;
    }


}

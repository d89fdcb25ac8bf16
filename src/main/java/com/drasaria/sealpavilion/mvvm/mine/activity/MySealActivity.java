/*
 * Shows the user's seals in two tabs, each a MySealFragment of type 1 or type 2, with a
 * MagicIndicator title strip bound to the ViewPager. The "used" boolean extra is passed to both
 * fragments unchanged. When either fragment reports a chosen seal, the activity returns RESULT_OK
 * with that seal's picture path under "seal_path" and finishes.
 */
package com.drasaria.sealpavilion.mvvm.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.databinding.ActivityMySealBinding;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.home.adapter.TitlePagerAdapter;
import com.drasaria.sealpavilion.mvvm.mine.fragment.MySealFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 印章。
 */
public class MySealActivity extends BaseAppCompatActivity<ActivityMySealBinding> {

    /**
     * Order must match mTitleDataList: index 0 holds type 1 under "其他印章", index 1 holds type 2
     * under "篆刻印章".
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> mTitleDataList = Arrays.asList("其他印章", "篆刻印章");

    @Override
    protected ActivityMySealBinding getViewBinding() {
        return ActivityMySealBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Missing extra defaults to false for both fragments.
        boolean used = getIntent().getBooleanExtra("used", false);
        MySealFragment fragment = new MySealFragment();
        fragment.setType(1);
        fragment.setUsed(used);
        // Picking a seal ends the screen and passes its picture path back to the caller.
        fragment.setLocalSealListener(localSeal -> {
            Intent intent = new Intent();
            intent.putExtra("seal_path", localSeal.getSealPic());
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        fragments.add(fragment);
        MySealFragment fragment1 = new MySealFragment();
        fragment1.setUsed(used);
        // Same result as the first tab, so the caller cannot tell which tab the seal came from.
        fragment1.setLocalSealListener(localSeal -> {
            Intent intent = new Intent();
            intent.putExtra("seal_path", localSeal.getSealPic());
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        fragment1.setType(2);
        fragments.add(fragment1);
        // With this behaviour only the visible fragment reaches the resumed state; the other tab
        // stays started.
        TitlePagerAdapter adapter = new TitlePagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setTitles(mTitleDataList);
        adapter.setFragments(fragments);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(0);
        binding.viewPager.setOffscreenPageLimit(0);
        initMagicIndicator();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        binding.toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode splits the bar width evenly between the two titles instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count comes from the titles, so titles and fragments must stay the same
                // length.
                return mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getColor(R.color.navBottomTxtDark));
                colorTransitionPagerTitleView.setSelectedColor(getColor(R.color.navBottomTxtGreen));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                // Tapping a title jumps the pager to that tab's index.
                colorTransitionPagerTitleView.setOnClickListener(v -> binding.viewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline width follows the title text rather than the whole tab cell.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getColor(R.color.navBottomTxtGreen));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection to the indicator so the underline and title
        // colours track swipes.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }
}

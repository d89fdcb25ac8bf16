/*
 * Serves a ViewPager with fragments and tab titles held in two lists. getItem and getCount read
 * the fragment list, and getPageTitle reads the title at the same position. The setters keep the
 * given lists without copying them.
 */
package com.drasaria.sealpavilion.mvvm.home.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fixed fragments, each with a title. Set titles and fragments before giving the adapter
 * to the ViewPager; titles[i] belongs to fragments[i].
 */
public class TitlePagerAdapter extends FragmentPagerAdapter {
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    public TitlePagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A null or short title list gives a null title instead of an exception. For example,
        // three fragments with two titles leave the third tab untitled.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}

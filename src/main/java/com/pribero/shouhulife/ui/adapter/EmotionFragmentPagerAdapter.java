/*
 * Pages a fixed list of emotion category fragments through a FragmentManager. The page count and
 * order follow the list, and getItem returns the fragment instances held in the list rather than
 * creating new ones.
 */
package com.pribero.shouhulife.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 表情分类页
 */
public class EmotionFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public EmotionFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

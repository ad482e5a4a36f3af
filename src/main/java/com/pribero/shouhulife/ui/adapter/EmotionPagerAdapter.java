/*
 * Pages a prebuilt list of emotion grid views. instantiateItem attaches the view at that position
 * and returns the view itself as the page key, isViewFromObject matches by identity, and
 * destroyItem detaches the view again.
 */
package com.pribero.shouhulife.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 表情分页，每页一个表情网格
 */
public class EmotionPagerAdapter extends PagerAdapter {
    private final List<? extends View> views;

    public EmotionPagerAdapter(List<? extends View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent, so destroyItem must remove it before the same page is
        // instantiated again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}

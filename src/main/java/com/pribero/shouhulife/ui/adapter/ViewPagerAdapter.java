/*
 * Pages a list of ready-made views. Each page key is the view itself, which is attached in
 * instantiateItem and detached in destroyItem, and a null list counts as zero pages.
 */
package com.pribero.shouhulife.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 以View为页面的ViewPager适配器（礼物面板分页）
 */
public class ViewPagerAdapter extends PagerAdapter {
    private final List<View> mViewList;
    private final Context context;

    public ViewPagerAdapter(List<View> mViewList, Context context) {
        this.mViewList = mViewList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check is enough because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A view can have only one parent, so destroyItem must detach it before the page is built
        // again.
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}

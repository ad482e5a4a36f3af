/*
 * Ties the adapter library's load-more footer to a single layout by returning the ids of the three
 * state views inside it; the library itself decides which one is visible.
 */
package com.pribero.shouhulife.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.pribero.shouhulife.R;

/**
 * The lists' load-more footer: a spinner while loading, a retry text on failure and an end text
 * when nothing is left.
 */
public class MyLoadMoreView extends LoadMoreView {

    @Override
    protected int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}

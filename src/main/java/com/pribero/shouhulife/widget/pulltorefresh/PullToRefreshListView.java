/*
 * Puts the pull indicators into a ListView as unselectable header and footer rows, and decides
 * readiness from the first and last visible positions.
 */
package com.pribero.shouhulife.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Pull-to-refresh over a ListView. The indicators are the list's header and footer rows, so the
 * adapter's first row is list position 1.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        // Each indicator is wrapped in a LinearLayout row, so it keeps the LinearLayout params
        // whose height the base class changes.
        listView.addHeaderView(wrap(context, headerView), null, false);
        listView.addFooterView(wrap(context, footerView), null, false);
        return listView;
    }

    private View wrap(Context context, View indicator) {
        LinearLayout row = new LinearLayout(context);
        row.addView(indicator);
        return row;
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView list = refreshableView;
        if (list.getChildCount() == 0) {
            return true;
        }
        // Ready when the header row at position 0 is visible and its top is not above the top
        // padding. An empty list is always ready.
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        ListView list = refreshableView;
        if (list.getChildCount() == 0) {
            return true;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        // getCount includes the header and footer rows, so the last position is the footer. Its
        // bottom must lie inside the list height minus the bottom padding.
        return list.getLastVisiblePosition() == list.getCount() - 1
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}

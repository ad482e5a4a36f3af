// Stand-in for SmartRefreshLayout 1.x: holds one content view; a pull down at its top refreshes, a pull up at its bottom loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float triggerDistance;
    private View headerView;
    private View footerView;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
        // Without a default creator no header or footer is added here, whereas the library falls
        // back to built-in ones.
        if (sHeaderCreator != null) {
            RefreshHeader header = sHeaderCreator.createRefreshHeader(context, this);
            headerView = header == null ? null : header.getView();
        }
        if (sFooterCreator != null) {
            RefreshFooter footer = sFooterCreator.createRefreshFooter(context, this);
            footerView = footer == null ? null : footer.getView();
        }
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addIndicator(headerView, Gravity.TOP);
        addIndicator(footerView, Gravity.BOTTOM);
    }

    private void addIndicator(View view, int gravity) {
        if (view == null || view.getParent() != null) {
            return;
        }
        view.setVisibility(GONE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /**
     * Colors are ignored here, unlike the library, which tints its header and footer with them.
     */
    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorId) {
        return this;
    }

    /** Starts a refresh as a pull would; the listener runs on the main looper. */
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    public boolean autoRefresh(int delayed) {
        if (refreshing) {
            return false;
        }
        handler.postDelayed(this::startRefresh, delayed);
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        show(headerView, false);
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        show(footerView, false);
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        return finishLoadMore();
    }

    private void startRefresh() {
        if (refreshing || loading) {
            return;
        }
        refreshing = true;
        show(headerView, true);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (refreshing || loading) {
            return;
        }
        loading = true;
        show(footerView, true);
        loadmoreListener.onLoadmore(this);
    }

    private void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView
                    && !(child instanceof RefreshHeader) && !(child instanceof RefreshFooter)) {
                return child;
            }
        }
        return null;
    }

    private boolean canPull(float dy) {
        View content = content();
        if (dy > 0) {
            return content == null || !content.canScrollVertically(-1);
        }
        return enableLoadMore && loadmoreListener != null && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && canPull(dy)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    /**
     * The content never follows the finger; only a release past 60 dp starts a refresh or
     * load-more, unlike the library, which drags the header or footer into view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                dragging = false;
                if (dy > triggerDistance && canPull(dy)) {
                    startRefresh();
                } else if (-dy > triggerDistance && canPull(dy)) {
                    startLoadMore();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}

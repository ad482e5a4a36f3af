/*
 * Places a subclass-made scrolling view in a vertical LinearLayout and turns vertical drags at its
 * ends into pull gestures. onInterceptTouchEvent claims a touch once the finger passes the touch
 * slop in an allowed direction and the subclass reports that the view is at that end. onTouchEvent
 * then sizes the header or footer indicator to half the finger travel. The indicators are created
 * here at height 0, but the subclass places them. While a refresh runs, touches pass through until
 * onRefreshComplete() resets the state.
 */
package com.pribero.shouhulife.widget.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a scrolling view T. Pulling it down at its top (or up at its bottom, by mode) opens an
 * indicator; released past the threshold the indicator stays open, the listener is called and
 * onRefreshComplete() closes it again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        PULL_DOWN_TO_REFRESH, PULL_UP_TO_REFRESH, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Finger travel is divided by this, so an indicator grows at half the finger's speed.
     */
    private static final float FRICTION = 2f;

    protected final T refreshableView;
    protected final TextView headerView;
    protected final TextView footerView;
    private final int touchSlop;
    /**
     * The indicator height a release must reach to start a refresh: 60 dp, or 180 px at density 3.
     */
    private final int threshold;
    private Mode mode = Mode.PULL_DOWN_TO_REFRESH;
    private boolean pullToRefreshEnabled = true;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private float initialY;
    /**
     * The indicator of the gesture in progress, or null while no pull is claimed.
     */
    private TextView pulling;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        // The indicators must exist before createRefreshableView runs, because subclasses add them
        // to their view there. That call happens inside this constructor, before any subclass
        // fields are initialised.
        headerView = createIndicator(context);
        footerView = createIndicator(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        pullToRefreshEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public void setHeaderTextColor(int color) {
        headerView.setTextColor(color);
        footerView.setTextColor(color);
    }

    /**
     * Must be called when loading ends, even if no listener is set. Until then refreshing stays
     * true and touches are not intercepted.
     */
    public void onRefreshComplete() {
        refreshing = false;
        pulling = null;
        setIndicatorHeight(headerView, 0);
        setIndicatorHeight(footerView, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!pullToRefreshEnabled || refreshing) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture forgets the previous direction.
                initialY = ev.getY();
                pulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - initialY;
                // PULL_UP_TO_REFRESH never opens the header, PULL_DOWN_TO_REFRESH never opens the
                // footer, and BOTH allows either. Once set, pulling stays set for the rest of the
                // gesture, so later moves keep returning true.
                if (dy > touchSlop && mode != Mode.PULL_UP_TO_REFRESH && isReadyForPullDown()) {
                    pulling = headerView;
                } else if (dy < -touchSlop && mode != Mode.PULL_DOWN_TO_REFRESH && isReadyForPullUp()) {
                    pulling = footerView;
                }
                return pulling != null;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pulling == null || refreshing) {
            return super.onTouchEvent(event);
        }
        // Example at density 3: a 400 px drag gives 200 px, which is past the 180 px threshold.
        int distance = (int) (Math.abs(event.getY() - initialY) / FRICTION);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                setIndicatorHeight(pulling, distance);
                if (pulling == headerView) {
                    pulling.setText(distance >= threshold ? "松开刷新" : "下拉刷新");
                } else {
                    pulling.setText(distance >= threshold ? "松开加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a lift past the threshold starts a refresh, and the indicator is then held
                // at threshold height. A cancel or a short pull collapses both indicators at once.
                if (distance >= threshold && event.getAction() == MotionEvent.ACTION_UP) {
                    refreshing = true;
                    setIndicatorHeight(pulling, threshold);
                    pulling.setText("正在加载...");
                    if (listener != null) {
                        if (pulling == headerView) {
                            listener.onPullDownToRefresh(this);
                        } else {
                            listener.onPullUpToRefresh(this);
                        }
                    }
                } else {
                    onRefreshComplete();
                }
                return true;
        }
        // Other actions are consumed as well, so the gesture stays here.
        return true;
    }

    private TextView createIndicator(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(Color.parseColor("#999999"));
        // These params let setIndicatorHeight change the height later without a null check.
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return tv;
    }

    private void setIndicatorHeight(TextView indicator, int height) {
        ViewGroup.LayoutParams lp = indicator.getLayoutParams();
        lp.height = height;
        indicator.setLayoutParams(lp);
    }
}

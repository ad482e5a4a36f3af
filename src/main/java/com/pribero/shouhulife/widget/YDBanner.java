/*
 * Shows a paged list of images loaded by Glide, with a row of dots drawn over the bottom edge when
 * there is more than one page. setImagesUrl copies the urls into a list that the inner adapter
 * reads directly, installs a fresh adapter and rebuilds the dots. The pager's page-change listener
 * repaints the dots on every switch. A self-reposting runnable drives auto-play; it is removed
 * when the view leaves the window and posted again on reattach, so one startAutoPlay call survives
 * detach and attach.
 */
package com.pribero.shouhulife.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: one page per url with dots below; auto-play moves to the next page every 3 s and
 * wraps to the first. A tap reports the page position.
 */
public class YDBanner extends FrameLayout {
    /**
     * Milliseconds between two automatic moves, and also the wait before the first one.
     */
    private static final long DELAY = 3000;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final ViewPager viewPager;
    private final LinearLayout dots;
    private final List<String> urls = new ArrayList<>();
    private OnItemClickListener listener;
    private boolean autoPlay;

    /**
     * Reposts itself, so one post keeps it running until removeCallbacks. With 3 urls and page 2
     * current, (2 + 1) % 3 gives page 0. With one url or none it leaves the pager alone but still
     * reposts.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urls.size());
            }
            postDelayed(this, DELAY);
        }
    };

    public YDBanner(Context context) {
        this(context, null);
    }

    public YDBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The pager is added first and the dots after, so the dots are drawn on top of the images.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = Utils.dp2px(context, 8);
        addView(dots, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * The adapter is replaced rather than notified, so the pager builds its pages again from the
     * copied list. A null list counts as empty.
     */
    public void setImagesUrl(List<String> images) {
        urls.clear();
        if (images != null) {
            urls.addAll(images);
        }
        viewPager.setAdapter(new BannerAdapter());
        dots.removeAllViews();
        int size = Utils.dp2px(getContext(), 6);
        // The size test in the loop condition leaves the dot row empty for zero or one url. Each
        // dot is 6 dp square with 3 dp margins on both sides, so neighbouring dots sit 6 dp apart.
        for (int i = 0; i < urls.size() && urls.size() > 1; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            dots.addView(dot, lp);
        }
        // With no dots the loop in selectDot does nothing.
        selectDot(0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void startAutoPlay() {
        autoPlay = true;
        // Removing first keeps repeated calls from stacking runnables, which would move several
        // pages per interval.
        removeCallbacks(next);
        postDelayed(next, DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // autoPlay stays true, so onAttachedToWindow can restart the runnable.
        removeCallbacks(next);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) {
            startAutoPlay();
        }
    }

    /**
     * Every dot gets a new oval: solid white for position, white at 0x80 alpha for the others.
     */
    private void selectDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            dots.getChildAt(i).setBackground(d);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so comparing identity is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(container.getContext()).load(urls.get(position)).into(imageView);
            // The position is captured per page view, so a tap reports the page this image was
            // built for.
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}

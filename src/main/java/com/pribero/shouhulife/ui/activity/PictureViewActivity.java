/*
 * Full-screen pager over an array of image addresses, read from imgUrlListb, else from
 * imgUrlLista, else an empty array. Each page is an ImageView created when the pager needs it and
 * removed when the pager drops it; tapping any image closes the screen. A counter shows the
 * current page as a 1-based index over the total.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.util.ImageUtils;

/**
 * 大图浏览：imgUrlListb（或imgUrlLista）中的图片，从position开始，点击关闭
 */
public class PictureViewActivity extends BaseActivity {

    private String[] images;
    private TextView tvIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = (String[]) getIntent().getSerializableExtra("imgUrlListb");
        if (images == null) {
            images = (String[]) getIntent().getSerializableExtra("imgUrlLista");
        }
        if (images == null) {
            // The empty array keeps getCount and showIndex working when neither extra is present.
            images = new String[0];
        }
        tvIndex = findViewById(R.id.tv_picture_index);
        ViewPager viewPager = findViewById(R.id.vp_picture);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The pages are the views themselves, so comparing identity is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(PictureViewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageUtils.loadImage(images[position], imageView);
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Clamps the start page into the array: position 5 with 3 images becomes 2. With no
        // images, min gives -1 and max brings it back to 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), images.length - 1));
        viewPager.setCurrentItem(position);
        // Set directly because selecting the page that is already current, such as page 0, does
        // not trigger onPageSelected.
        showIndex(position);
    }

    private void showIndex(int position) {
        // The third of five images shows "3/5"; an empty array shows nothing.
        tvIndex.setText(images.length == 0 ? "" : (position + 1) + "/" + images.length);
    }

    @Override
    public int statusBarColor() {
        return R.color.translucent;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_picture_view;
    }
}

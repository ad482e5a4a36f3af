/*
 * Builds a paged emoticon picker for an EmoticonsEditText. When the view is created, the type
 * picks one of two emoticon lists on BaseApplicasion (1001 or 1002). The list's size sets the page
 * count, and one EmoteInputView per page goes into a ViewPager with a row of indicator dots. Page
 * beans live in the static emotionbeans list, so all instances share it. The constructor resets
 * it, and initviewPager clears and refills it for the two known types; any other type leaves it as
 * it is. Selecting a page calls draw_Point to move the highlighted dot.
 */
package com.pribero.shouhulife.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.Emotionbean;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.ui.adapter.EmotionPagerAdapter;
import com.pribero.shouhulife.util.DensityUtil;
import com.pribero.shouhulife.widget.emotion.EmoteInputView;
import com.pribero.shouhulife.widget.emotion.EmoticonsEditText;

import java.util.ArrayList;
import java.util.List;

public class EmotionBaseFragment extends Fragment {
    private Activity activity;
    private View rootView;
    private LinearLayout dotView;
    private ViewPager emotionVp;
    private EmotionPagerAdapter mAdapter;
    private ArrayList<ImageView> pointViews;
    private ArrayList<EmoteInputView> fragmentList;
    private EmoticonsEditText msgEditText;
    /**
     * Chooses the emoticon list and is passed to every page view; the no-argument constructor
     * keeps 1001 and leaves msgEditText null.
     */
    private int type = 1001;

    public EmotionBaseFragment(List<String> lists, EmoticonsEditText msgEditText, int type) {
        this.msgEditText = msgEditText;
        this.type = type;
        emotionbeans = new ArrayList<>();
    }

    public EmotionBaseFragment() {

    }

    /**
     * Static, so a fragment built later replaces the list that an earlier one counted its pages
     * from.
     */
    public static List<Emotionbean> emotionbeans = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must be set before initviewPager, which uses it as the context for the page views and
        // dots.
        activity = getActivity();
        rootView = inflater.inflate(R.layout.fragment_emotionbase, container, false);
        dotView = rootView.findViewById(R.id.iv_image);
        emotionVp = rootView.findViewById(R.id.emotion_contains_vp);
        initviewPager();
        return rootView;
    }

    private void initviewPager() {
        fragmentList = new ArrayList<>();
        // one page per 32 emoticons
        if (type == 1001) {
            emotionbeans.clear();
            for (int i = 0; i < BaseApplicasion.mEmoticons_Zem.size(); i++) {
                // Adds one numbered page for each full group of 32. With 40 emoticons, i = 31 adds
                // page 1, and 40 % 32 = 8 then adds page 2.
                if ((i + 1) % 32 == 0)
                    emotionbeans.add(new Emotionbean((i + 1) / 32));
            }
            // Adds a final page numbered after the last full group unless size is a multiple
            // of 32.
            if (BaseApplicasion.mEmoticons_Zem.size() % 32 != 0)
                emotionbeans.add(new Emotionbean(emotionbeans.size() + 1));
        } else if (type == 1002) {
            emotionbeans.clear();
            // Same page count as the 1001 branch, applied to the second list.
            for (int i = 0; i < BaseApplicasion.mEmoticons_Zem_d.size(); i++) {
                if ((i + 1) % 32 == 0)
                    emotionbeans.add(new Emotionbean((i + 1) / 32));
            }
            if (BaseApplicasion.mEmoticons_Zem_d.size() % 32 != 0)
                emotionbeans.add(new Emotionbean(emotionbeans.size() + 1));
        }

        // Builds one page view per bean, in page order, each bound to the same edit text and type.
        for (int i = 0; i < emotionbeans.size(); i++) {
            fragmentList.add(new EmoteInputView(activity,
                    msgEditText, emotionbeans.get(i), type));
        }
        mAdapter = new EmotionPagerAdapter(fragmentList);
        emotionVp.setAdapter(mAdapter);
        pointViews = new ArrayList<>();
        // Adds one dot per page, so with no emoticons there are no pages and no dots.
        for (int i = 0; i < fragmentList.size(); i++) {
            ImageView imageView = new ImageView(activity);
            // The first dot starts with d2 and the rest with d1, matching what draw_Point(0) would
            // set.
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.d2);
                emotionVp.setCurrentItem(0);
            } else {
                imageView.setBackgroundResource(R.drawable.d1);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Gives each dot a 10dp left gap and a 7dp square size, converted to pixels for the
            // screen density.
            lp.leftMargin = DensityUtil.dip2px(getActivity(), 10);
            lp.width = DensityUtil.dip2px(getActivity(), 7);
            lp.height = DensityUtil.dip2px(getActivity(), 7);
            imageView.setLayoutParams(lp);

            pointViews.add(imageView);
            dotView.addView(imageView);
        }
        emotionVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only page selection updates the dots; scroll offsets and scroll state are
                // ignored.
                draw_Point(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Sets d2 on the dot at index and d1 on all others, so an index outside the page range leaves
     * every dot d1. It needs pointViews, so it can only run after initviewPager.
     */
    public void draw_Point(int index) {
        for (int i = 0; i < pointViews.size(); i++) {
            if (index == i) {
                pointViews.get(i).setBackgroundResource(R.drawable.d2);
            } else {
                pointViews.get(i).setBackgroundResource(R.drawable.d1);
            }
        }
    }
}

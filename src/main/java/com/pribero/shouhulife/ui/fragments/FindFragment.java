/*
 * Hosts the discover screen, which shows a row of top tabs, a strip of filter tabs and two child
 * containers: ff_root holds the list, feed or nearby fragment, and ff_root1 holds MateFragment.
 * onViewCreated reads the stored sex to pick the opposite sex as the filter, then init wires every
 * click, and changeSex picks the sex-specific tabs and list fragment. Filter tab clicks go through
 * changeTitleName, which maps a label to a numeric type and pushes type, sex and city into the
 * cached male and female list fragments. saixuanClick opens a popup that holds pending sex and
 * city choices until confirm. onActivityResult fills the pending city when CityActivity returns.
 */
package com.pribero.shouhulife.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribero.mylibrary.utils.FragmentUtilKt;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.databinding.FrgFindBinding;
import com.pribero.shouhulife.entity.City;
import com.pribero.shouhulife.ui.activity.CityActivity;
import com.pribero.shouhulife.ui.activity.SearchUserActivity;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.PictureUtil;
import com.pribero.shouhulife.util.SexUtil;
import com.pribero.shouhulife.util.Tools;

import java.util.Objects;

public class FindFragment extends BaseBindViewFragment {

    /**
     * Set in onCreateView; every other method assumes it is already inflated.
     */
    FrgFindBinding binding;

    /**
     * Created lazily by changeSex and reused afterwards; changeTitleName and the popup only push
     * filters into them when they are non-null.
     */
    private FindMaleFragment maleFragment;
    private FindFemaleFragment femaleFragment;

    /**
     * Filter code chosen by changeTitleName (1, 3, 5, 6, 7, 8 or TYPE_CITY); it stays 0 until a
     * filter tab is picked, and the mate tab leaves it unchanged.
     */
    private int type;
    /**
     * Committed city filter; every changeTitleName call resets it to null, so it holds a value
     * only after a confirm made while type is TYPE_CITY.
     */
    private City city;
    /**
     * Pending city from CityActivity; it is never cleared, so a later confirm reuses the last city
     * picked.
     */
    private City newCity;
    /**
     * Committed sex filter: "m", "f" or "-1", the value set by the popup's tvQb option.
     */
    private String sex;
    /**
     * Pending sex edited inside the popup; copied into sex only when the confirm button sees a
     * difference.
     */
    private String newSex;

    private static final int TYPE_CITY = 9;

    /**
     * Kept in a field so onActivityResult can write the chosen city into a popup that is still
     * open.
     */
    private TextView tvPopCity;

    private int free;

    public static FindFragment getInstance(){
        return new FindFragment();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FrgFindBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Show users of the opposite sex by default
        String str = sp.getString(Constants.USER_SEX, "f");
        // Any stored value other than "f" gives "f"; for example "m" gives "f", and a stored "f"
        // or the missing-key default gives "m".
        sex = str.equals("f") ? "m" : "f";


        free = sp.getInt(Constants.USER_FREECALLDIAL,0);

        // init must run before changeSex: it registers the listeners and places MateFragment in
        // ff_root1 before changeSex fills ff_root.
        init();


        changeSex();
        // Only the dynamic feed is shown in this mode
        if(visible()){
            binding.tvFriend.setVisibility(View.GONE);
            binding.tvDynamic.setTextColor(getResources().getColor(R.color.c_333));
            binding.tvDynamic.setTextSize(20);
            binding.tvDynamic.getPaint().setFakeBoldText(true);
            binding.llTab.setVisibility(View.GONE);
            binding.ffRoot1.setVisibility(View.GONE);
            binding.ffRoot.setVisibility(View.VISIBLE);

            FragmentUtilKt.addFragmentToActivity(
                getChildFragmentManager(),
                DynamicFragment.getInstance(1),
                R.id.ff_root);
        }



    }


    @Override
    public void onResume() {
        super.onResume();

        // Re-read on each resume so the free tab reflects a count changed elsewhere; for example 0
        // hides tvFree and 3 shows it.
        free = sp.getInt(Constants.USER_FREECALLDIAL,0);
        if (free > 0) {
            binding.tvFree.setVisibility(View.VISIBLE);
        } else {
            binding.tvFree.setVisibility(View.GONE);

        }

    }

    private void init() {
        // The mate tab is shown only when USER_IDENTIFICATION equals 2 and SexUtil.isNv accepts
        // the stored sex; otherwise it stays gone for the life of the view.
        binding.tvMate.setVisibility(sp.getInt(Constants.USER_IDENTIFICATION, 0) == 2 && SexUtil.isNv(sp.getString(Constants.USER_SEX, "m")) ? View.VISIBLE : View.GONE);

        binding.ivSaixuan.setOnClickListener(view -> saixuanClick());
        // Each filter tab passes its own label string to changeTitleName, whose switch turns that
        // exact string into a type code, so the literals here and in the switch must match.
        binding.tvOnline.setOnClickListener(view -> changeTitleName("\u5728\u7ebf"));
        binding.tvActive.setOnClickListener(view -> changeTitleName("\u6d3b\u8dc3"));
        binding.tvNew.setOnClickListener(view -> changeTitleName("\u65b0\u4eba"));
        binding.tvRecharge.setOnClickListener(view -> changeTitleName("\u571f\u8c6a"));
        binding.tvRecommend.setOnClickListener(view -> changeTitleName("\u63a8\u8350"));
        // Passes the same string that tvCity shows by default, which the switch maps to TYPE_CITY.
        binding.viewCity.setOnClickListener(view -> changeTitleName("\u5168\u90e8"));
        binding.tvFree.setOnClickListener(view -> changeTitleName("\u514d\u8d39"));
        binding.tvMate.setOnClickListener(view -> changeTitleName("\u62a2\u804a"));
        // MateFragment is hosted once in ff_root1 and kept hidden; only the mate branch of
        // changeTitleName swaps ff_root1 in for ff_root.
        FragmentUtilKt.addFragmentToActivity(getChildFragmentManager(), MateFragment.getInstance(), R.id.ff_root1);
        binding.ffRoot1.setVisibility(View.GONE);
        binding.ffRoot.setVisibility(View.VISIBLE);

        binding.tvCity.setText("\u5168\u90e8");

        // Restyles the three top tabs, rebuilds the sex-specific list in ff_root, shows the filter
        // strip and resets the filter to the online tab, which sets type 5 and clears the city.
        binding.tvFriend.setOnClickListener(view -> {
            binding.tvDynamic.setTextColor(getResources().getColor(R.color.c_999));
            binding.tvDynamic.setTextSize(16);
            binding.tvDynamic.getPaint().setFakeBoldText(false);
            binding.tvLocation.setTextColor(getResources().getColor(R.color.c_999));
            binding.tvLocation.setTextSize(16);
            binding.tvLocation.getPaint().setFakeBoldText(false);
            binding.tvFriend.setTextColor(getResources().getColor(R.color.c_333));
            binding.tvFriend.setTextSize(20);
            binding.tvFriend.getPaint().setFakeBoldText(true);
            changeSex();
            binding.llTab.setVisibility(View.VISIBLE);
            changeTitleName("\u5728\u7ebf");
        });

        // The feed tab hides the filter strip and the mate container, then places
        // DynamicFragment.getInstance(1) in ff_root in place of the list.
        binding.tvDynamic.setOnClickListener(view -> {
            binding.tvFriend.setTextColor(getResources().getColor(R.color.c_999));
            binding.tvFriend.setTextSize(16);
            binding.tvFriend.getPaint().setFakeBoldText(false);


            binding.tvLocation.setTextColor(getResources().getColor(R.color.c_999));
            binding.tvLocation.setTextSize(16);
            binding.tvLocation.getPaint().setFakeBoldText(false);

            binding.tvDynamic.setTextColor(getResources().getColor(R.color.c_333));
            binding.tvDynamic.setTextSize(20);
            binding.tvDynamic.getPaint().setFakeBoldText(true);

            binding.llTab.setVisibility(View.GONE);
            binding.ffRoot1.setVisibility(View.GONE);
            binding.ffRoot.setVisibility(View.VISIBLE);

            FragmentUtilKt.addFragmentToActivity(
                getChildFragmentManager(),
                DynamicFragment.getInstance(1),
                R.id.ff_root);
        });

        // Same layout switch as the feed tab, but ff_root gets NearFragment.
        binding.tvLocation.setOnClickListener(view -> {
            binding.tvDynamic.setTextColor(getResources().getColor(R.color.c_999));
            binding.tvDynamic.setTextSize(16);
            binding.tvDynamic.getPaint().setFakeBoldText(false);

            binding.tvFriend.setTextColor(getResources().getColor(R.color.c_999));
            binding.tvFriend.setTextSize(16);
            binding.tvFriend.getPaint().setFakeBoldText(false);

            binding.tvLocation.setTextColor(getResources().getColor(R.color.c_333));
            binding.tvLocation.setTextSize(20);
            binding.tvLocation.getPaint().setFakeBoldText(true);

            binding.llTab.setVisibility(View.GONE);
            binding.ffRoot1.setVisibility(View.GONE);
            binding.ffRoot.setVisibility(View.VISIBLE);

            FragmentUtilKt.addFragmentToActivity(
                getChildFragmentManager(),
                NearFragment.getInstance(),
                R.id.ff_root);
        });
    }

    // Shows the tabs and list fragment matching the selected sex
    private void changeSex() {
        // All four sex-specific tabs are hidden first. With any sex value other than male or
        // female, such as "-1" from the popup's all option, none are shown and ff_root gets the
        // discovery grid.
        binding.tvNew.setVisibility(View.GONE);
        binding.tvRecharge.setVisibility(View.GONE);
        binding.tvRecommend.setVisibility(View.GONE);
        binding.viewCity.setVisibility(View.GONE);
        // Male shows the new and recharge tabs; female shows the recommend and city tabs; each
        // branch reuses its cached fragment so filters pushed earlier by changeTitleName are kept.
        if (SexUtil.isNan(sex)) {
            binding.tvNew.setVisibility(View.VISIBLE);
            binding.tvRecharge.setVisibility(View.VISIBLE);
            if (maleFragment == null) maleFragment = FindMaleFragment.getInstance();
            FragmentUtilKt.addFragmentToActivity(
                getChildFragmentManager(),
                maleFragment,
                R.id.ff_root);
        } else if (SexUtil.isNv(sex)){
            binding.tvRecommend.setVisibility(View.VISIBLE);
            binding.viewCity.setVisibility(View.VISIBLE);
            if (femaleFragment == null) femaleFragment = FindFemaleFragment.getInstance();
            FragmentUtilKt.addFragmentToActivity(
                getChildFragmentManager(),
                femaleFragment,
                R.id.ff_root);
        } else {
            // Unlike the two cached fragments, a new MoDuiFragment instance is made on every call.
            FragmentUtilKt.addFragmentToActivity(getChildFragmentManager(), MoDuiFragment.getInstance(), R.id.ff_root);
        }
    }

    // Filter popup: sex, city and user search
    public void saixuanClick() {
        // Inflated with no parent because the popup window supplies the container.
        final View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_saixuan, null);
        final PopupWindow window = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final TextView tvQb = popView.findViewById(R.id.tv_qb);
        final TextView tvNan = popView.findViewById(R.id.tv_nan);
        final TextView tvNv = popView.findViewById(R.id.tv_nv);
        popView.findViewById(R.id.ll_city).setVisibility(View.GONE);
        tvPopCity = popView.findViewById(R.id.tv_city);
        if (city != null) {
            tvPopCity.setText(city.getName());
        }
        // The city row is offered only while the city tab (type 9) is the active filter.
        if (type == TYPE_CITY) {
            popView.findViewById(R.id.ll_city).setVisibility(View.VISIBLE);
        } else {
            popView.findViewById(R.id.ll_city).setVisibility(View.GONE);
        }
        // The popup edits newSex only, so closing it without confirm leaves the committed filter
        // unchanged.
        newSex = sex;
        // Highlights the committed choice when the popup opens; any value other than "f" or "m",
        // such as "-1", highlights tvQb.
        if (newSex.equals("f")) {
            tvNan.setTextColor(Color.parseColor("#999999"));
            tvNv.setTextColor(Color.parseColor("#ffa4b9"));
            tvQb.setTextColor(Color.parseColor("#999999"));
            tvNan.setBackgroundResource(R.drawable.bg_edit_gray);
            tvNv.setBackgroundResource(R.drawable.bg_ract_fff2f5_15);
            tvQb.setBackgroundResource(R.drawable.bg_edit_gray);
            PictureUtil.setDrawableLeft(tvNan,R.mipmap.icon_sx_nan2);
            PictureUtil.setDrawableLeft(tvNv,R.mipmap.icon_sx_nv1);
        } else if (sex.equals("m")) {
            tvNan.setTextColor(Color.parseColor("#9dacff"));
            tvNv.setTextColor(Color.parseColor("#999999"));
            tvQb.setTextColor(Color.parseColor("#999999"));
            tvNan.setBackgroundResource(R.drawable.bg_ract_edf0ff_15);
            tvNv.setBackgroundResource(R.drawable.bg_edit_gray);
            tvQb.setBackgroundResource(R.drawable.bg_edit_gray);
            PictureUtil.setDrawableLeft(tvNan,R.mipmap.icon_sx_nan1);
            PictureUtil.setDrawableLeft(tvNv,R.mipmap.icon_sx_nv2);
        } else {
            tvNan.setTextColor(Color.parseColor("#999999"));
            tvNv.setTextColor(Color.parseColor("#999999"));
            tvQb.setTextColor(Color.parseColor("#ffffff"));
            tvNan.setBackgroundResource(R.drawable.bg_edit_gray);
            tvNv.setBackgroundResource(R.drawable.bg_edit_gray);
            tvQb.setBackgroundResource(R.drawable.bg_ract_theme_15);
            PictureUtil.setDrawableLeft(tvNan,R.mipmap.icon_sx_nan2);
            PictureUtil.setDrawableLeft(tvNv,R.mipmap.icon_sx_nv2);
        }
        // The three option handlers change only newSex and the highlight; nothing reaches the list
        // until confirm.
        tvQb.setOnClickListener(view -> {
            newSex = "-1";
            tvNan.setTextColor(Color.parseColor("#999999"));
            tvNv.setTextColor(Color.parseColor("#999999"));
            tvQb.setTextColor(Color.parseColor("#ffffff"));
            tvNan.setBackgroundResource(R.drawable.bg_edit_gray);
            tvNv.setBackgroundResource(R.drawable.bg_edit_gray);
            tvQb.setBackgroundResource(R.drawable.bg_ract_theme_15);
            PictureUtil.setDrawableLeft(tvNan,R.mipmap.icon_sx_nan2);
            PictureUtil.setDrawableLeft(tvNv,R.mipmap.icon_sx_nv2);
        });

        tvNan.setOnClickListener(view -> {
            newSex = "m";
            tvNan.setTextColor(Color.parseColor("#9dacff"));
            tvNv.setTextColor(Color.parseColor("#999999"));
            tvQb.setTextColor(Color.parseColor("#999999"));
            tvNan.setBackgroundResource(R.drawable.bg_ract_edf0ff_15);
            tvNv.setBackgroundResource(R.drawable.bg_edit_gray);
            tvQb.setBackgroundResource(R.drawable.bg_edit_gray);
            PictureUtil.setDrawableLeft(tvNan,R.mipmap.icon_sx_nan1);
            PictureUtil.setDrawableLeft(tvNv,R.mipmap.icon_sx_nv2);
        });
        tvNv.setOnClickListener(view -> {
            newSex = "f";
            tvNan.setTextColor(Color.parseColor("#999999"));
            tvNv.setTextColor(Color.parseColor("#ffa4b9"));
            tvQb.setTextColor(Color.parseColor("#999999"));
            tvNan.setBackgroundResource(R.drawable.bg_edit_gray);
            tvNv.setBackgroundResource(R.drawable.bg_ract_fff2f5_15);
            tvQb.setBackgroundResource(R.drawable.bg_edit_gray);
            PictureUtil.setDrawableLeft(tvNan,R.mipmap.icon_sx_nan2);
            PictureUtil.setDrawableLeft(tvNv,R.mipmap.icon_sx_nv1);
        });

        // Request code 109 must match the check in onActivityResult, which stores the returned
        // city in newCity.
        popView.findViewById(R.id.ll_city).setOnClickListener(view -> startActivityForResult(CityActivity.class, 109));
        popView.findViewById(R.id.btn_confirm).setOnClickListener(view -> {
            // Example: sex "f" and newSex "m" sets sex to "m" and resets the filter to online, so
            // type becomes 5 and city null; the city block below is then skipped because type is
            // no longer TYPE_CITY.
            if (!sex.equals(newSex)) {
                sex = newSex;
                type = 5;
                changeTitleName("\u5728\u7ebf");
            }
            // Applies the pending city only when the sex was unchanged and the city tab is active;
            // only the female fragment takes a city.
            if (type == TYPE_CITY) {
                city = newCity;
                if (city != null) {
                    binding.tvCity.setText(city.getName());
                }

                if (femaleFragment != null) femaleFragment.changeType(type,city,sex);
            }
            // Runs on every confirm, so the list fragment and sex-specific tabs are rebuilt even
            // when nothing was changed.
            changeSex();
            window.dismiss();
        });
        popView.findViewById(R.id.tv_search).setOnClickListener(view -> {
            startActivity(SearchUserActivity.class);
            window.dismiss();
        });
        popView.findViewById(R.id.pop_dismiss).setOnClickListener(view -> window.dismiss());
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setAnimationStyle(R.style.PopupAnimation2);
        // A transparent background drawable goes with setOutsideTouchable so a tap outside the
        // popup closes it.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // The dismiss listener restores full activity alpha, undoing the 0.6 dim applied just
        // before the popup is shown.
        window.setOnDismissListener(() -> Tools.backgroundAlpha(Objects.requireNonNull(getActivity()), 1f));
        Tools.backgroundAlpha(Objects.requireNonNull(getActivity()), 0.6f);
        window.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Clears every tab to the grey unselected style, then highlights only the tab whose label
     * matches, and pushes the resulting type, sex and city into whichever list fragments exist.
     */
    private void changeTitleName(String name) {
        binding.tvOnline.setTextColor(getResources().getColor(R.color.c_a));
        binding.tvActive.setTextColor(getResources().getColor(R.color.c_a));
        binding.tvNew.setTextColor(getResources().getColor(R.color.c_a));
        binding.tvRecharge.setTextColor(getResources().getColor(R.color.c_a));
        binding.tvRecommend.setTextColor(getResources().getColor(R.color.c_a));
        binding.tvCity.setTextColor(getResources().getColor(R.color.c_a));
        binding.tvFree.setTextColor(getResources().getColor(R.color.c_a));
        binding.tvMate.setTextColor(getResources().getColor(R.color.c_a));


        binding.tvOnline.setBackgroundResource(R.drawable.bg_edit_gray);
        binding.tvActive.setBackgroundResource(R.drawable.bg_edit_gray);
        binding.tvNew.setBackgroundResource(R.drawable.bg_edit_gray);
        binding.tvRecharge.setBackgroundResource(R.drawable.bg_edit_gray);
        binding.tvRecommend.setBackgroundResource(R.drawable.bg_edit_gray);
        // The city tab's background is on viewCity while its text color is on tvCity, so both
        // views are reset.
        binding.viewCity.setBackgroundResource(R.drawable.bg_edit_gray);
        binding.tvFree.setBackgroundResource(R.drawable.bg_edit_gray);
        binding.tvMate.setBackgroundResource(R.drawable.bg_edit_gray);


        // Restores ff_root as the visible container; only the mate case below switches back to
        // ff_root1.
        binding.ffRoot1.setVisibility(View.GONE);
        binding.ffRoot.setVisibility(View.VISIBLE);


        // Every tab change, including a return to the city tab, clears the city filter, so the
        // female fragment receives a null city until a popup confirm sets one.
        binding.tvCity.setText("\u5168\u90e8");
        city = null;
        // Maps each label to a type: online 5, active 6, free 7, new 8, recommend 1, city
        // TYPE_CITY (9), recharge 3. The mate case and unknown labels keep the previous type.
        switch (name) {
            case "\u5728\u7ebf":
                binding.tvOnline.setTextColor(getResources().getColor(R.color.white));
                binding.tvOnline.setBackgroundResource(R.drawable.bg_blue2);
                type = 5;
                break;
            case "\u6d3b\u8dc3":
                binding.tvActive.setTextColor(getResources().getColor(R.color.white));
                binding.tvActive.setBackgroundResource(R.drawable.bg_blue2);
                type = 6;
                break;
            case "\u514d\u8d39":
                binding.tvFree.setTextColor(getResources().getColor(R.color.white));
                binding.tvFree.setBackgroundResource(R.drawable.bg_blue2);
                type = 7;
                break;
            case "\u65b0\u4eba":
                binding.tvNew.setTextColor(getResources().getColor(R.color.white));
                binding.tvNew.setBackgroundResource(R.drawable.bg_blue2);
                type = 8;
                break;
            case "\u63a8\u8350":
                binding.tvRecommend.setTextColor(getResources().getColor(R.color.white));
                binding.tvRecommend.setBackgroundResource(R.drawable.bg_blue2);
                type = 1;
                break;
            case "\u5168\u90e8":
                binding.tvCity.setTextColor(getResources().getColor(R.color.white));
                binding.viewCity.setBackgroundResource(R.drawable.bg_blue2);
                type = TYPE_CITY;

                break;
            case "\u571f\u8c6a":
                binding.tvRecharge.setTextColor(getResources().getColor(R.color.white));
                binding.tvRecharge.setBackgroundResource(R.drawable.bg_blue2);
                type = 3;
                break;
            case "\u62a2\u804a":
                binding.tvMate.setTextColor(getResources().getColor(R.color.white));
                binding.tvMate.setBackgroundResource(R.drawable.bg_blue2);

                binding.ffRoot.setVisibility(View.GONE);
                binding.ffRoot1.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Runs after the switch so the fragments get the new type; the male fragment is given no
        // city.
        if (maleFragment != null) maleFragment.changeType(type,sex);
        if (femaleFragment != null) femaleFragment.changeType(type,city,sex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 109 is handled; a null intent is ignored and the committed
        // city stays unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 109) {
                if (data == null) return;
                // Stored as pending only; it becomes the committed city when confirm is pressed
                // while type is TYPE_CITY.
                newCity = (City) data.getSerializableExtra("city");
                // tvPopCity is null until the popup has been opened at least once.
                if (tvPopCity != null) {
                    tvPopCity.setText(newCity.getName());
                }
            }
        }
    }

}

/*
 * The province list and the full city list are loaded once from Constants.getCity and kept. The
 * displayed cities list is a filtered copy that selectProvince rebuilds each time a province is
 * tapped. Both ListViews use one inner adapter class that highlights the row whose index matches
 * proIndex or cityIndex, so each selection change just updates an index and notifies the adapters.
 * The constructor calls selectProvince(0), so the popup opens with the first province and its
 * first city already chosen. Showing and dismissing the popup are left to the caller.
 */
package com.pribero.shouhulife.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.CityGroupbean;
import com.pribero.shouhulife.entity.Citybean;
import com.pribero.shouhulife.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet to pick a province and one of its cities (a city belongs to the province whose
 * code starts with the same two digits). "确定" (id dialog_sureTv) and "取消" both go to the
 * click listener, which reads the choice through getGroupbean().
 */
public class SelectCityPopup extends PopupWindow {
    /**
     * Context for every view built here and later, including the adapter's rows.
     */
    private final Activity activity;
    private final List<Citybean> provinces;
    private final List<Citybean> allCities;
    /**
     * The current province's cities taken from allCities. The city adapter holds this same list
     * object, so it must be cleared and refilled in place, never reassigned.
     */
    private final List<Citybean> cities = new ArrayList<>();
    private int proIndex = 0;
    /**
     * Indexes into cities; it is reset to 0 whenever the province changes.
     */
    private int cityIndex = 0;
    private final ListAdapter proAdapter;
    private final ListAdapter cityAdapter;

    public SelectCityPopup(Activity activity, View.OnClickListener listener) {
        super(activity);
        this.activity = activity;
        // Read as two lists: index 0 holds the provinces and index 1 holds all cities.
        List<List<Citybean>> lists = Constants.getCity(activity);
        provinces = lists.get(0);
        allCities = lists.get(1);

        int pad = Utils.dp2px(activity, 16);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = barButton("取消", Color.parseColor("#999999"));
        // The ids let the shared listener tell the two buttons apart; the title gets no id and no
        // click listener.
        cancel.setId(R.id.dialog_cancel);
        cancel.setOnClickListener(listener);
        TextView title = barButton("选择城市", Color.parseColor("#333333"));
        TextView sure = barButton("确定", Color.parseColor("#F53666"));
        sure.setId(R.id.dialog_sureTv);
        sure.setOnClickListener(listener);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.dp2px(activity, 48)));
        // Zero width with weight 1 gives the title all the space the two buttons leave.
        bar.addView(title, new LinearLayout.LayoutParams(0, Utils.dp2px(activity, 48), 1));
        bar.addView(sure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.dp2px(activity, 48)));
        bar.setPadding(pad, 0, pad, 0);
        root.addView(bar);

        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.HORIZONTAL);
        ListView proList = new ListView(activity);
        ListView cityList = new ListView(activity);
        proAdapter = new ListAdapter(provinces, true);
        cityAdapter = new ListAdapter(cities, false);
        proList.setAdapter(proAdapter);
        cityList.setAdapter(cityAdapter);
        proList.setOnItemClickListener((parent, view, position, id) -> selectProvince(position));
        cityList.setOnItemClickListener((parent, view, position, id) -> {
            cityIndex = position;
            cityAdapter.notifyDataSetChanged();
        });
        body.addView(proList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        body.addView(cityList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(activity, 260)));
        // Must run after both adapters exist, since it notifies them.
        selectProvince(0);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the lists and buttons receive input while the popup is shown.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Builds a fresh bean on every call, and a part is left unset when its index is out of range.
     * For example, a province with no matching cities leaves the city unset.
     */
    public CityGroupbean getGroupbean() {
        CityGroupbean groupbean = new CityGroupbean();
        if (proIndex < provinces.size()) {
            groupbean.setProbean(provinces.get(proIndex));
        }
        if (cityIndex < cities.size()) {
            groupbean.setCitybean(cities.get(cityIndex));
        }
        return groupbean;
    }

    /**
     * Resets the city choice, because the old cityIndex pointed into the previous province's list.
     */
    private void selectProvince(int position) {
        proIndex = position;
        cityIndex = 0;
        cities.clear();
        if (position < provinces.size()) {
            String pro = provinces.get(position).getCode();
            for (Citybean city : allCities) {
                // Matches on the first two characters of the province code. Example: a province
                // code "440000" keeps cities whose code starts with "44", such as "440100". A
                // province whose code is null or one character long matches no city.
                if (pro != null && city.getCode() != null && pro.length() >= 2 && city.getCode().startsWith(pro.substring(0, 2))) {
                    cities.add(city);
                }
            }
        }
        // Both adapters are notified: the province one so its highlight moves, and the city one
        // because its list has changed.
        proAdapter.notifyDataSetChanged();
        cityAdapter.notifyDataSetChanged();
    }

    private TextView barButton(String text, int color) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * One adapter class serves both columns; the province flag chooses which index field marks the
     * highlighted row.
     */
    private class ListAdapter extends BaseAdapter {
        private final List<Citybean> data;
        private final boolean province;

        ListAdapter(List<Citybean> data, boolean province) {
            this.data = data;
            this.province = province;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled TextView is reused when one is given, which is why padding, text and
            // colour are all set again on every call.
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
            int pad = Utils.dp2px(activity, 12);
            tv.setPadding(pad, pad, pad, pad);
            tv.setGravity(Gravity.CENTER);
            tv.setText(data.get(position).getName());
            // Compared against the live index fields at bind time, so notifying the adapter is
            // enough to move the highlight.
            boolean selected = position == (province ? proIndex : cityIndex);
            tv.setTextColor(selected ? Color.parseColor("#F53666") : Color.parseColor("#333333"));
            return tv;
        }
    }
}

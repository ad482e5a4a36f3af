/*
 * Base for ListView-style adapters over a list of Basebean. It holds the context, an inflater and
 * the data for subclasses, which provide getView. Count, item and id all come from the list's
 * positions.
 */
package com.pribero.shouhulife.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.pribero.shouhulife.entity.Basebean;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter over a list of beans; subclasses build the rows in getView.
 */
public abstract class BaseObjectListAdapter extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<? extends Basebean> mDatas;

    public BaseObjectListAdapter(Context context, List<? extends Basebean> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // A null list passed in becomes an empty list.
        mDatas = datas != null ? datas : new ArrayList<Basebean>();
    }

    public List<? extends Basebean> getDatas() {
        return mDatas;
    }

    public void setData(List<? extends Basebean> datas) {
        // The given list is stored as it is and may be null; getCount then reports 0.
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change when rows are added or removed.
        return position;
    }
}

/*
 * Shows a dynamic's photos as a grid that does not scroll, for use inside a scrolling list.
 * setPhotoAdapter copies the list and picks the column count and square cell size from the photo
 * count and the given width. It then sizes the view to fit exactly those columns. A fresh
 * PhotoAdapter reads the shared photos, cellSize and blur fields.
 */
package com.pribero.shouhulife.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pribero.shouhulife.entity.DynamicBean;
import com.pribero.shouhulife.helper.FeedPhotoModel;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * The photo grid of a dynamic: one large photo, two columns for 2 or 4 photos, three columns
 * otherwise. Photos of a paid dynamic that is still locked are shown blurred.
 */
public class FeedGridView extends GridView {

    public interface OnItemClickLishener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * Shared with PhotoAdapter and refilled in place on every setPhotoAdapter call.
     */
    private final List<FeedPhotoModel> photos = new ArrayList<>();
    private int cellSize;
    private boolean blur;

    public FeedGridView(Context context) {
        super(context);
    }

    public FeedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPhotoAdapter(List<FeedPhotoModel> list, int width, DynamicBean item) {
        photos.clear();
        if (list != null) {
            photos.addAll(list);
        }
        int size = photos.size();
        int spacing = Utils.dp2px(getContext(), 4);
        // Example with width 300px and spacing 12px: one photo gives one 200px column. Two or four
        // photos give two 92px columns, (300 - 24) / 3, making the grid 196px wide. Three, five or
        // more give three 92px columns, 300px wide.
        int columns = size == 1 ? 1 : (size == 2 || size == 4) ? 2 : 3;
        cellSize = size == 1 ? width * 2 / 3 : (width - spacing * 2) / 3;
        // Blurred only when the dynamic has a cost and is not yet unlocked; a null item never
        // blurs.
        blur = item != null && item.getMessage_cost() > 0 && item.getIs_unlock() == 0;
        setNumColumns(columns);
        setHorizontalSpacing(spacing);
        setVerticalSpacing(spacing);
        setStretchMode(NO_STRETCH);
        setColumnWidth(cellSize);
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Without layout params, as before the view is added to a parent, the width is left as it
        // was.
        if (lp != null) {
            lp.width = columns * cellSize + (columns - 1) * spacing;
            setLayoutParams(lp);
        }
        setAdapter(new PhotoAdapter());
    }

    public void setOnItemClickLishener(final OnItemClickLishener lishener) {
        // Adapts the custom interface to AdapterView's listener; a null lishener clears it.
        setOnItemClickListener(lishener == null ? null : lishener::onItemClick);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Lays out every row: the grid sits inside a scrolling list and does not scroll itself.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Every cell, new or recycled, gets the current square size, so a recycled view picks
            // up a changed size.
            imageView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            // BlurTransformation takes radius 100 and sampling 1: a heavy blur without
            // downscaling.
            RequestOptions options = blur ? RequestOptions.bitmapTransform(new BlurTransformation(100, 1)) : new RequestOptions();
            Glide.with(parent.getContext()).load(photos.get(position).getPath()).apply(options).into(imageView);
            return imageView;
        }
    }
}

/*
 * Reserves gaps between RecyclerView items in getItemOffsets and paints those same gaps in onDraw
 * with one solid paint. The orientation value decides where the gap goes: left of each item in
 * horizontal lists, above each item in vertical lists, and split left and right plus a top gap in
 * grids.
 */
package com.pribero.mylibrary.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线
 */
public class ItemDecorationPowerful extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL_DIV = 0;//横向列表，竖线分隔
    public static final int VERTICAL_DIV = 1;//竖向列表，横线分隔
    public static final int GRID_DIV = 2;//网格

    private final int orientation;
    private final int size;
    private final Paint paint;

    /**
     * @param orientation 0横向列表 1竖向列表 2网格
     * @param color       分割线颜色
     * @param size        分割线宽度px
     */
    public ItemDecorationPowerful(int orientation, int color, int size) {
        this.orientation = orientation;
        this.size = size;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items being removed have no adapter position and get no offset.
        if (position == RecyclerView.NO_POSITION) return;
        switch (orientation) {
            case HORIZONTAL_DIV:
                // The first item gets no gap, so gaps appear only between items.
                if (position > 0) outRect.set(size, 0, 0, 0);
                break;
            case VERTICAL_DIV:
                if (position > 0) outRect.set(0, size, 0, 0);
                break;
            default:
                // Any orientation value other than 0 or 1 is treated as a grid; without a
                // GridLayoutManager the span is 1.
                int span = parent.getLayoutManager() instanceof GridLayoutManager
                        ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
                int column = position % span;
                // Splitting the gap by column keeps every column the same width. With span 3 and
                // size 30, column 0 gets left 0 and right 20, column 1 gets 10 and 10, and column
                // 2 gets 20 and 0.
                outRect.left = column * size / span;
                outRect.right = size - (column + 1) * size / span;
                // Only items after the first row get a top gap.
                if (position >= span) outRect.top = size;
                break;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect offsets = new Rect();
            // Offsets are recomputed for each child, so the painted areas always match the
            // reserved ones.
            getItemOffsets(offsets, child, parent, state);
            if (offsets.left > 0) {
                c.drawRect(child.getLeft() - offsets.left, child.getTop(), child.getLeft(), child.getBottom(), paint);
            }
            if (offsets.right > 0) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + offsets.right, child.getBottom(), paint);
            }
            if (offsets.top > 0) {
                // The top strip is widened by the left and right offsets, so it also covers the
                // corners above the side gaps.
                c.drawRect(child.getLeft() - offsets.left, child.getTop() - offsets.top,
                        child.getRight() + offsets.right, child.getTop(), paint);
            }
        }
    }
}

/*
 * Lists blocked users in swipe rows that reuse the item_focus layout. It hides the row's button,
 * labels the swipe menu "移除", and reports menu taps and content taps to an optional listener by
 * adapter position. The data list is the caller's own; this adapter only reads it.
 */
package com.pribero.shouhulife.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.util.ImageUtils;

import java.util.List;

/**
 * 黑名单：左滑出"移除"菜单
 */
public class BlackAdapter extends RecyclerView.Adapter<BlackAdapter.Holder> {
    private final Activity activity;
    private final List<UserData> datas;
    /**
     * Optional; while it is null, taps are ignored.
     */
    private onSwipeListener mOnSwipeListener;

    public BlackAdapter(Activity activity, List<UserData> datas) {
        this.activity = activity;
        this.datas = datas;
    }

    public void setOnSwipeListener(onSwipeListener listener) {
        this.mOnSwipeListener = listener;
    }

    public interface onSwipeListener {
        void onItemMenuClick(int position);

        void onItemClick(int position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, as RecyclerView requires.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_focus, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        UserData data = datas.get(position);
        ImageUtils.loadHead(data.getHead(), holder.ivHead);
        holder.tvNick.setText(data.getNick());
        // The button from item_focus has no use in the blacklist, so it is hidden.
        holder.tvBtn.setVisibility(View.GONE);
        holder.btMenu.setText("移除");
        // The listeners are set again on every bind, so a recycled holder always reports its
        // current row.
        holder.btMenu.setOnClickListener(v -> {
            ((SwipeMenuLayout) holder.itemView).quickClose();
            // The row's root view must be a SwipeMenuLayout for the cast above to work. The
            // position is read at click time, so after removals it is the current one; during
            // layout changes it can be RecyclerView.NO_POSITION (-1).
            if (mOnSwipeListener != null) mOnSwipeListener.onItemMenuClick(holder.getAdapterPosition());
        });
        holder.llContent.setOnClickListener(v -> {
            if (mOnSwipeListener != null) mOnSwipeListener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Looks up the row's views once, so binding does not search for them again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvNick;
        TextView tvBtn;
        Button btMenu;
        View llContent;

        Holder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.head_img);
            tvNick = itemView.findViewById(R.id.user_nick_name);
            tvBtn = itemView.findViewById(R.id.tv_btn);
            btMenu = itemView.findViewById(R.id.item_menu);
            llContent = itemView.findViewById(R.id.item_content);
        }
    }
}

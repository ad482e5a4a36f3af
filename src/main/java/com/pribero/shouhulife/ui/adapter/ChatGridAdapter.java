/*
 * Lays out the chat extras panel from a list of text labels. Each label sets the cell's text,
 * picks its icon by exact string match, and is passed back unchanged to the click listener. The
 * VIP flag is fixed at construction, so a change in VIP status needs a new adapter; when the flag
 * is false, only the 相册 cell shows the tv_vip badge.
 */
package com.pribero.shouhulife.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribero.shouhulife.R;

import java.util.List;

/**
 * 聊天附加功能面板，每项一个图标和名称；非VIP时"相册"带VIP标记
 */
public class ChatGridAdapter extends RecyclerView.Adapter<ChatGridAdapter.ViewHolder> {
    private final Context context;
    private final List<String> list;
    private final boolean isVip;
    /**
     * Optional and can be set after construction; clicks are ignored while it is null.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(String item);
    }

    public ChatGridAdapter(Context context, List<String> list, boolean isVip) {
        this.context = context;
        this.list = list;
        this.isVip = isVip;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String item = list.get(position);
        holder.tvName.setText(item);
        holder.ivIcon.setImageResource(getIcon(item));
        // Visible only when the user is not VIP and the label is exactly 相册; otherwise GONE, so a
        // recycled cell drops the badge.
        holder.tvVip.setVisibility(!isVip && "相册".equals(item) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The label itself is handed back, so the caller must dispatch on the same strings
            // that getIcon matches.
            if (listener != null) listener.onItemClick(item);
        });
    }

    /**
     * Maps a label to its icon by exact text; any label not listed here, 相册 included, falls back
     * to photo100_zwt.
     */
    private int getIcon(String item) {
        switch (item) {
            case "私密照片":
                return R.mipmap.icon20_sm1;
            case "私密视频":
                return R.mipmap.icon20_sm2;
            case "位置":
                return R.mipmap.ic_location;
            case "礼物":
                return R.mipmap.icon_chat_liwu_left;
            case "视频通话":
                return R.mipmap.btn60_th_sxt;
            case "语音通话":
                return R.mipmap.btn60_th_jy;
            case "红包":
                return R.mipmap.ic_redpacket_yellow;
            default:
                return R.mipmap.photo100_zwt;
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvVip;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvVip = itemView.findViewById(R.id.tv_vip);
        }
    }
}

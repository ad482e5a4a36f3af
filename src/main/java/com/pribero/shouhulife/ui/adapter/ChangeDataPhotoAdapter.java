/*
 * Drives the edit-profile photo grid, with a fixed add cell in front of the album photos.
 * Positions are offset by one: position 0 is the add cell and position n shows list item n-1, so
 * the count is always the list size plus one, and a null list yields only the add cell. Clicks
 * pass the raw adapter position to the listener, which must subtract one to reach a photo.
 */
package com.pribero.shouhulife.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.PhotoAlbum;
import com.pribero.shouhulife.util.ImageUtils;

import java.util.List;

/**
 * 编辑相册：第0格是添加，之后是照片（status为0在审核中）
 */
public class ChangeDataPhotoAdapter extends RecyclerView.Adapter<ChangeDataPhotoAdapter.Holder> {

    /**
     * Reuses the AdapterView click signature, but this adapter always passes null as the parent.
     */
    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);

        void onItemClickDel(AdapterView<?> parent, View view, int position, long id);
    }

    private List<PhotoAlbum> list;
    private final OnItemClickListener listener;
    private final Activity activity;

    public ChangeDataPhotoAdapter(List<PhotoAlbum> list, OnItemClickListener listener, Activity activity) {
        this.list = list;
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * Replaces the list reference and redraws every cell; no per-item change events are sent.
     */
    public void setList(List<PhotoAlbum> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_album, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The lock icon is hidden on every cell, including recycled ones.
        holder.ivLock.setVisibility(View.GONE);
        if (position == 0) {
            holder.ivPhoto.setImageResource(R.mipmap.ic_add);
            holder.tvStatus.setText("");
            holder.ivDelete.setVisibility(View.GONE);
        } else {
            PhotoAlbum album = list.get(position - 1);
            ImageUtils.loadImage(album.getPhoto_addr(), holder.ivPhoto);
            // Status 0 shows 审核中; any other status clears the label so that a recycled cell does
            // not keep old text.
            holder.tvStatus.setText(album.getStatus() == 0 ? "审核中" : "");
            holder.ivDelete.setVisibility(View.VISIBLE);
        }
        // The position is read at click time rather than captured at bind, so it stays correct
        // after items move; it is NO_POSITION (-1) if the item has been removed.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(null, v, holder.getAdapterPosition(), holder.getItemId()));
        holder.ivDelete.setOnClickListener(v -> listener.onItemClickDel(null, v, holder.getAdapterPosition(), holder.getItemId()));
    }

    @Override
    public int getItemCount() {
        return (list == null ? 0 : list.size()) + 1;
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        TextView tvStatus;
        ImageView ivLock;
        ImageView ivDelete;

        Holder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            tvStatus = itemView.findViewById(R.id.tv_status);
            ivLock = itemView.findViewById(R.id.iv_lock);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }
}

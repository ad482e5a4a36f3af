/*
 * Binds public album photos into item_album cells. A photo with status 0 is labeled "审核中", and the
 * lock and delete icons are always hidden.
 */
package com.pribero.shouhulife.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.PhotoAlbum;
import com.pribero.shouhulife.util.ImageUtils;

import java.util.List;

/**
 * 公开相册：status为0的照片在审核中
 */
public class AlbumAdapter extends BaseQuickAdapter<PhotoAlbum, BaseViewHolder> {

    public AlbumAdapter(List<PhotoAlbum> data) {
        super(R.layout.item_album, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoAlbum item) {
        ImageUtils.loadImage(item.getPhoto_addr(), (ImageView) helper.getView(R.id.iv_photo));
        // Set to empty text otherwise, so a recycled cell does not keep an old label.
        helper.setText(R.id.tv_status, item.getStatus() == 0 ? "审核中" : "");
        // The second argument of setGone is visibility, so false hides the view.
        helper.setGone(R.id.iv_lock, false);
        helper.setGone(R.id.iv_delete, false);
    }
}

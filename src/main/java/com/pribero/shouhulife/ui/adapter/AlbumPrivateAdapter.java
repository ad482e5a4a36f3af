/*
 * Binds private album photos into item_album cells. Another user's photo that is not unlocked is
 * loaded blurred and shows the lock icon. On the current user's own album, a delete icon is shown
 * and its taps are reported as child clicks.
 */
package com.pribero.shouhulife.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.PhotoAlbumPrivate;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.ImageUtils;

/**
 * 私密相册：别人未解锁的照片模糊显示并带锁，本人的照片可删除
 */
public class AlbumPrivateAdapter extends BaseQuickAdapter<PhotoAlbumPrivate, BaseViewHolder> {
    /**
     * The uid of the album's owner, compared with the current user each time a cell is bound.
     */
    private final int oid;

    public AlbumPrivateAdapter(int oid) {
        super(R.layout.item_album);
        this.oid = oid;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoAlbumPrivate item) {
        // The result is the same for every cell, since it depends only on oid.
        boolean mine = oid == UserModel.getMyUid(mContext);
        // A photo is locked only when it is someone else's and its is_unlock is 0; the current
        // user's own photos are never locked.
        boolean locked = !mine && item.getIs_unlock() == 0;
        ImageView imageView = helper.getView(R.id.iv_photo);
        if (locked) {
            ImageUtils.loadImageBlur(item.getPhoto_addr(), imageView);
        } else {
            ImageUtils.loadImage(item.getPhoto_addr(), imageView);
        }
        helper.setText(R.id.tv_status, "");
        // The lock icon shows only on locked photos, and the delete icon only on the current
        // user's own album.
        helper.setGone(R.id.iv_lock, locked);
        helper.setGone(R.id.iv_delete, mine);
        // Registered on every cell, but the icon is hidden when the album is not the current
        // user's, so only the owner can tap it.
        helper.addOnClickListener(R.id.iv_delete);
    }
}

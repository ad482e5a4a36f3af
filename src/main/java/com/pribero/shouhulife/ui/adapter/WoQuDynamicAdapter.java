/*
 * Binds feed posts into item_woqudynamic rows: avatar, decoded text, like and reply counts, a
 * cover image, and markers for video and paid content. Delete, avatar, like and reply clicks are
 * only registered here for the host to handle. A click on the cover goes through the unlock dialog
 * before it opens a picture or video detail screen. Opening a video also reports the view through
 * look.
 */
package com.pribero.shouhulife.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.DynamicBean;
import com.pribero.shouhulife.helper.FeedPhotoModel;
import com.pribero.shouhulife.helper.GlideApp;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.DynamicDetailActivity;
import com.pribero.shouhulife.ui.activity.DynamicVideoDetailActivity;
import com.pribero.shouhulife.util.ImageUtils;
import com.pribero.shouhulife.util.MessageUnlockUtils;
import com.pribero.shouhulife.util.PictureUtil;
import com.pribero.shouhulife.util.StringUtills;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Call;

public class WoQuDynamicAdapter extends BaseQuickAdapter<DynamicBean,BaseViewHolder> {

    /**
     * The viewer id that look sends as uid; it stays -1 until the constructor assigns it.
     */
    int uid = -1;

    public WoQuDynamicAdapter() {
        super(R.layout.item_woqudynamic);
        uid = UserModel.getMyUid(mContext);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean item) {
        ImageUtils.loadHead( item.getHead(),(ImageView) helper.getView(R.id.iv_head));
        TextView tv_content = (TextView) helper.getView(R.id.tv_content);
        if(!TextUtils.isEmpty(item.getContent())){
            // The content is stored Base64-encoded, and a space is put before every "www". The
            // catch lets the row still bind if the replace throws, for example when the decode
            // returns null.
            String content = StringUtills.getFromBase64_2(item.getContent());
            try{
                content = content.replace("www", " www");
            } catch(Exception e){
                e.printStackTrace();
            }
            tv_content.setText(content);
        }else{
            // Rows are recycled, so the text is cleared explicitly when a post has none.
            tv_content.setText("");
        }

        TextView tv_dynamic_dz = helper.getView(R.id.tv_dynamic_dz);
        // The like state sets both colour and icon, and the like count shows even at zero, while
        // the reply count below is blank at zero.
        if (item.getIs_agree() == 1) {
            tv_dynamic_dz.setTextColor(Color.parseColor("#FF7190"));
            PictureUtil.setDrawableLeft(tv_dynamic_dz, R.mipmap.icon_dynamic_dianzan);
        } else {
            tv_dynamic_dz.setTextColor(Color.parseColor("#DADADA"));
            PictureUtil.setDrawableLeft(tv_dynamic_dz, R.mipmap.btn_dt_dz1);
        }
        tv_dynamic_dz.setText(String.valueOf(item.getAgree_num()));
        helper.setText(R.id.tv_dynamic_hf, item.getReplay_num() != 0 ? String.valueOf(item.getReplay_num()) : "");
        helper.addOnClickListener(R.id.item_delete);
        helper.addOnClickListener(R.id.iv_head);
        helper.addOnClickListener(R.id.tv_dynamic_dz);
        helper.addOnClickListener(R.id.tv_dynamic_hf);
        ImageView imageView = helper.getView(R.id.find_fragment_imgview);
        if(!TextUtils.isEmpty(item.getFile_path())){
            // file_path joins several paths with "|", which is escaped because split takes a
            // regex; the first path becomes the cover.
            String[] strArr = item.getFile_path().split("\\|");
            ImageUtils.loadHead(strArr[0],imageView);
            List<FeedPhotoModel> photoList = new ArrayList<>();
            for (int i = 0; i < strArr.length; i++) {
                photoList.add(new FeedPhotoModel(strArr[i]));
            }

            // File type "1" is a video and starts the player flow; any other type opens picture
            // detail.
            imageView.setOnClickListener(v -> {
                if(item.getFile_type().equals("1")){
                    gotoPlay(item);
                } else {
                    gotoPicture(item, 0, strArr);
                }
            });
        } else {
            // A recycled view with no file must drop both the previous image and the previous
            // click listener.
            GlideApp.with(imageView).clear(imageView);
            imageView.setOnClickListener(null);
            imageView.setClickable(false);
        }


        // Managers may delete any post; other users may delete only their own posts, and only when
        // the message id is positive.
        if(UserModel.isManagerUser(mContext)){
            helper.setVisible(R.id.item_delete,true);
        } else {
            helper.setVisible(R.id.item_delete,item.getUid()==UserModel.getMyUid(mContext) && item.getUser_message_id()>0);
        }
        // The lock badge is hidden by default and shown only for videos with a positive cost. A
        // locked video gets a blurred file_image_path cover and the icon20_sm1 badge; an unlocked
        // one gets the plain cover and icon20_sm2.
        helper.setGone(R.id.item_iv_private, false);
        if (item.getFile_type().equals("1")) {
            helper.setGone(R.id.iv_dynamic_video, true);
            if (item.getMessage_cost() > 0) {
                helper.setGone(R.id.item_iv_private, true);
                if (item.getIs_unlock() == 0) {
                    GlideApp.with(imageView)
                            .load(item.getFile_image_path())
                            .placeholder(R.mipmap.photo100_zwt)
                            .error(R.drawable.duang)
                            .optionalTransform(new BlurTransformation(100, 1))
                            .into(imageView);
                    helper.setImageResource(R.id.item_iv_private, R.mipmap.icon20_sm1);
                } else {
                    ImageUtils.loadImage(item.getFile_image_path(), imageView);
                    helper.setImageResource(R.id.item_iv_private, R.mipmap.icon20_sm2);
                }
            } else {
                ImageUtils.loadImage(item.getFile_image_path(), imageView);
            }
        } else {
            helper.setGone(R.id.iv_dynamic_video, false);
        }
    }

    /**
     * Opens DynamicDetailActivity with the post as the "dynamic" extra, but only once the unlock
     * dialog's callback fires.
     */
    private void gotoPicture(DynamicBean item, int pos, String[] strArr) {

        MessageUnlockUtils.showUnlockDialog(mContext, item, (bean) -> {
            Intent intent = new Intent(mContext, DynamicDetailActivity.class);
            intent.putExtra("dynamic", item);
            mContext.startActivity(intent);
        });
    }

    /**
     * After the unlock, this redraws the list, records the view, then opens
     * DynamicVideoDetailActivity with the post.
     */
    private void gotoPlay(DynamicBean item) {

        MessageUnlockUtils.showUnlockDialog(mContext, item, (bean) -> {
            notifyDataSetChanged();
            look(item);
            Intent intent = new Intent(mContext, DynamicVideoDetailActivity.class);
            intent.putExtra("dynamic", item);
            mContext.startActivity(intent);

        });
    }
    /**
     * Sends the viewer uid and the post's message id to URL_LOOK; errors are ignored and the
     * response gets only the callback's base handling.
     */
    public void look(DynamicBean data) {
        OkHttpUtils.postJson(this)
                .url(URLConstants.URL_LOOK)
                .addParams("uid", uid)
                .addParams("messageId",data.getUser_message_id())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                    @Override
                    public void onResponse(HttpResultBean result) {
                        super.onResponse(result);
                    }
                });
    }
}

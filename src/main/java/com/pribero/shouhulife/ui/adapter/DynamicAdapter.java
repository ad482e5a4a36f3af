/*
 * Binds feed posts (DynamicBean) into a list with two row layouts: view type 1 for text with
 * optional photos and view type 2 for a video cover. convert fills the parts both layouts share
 * (name, avatar, badges, like and comment counts, delete button, time with an optional city and
 * distance suffix) and then hands off to convertNormal or convertVideo. Taps on text, photos or
 * the video cover all go through MessageUnlockUtils.showUnlockDialog, and only its callback
 * refreshes the list and opens the detail, picture or video screen. Photo and video opens also
 * report the view to the server through look. The list type that controls the distance suffix
 * comes from setDatas, while the own uid, VIP flag and grid width are read once in the
 * constructor.
 */
package com.pribero.shouhulife.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.DynamicBean;
import com.pribero.shouhulife.entity.ResultBean;
import com.pribero.shouhulife.helper.FeedPhotoModel;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.DynamicDetailActivity;
import com.pribero.shouhulife.ui.activity.DynamicVideoDetailActivity;
import com.pribero.shouhulife.ui.activity.MapActivity;
import com.pribero.shouhulife.ui.activity.PictureViewActivity;
import com.pribero.shouhulife.util.ChannelUtil;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.ImageUtils;
import com.pribero.shouhulife.util.LogUtil;
import com.pribero.shouhulife.util.MessageUnlockUtils;
import com.pribero.shouhulife.util.PictureUtil;
import com.pribero.shouhulife.util.StringUtills;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.widget.FeedGridView;
import com.pribero.shouhulife.widget.Utils;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Description:动态Adapter 多布局
 */
public class DynamicAdapter extends BaseMultiItemQuickAdapter<DynamicBean, BaseViewHolder> {
    Context context;
    /**
     * Starts at -1 and is replaced in both constructors; convert compares it with a post's uid to
     * decide whether the delete button shows for the post's owner.
     */
    int uid = -1;                           //我自己的uid
    /**
     * Read only in convert, so it has to be set through setDatas before the rows are bound.
     */
    int type = 0;                           //列表类型，4为位置（显示城市和距离），在setDatas刷新数据的时候传入
    boolean isVip = false;                  //是否是VIP
    /**
     * In the shown code this only gates a debug log line in convert; 0 is the default used by the
     * two-argument constructor.
     */
    int from = 0;                               //来源标记
    /**
     * The pattern "0.0" keeps one decimal place, so a distance of 2.36 is shown as "2.4".
     */
    private DecimalFormat decimalFormat;        //距离格式
    /**
     * Screen width minus 48dp of horizontal margin, handed to FeedGridView to size the photo grid.
     * For example, a 1080px-wide screen at density 3 gives 1080 - 144 = 936.
     */
    private int width;
    private SharedPreferences sp;

    /**
     * Item type 1 maps to the text/photo layout and item type 2 to the video layout; convert
     * switches on the same two values.
     */
    public DynamicAdapter(Context context, List<DynamicBean> datas) {
        super(datas);
        this.context = context;
        uid = UserModel.getMyUid(context.getApplicationContext());
        addItemType(1, R.layout.item_dynamic_text);
        addItemType(2, R.layout.item_dynamic_video);
        decimalFormat = new DecimalFormat("0.0");
        width = context.getResources().getDisplayMetrics().widthPixels - Utils.dp2px(context, 48.0F);
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        isVip = sp.getInt(Constants.USER_VIP, 0) > 0;
    }

    /**
     * Same setup as the two-argument constructor, plus the source flag that convert checks before
     * logging.
     */
    public DynamicAdapter(Context context, List<DynamicBean> datas, int from) {
        super(datas);
        this.context = context;
        uid = UserModel.getMyUid(context.getApplicationContext());
        addItemType(1, R.layout.item_dynamic_text);
        addItemType(2, R.layout.item_dynamic_video);
        decimalFormat = new DecimalFormat("0.0");
        width = context.getResources().getDisplayMetrics().widthPixels - Utils.dp2px(context, 48.0F);
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        isVip = sp.getInt(Constants.USER_VIP, 0) > 0;
        this.from = from;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DynamicBean item) {
        helper.setText(R.id.item_dynamic_nick, item.getNick());
        ImageUtils.loadHead(item.getHead(), (ImageView) helper.getView(R.id.item_dynamic_avater));
        if (from == 0 && item.getUserLevel()>0){
            LogUtil.i("ttt","-----"+item.getNick()+"----"+item.getUserLevel());
        }
        // The manager badge is checked first, so it replaces the verified badge even when the
        // identification value is also 2.
        if (UserModel.isManagerUser(context,item.getUid())){
            helper.setImageResource(R.id.item_dynamic_renzheng, R.mipmap.icon_guangfang);
            helper.setGone(R.id.item_dynamic_renzheng, true);
        }else if (item.getIsidentification() == 2) {
            helper.setImageResource(R.id.item_dynamic_renzheng, R.mipmap.icon_zhengren_min);
            helper.setGone(R.id.item_dynamic_renzheng, true);
        } else {
            helper.setGone(R.id.item_dynamic_renzheng, false);
        }
        // Only the values 0, 1 and 2 are handled. Any other value leaves the VIP view exactly as
        // the recycled holder last set it.
        if (item.getViptype() == 0) {
            helper.setGone(R.id.item_dynamic_vip, false);
        } else if (item.getViptype() == 1) {
            helper.setGone(R.id.item_dynamic_vip, true);
            helper.setImageResource(R.id.item_dynamic_vip,R.mipmap.icon_vip);
        } else if (item.getViptype() == 2) {
            helper.setGone(R.id.item_dynamic_vip, true);
            helper.setImageResource(R.id.item_dynamic_vip,R.mipmap.icon_svip);
        }
        // Managers see delete on every post. Other users see it only on their own posts, and only
        // when the message id is positive.
        helper.setVisible(R.id.item_delete, UserModel.isManagerUser(context)||(item.getUid() == uid && item.getUser_message_id() > 0));

        TextView tv_dianzan = helper.getView(R.id.item_tv_dianzan);
        // An is_agree value of 1 means the current user liked the post, which gives the pink text
        // and the filled icon. Any other value gives grey text and the outline icon.
        if (item.getIs_agree() == 1) {
            tv_dianzan.setTextColor(Color.parseColor("#FF7190"));
            PictureUtil.setDrawableLeft(tv_dianzan, R.mipmap.icon_dynamic_dianzan);
        } else {
            tv_dianzan.setTextColor(Color.parseColor("#DADADA"));
            PictureUtil.setDrawableLeft(tv_dianzan, R.mipmap.btn_dt_dz1);
        }
        tv_dianzan.setText(String.valueOf(item.getAgree_num()));
        // A zero reply count shows an empty label instead of "0".
        helper.setText(R.id.item_tv_comment, item.getReplay_num() == 0 ? "" : String.valueOf(item.getReplay_num()));

        // These ids are registered as child clicks, so the taps go to whatever item-child click
        // listener the owner sets on the adapter, not to this class.
        helper.addOnClickListener(R.id.item_delete)
                .addOnClickListener(R.id.item_dynamic_avater)
                .addOnClickListener(R.id.item_tv_dianzan)
                .addOnClickListener(R.id.item_tv_comment);

        // The time view is hidden when the stored CONTENT_VISIBLE string contains this build's
        // channel source.
        if (sp.getString(Constants.CONTENT_VISIBLE, "").contains(ChannelUtil.getSource(context))) {
            helper.setVisible(R.id.item_dynamic_time, false);
        }
        switch (helper.getItemViewType()) {
            case 1:
                String s = "";
                if (type == 4) {
                    // If the city is "Beijing" and the distance is 2.36, the suffix is " · Beijing
                    // 2.4km ". With an empty city it is just "2.4km ".
                    s = (TextUtils.isEmpty(item.getCity()) ? "" : " · " + item.getCity() + " ") + decimalFormat.format(item.getDistance()) + "km ";
                }
                helper.setText(R.id.item_dynamic_time, Tools.getTime(item.getUser_message_cdt()) + s);
                convertNormal(helper, item);
                break;
            case 2:
                String str = "";
                if (type == 4) {
                    str = (TextUtils.isEmpty(item.getCity()) ? "" : " · " + item.getCity() + " ") + decimalFormat.format(item.getDistance()) + "km ";
                }
                helper.setText(R.id.item_dynamic_time, Tools.getTime(item.getUser_message_cdt()) + str);
                convertVideo(helper, item);
                break;
        }
    }

    /**
     * Fills the video row. The caption text and the address behave as in convertNormal, and a tap
     * on the cover frame goes through gotoPlay.
     */
    private void convertVideo(BaseViewHolder helper, DynamicBean item) {
        if (!TextUtils.isEmpty(item.getContent())) {
            // The stored content is decoded before display. Long-press copies the decoded text,
            // and a tap opens the detail screen through the unlock dialog.
            helper.setText(R.id.item_dynamic_text_video, StringUtills.getFromBase64_2(item.getContent()));
            helper.setOnLongClickListener(R.id.item_dynamic_text_video, v -> {
                Tools.copyText(context, StringUtills.getFromBase64_2(item.getContent()));
                return true;
            });
            helper.setOnClickListener(R.id.item_dynamic_text_video,v -> {
                gotoDetaile(item);
            });
        } else {
            helper.setText(R.id.item_dynamic_text_video, "");
        }
        // getType() is dereferenced, so a null type with a non-empty address throws. Without an
        // address the text and its click are cleared, so a recycled holder keeps no old address.
        if (!TextUtils.isEmpty(item.getAddress()) && !item.getType().equals("1")) {
            helper.setText(R.id.item_dynamic_addr, item.getAddress());
            helper.getView(R.id.item_dynamic_addr).setOnClickListener(v -> {
                // The map opens only when both coordinates are positive. Otherwise the tap does
                // nothing.
                if (item.getLat() > 0 && item.getLng() > 0) {
                    Intent intent = new Intent(context, MapActivity.class);
                    intent.putExtra("lat", item.getLat());
                    intent.putExtra("lng", item.getLng());
                    context.startActivity(intent);
                }
            });
        } else {
            helper.setText(R.id.item_dynamic_addr, "");
            helper.getView(R.id.item_dynamic_addr).setOnClickListener(null);
            helper.getView(R.id.item_dynamic_addr).setClickable(false);
        }

        ImageUtils.loadImage(item.getFile_image_path(), (ImageView) helper.getView(R.id.item_dynamic_video));
        helper.setOnClickListener(R.id.item_dynamic_videofl,v -> {
            gotoPlay(item);
        });
    }

    /**
     * Posts the viewer uid and the message id to the view-count endpoint. The response is passed
     * only to the base callback, and errors are ignored, so the UI never waits on this request.
     */
    public void look(DynamicBean item){
        OkHttpUtils.postJson(this)
                .url(URLConstants.URL_LOOK)
                .addParams("uid", uid)
                .addParams("messageId", item.getUser_message_id())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Fills the text/photo row: the reward button and its count, the decoded text, the address
     * link and the photo grid.
     */
    private void convertNormal(BaseViewHolder helper, final DynamicBean item) {
        LogUtil.i("ttt", item.toString());
        TextView itemText = helper.getView(R.id.item_dynamic_text);
        TextView tv_shang = helper.getView(R.id.tv_shang);
        TextView tv_shang_sun = helper.getView(R.id.tv_shang_sun);
        // A count of zero hides the reward counter. Otherwise it reads "已赏N次".
        if (item.getExtra_rewards() == 0) {
            helper.setGone(R.id.tv_shang_sun, false);
        } else {
            helper.setGone(R.id.tv_shang_sun, true);
            tv_shang_sun.setText("已赏" + item.getExtra_rewards() + "次");
        }
        // The reward price comes from the DYNAMIC_SHANG preference, falling back to "5", with the
        // coin unit string appended.
        tv_shang.setText(sp.getString(Constants.DYNAMIC_SHANG,"5")+mContext.getString(R.string.coin));
        tv_shang.setOnClickListener(v -> {
            // Each tap sends a new reward request with no prompt. When the result code is 0, the
            // local count goes up by one and the whole list is redrawn, so the counter shows the
            // new total.
            OkHttpUtils.postJson(this)
                    .url(URLConstants.URL_DONGTAI_ADDREWARD)
                    .addParams("uid", uid)
                    .addParams("oid", item.getUid())
                    .addParams("messageId", item.getUser_message_id())
                    .build()
                    .execute(new AdaperCallback<ResultBean>() {
                        @Override
                        public void onResponse(ResultBean response) {
                            if (response.getResCode() == 0){
                                item.setExtra_rewards(item.getExtra_rewards()+1);
                                notifyDataSetChanged();
                            }
                        }
                    });
        });
        // 整理文字
        if (!TextUtils.isEmpty(item.getContent())) {
            String fromBase64_2 = StringUtills.getFromBase64_2(item.getContent());
            try {
                fromBase64_2 = fromBase64_2.replace("www", " www");
            }catch (Exception e){
                e.printStackTrace();
            }
            itemText.setText(fromBase64_2);
        } else {
            itemText.setText("");
        }
        itemText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Copies the decoded original content, without the spaces inserted above.
                Tools.copyText(context, StringUtills.getFromBase64_2(item.getContent()));
                return true;
            }
        });
        itemText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDetaile(item);
            }
        });

        // 整理地址处理
        if (!TextUtils.isEmpty(item.getAddress()) && !item.getType().equals("1")) {
            helper.setText(R.id.item_dynamic_addr, item.getAddress());
            helper.setOnClickListener(R.id.item_dynamic_addr, v -> {
                if (item.getLat() > 0 && item.getLng() > 0) {
                    Intent intent = new Intent(context, MapActivity.class);
                    intent.putExtra("lat", item.getLat());
                    intent.putExtra("lng", item.getLng());
                    context.startActivity(intent);
                }
            });
        } else {
            helper.setText(R.id.item_dynamic_addr, "");
            helper.getView(R.id.item_dynamic_addr).setOnClickListener(null);
            helper.getView(R.id.item_dynamic_addr).setClickable(false);
        }

        // An empty file path hides the grid. Otherwise the path is split on "|", so "a.jpg|b.jpg"
        // gives two photos. Java's split drops trailing empty entries, so "a.jpg|" gives one.
        if (TextUtils.isEmpty(item.getFile_path())) {
            helper.setGone(R.id.item_dynamic_photo, false);
        } else {
            helper.setGone(R.id.item_dynamic_photo, true);
            String path = item.getFile_path();
            final String[] paths = path.split("\\|");
            FeedGridView photo = helper.getView(R.id.item_dynamic_photo);
            List<FeedPhotoModel> photolist = new ArrayList<FeedPhotoModel>();
            for (int i = 0; i < paths.length; i++) {
                photolist.add(new FeedPhotoModel(paths[i]));
            }
            photo.setPhotoAdapter(photolist, width, item);
            photo.setOnItemClickLishener(new FeedGridView.OnItemClickLishener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Passes the tapped cell's index together with the full path array, so the
                    // viewer can start on that picture.
                    gotoPicture(item, position, paths);
                }
            });
        }
    }

    /**
     * After the unlock callback fires, the list is redrawn first, then the view is reported
     * through look, and only then is the video detail screen opened with the post.
     */
    private void gotoPlay(DynamicBean item){
        MessageUnlockUtils.showUnlockDialog(context, item, response -> {
            notifyDataSetChanged();
            look(item);
            Intent intent = new Intent(mContext, DynamicVideoDetailActivity.class);
            intent.putExtra("dynamic", item);
            mContext.startActivity(intent);
        });
    }

    private void gotoPicture(DynamicBean item, int position, String[] paths){
        MessageUnlockUtils.showUnlockDialog(context, item, response -> {
            notifyDataSetChanged();
            look(item);
            Intent intent = new Intent(context, PictureViewActivity.class);
            // The same path array is sent under both extra keys.
            intent.putExtra("imgUrlLista", (Serializable) paths);
            intent.putExtra("imgUrlListb", (Serializable) paths);
            intent.putExtra("oid", item.getUid());
            intent.putExtra("position", position);
            context.startActivity(intent);
        });
    }

    /**
     * Unlike gotoPlay and gotoPicture, this path does not call look, so opening the text detail is
     * not reported as a view.
     */
    private void gotoDetaile(DynamicBean item){
        MessageUnlockUtils.showUnlockDialog(context, item, response -> {
            notifyDataSetChanged();
            Intent intent = new Intent(context, DynamicDetailActivity.class);
            intent.putExtra("dynamic", item);
            context.startActivity(intent);
        });
    }

    /**
     * The type is stored before setNewData because setNewData triggers a rebind, and convert reads
     * type while binding each row.
     */
    public void setDatas(List<DynamicBean> datas, int type) {
        this.type = type;
        setNewData(datas);
    }
}

/*
 * Shows a one-to-one chat as a ListView. Each MyMessagebean is drawn as one of 32 row layouts,
 * chosen by getItemViewType from the message's chatType and from whether its sender uid (getForm)
 * is the current user. getView builds or reuses a ViewHolder, binds the row for its type, and then
 * applies shared rules: timestamp grouping, send-status overlays, avatar and map clicks, and a
 * rewrite of stale sending messages. Row taps start work the adapter owns: voice playback on one
 * shared MediaPlayer, video uploads to OSS, and HTTP calls that claim red packets, unlock private
 * media, push videos and send gifts. Results go back through MessageDao and reach the screen
 * through YDMessageManager.refreshMessage, not through direct row edits.
 */
package com.pribero.shouhulife.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.db.MessageDao;
import com.pribero.shouhulife.entity.AddPictureModelBean;
import com.pribero.shouhulife.entity.Basebean;
import com.pribero.shouhulife.entity.MyMessagebean;
import com.pribero.shouhulife.entity.PointInfo;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.helper.OSSManager;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.helper.YDMessageManager;
import com.pribero.shouhulife.ui.activity.ChatActivity;
import com.pribero.shouhulife.ui.activity.LiveVoiceActivity;
import com.pribero.shouhulife.ui.activity.MP4PlayerActivity;
import com.pribero.shouhulife.ui.activity.MyDetailActivity;
import com.pribero.shouhulife.ui.activity.PictureViewActivity;
import com.pribero.shouhulife.ui.activity.PointMapActivity;
import com.pribero.shouhulife.ui.activity.RedPacketInfo;
import com.pribero.shouhulife.ui.activity.VipActivity;
import com.pribero.shouhulife.ui.activity.YudaoDetailsActivity;
import com.pribero.shouhulife.util.ChannelUtil;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.DensityUtil;
import com.pribero.shouhulife.util.DeviceUtils;
import com.pribero.shouhulife.util.FileManager;
import com.pribero.shouhulife.util.ImageUtils;
import com.pribero.shouhulife.util.LogUtil;
import com.pribero.shouhulife.util.PictureUtil;
import com.pribero.shouhulife.util.StringUtills;
import com.pribero.shouhulife.util.ToastUtils;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.util.videoCach.VoiceCalback;
import com.pribero.shouhulife.util.videoCach.VoiceLoader;
import com.pribero.shouhulife.widget.MyShaderImageView;
import com.pribero.shouhulife.widget.OpenRedPacket;
import com.pribero.shouhulife.widget.YDDialog;
import com.pribero.shouhulife.widget.emotion.EmoticonsTextView;
import com.pribero.shouhulife.widget.emotion.HandyTextView;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The type constants below also serve as ListView view types. Every value getItemViewType returns
 * must therefore lie in 0..31, below getViewTypeCount. The bare numbers 12, 19 and 20 used for tip
 * rows fill gaps in that range, and no named constant exists for them.
 */
public class ChatAdapter extends BaseObjectListAdapter {
    private static final int ITEM_POSITION = -1;
    private static String TAG = "SZU_ChatAdapter";
    /**
     * getItemViewType uses these two types only as a fallback, for chatTypes it maps to nothing
     * else. getSysMsgType picks between them, and the tail of getView treats type 8 differently
     * from type 9.
     */
    private static final int SYSTEM_MSG_TYPE = 8;//系统消息在左边显示
    private static final int SYSTEM_MSG_TYPE_RIGHT = 9;//系统消息在右边显示

    private static final int TYPE_LEFT_TEXT = 0;//文字在左边显示
    private static final int TYPE_LEFT_IMAGE = 1;//图片在左边显示
    private static final int TYPE_LEFT_VOICE = 2;//语音在左边显示
    private static final int TYPE_LEFT_MAP = 3;//位置在左边显示
    private static final int TYPE_LEFT_LIWU = 26;//礼物在左边显示
    private static final int TYPE_LEFT_LIWU_SEEKREWARD = 28;//求赏礼物在左边显示
    private static final int TYPE_LEFT_SHARE_BIND = 30;//分享绑定在左边显示
    private static final int TYPE_RIGHT_TEXT = 4;//文字在右边显示
    private static final int TYPE_RIGHT_IMAGE = 5;//图片在右边显示
    private static final int TYPE_RIGHT_VOICE = 6;//语音在右边显示
    private static final int TYPE_RIGHT_MAP = 7;//位置在右边显示
    private static final int TYPE_RIGHT_LIWU = 27;//礼物在右边显示
    private static final int TYPE_RIGHT_LIWU_SEEKREWARD = 29;//求赏礼物在右边显示
    private static final int TYPE_LEFT_IMA = 10;//图片在左边显示
    private static final int TYPE_RIGHT_IMA = 11;//图片在右边显示
    private static final int TYPE_RIGHT_PRIVATE_IMA = 13;//私密图片在右边显示
    private static final int TYPE_LEFT_PRIVATE_IMA = 16;//私密图片在左边显示

    private static final int TYPE_LEFT_PRIVATE_VIDEO = 17;//私密视频在左边显示
    private static final int TYPE_RIGHT_PRIVATE_VIDEO = 14;//私密视频在右边显示
    private static final int TYPE_LEFT_REDPACKET = 18;//红包在左边显示
    private static final int TYPE_RIGHT_REDPACKET = 15;//红包在右边显示
    private static final int TYPE_LEFT_VIP_SHEAR = 25;//vip分享在左边显示
    private static final int TYPE_RIGHT_VIP_SHEAR = 24;//vip分享在右边显示
    private static final int TYPE_LEFT_VIDEO = 22;//视频在左边显示
    private static final int TYPE_RIGHT_VIDEO = 21;//视频在右边显示

    private static final int TYPE_LEFT_VIDEOYQ = 23;//邀请在左边显示
    private static final int TYPE_ZHIBO_SHARE = 31;//直播分享在左边显示
    /**
     * Kept as an Activity rather than a plain Context. TYPE_LEFT_IMA rows call
     * startActivityForResult on it, and the video-invite button checks whether it is a
     * ChatActivity.
     */
    private Activity context;
    private final VoiceLoader loader;
    /**
     * Localized coin unit, read once in the constructor. It is appended to every private-media
     * price and unlock prompt, so a cost of 20 shows as "20" followed by this text.
     */
    private String strCoin;
    private int sW;
    /**
     * Flag per list position. putMapfirst resets every index to false whenever the data changes,
     * and getView sets an index to true whenever it binds that position into a recycled
     * convertView.
     */
    private Map<Integer, Boolean> isLoadMap = new HashMap<Integer, Boolean>();

    private UserData myData;//我的个人信息
    private UserData friendbean;//对方的个人信息
    /**
     * Only one voice clip plays at a time. The player is created in palyVoice and released there,
     * in its completion listener, or in closeVoice. After each release the field is set back to
     * null.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * True from a successful start in palyVoice until playback is stopped, completes or fails to
     * prepare. palyVoice reads it to decide whether a tap toggles off the current clip.
     */
    private boolean isPlay = false;
    /**
     * When true, private photo and video rows show free-unlock captions and confirm dialogs
     * instead of a price. The unlock request sent by receivePrivatemessage is the same either way.
     */
    private boolean isSVIP = false;

    public boolean isVIP() {
        return isSVIP;
    }

    public void setVIP(boolean VIP) {
        isSVIP = VIP;
    }

    /**
     * Background animation of the voice icon most recently started by palyVoice. The completion
     * listener stops whichever drawable this field holds at the moment playback ends.
     */
    AnimationDrawable animationDrawable;
    /**
     * Voice icon views keyed by list position. palyVoice uses the entry for the previously playing
     * position to stop its animation when playback is toggled or switched to another row.
     */
    private Map<Integer, ImageView> playingimgMap = new HashMap<>();
    //正在播放音频的位置
    private int position = 0;
    /**
     * Local video paths already passed to addUploadVideo. Entries are never removed in this class,
     * so each path starts at most one upload per adapter instance, even though getView rebinds
     * rows many times while scrolling.
     */
    private List<String> listFiles = new ArrayList<>();


    /**
     * Reads the coin string and display width once, seeds the per-position flags for the first
     * list, and gets the shared VoiceLoader that downloads voice files before playback. myData and
     * friendbean must be non-null: getView reads their heads, uids and oids on every bind.
     */
    public ChatAdapter(Activity context, List<? extends Basebean> mDatas, UserData myData, UserData friendbean) {
        super(context, mDatas);
        this.context = context;
        this.myData = myData;
        this.friendbean = friendbean;
        strCoin = context.getResources().getString(R.string.coin);
        sW = DensityUtil.getDisplayWidth(context);
        putMapfirst(mDatas);
        loader = VoiceLoader.getInstance(context);
    }

    /**
     * Clears the map and refills it with false for indices 0..size-1. A null list leaves it empty.
     * For example, a list of three messages gives {0:false, 1:false, 2:false}, and a later list of
     * two drops index 2.
     */
    private void putMapfirst(List<? extends Basebean> mDatas) {
        isLoadMap.clear();
        if (mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                isLoadMap.put(i, false);
            }
        }
    }

    /**
     * Replaces the backing list and reseeds the flags before notifyDataSetChanged. The flags then
     * match the new list length by the time the ListView calls getView again.
     */
    @Override
    public void setData(List<? extends Basebean> mDatas) {
        this.mDatas = mDatas;
        putMapfirst(mDatas);
        notifyDataSetChanged();
    }


    /**
     * 是否为显示在左边的系统消息
     */
    private boolean getSysMsgType(MyMessagebean msg) {
        // Only matters for messages that getItemViewType maps to no specific row. chatTypes 15,
        // 13, 11, 14 and 18 then become the left system row (8), and every other unmapped chatType
        // becomes the right system row (9). For example, chatType 14 from the other user is caught
        // earlier as a gift, but from the current user it falls through to 8.
        return msg.getChatType() == 15 || msg.getChatType() == 13 || msg.getChatType() == 11
                || msg.getChatType() == 14
                || msg.getChatType() == 18;

    }

    /**
     * Works in two passes. When convertView is null, the first switch inflates the template for
     * the type, looks up its views into a new ViewHolder and stores the holder as the view's tag.
     * Otherwise the holder comes back from the recycled view, which ListView only hands over for
     * the same view type. The second switch binds this message, and the block after it applies
     * rules shared by most types. Because rows are reused, any visibility or listener set in one
     * state must be reset by the other states of the same type.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View v = null;
        final MyMessagebean msg = (MyMessagebean) getItem(position);
        LogUtil.println(msg.toString());
        int type = getItemViewType(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();

            // Templates are inflated with a null parent, so the root layout_* attributes of the
            // template are not applied. The message body layout (mView) is inflated separately and
            // added into the template's message container.
            switch (type) {
                case TYPE_LEFT_TEXT:
                case TYPE_LEFT_SHARE_BIND:
                    v = mInflater.inflate(R.layout.message_group_receive_template, null);
                    viewHolder.imageNum = (TextView) v.findViewById(R.id.image_coin_num);
                    viewHolder.mHtvTimeStampTime = (HandyTextView) v.findViewById(R.id.message_timestamp_htv_time);
                    viewHolder.mLayoutMessageContainer = (LinearLayout) v.findViewById(R.id.left_message_layout_messagecontainer);
                    viewHolder.mView = mInflater.inflate(R.layout.message_text, null);
                    viewHolder.mIvLeftAvatar = (ImageView) v.findViewById(R.id.left_message_iv_userphoto);
                    viewHolder.mEtvTextContent = (EmoticonsTextView) viewHolder.mView.findViewById(R.id.message_etv_msgtext);
                    viewHolder.mEtvTextContent.setTextColor(ContextCompat.getColor(context, R.color.text_chat_receive));
                    viewHolder.mEtvTextContent.setLinkTextColor(ContextCompat.getColor(context, R.color.text_chat_receive));
                    // Caps text bubbles at 60% of the screen width, for example 648 px on a 1080
                    // px wide screen, so long text wraps instead of pushing against the avatar.
                    viewHolder.mEtvTextContent.setMaxWidth((int) (DeviceUtils.getScreenWidth(mContext) * 0.6));
                    viewHolder.mLayoutMessageContainer.addView(viewHolder.mView);
                    break;
                case TYPE_LEFT_IMA:
                case TYPE_LEFT_IMAGE:
                    v = mInflater.inflate(R.layout.message_group_receive_template, null);
                    viewHolder.mHtvTimeStampTime = (HandyTextView) v.findViewById(R.id.message_timestamp_htv_time);
                    viewHolder.mLayoutMessageContainer = (LinearLayout) v.findViewById(R.id.left_message_layout_messagecontainer);
                    // Replaces the container background with transparent so that only the image
                    // itself shows, without the usual bubble behind it.
                    viewHolder.mLayoutMessageContainer.setBackgroundColor(Color.TRANSPARENT);
                    viewHolder.mView = mInflater.inflate(R.layout.message_image, null);
                    viewHolder.mIvLeftAvatar = (ImageView) v.findViewById(R.id.left_message_iv_userphoto);
                    viewHolder.privateIv = (ImageView) viewHolder.mView.findViewById(R.id.message_iv_msgimage);
                    viewHolder.mLayoutMessageContainer.addView(viewHolder.mView);
                    break;
                case TYPE_LEFT_VOICE:
                    v = mInflater.inflate(R.layout.message_group_receive_template, null);
                    viewHolder.mHtvTimeStampTime = (HandyTextView) v.findViewById(R.id.message_timestamp_htv_time);
                    viewHolder.mLayoutMessageContainer = (LinearLayout) v.findViewById(R.id.left_message_layout_messagecontainer);
                    viewHolder.mView = mInflater.inflate(R.layout.message_voice, null);
                    // The voice body layout carries both a left and a right duration label. The
                    // bind step shows one and hides the other depending on which side the row is
                    // on.
                    viewHolder.voiceRightTimeTv = (TextView) viewHolder.mView.findViewById(R.id.voice_message_iv_righttimeTv);
                    viewHolder.voiceLeftTimeTv = (TextView) viewHolder.mView.findViewById(R.id.voice_message_iv_timeTv);
                    viewHolder.mIvLeftAvatar = (ImageView) v.findViewById(R.id.left_message_iv_userphoto);
                    viewHolder.mIvVoiceImage = (ImageView) viewHolder.mView.findViewById(R.id.voice_message_iv_msgimage);
                    viewHolder.mLayoutMessageContainer.addView(viewHolder.mView);
                    break;
                case TYPE_LEFT_MAP:
                    v = mInflater.inflate(R.layout.message_group_receive_template, null);
                    viewHolder.mHtvTimeStampTime = (HandyTextView) v.findViewById(R.id.message_timestamp_htv_time);
                    viewHolder.mLayoutMessageContainer = (LinearLayout) v.findViewById(R.id.left_message_layout_messagecontainer);
                    viewHolder.mIvLeftAvatar = (ImageView) v.findViewById(R.id.left_message_iv_userphoto);
                    viewHolder.mView = mInflater.inflate(R.layout.map_layout, null);
                    viewHolder.mapImage = (ImageView) viewHolder.mView.findViewById(R.id.bmapView);
                    viewHolder.describleTv = (TextView) viewHolder.mView.findViewById(R.id.place_describletion_tv);

                    // Sizes the map preview to half by a quarter of the screen width, for example
                    // 540 by 270 px on a 1080 px screen. The bind step also sets the address text
                    // to the same width.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            DeviceUtils.getScreenWidth(mContext) / 2, DeviceUtils.getScreenWidth(mContext) / 4);
                    viewHolder.mapImage.setLayoutParams(params);
                    viewHolder.mLayoutMessageContainer.addView(viewHolder.mView);
                    break;
                case TYPE_RIGHT_TEXT:
                    v = mInflater.inflate(R.layout.message_group_send_template, null);
                    viewHolder.mHtvTimeStampTime = (HandyTextView) v.findViewById(R.id.message_timestamp_htv_time);
                    viewHolder.mLayoutMessageContainer = (LinearLayout) v.findViewById(R.id.right_message_layout_messagecontainer);
                    viewHolder.mView = mInflater.inflate(R.layout.message_text, null);
                    // proBar, isSucessTv, isRefuse, isAdd and noticeTv are the send-status views.
                    // The block after the bind switch shows or hides them according to
                    // issendSucess.
                    viewHolder.proBar = v.findViewById(R.id.msg_progress_Bar);
                    viewHolder.isSucessTv = v.findViewById(R.id.chatting_status);
                    viewHolder.mIvRightAvatar = (ImageView) v.findViewById(R.id.right_message_iv_userphoto);
                    viewHolder.mEtvTextContent = (EmoticonsTextView) viewHolder.mView.findViewById(R.id.message_etv_msgtext);
                    viewHolder.mEtvTextContent.setTextColor(Color.parseColor("#333333"));
                    viewHolder.mEtvTextContent.setLinkTextColor(Color.parseColor("#333333"));
                    viewHolder.mEtvTextContent.setMaxWidth((int) (DeviceUtils.getScreenWidth(mContext) * 0.6));
                    viewHolder.isRefuse = v.findViewById(R.id.msg_faild_layout);
                    viewHolder.isAdd = v.findViewById(R.id.msg_add_btn);
                    viewHolder.noticeTv = (TextView) v.findViewById(R.id.msg_notic_tv);
                    viewHolder.mLayoutMessageContainer.addView(viewHolder.mView);
                    break;
                case TYPE_RIGHT_IMAGE:
                    v = mInflater.inflate(R.layout.message_group_send_template, null);
                    viewHolder.proBar = v.findViewById(R.id.msg_progress_Bar);
                    viewHolder.isSucessTv = v.findViewById(R.id.chatting_status);
                    viewHolder.mHtvTimeStampTime = (HandyTextView) v.findViewById(R.id.message_timestamp_htv_time);
                    viewHolder.mLayoutMessageContainer = (LinearLayout) v.findViewById(R.id.right_message_layout_messagecontainer);
                    viewHolder.mLayoutMessageContainer.setBackgroundColor(Color.TRANSPARENT);
                    viewHolder.mView = mInflater.inflate(R.layout.message_right_image, null);
                    viewHolder.isRefuse = v.findViewById(R.id.msg_faild_layout);
                    viewHolder.isAdd = v.findViewById(R.id.msg_add_btn);
                    viewHolder.noticeTv = (TextView) v.findViewById(R.id.msg_notic_tv);
                    viewHolder.mIvRightAvatar = (ImageView) v.findViewById(R.id.right_message_iv_userphoto);
                    viewHolder.mIvImageContent = (ImageView) viewHolder.mView.findViewById(R.id.message_iv_msgimage);
                    viewHolder.mLayoutMessageContainer.addView(viewHolder.mView);
                    break;
                case TYPE_RIGHT_VOICE:
                    v = mInflater.inflate(R.layout.message_group_send_template, null);
                    viewHolder.proBar = v.findViewById(R.id.msg_progress_Bar);
                    viewHolder.isSucessTv = v.findViewById(R.id.chatting_status);
                    viewHolder.isRefuse = v.findViewById(R.id.msg_faild_layout);
                    viewHolder.isAdd = v.findViewById(R.id.msg_add_btn);
                    viewHolder.noticeTv = (TextView) v.findViewById(R.id.msg_notic_tv);
                    viewHolder.mHtvTimeStampTime = (HandyTextView) v.findViewById(R.id.message_timestamp_htv_time);
                    viewHolder.mLayoutMessageContainer = (LinearLayout) v.findViewById(R.id.right_message_layout_messagecontainer);
                    viewHolder.mView = mInflater.inflate(R.layout.message_voice, null);
                    viewHolder.voiceRightTimeTv = (TextView) viewHolder.mView.findViewById(R.id.voice_message_iv_righttimeTv);
                    viewHolder.voiceLeftTimeTv = (TextView) viewHolder.mView.findViewById(R.id.voice_message_iv_timeTv);
                    viewHolder.voiceRightTimeTv.setTextColor(Color.parseColor("#333333"));
                    viewHolder.mIvRightAvatar = (ImageView) v.findViewById(R.id.right_message_iv_userphoto);
                    viewHolder.mIvVoiceImage = (ImageView) viewHolder.mView.findViewById(R.id.voice_message_iv_msgimage);
                    viewHolder.mLayoutMessageContainer.addView(viewHolder.mView);
                    break;
                case TYPE_RIGHT_MAP:
                    v = mInflater.inflate(R.layout.message_group_send_template, null);
                    viewHolder.proBar = v.findViewById(R.id.msg_progress_Bar);
                    viewHolder.isSucessTv = v.findViewById(R.id.chatting_status);
                    viewHolder.mHtvTimeStampTime = (HandyTextView) v.findViewById(R.id.message_timestamp_htv_time);
                    viewHolder.mIvRightAvatar = (ImageView) v.findViewById(R.id.right_message_iv_userphoto);
                    viewHolder.mLayoutMessageContainer = (LinearLayout) v.findViewById(R.id.right_message_layout_messagecontainer);
                    viewHolder.isRefuse = v.findViewById(R.id.msg_faild_layout);
                    viewHolder.isAdd = v.findViewById(R.id.msg_add_btn);
                    viewHolder.noticeTv = (TextView) v.findViewById(R.id.msg_notic_tv);
                    viewHolder.mView = mInflater.inflate(R.layout.map_layout, null);
                    viewHolder.mapImage = (ImageView) viewHolder.mView.findViewById(R.id.bmapView);
                    viewHolder.describleTv = (TextView) viewHolder.mView.findViewById(R.id.place_describletion_tv);

                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                            DeviceUtils.getScreenWidth(mContext) / 2, DeviceUtils.getScreenWidth(mContext) / 4);
                    viewHolder.mapImage.setLayoutParams(params1);
                    viewHolder.mLayoutMessageContainer.addView(viewHolder.mView);
                    break;
                case TYPE_RIGHT_IMA:
                case TYPE_RIGHT_PRIVATE_IMA:
                    // Plain and private sent images share one layout. The bind step hides the
                    // lock, price and progress views for plain images and drives them by
                    // privateStatus for private ones.
                    v = mInflater.inflate(R.layout.message_group_send_template_private, null);
                    viewHolder.privateIv = (ImageView) v.findViewById(R.id.right_message_iv_private);
                    viewHolder.tv_status = (TextView) v.findViewById(R.id.tv_status);
                    viewHolder.tv_progress = (TextView) v.findViewById(R.id.msg_progress_Bar_text);
                    viewHolder.pb_upload = (ProgressBar) v.findViewById(R.id.msg_progress_Bar);
                    viewHolder.iv_lock = (ImageView) v.findViewById(R.id.right_message_iv_lock);
                    viewHolder.tv_lock_info = (TextView) v.findViewById(R.id.right_message_tv_lock);
                    viewHolder.proBar = v.findViewById(R.id.msg_progress_Bar);
                    viewHolder.isSucessTv = v.findViewById(R.id.chatting_status);
                    viewHolder.mHtvTimeStampTime = (HandyTextView) v.findViewById(R.id.message_timestamp_htv_time);
                    viewHolder.mLayoutMessageContainer = (LinearLayout) v.findViewById(R.id.right_message_layout_messagecontainer);
                    viewHolder.mLayoutMessageContainer.setBackgroundColor(Color.TRANSPARENT);
                    viewHolder.mView = mInflater.inflate(R.layout.message_right_image, null);
                    viewHolder.isRefuse = v.findViewById(R.id.msg_faild_layout);
                    viewHolder.isAdd = v.findViewById(R.id.msg_add_btn);
                    viewHolder.noticeTv = (TextView) v.findViewById(R.id.msg_notic_tv);
                    viewHolder.mIvRightAvatar = (ImageView) v.findViewById(R.id.right_message_iv_userphoto);
                    viewHolder.mIvImageContent = (ImageView) viewHolder.mView.findViewById(R.id.message_iv_msgimage);
                    viewHolder.mLayoutMessageContainer.addView(viewHolder.mView);
                    break;

                // Sent videos use the same private template as images. iv_play is the play badge,
                // and tv_progress with pb_upload show the OSS upload percentage while
                // privateStatus is 0.
                case TYPE_RIGHT_VIDEO:
                case TYPE_RIGHT_PRIVATE_VIDEO:
                    v = mInflater.inflate(R.layout.message_group_send_template_private, null);
                    viewHolder.privateIv = (ImageView) v.findViewById(R.id.right_message_iv_private);
                    viewHolder.tv_status = (TextView) v.findViewById(R.id.tv_status);
                    viewHolder.iv_play = (ImageView) v.findViewById(R.id.iv_play);
                    viewHolder.tv_progress = (TextView) v.findViewById(R.id.msg_progress_Bar_text);
                    viewHolder.pb_upload = (ProgressBar) v.findViewById(R.id.msg_progress_Bar);
                    viewHolder.iv_lock = (ImageView) v.findViewById(R.id.right_message_iv_lock);
                    viewHolder.tv_lock_info = (TextView) v.findViewById(R.id.right_message_tv_lock);
                    viewHolder.proBar = v.findViewById(R.id.msg_progress_Bar);
                    viewHolder.isSucessTv = v.findViewById(R.id.chatting_status);
                    viewHolder.mHtvTimeStampTime = (HandyTextView) v.findViewById(R.id.message_timestamp_htv_time);
                    viewHolder.mLayoutMessageContainer = (LinearLayout) v.findViewById(R.id.right_message_layout_messagecontainer);
                    viewHolder.mLayoutMessageContainer.setBackgroundColor(Color.TRANSPARENT);
                    viewHolder.mView = mInflater.inflate(R.layout.message_right_image, null);
                    viewHolder.isRefuse = v.findViewById(R.id.msg_faild_layout);
                    viewHolder.isAdd = v.findViewById(R.id.msg_add_btn);
                    viewHolder.noticeTv = (TextView) v.findViewById(R.id.msg_notic_tv);
                    viewHolder.mIvRightAvatar = (ImageView) v.findViewById(R.id.right_message_iv_userphoto);
                    viewHolder.mIvImageContent = (ImageView) viewHolder.mView.findViewById(R.id.message_iv_msgimage);
                    viewHolder.mLayoutMessageContainer.addView(viewHolder.mView);
                    break;


                // Red-packet rows keep the greeting in mEtvTextContent and the packet text in
                // tv_redpacketcontent. ll_redpacket_bg is the tappable packet whose background
                // marks claimed or unclaimed.
                case TYPE_RIGHT_REDPACKET:
                    v = mInflater.inflate(R.layout.message_group_send_template_redpacket, null);
                    viewHolder.ll_redpacket_bg = (LinearLayout) v.findViewById(R.id.ll);
                    viewHolder.tv_redpacketcontent = (TextView) v.findViewById(R.id.tv_redpacketcontent);
                    viewHolder.tv_redpacketstatus = (TextView) v.findViewById(R.id.tv_status);
                    viewHolder.iv_min_redpacket = (ImageView) v.findViewById(R.id.iv_min_redpacket);
                    viewHolder.mHtvTimeStampTime = (HandyTextView) v.findViewById(R.id.message_timestamp_htv_time);
                    viewHolder.mLayoutMessageContainer = (LinearLayout) v.findViewById(R.id.right_message_layout_messagecontainer);
                    viewHolder.mView = mInflater.inflate(R.layout.message_text, null);
                    viewHolder.proBar = v.findViewById(R.id.msg_progress_Bar);
                    viewHolder.isSucessTv = v.findViewById(R.id.chatting_status);
                    viewHolder.mIvRightAvatar = (ImageView) v.findViewById(R.id.right_message_iv_userphoto);
                    viewHolder.mEtvTextContent = (EmoticonsTextView) viewHolder.mView.findViewById(R.id.message_etv_msgtext);
                    viewHolder.mEtvTextContent.setTextColor(Color.parseColor("#ffffff"));
                    viewHolder.mEtvTextContent.setLinkTextColor(Color.parseColor("#ffffff"));
                    viewHolder.mEtvTextContent.setMaxWidth((int) (DeviceUtils.getScreenWidth(mContext) * 0.6));
                    viewHolder.isRefuse = v.findViewById(R.id.msg_faild_layout);
                    viewHolder.isAdd = v.findViewById(R.id.msg_add_btn);
                    viewHolder.noticeTv = (TextView) v.findViewById(R.id.msg_notic_tv);
                    viewHolder.mLayoutMessageContainer.addView(viewHolder.mView);
                    break;
                case TYPE_LEFT_REDPACKET:
                    v = mInflater.inflate(R.layout.message_group_receive_template_redpacket, null);
                    viewHolder.ll_redpacket_bg = (LinearLayout) v.findViewById(R.id.ll);
                    viewHolder.tv_redpacketcontent = (TextView) v.findViewById(R.id.tv_redpacketcontent);
                    viewHolder.tv_redpacketstatus = (TextView) v.findViewById(R.id.tv_status);
                    viewHolder.iv_min_redpacket = (ImageView) v.findViewById(R.id.iv_min_redpacket);
                    viewHolder.mHtvTimeStampTime = (HandyTextView) v.findViewById(R.id.message_timestamp_htv_time);
                    // The receive red-packet layout reuses the right_ view ids. Binding its avatar
                    // into mIvLeftAvatar makes the row load the friend's head, take the
                    // service-avatar swap, and get the profile click, like other left rows.
                    viewHolder.mLayoutMessageContainer = (LinearLayout) v.findViewById(R.id.right_message_layout_messagecontainer);
                    viewHolder.mView = mInflater.inflate(R.layout.message_text, null);
                    viewHolder.proBar = v.findViewById(R.id.msg_progress_Bar);
                    viewHolder.isSucessTv = v.findViewById(R.id.chatting_status);
                    viewHolder.mIvLeftAvatar = (ImageView) v.findViewById(R.id.right_message_iv_userphoto);
                    viewHolder.mEtvTextContent = (EmoticonsTextView) viewHolder.mView.findViewById(R.id.message_etv_msgtext);
                    viewHolder.mEtvTextContent.setTextColor(Color.parseColor("#ffffff"));
                    viewHolder.mEtvTextContent.setLinkTextColor(Color.parseColor("#ffffff"));
                    viewHolder.mEtvTextContent.setMaxWidth((int) (DeviceUtils.getScreenWidth(mContext) * 0.6));
                    viewHolder.isRefuse = v.findViewById(R.id.msg_faild_layout);
                    viewHolder.isAdd = v.findViewById(R.id.msg_add_btn);
                    viewHolder.noticeTv = (TextView) v.findViewById(R.id.msg_notic_tv);
                    viewHolder.mLayoutMessageContainer.addView(viewHolder.mView);
                    break;
                case TYPE_LEFT_PRIVATE_IMA:
                    // Received private media also uses right_ ids inside its own receive template.
                    // Its avatar is still stored as mIvLeftAvatar, so all left-side avatar
                    // handling applies to it.
                    v = mInflater.inflate(R.layout.message_group_receive_template_private, null);
                    viewHolder.privateIv = (ImageView) v.findViewById(R.id.right_message_iv_private);
                    viewHolder.tv_status = (TextView) v.findViewById(R.id.tv_status);
                    viewHolder.tv_progress = (TextView) v.findViewById(R.id.msg_progress_Bar_text);
                    viewHolder.pb_upload = (ProgressBar) v.findViewById(R.id.msg_progress_Bar);
                    viewHolder.iv_lock = (ImageView) v.findViewById(R.id.right_message_iv_lock);
                    viewHolder.tv_lock_info = (TextView) v.findViewById(R.id.right_message_tv_lock);
                    viewHolder.proBar = v.findViewById(R.id.msg_progress_Bar);
                    viewHolder.isSucessTv = v.findViewById(R.id.chatting_status);
                    viewHolder.mHtvTimeStampTime = (HandyTextView) v.findViewById(R.id.message_timestamp_htv_time);
                    viewHolder.mLayoutMessageContainer = (LinearLayout) v.findViewById(R.id.right_message_layout_messagecontainer);
                    viewHolder.mLayoutMessageContainer.setBackgroundColor(Color.TRANSPARENT);
                    viewHolder.mView = mInflater.inflate(R.layout.message_right_image, null);
                    viewHolder.isRefuse = v.findViewById(R.id.msg_faild_layout);
                    viewHolder.isAdd = v.findViewById(R.id.msg_add_btn);
                    viewHolder.noticeTv = (TextView) v.findViewById(R.id.msg_notic_tv);
                    viewHolder.mIvLeftAvatar = (ImageView) v.findViewById(R.id.right_message_iv_userphoto);
                    viewHolder.mIvImageContent = (ImageView) viewHolder.mView.findViewById(R.id.message_iv_msgimage);
                    viewHolder.mLayoutMessageContainer.addView(viewHolder.mView);
                    break;
                case TYPE_LEFT_PRIVATE_VIDEO:
                    v = mInflater.inflate(R.layout.message_group_receive_template_private, null);
                    viewHolder.tv_status = (TextView) v.findViewById(R.id.tv_status);
                    viewHolder.iv_play = (ImageView) v.findViewById(R.id.iv_play);
                    viewHolder.privateIv = (ImageView) v.findViewById(R.id.right_message_iv_private);
                    viewHolder.tv_progress = (TextView) v.findViewById(R.id.msg_progress_Bar_text);
                    viewHolder.pb_upload = (ProgressBar) v.findViewById(R.id.msg_progress_Bar);
                    viewHolder.iv_lock = (ImageView) v.findViewById(R.id.right_message_iv_lock);
                    viewHolder.tv_lock_info = (TextView) v.findViewById(R.id.right_message_tv_lock);
                    viewHolder.proBar = v.findViewById(R.id.msg_progress_Bar);
                    viewHolder.isSucessTv = v.findViewById(R.id.chatting_status);
                    viewHolder.mHtvTimeStampTime = (HandyTextView) v.findViewById(R.id.message_timestamp_htv_time);
                    viewHolder.mLayoutMessageContainer = (LinearLayout) v.findViewById(R.id.right_message_layout_messagecontainer);
                    viewHolder.mLayoutMessageContainer.setBackgroundColor(Color.TRANSPARENT);
                    viewHolder.mView = mInflater.inflate(R.layout.message_right_image, null);
                    viewHolder.isRefuse = v.findViewById(R.id.msg_faild_layout);
                    viewHolder.isAdd = v.findViewById(R.id.msg_add_btn);
                    viewHolder.noticeTv = (TextView) v.findViewById(R.id.msg_notic_tv);
                    viewHolder.mIvLeftAvatar = (ImageView) v.findViewById(R.id.right_message_iv_userphoto);
                    viewHolder.mIvImageContent = (ImageView) viewHolder.mView.findViewById(R.id.message_iv_msgimage);
                    viewHolder.mLayoutMessageContainer.addView(viewHolder.mView);
                    break;
                case TYPE_LEFT_VIDEO:
                    v = mInflater.inflate(R.layout.message_group_receive_template_private, null);
                    viewHolder.tv_status = (TextView) v.findViewById(R.id.tv_status);
                    viewHolder.iv_play = (ImageView) v.findViewById(R.id.iv_play);
                    viewHolder.privateIv = (ImageView) v.findViewById(R.id.right_message_iv_private);
                    viewHolder.tv_progress = (TextView) v.findViewById(R.id.msg_progress_Bar_text);
                    viewHolder.pb_upload = (ProgressBar) v.findViewById(R.id.msg_progress_Bar);
                    viewHolder.iv_lock = (ImageView) v.findViewById(R.id.right_message_iv_lock);
                    viewHolder.tv_lock_info = (TextView) v.findViewById(R.id.right_message_tv_lock);
                    viewHolder.proBar = v.findViewById(R.id.msg_progress_Bar);
                    viewHolder.isSucessTv = v.findViewById(R.id.chatting_status);
                    viewHolder.mHtvTimeStampTime = (HandyTextView) v.findViewById(R.id.message_timestamp_htv_time);
                    viewHolder.mLayoutMessageContainer = (LinearLayout) v.findViewById(R.id.right_message_layout_messagecontainer);
                    viewHolder.mLayoutMessageContainer.setBackgroundColor(Color.TRANSPARENT);
                    viewHolder.mView = mInflater.inflate(R.layout.message_right_image, null);
                    viewHolder.isRefuse = v.findViewById(R.id.msg_faild_layout);
                    viewHolder.isAdd = v.findViewById(R.id.msg_add_btn);
                    viewHolder.noticeTv = (TextView) v.findViewById(R.id.msg_notic_tv);
                    viewHolder.mIvLeftAvatar = (ImageView) v.findViewById(R.id.right_message_iv_userphoto);
                    viewHolder.mIvImageContent = (ImageView) viewHolder.mView.findViewById(R.id.message_iv_msgimage);
                    viewHolder.mLayoutMessageContainer.addView(viewHolder.mView);
                    break;
                case TYPE_LEFT_VIDEOYQ:
                    v = mInflater.inflate(R.layout.message_group_receive_template, null);
                    viewHolder.mHtvTimeStampTime = (HandyTextView) v.findViewById(R.id.message_timestamp_htv_time);
                    viewHolder.mLayoutMessageContainer = (LinearLayout) v.findViewById(R.id.left_message_layout_messagecontainer);
                    viewHolder.mView = mInflater.inflate(R.layout.message_text_video, null);
                    viewHolder.mIvLeftAvatar = (ImageView) v.findViewById(R.id.left_message_iv_userphoto);
                    viewHolder.mEtvTextContent = (EmoticonsTextView) viewHolder.mView.findViewById(R.id.message_etv_msgtext);
                    viewHolder.mybtn = (Button) viewHolder.mView.findViewById(R.id.btn_join);
                    viewHolder.mEtvTextContent.setTextColor(ContextCompat.getColor(context, R.color.text_chat_receive));
                    viewHolder.mEtvTextContent.setLinkTextColor(ContextCompat.getColor(context, R.color.text_chat_receive));
                    viewHolder.mEtvTextContent.setMaxWidth((int) (DeviceUtils.getScreenWidth(mContext) * 0.6));
                    viewHolder.mLayoutMessageContainer.addView(viewHolder.mView);
                    break;
                case TYPE_LEFT_VIP_SHEAR:
                    // The share layout puts its title in tv_private_info and its body in
                    // tv_lock_info. imageNum is looked up twice here, and the second lookup (the
                    // tv_btn_vip button) is the view the bind step makes clickable.
                    v = mInflater.inflate(R.layout.message_group_receive_template_vipshare, null);
                    viewHolder.imageNum = (TextView) v.findViewById(R.id.image_coin_num);
                    viewHolder.mHtvTimeStampTime = (HandyTextView) v.findViewById(R.id.message_timestamp_htv_time);
                    viewHolder.mIvLeftAvatar = (ImageView) v.findViewById(R.id.left_message_iv_userphoto);
                    viewHolder.tv_private_info = (TextView) v.findViewById(R.id.tv_contentvip_title);
                    viewHolder.tv_lock_info = (TextView) v.findViewById(R.id.tv_contentvip);
                    viewHolder.imageNum = (TextView) v.findViewById(R.id.tv_btn_vip);
                    break;
                case TYPE_RIGHT_VIP_SHEAR:
                    v = mInflater.inflate(R.layout.message_group_send_template_vipshare, null);
                    viewHolder.mHtvTimeStampTime = (HandyTextView) v.findViewById(R.id.message_timestamp_htv_time);

                    viewHolder.proBar = v.findViewById(R.id.msg_progress_Bar);
                    viewHolder.isSucessTv = v.findViewById(R.id.chatting_status);

                    viewHolder.mIvRightAvatar = (ImageView) v.findViewById(R.id.right_message_iv_userphoto);
                    viewHolder.tv_private_info = (TextView) v.findViewById(R.id.tv_contentvip_title);
                    viewHolder.tv_lock_info = (TextView) v.findViewById(R.id.tv_contentvip);


                    viewHolder.isRefuse = v.findViewById(R.id.msg_faild_layout);
                    viewHolder.isAdd = v.findViewById(R.id.msg_add_btn);
                    viewHolder.noticeTv = (TextView) v.findViewById(R.id.msg_notic_tv);
                    break;
                // Gift rows reuse generic holder fields. textView1 and textView2 are the received
                // and sent captions, iv_lock shows the gift picture, and isRefuse is the bubble
                // whose background image picks the side. Both directions share one layout.
                case TYPE_LEFT_LIWU:
                case TYPE_RIGHT_LIWU:
                    v = mInflater.inflate(R.layout.message_liwu, null);
                    viewHolder.mHtvTimeStampTime = (HandyTextView) v.findViewById(R.id.message_timestamp_htv_time);
                    viewHolder.textView1 = (TextView) v.findViewById(R.id.tv_liwu_left);
                    viewHolder.textView2 = (TextView) v.findViewById(R.id.tv_liwu_right);
                    viewHolder.iv_lock = (ImageView) v.findViewById(R.id.iv_liwu_img);
                    viewHolder.isRefuse = v.findViewById(R.id.view_content_liwu);

                    break;
                // A gift request reuses textView1 for the request text, iv_lock for the gift
                // picture and textView2 for the button that sends the requested gift back.
                case TYPE_LEFT_LIWU_SEEKREWARD:
                    v = mInflater.inflate(R.layout.message_group_liwu_receive, null);
                    viewHolder.mHtvTimeStampTime = (HandyTextView) v.findViewById(R.id.message_timestamp_htv_time);
                    viewHolder.mIvLeftAvatar = (ImageView) v.findViewById(R.id.message_iv_userphoto);
                    viewHolder.textView1 = (TextView) v.findViewById(R.id.tv_content_seekreward);
                    viewHolder.iv_lock = (ImageView) v.findViewById(R.id.iv_gift);
                    viewHolder.isSucessTv = v.findViewById(R.id.chatting_status);
                    viewHolder.textView2 = (TextView) v.findViewById(R.id.tv_seekreward);
                    viewHolder.proBar = v.findViewById(R.id.msg_progress_Bar);
                    viewHolder.isRefuse = v.findViewById(R.id.view);

                    break;
                case TYPE_RIGHT_LIWU_SEEKREWARD:
                    v = mInflater.inflate(R.layout.message_group_liwu_send, null);
                    viewHolder.mHtvTimeStampTime = (HandyTextView) v.findViewById(R.id.message_timestamp_htv_time);
                    viewHolder.isSucessTv = v.findViewById(R.id.chatting_status);
                    viewHolder.proBar = v.findViewById(R.id.msg_progress_Bar);
                    viewHolder.mIvRightAvatar = (ImageView) v.findViewById(R.id.message_iv_userphoto);
                    viewHolder.textView1 = (TextView) v.findViewById(R.id.tv_content_seekreward);
                    viewHolder.iv_lock = (ImageView) v.findViewById(R.id.iv_gift);
                    viewHolder.isRefuse = v.findViewById(R.id.view);

                    break;
                // In a live-room share row, tv_lock_info holds the share text (tapped to join) and
                // iv_lock shows the sharer's head a second time, beside the left avatar.
                case TYPE_ZHIBO_SHARE:
                    v = mInflater.inflate(R.layout.message_group_receive_template_zhiboshare, null);
                    viewHolder.mHtvTimeStampTime = (HandyTextView) v.findViewById(R.id.message_timestamp_htv_time);
                    viewHolder.mIvLeftAvatar = (ImageView) v.findViewById(R.id.left_message_iv_userphoto);
                    viewHolder.tv_lock_info = (TextView) v.findViewById(R.id.tv_contentshare);
                    viewHolder.isSucessTv = v.findViewById(R.id.chatting_status);
                    viewHolder.proBar = v.findViewById(R.id.msg_progress_Bar);
                    viewHolder.iv_lock = (ImageView) v.findViewById(R.id.left_share_head);
                    break;
                case SYSTEM_MSG_TYPE:
                    v = mInflater.inflate(R.layout.message_group_receive_template, null);
                    viewHolder.mHtvTimeStampTime = (HandyTextView) v.findViewById(R.id.message_timestamp_htv_time);
                    viewHolder.mLayoutMessageContainer = (LinearLayout) v.findViewById(R.id.left_message_layout_messagecontainer);
                    viewHolder.mView = mInflater.inflate(R.layout.message_text, null);
                    viewHolder.mIvLeftAvatar = (ImageView) v.findViewById(R.id.left_message_iv_userphoto);
                    viewHolder.mEtvTextContent = (EmoticonsTextView) viewHolder.mView.findViewById(R.id.message_etv_msgtext);
                    viewHolder.mEtvTextContent.setTextColor(ContextCompat.getColor(context, R.color.text_chat_receive));
                    viewHolder.mEtvTextContent.setLinkTextColor(ContextCompat.getColor(context, R.color.text_chat_receive));
                    viewHolder.mEtvTextContent.setMaxWidth((int) (DeviceUtils.getScreenWidth(mContext) * 0.6));
                    viewHolder.mLayoutMessageContainer.addView(viewHolder.mView);
                    break;
                case SYSTEM_MSG_TYPE_RIGHT:
                    v = mInflater.inflate(R.layout.message_group_send_template, null);
                    viewHolder.mHtvTimeStampTime = (HandyTextView) v.findViewById(R.id.message_timestamp_htv_time);
                    viewHolder.mLayoutMessageContainer = (LinearLayout) v.findViewById(R.id.right_message_layout_messagecontainer);
                    viewHolder.mView = mInflater.inflate(R.layout.message_text, null);
                    viewHolder.proBar = v.findViewById(R.id.msg_progress_Bar);
                    viewHolder.isSucessTv = v.findViewById(R.id.chatting_status);
                    // Right-side system rows start with send progress and the failure mark hidden.
                    // The status block after binding can show them again, because type 9 is not in
                    // its exclusion list.
                    viewHolder.proBar.setVisibility(View.GONE);
                    viewHolder.isSucessTv.setVisibility(View.GONE);

                    viewHolder.mIvRightAvatar = (ImageView) v.findViewById(R.id.right_message_iv_userphoto);
                    viewHolder.mEtvTextContent = (EmoticonsTextView) viewHolder.mView.findViewById(R.id.message_etv_msgtext);
                    viewHolder.mEtvTextContent.setTextColor(Color.parseColor("#ffffff"));
                    viewHolder.mEtvTextContent.setLinkTextColor(Color.parseColor("#ffffff"));
                    viewHolder.mEtvTextContent.setMaxWidth((int) (DeviceUtils.getScreenWidth(mContext) * 0.6));
                    viewHolder.isRefuse = v.findViewById(R.id.msg_faild_layout);
                    viewHolder.isAdd = v.findViewById(R.id.msg_add_btn);
                    viewHolder.noticeTv = (TextView) v.findViewById(R.id.msg_notic_tv);
                    viewHolder.mLayoutMessageContainer.addView(viewHolder.mView);
                    break;
                // Types 12 and 20 use a tip layout that holds only noticeTv. For that reason the
                // timestamp and status block at the end of getView skips them.
                case 12:
                case 20:
                    //提示类消息
                    v = mInflater.inflate(R.layout.item_tips, null);
                    viewHolder.noticeTv = (TextView) v.findViewById(R.id.item_tips);
                    break;
                case 19:
                    //私密提示消息
                    v = mInflater.inflate(R.layout.message_group_receive_private_tips, null);

                    viewHolder.mHtvTimeStampTime = (HandyTextView) v.findViewById(R.id.message_timestamp_htv_time);
                    viewHolder.mIvLeftAvatar = (ImageView) v.findViewById(R.id.left_message_iv_userphoto);
                    viewHolder.tv_private_info = (TextView) v.findViewById(R.id.tv_privatetips);
                    break;
                default:
                    break;
            }
            if (v == null) {
                // Logs the resolved type, the chatType and the sender uid when no case above
                // inflated a view for this row.
                Log.e("ttt", "----" + type + "----" + msg.getChatType() + "---" + msg.getForm());
            }

            v.setTag(viewHolder);
        } else {
            v = convertView;
            // Records that this position was bound into a recycled row rather than a freshly
            // inflated one.
            isLoadMap.put(position, true);
            viewHolder = (ViewHolder) v.getTag();
        }
        switch (type) {
            case TYPE_RIGHT_PRIVATE_IMA:
                // msgtime is passed to Tools.dataStrToOtherFormat with the "yyyy-MM-dd HH:mm:ss"
                // pattern. The same call formats the time label in nearly every case below.
                viewHolder.mHtvTimeStampTime.setText(Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", msg.getMsgtime()));
                ImageUtils.loadHead(myData.getHead(), viewHolder.mIvRightAvatar);
                viewHolder.tv_lock_info.setText("照片价格\n" + msg.getRedpacketCost() + strCoin);
                // Sent private image, by privateStatus. 0 means not yet uploaded: "pending
                // upload", blurred previews, progress showing. 1 means uploaded and locked:
                // "awaiting viewing", lock and price showing. 2 means opened by the recipient:
                // "viewed", shown sharp. Any other status keeps the previous row's state.
                if (msg.getPrivateStatus() == 0) {
                    ImageUtils.loadImageBlur(msg.getFilePath(),
                            viewHolder.mIvImageContent);
                    ImageUtils.loadImageBlur(msg.getFilePath(), viewHolder.privateIv);
                    viewHolder.tv_status.setText("待上传");
                    viewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.gift_selected));
                    viewHolder.tv_progress.setVisibility(View.VISIBLE);
                    viewHolder.pb_upload.setVisibility(View.VISIBLE);
                    viewHolder.iv_lock.setVisibility(View.INVISIBLE);
                    viewHolder.tv_lock_info.setVisibility(View.INVISIBLE);
                    // This break leaves the whole switch, not just the if. A status-0 row
                    // therefore skips the click listener below, and taps do nothing beyond any
                    // listener left from a reused row.
                    break;
                } else if (msg.getPrivateStatus() == 1) {
                    ImageUtils.loadImageBlur(msg.getFilePath(),
                            viewHolder.mIvImageContent);
                    ImageUtils.loadImageBlur(msg.getFilePath(), viewHolder.privateIv);
                    viewHolder.tv_status.setText("待查阅");
                    viewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.gift_selected));
                    viewHolder.tv_progress.setVisibility(View.INVISIBLE);
                    viewHolder.pb_upload.setVisibility(View.INVISIBLE);
                    viewHolder.iv_lock.setVisibility(View.VISIBLE);
                    viewHolder.tv_lock_info.setVisibility(View.VISIBLE);
                } else if (msg.getPrivateStatus() == 2) {
                    ImageUtils.loadImage(msg.getFilePath(),
                            viewHolder.mIvImageContent);
                    ImageUtils.loadImage(msg.getFilePath(), viewHolder.privateIv);
                    viewHolder.tv_status.setText("已被查阅");
                    viewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.text_color_4));
                    viewHolder.tv_progress.setVisibility(View.INVISIBLE);
                    viewHolder.pb_upload.setVisibility(View.INVISIBLE);
                    viewHolder.iv_lock.setVisibility(View.INVISIBLE);
                    viewHolder.tv_lock_info.setVisibility(View.INVISIBLE);
                }
                // Opens the full-screen viewer with a one-element array holding the message body.
                // Plain arrays are Serializable, so the cast only picks the putExtra overload.
                viewHolder.mIvImageContent.setOnClickListener(v1 -> {
                    String path[] = {msg.getBody()};
                    Log.i("shouhulife", "startUIIMG:" + path[0]);
                    Intent intent = new Intent(context, PictureViewActivity.class);
                    intent.putExtra("imgUrlListb", (Serializable) path);
                    intent.putExtra("isDelete", false);
                    context.startActivity(intent);
                });
                break;
            case TYPE_RIGHT_PRIVATE_VIDEO:
                viewHolder.mHtvTimeStampTime.setText(Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", msg.getMsgtime()));
                // The sender sees the earnings line "video viewed, you will earn N coins", built
                // from getRedpacketCost and strCoin.
                viewHolder.tv_lock_info.setText("视频被查阅\n将收益" + msg.getRedpacketCost() + strCoin);
                if (msg.getPrivateStatus() == 0) {
                    ImageUtils.loadImageBlur(msg.getVideoImgPath(), viewHolder.privateIv);
                    ImageUtils.loadImageBlur(msg.getVideoImgPath(), viewHolder.mIvImageContent);
                    // Status 0 starts the upload of the local video to the target carried in the
                    // body. addUploadVideo ignores a path it has already seen, so rebinding this
                    // row while scrolling never starts a second upload.
                    addUploadVideo(msg.getVideoLocalPath(), msg.getBody(), msg, viewHolder.tv_progress);
                    viewHolder.tv_progress.setVisibility(View.VISIBLE);
                    viewHolder.pb_upload.setVisibility(View.VISIBLE);
                    viewHolder.iv_lock.setVisibility(View.INVISIBLE);
                    viewHolder.tv_lock_info.setVisibility(View.INVISIBLE);
                } else if (msg.getPrivateStatus() == 1) {
                    ImageUtils.loadImageBlur(msg.getVideoImgPath(), viewHolder.privateIv);
                    ImageUtils.loadImageBlur(msg.getVideoImgPath(), viewHolder.mIvImageContent);
                    viewHolder.tv_status.setText("待查阅");
                    viewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.gift_selected));
                    viewHolder.tv_progress.setVisibility(View.INVISIBLE);
                    viewHolder.pb_upload.setVisibility(View.INVISIBLE);
                    viewHolder.iv_lock.setVisibility(View.VISIBLE);
                    viewHolder.tv_lock_info.setVisibility(View.VISIBLE);
                } else if (msg.getPrivateStatus() == 2) {
                    ImageUtils.loadImage(msg.getVideoImgPath(), viewHolder.privateIv);
                    ImageUtils.loadImage(msg.getVideoImgPath(), viewHolder.mIvImageContent);
                    viewHolder.tv_status.setText("已被查阅");
                    viewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.text_color_4));
                    viewHolder.tv_progress.setVisibility(View.INVISIBLE);
                    viewHolder.pb_upload.setVisibility(View.INVISIBLE);
                    viewHolder.iv_lock.setVisibility(View.INVISIBLE);
                    viewHolder.tv_lock_info.setVisibility(View.INVISIBLE);
                    viewHolder.iv_play.setVisibility(View.VISIBLE);
                }
                viewHolder.mIvImageContent.setOnClickListener(v11 -> {
                    String path[] = {msg.getBody()};
                    LogUtil.d("shouhulife", "path :" + msg.getBody());
                    // A video body may carry an "IMG:" marker. Removing every occurrence gives the
                    // path handed to MP4PlayerActivity, so "IMG:a.mp4" becomes "a.mp4".
                    String pathvideo = path[0].replace("IMG:", "");
                    Intent intent = new Intent(context, MP4PlayerActivity.class).putExtra("path", pathvideo);
                    context.startActivity(intent);
                });
                ImageUtils.loadHead(myData.getHead(), viewHolder.mIvRightAvatar);
                break;
            case TYPE_RIGHT_IMA:
                viewHolder.mHtvTimeStampTime.setText(Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", msg.getMsgtime()));
                ImageUtils.loadHead(myData.getHead(), viewHolder.mIvRightAvatar);
                ImageUtils.loadImage(msg.getFilePath(),
                        viewHolder.mIvImageContent);
                ImageUtils.loadImage(msg.getFilePath(), viewHolder.privateIv);
                viewHolder.tv_status.setText("");
                viewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.text_color_4));
                viewHolder.tv_progress.setVisibility(View.INVISIBLE);
                viewHolder.pb_upload.setVisibility(View.INVISIBLE);
                viewHolder.iv_lock.setVisibility(View.INVISIBLE);
                viewHolder.tv_lock_info.setVisibility(View.INVISIBLE);
                viewHolder.mIvImageContent.setOnClickListener(v10 -> {
                    String path[] = {msg.getBody()};
                    Log.i("shouhulife", "startUIIMG:" + path[0]);
                    Intent intent = new Intent(context, PictureViewActivity.class);
                    intent.putExtra("imgUrlListb", (Serializable) path);
                    intent.putExtra("isDelete", false);
                    context.startActivity(intent);
                });
                break;
            case TYPE_RIGHT_VIDEO:
                viewHolder.mHtvTimeStampTime.setText(Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", msg.getMsgtime()));
                ImageUtils.loadHead(myData.getHead(), viewHolder.mIvRightAvatar);
                ImageUtils.loadImage(msg.getVideoImgPath(),
                        viewHolder.mIvImageContent);
                ImageUtils.loadImage(msg.getVideoImgPath(), viewHolder.privateIv);

                viewHolder.iv_play.setVisibility(View.VISIBLE);
                // A plain sent video with status 0 has not been uploaded yet. addUploadVideo sends
                // the file, and because the chatType is 400, its success callback pushes the chat
                // message through sendMessage.
                if (msg.getPrivateStatus() == 0) {
                    addUploadVideo(msg.getVideoLocalPath(), msg.getBody(), msg, viewHolder.tv_progress);
                    viewHolder.tv_progress.setVisibility(View.VISIBLE);
                    viewHolder.pb_upload.setVisibility(View.VISIBLE);
                    viewHolder.iv_play.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.tv_progress.setVisibility(View.INVISIBLE);
                    viewHolder.pb_upload.setVisibility(View.INVISIBLE);
                    viewHolder.iv_play.setVisibility(View.VISIBLE);
                }
                viewHolder.tv_status.setText("");
                viewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.text_color_4));
                viewHolder.tv_progress.setVisibility(View.INVISIBLE);
                viewHolder.pb_upload.setVisibility(View.INVISIBLE);
                viewHolder.iv_lock.setVisibility(View.INVISIBLE);
                viewHolder.tv_lock_info.setVisibility(View.INVISIBLE);
                viewHolder.mIvImageContent.setOnClickListener(v12 -> {
                    String path[] = {msg.getBody()};
                    LogUtil.d("shouhulife", "path :" + msg.getBody());
                    String pathvideo = path[0].replace("IMG:", "");
                    Intent intent = new Intent(context, MP4PlayerActivity.class).putExtra("path", pathvideo);
                    context.startActivity(intent);
                });
                break;
            case TYPE_LEFT_PRIVATE_VIDEO:
                viewHolder.mHtvTimeStampTime.setText(Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", msg.getMsgtime()));
                // The recipient's caption depends on isSVIP: free viewing for SVIP users,
                // otherwise "viewing will cost" followed by the price and coin unit.
                if (isSVIP) {
                    viewHolder.tv_lock_info.setText("SVIP用户\n免费查阅私密视频");
                } else {
                    viewHolder.tv_lock_info.setText("查阅私密视频\n将消耗" + msg.getRedpacketCost() + strCoin);
                }
                // Received private video, by privateStatus. 0 shows only progress views. 1 shows a
                // blurred cover, the lock and a tap that asks to unlock. 2 shows the cover sharp
                // with a play badge and a tap that plays. Status 1 is the only state that can
                // spend coins.
                if (msg.getPrivateStatus() == 0) {
                    viewHolder.tv_progress.setVisibility(View.VISIBLE);
                    viewHolder.pb_upload.setVisibility(View.VISIBLE);
                    viewHolder.iv_lock.setVisibility(View.INVISIBLE);
                    viewHolder.tv_lock_info.setVisibility(View.INVISIBLE);
                } else if (msg.getPrivateStatus() == 1) {
                    ImageUtils.loadImageBlur(msg.getVideoImgPath(),
                            viewHolder.mIvImageContent);
                    ImageUtils.loadImageBlur(msg.getVideoImgPath(), viewHolder.privateIv);
                    viewHolder.tv_status.setText("待查阅");
                    viewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.gift_selected));
                    viewHolder.tv_progress.setVisibility(View.INVISIBLE);
                    viewHolder.pb_upload.setVisibility(View.INVISIBLE);
                    viewHolder.iv_lock.setVisibility(View.VISIBLE);
                    viewHolder.tv_lock_info.setVisibility(View.VISIBLE);
                    // The tap asks for confirmation with SVIP or priced wording. The positive
                    // button calls receivePrivatemessage with the current user's uid. On server
                    // success that stores privateStatus 2 and refreshes, so the row rebinds in the
                    // unlocked state.
                    viewHolder.mIvImageContent.setOnClickListener(v13 -> {
                        String message;
                        String postStr;
                        String negaStr;
                        if (isSVIP) {
                            message = "SVIP免费解锁私密视频，\n确认解锁查看吗？";
                            postStr = "确定";
                            negaStr = "取消";
                        } else {
                            message = "该视频为私密视频，\n确认支付" + msg.getRedpacketCost() + strCoin + "查看吗？";
                            postStr = "我要看";
                            negaStr = "算了舍不得";
                        }
                        new YDDialog.Builder(mContext).setTitle("提示").setMessage(message).setPositiveButton(postStr, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                receivePrivatemessage(myData.getUid(),
                                        msg);
                            }
                        }).setNegativeButton(negaStr, null).show();
                    });
                } else if (msg.getPrivateStatus() == 2) {
                    ImageUtils.loadImage(msg.getVideoImgPath(),
                            viewHolder.mIvImageContent);
                    ImageUtils.loadImage(msg.getVideoImgPath(), viewHolder.privateIv);
                    viewHolder.tv_status.setText("已查阅");
                    viewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.text_color_4));
                    viewHolder.tv_progress.setVisibility(View.INVISIBLE);
                    viewHolder.pb_upload.setVisibility(View.INVISIBLE);
                    viewHolder.iv_lock.setVisibility(View.INVISIBLE);
                    viewHolder.tv_lock_info.setVisibility(View.INVISIBLE);
                    viewHolder.iv_play.setVisibility(View.VISIBLE);
                    viewHolder.mIvImageContent.setOnClickListener(v14 -> {
                        String path[] = {msg.getBody()};
                        LogUtil.d("shouhulife", "path :" + msg.getBody());
                        String pathvideo = path[0].replace("IMG:", "");
                        Intent intent = new Intent(context, MP4PlayerActivity.class).putExtra("path", pathvideo);
                        context.startActivity(intent);
                    });
                }

                ImageUtils.loadHead(friendbean.getHead(), viewHolder.mIvLeftAvatar);
                break;
            case TYPE_LEFT_PRIVATE_IMA:
                viewHolder.mHtvTimeStampTime.setText(Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", msg.getMsgtime()));
                if (isSVIP) {
                    viewHolder.tv_lock_info.setText("SVIP用户\n免费查阅私密照片");
                } else {
                    viewHolder.tv_lock_info.setText("查阅私密照片\n将消耗" + msg.getRedpacketCost() + strCoin);
                }
                if (msg.getPrivateStatus() == 0) {
                    viewHolder.tv_progress.setVisibility(View.VISIBLE);
                    viewHolder.pb_upload.setVisibility(View.VISIBLE);
                    viewHolder.iv_lock.setVisibility(View.INVISIBLE);
                    viewHolder.tv_lock_info.setVisibility(View.INVISIBLE);
                } else if (msg.getPrivateStatus() == 1) {
                    ImageUtils.loadImageBlur(msg.getFilePath(),
                            viewHolder.mIvImageContent);
                    ImageUtils.loadImageBlur(msg.getFilePath(), viewHolder.privateIv);
                    viewHolder.tv_status.setText("待查阅");
                    viewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.gift_selected));
                    viewHolder.tv_progress.setVisibility(View.INVISIBLE);
                    viewHolder.pb_upload.setVisibility(View.INVISIBLE);
                    viewHolder.iv_lock.setVisibility(View.VISIBLE);
                    viewHolder.tv_lock_info.setVisibility(View.VISIBLE);
                    // The same unlock flow as private videos. After confirmation,
                    // receivePrivatemessage marks the message as opened, and the row rebinds to
                    // show the sharp photo.
                    viewHolder.mIvImageContent.setOnClickListener(v15 -> {
                        String message;
                        String postStr;
                        String negaStr;
                        if (isSVIP) {
                            message = "SVIP免费解锁私密照片，\n 确认解锁查看吗？";
                            postStr = "确定";
                            negaStr = "取消";
                        } else {
                            message = "该照片为私密照片，\n 确认支付" + msg.getRedpacketCost() + strCoin + "查看吗？";
                            postStr = "我要看";
                            negaStr = "算了舍不得";
                        }
                        new YDDialog.Builder(mContext).setTitle("提示").setMessage(message).setPositiveButton(postStr, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                receivePrivatemessage(myData.getUid(),
                                        msg);
                            }
                        }).setNegativeButton(negaStr, null).show();
                    });
                } else if (msg.getPrivateStatus() == 2) {
                    ImageUtils.loadImage(msg.getFilePath(),
                            viewHolder.mIvImageContent);
                    ImageUtils.loadImage(msg.getFilePath(), viewHolder.privateIv);
                    viewHolder.tv_status.setText("已查阅");
                    viewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.text_color_4));
                    viewHolder.tv_progress.setVisibility(View.INVISIBLE);
                    viewHolder.pb_upload.setVisibility(View.INVISIBLE);
                    viewHolder.iv_lock.setVisibility(View.INVISIBLE);
                    viewHolder.tv_lock_info.setVisibility(View.INVISIBLE);
                    viewHolder.mIvImageContent.setOnClickListener(v16 -> {
                        // The unlocked private photo opens getFilePath in the viewer. Other image
                        // rows pass the message body.
                        String path[] = {msg.getFilePath()};
                        Log.i("shouhulife", "startUIIMG:" + path[0]);
                        Intent intent = new Intent(context, PictureViewActivity.class);
                        intent.putExtra("imgUrlListb", (Serializable) path);
                        intent.putExtra("isDelete", false);
                        context.startActivity(intent);
                    });
                }

                ImageUtils.loadHead(friendbean.getHead(), viewHolder.mIvLeftAvatar);
                break;
            case TYPE_RIGHT_REDPACKET:
                Log.e("shouhulife", msg.toString());
                ImageUtils.loadHead(myData.getHead(), viewHolder.mIvRightAvatar);
                viewHolder.mHtvTimeStampTime.setText(Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", msg.getMsgtime()));
                viewHolder.mEtvTextContent.setText(msg.getBody());
                viewHolder.tv_redpacketcontent.setText(msg.getFilePath());
                // The status label is hidden first so a reused row never keeps "claimed". Sender
                // states: 2 shows the claimed background and label, 1 the unclaimed art, 0 the
                // claimed-style art with no label.
                viewHolder.tv_redpacketstatus.setVisibility(View.GONE);
                if (msg.getPrivateStatus() == 2) {
                    viewHolder.ll_redpacket_bg.setBackgroundResource(R.drawable.ic_chat_right_redpacket_2);
                    viewHolder.iv_min_redpacket.setImageResource(R.mipmap.ic_redpacket_yellow1);
                    viewHolder.tv_redpacketstatus.setText("已领取");
                    viewHolder.tv_redpacketstatus.setVisibility(View.VISIBLE);
                } else if (msg.getPrivateStatus() == 1) {
                    viewHolder.ll_redpacket_bg.setBackgroundResource(R.drawable.ic_chat_right_redpacket);
                    viewHolder.iv_min_redpacket.setImageResource(R.mipmap.ic_redpacket_yellow);
                } else if (msg.getPrivateStatus() == 0) {
                    viewHolder.ll_redpacket_bg.setBackgroundResource(R.drawable.ic_chat_right_redpacket_2);
                    viewHolder.iv_min_redpacket.setImageResource(R.mipmap.ic_redpacket_yellow1);
                }

                // The sender's tap always opens the packet details page with issend true, whatever
                // the packet's state.
                viewHolder.ll_redpacket_bg.setOnClickListener(v17 -> {
                    Intent intent = new Intent(context, RedPacketInfo.class);
                    intent.putExtra("id", msg.getRedpacketId());
                    intent.putExtra("issend", true);
                    context.startActivity(intent);
                });
                break;
            case TYPE_LEFT_REDPACKET:
                ImageUtils.loadHead(friendbean.getHead(), viewHolder.mIvLeftAvatar);
                viewHolder.mHtvTimeStampTime.setText(Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", msg.getMsgtime()));
                viewHolder.mEtvTextContent.setText(msg.getBody());
                viewHolder.tv_redpacketcontent.setText(msg.getFilePath());
                // Re-enabled on every bind, because status 0 disables the packet and a reused row
                // would otherwise stay untappable for other states.
                viewHolder.ll_redpacket_bg.setEnabled(true);
                viewHolder.tv_redpacketstatus.setVisibility(View.GONE);
                if (msg.getPrivateStatus() == 2) {
                    viewHolder.ll_redpacket_bg.setBackgroundResource(R.drawable.ic_chat_left_redpacket);
                    viewHolder.iv_min_redpacket.setImageResource(R.mipmap.ic_redpacket_yellow1);
                    viewHolder.tv_redpacketstatus.setText("已领取");
                    viewHolder.tv_redpacketstatus.setVisibility(View.VISIBLE);
                    viewHolder.ll_redpacket_bg.setOnClickListener(v18 -> {
                        Intent intent = new Intent(context, RedPacketInfo.class);
                        intent.putExtra("id", msg.getRedpacketId());
                        context.startActivity(intent);
                    });
                } else if (msg.getPrivateStatus() == 1) {
                    viewHolder.ll_redpacket_bg.setBackgroundResource(R.drawable.ic_chat_left_redpacket1);
                    viewHolder.iv_min_redpacket.setImageResource(R.mipmap.ic_redpacket_yellow);
                    viewHolder.ll_redpacket_bg.setOnClickListener(v19 -> {
                        // An unclaimed packet opens the OpenRedPacket dialog with the friend's
                        // head, nick and the packet text from getFilePath. Confirming calls
                        // receiveRedPacket, which closes the dialog only once the server answers.
                        final OpenRedPacket openRedPacket = new OpenRedPacket(mContext, R.style.dialog1, msg, new OpenRedPacket.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    receiveRedPacket(myData.getUid(), msg, dialog);
                                }

                            }
                        }, friendbean.getHead(), friendbean.getNick(), msg.getFilePath());
                        openRedPacket.show();
                    });
                } else if (msg.getPrivateStatus() == 0) {
                    viewHolder.ll_redpacket_bg.setBackgroundResource(R.drawable.ic_chat_left_redpacket);
                    viewHolder.iv_min_redpacket.setImageResource(R.mipmap.ic_redpacket_yellow1);
                    // receiveRedPacket sets status 0 when the server reports the packet expired.
                    // Taps are then disabled, and the claimed-style art is shown.
                    viewHolder.ll_redpacket_bg.setEnabled(false);
                }
                break;
            case 19:
                viewHolder.mHtvTimeStampTime.setText(Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", msg.getMsgtime()));
                ImageUtils.loadHead(friendbean.getHead(), viewHolder.mIvLeftAvatar);
                // The body must contain a "+". Everything from the first "+" to the end is wrapped
                // in a colored font tag. For example, "abc+30" gives coins "+30" and htmlStr
                // "abc<font color='#F53666' >+30</font>". replace changes every occurrence of that
                // tail.
                String coin_count = msg.getBody();
                int start = coin_count.indexOf("+");
                String coins = coin_count.substring(start);
                String htmlStr = coin_count.replace(coins, "<font color='#F53666' >" + coins + "</font>");
                viewHolder.tv_private_info.setText(Html.fromHtml(htmlStr));
                break;
            case 12:
                viewHolder.noticeTv.setText(msg.getBody());
                break;
            case 20:
                String s = msg.getBody();
                // Every occurrence of the word for "red packet" is wrapped in a colored font tag
                // before Html.fromHtml. PictureUtil then adds the small red-packet icon to the
                // right of the notice.
                s = s.replace("红包", "<font color='#F53666' >红包</font>");
                viewHolder.noticeTv.setText(Html.fromHtml(s));
                PictureUtil.setDrawableRight( viewHolder.noticeTv,R.mipmap.ico_min_redpacket);
                break;
            case TYPE_LEFT_VIDEO:
                viewHolder.mHtvTimeStampTime.setText(Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", msg.getMsgtime()));
                ImageUtils.loadImage(msg.getVideoImgPath(), viewHolder.mIvImageContent);
                ImageUtils.loadImage(msg.getVideoImgPath(), viewHolder.privateIv);
                viewHolder.tv_status.setText("");
                viewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.text_color_4));
                viewHolder.tv_progress.setVisibility(View.INVISIBLE);
                viewHolder.pb_upload.setVisibility(View.INVISIBLE);
                viewHolder.iv_lock.setVisibility(View.INVISIBLE);
                viewHolder.tv_lock_info.setVisibility(View.INVISIBLE);
                viewHolder.iv_play.setVisibility(View.VISIBLE);
                viewHolder.mIvImageContent.setOnClickListener(v12 -> {
                    String path[] = {msg.getBody()};
                    LogUtil.d("shouhulife", "path :" + msg.getBody());
                    String pathvideo = path[0].replace("IMG:", "");
                    Intent intent = new Intent(context, MP4PlayerActivity.class).putExtra("path", pathvideo);
                    context.startActivity(intent);
                });

                ImageUtils.loadHead(friendbean.getHead(), viewHolder.mIvLeftAvatar);

                break;

            case TYPE_LEFT_VOICE:
                viewHolder.mHtvTimeStampTime.setText(Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", msg.getMsgtime()));
                ImageUtils.loadHead(friendbean.getHead(), viewHolder.mIvLeftAvatar);
                viewHolder.voiceLeftTimeTv.setVisibility(View.VISIBLE);
                viewHolder.voiceRightTimeTv.setVisibility(View.GONE);
                viewHolder.voiceLeftTimeTv.setText(msg.getVoiceDuration() + "\"");
                // The icon's tag carries the file path key. palyVoice reads it back to find the
                // downloaded file, so the tag must be set before any tap.
                viewHolder.mIvVoiceImage.setTag(msg.getFilePath());
                viewHolder.mLayoutMessageContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("ttt", "onclick1：" + msg.getFilePath());
                        loader.getVideo(new VoiceCalback() {
                            @Override
                            public void onDownSuccese(String path) {
                                Log.i("ttt", "---onDownSuccese:" + path);
                                // loader.getVideo fetches the voice file first, and playback
                                // starts only from its success callback. That callback passes the
                                // getView position of this row and its voice icon to palyVoice.
                                palyVoice(position, viewHolder.mIvVoiceImage);
                            }
                        }, msg.getFilePath(), true);
                    }
                });
                break;
            case TYPE_LEFT_IMAGE:
                viewHolder.mHtvTimeStampTime.setText(Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", msg.getMsgtime()));
                ImageUtils.loadHead(friendbean.getHead(), viewHolder.mIvLeftAvatar);
                // A received image's local file path is turned into a content Uri by
                // Tools.getUriForFile, and that Uri's string form is loaded.
                ImageUtils.loadImage("" + Tools.getUriForFile(context, new File(msg.getFilePath())), viewHolder.privateIv);
                break;
            case TYPE_LEFT_MAP:
                viewHolder.mHtvTimeStampTime.setText(Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", msg.getMsgtime()));
                ImageUtils.loadHead(friendbean.getHead(), viewHolder.mIvLeftAvatar);
                ImageUtils.loadImage(msg.getFilePath(), viewHolder.mapImage);
                // The body is JSON parsed into PointInfo for the address text, while getFilePath
                // holds the map snapshot image.
                PointInfo pointInfo = JSONObject.parseObject(msg.getBody(), PointInfo.class);
                viewHolder.describleTv.setText(pointInfo.getAddress());
                ViewGroup.LayoutParams layoutParams = viewHolder.describleTv.getLayoutParams();
                // The address label takes half the screen width to match the map preview. A height
                // of -2 is WRAP_CONTENT. The params object is changed in place and takes effect on
                // the next layout pass.
                layoutParams.width = DeviceUtils.getScreenWidth(mContext) / 2;
                layoutParams.height = -2;
                break;
            case TYPE_RIGHT_MAP:
                viewHolder.mHtvTimeStampTime.setText(Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", msg.getMsgtime()));
                ImageUtils.loadHead(myData.getHead(), viewHolder.mIvRightAvatar);
                ImageUtils.loadImage(msg.getFilePath(), viewHolder.mapImage);
                PointInfo pointInfo1 = null;
                // Parsing is guarded here, so a malformed body leaves the address text as it was
                // while the rest of the row still binds.
                try {
                    pointInfo1 = JSONObject.parseObject(msg.getBody(), PointInfo.class);
                    viewHolder.describleTv.setText(pointInfo1.getAddress());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ViewGroup.LayoutParams layoutParams1 = viewHolder.describleTv.getLayoutParams();
                layoutParams1.width = DeviceUtils.getScreenWidth(mContext) / 2;
                layoutParams1.height = -2;
                break;
            case TYPE_LEFT_VIDEOYQ:
                viewHolder.mHtvTimeStampTime.setText(Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", msg.getMsgtime()));
                ImageUtils.loadHead(friendbean.getHead(), viewHolder.mIvLeftAvatar);
                // The join button starts an outgoing call of kind 2 through the host
                // ChatActivity's logic. It does nothing when the adapter sits in another activity
                // or logic is still null.
                viewHolder.mybtn.setOnClickListener(view -> {
                    if (context instanceof ChatActivity) {
                        ChatActivity c = ((ChatActivity) context);
                        if (c.logic != null)
                            c.logic.outGoingCall(2);
                    }


                });
                viewHolder.mEtvTextContent.setText(msg.getBody());
                break;
            case TYPE_LEFT_IMA:
                viewHolder.mHtvTimeStampTime.setText(Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", msg.getMsgtime()));
                ImageUtils.loadHead(friendbean.getHead(), viewHolder.mIvLeftAvatar);
                ImageUtils.loadImage(msg.getBody(), viewHolder.privateIv);
                viewHolder.privateIv.setOnClickListener(view -> {
                    String path[] = {msg.getBody()};
                    Intent intent = new Intent(context, PictureViewActivity.class);
                    intent.putExtra("imgUrlListb", (Serializable) path);
                    intent.putExtra("position", 1);
                    intent.putExtra("isDelete", false);
                    // Started with request code 10, so the host activity can react in
                    // onActivityResult when the viewer closes.
                    context.startActivityForResult(intent, 10);
                });
                break;
            case TYPE_LEFT_TEXT:
            case TYPE_LEFT_SHARE_BIND:
                viewHolder.mHtvTimeStampTime.setText(Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", msg.getMsgtime()));
                // Shows the coin reward earned by the message. For example, getMsgCoinNum 5 gives
                // "+5" followed by the coin_chaomei string. Zero or less makes the label
                // INVISIBLE, which still keeps its space.
                if (msg.getMsgCoinNum() > 0) {
                    viewHolder.imageNum.setVisibility(View.VISIBLE);
                    viewHolder.imageNum.setText("+" + msg.getMsgCoinNum() + mContext.getResources().getString(R.string.coin_chaomei));
                } else {
                    viewHolder.imageNum.setVisibility(View.INVISIBLE);
                }

                ImageUtils.loadHead(friendbean.getHead(), viewHolder.mIvLeftAvatar);
                viewHolder.mEtvTextContent.setText(msg.getBody());
                if (type == TYPE_LEFT_SHARE_BIND) {
                    // Only share-bind rows make the text tappable. A tap posts the invitation
                    // binding through bindShare.
                    viewHolder.mEtvTextContent.setOnClickListener(view -> bindShare());

                }
                break;
            case TYPE_LEFT_VIP_SHEAR:

                viewHolder.mHtvTimeStampTime.setText(Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", msg.getMsgtime()));

                ImageUtils.loadHead(friendbean.getHead(), viewHolder.mIvLeftAvatar);
                viewHolder.tv_private_info.setText(msg.getBody());
                viewHolder.tv_lock_info.setText(msg.getFilePath());
                // The share button opens VipActivity and passes this message's oid as "shareoid".
                viewHolder.imageNum.setOnClickListener(view -> mContext.startActivity(new Intent(mContext, VipActivity.class).putExtra("shareoid", msg.getOid())));

                break;
            case TYPE_RIGHT_VIP_SHEAR:

                ImageUtils.loadHead(myData.getHead(), viewHolder.mIvRightAvatar);
                viewHolder.mHtvTimeStampTime.setText(Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", msg.getMsgtime()));
                viewHolder.tv_private_info.setText(msg.getBody());
                viewHolder.tv_lock_info.setText(msg.getFilePath());

                break;
            case TYPE_RIGHT_TEXT:
                LogUtil.e("ChatAdapter=" + myData.getHead());
                ImageUtils.loadHead(myData.getHead(), viewHolder.mIvRightAvatar);
                viewHolder.mHtvTimeStampTime.setText(Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", msg.getMsgtime()));
                viewHolder.mEtvTextContent.setText(msg.getBody());
                break;
            case TYPE_RIGHT_IMAGE:
                viewHolder.mHtvTimeStampTime.setText(Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", msg.getMsgtime()));
                ImageUtils.loadHead(myData.getHead(), viewHolder.mIvRightAvatar);
                // Sent sticker rows store a sticker name in getFilePath. getResourceId maps it to
                // a bundled drawable id, and an unknown name gives 0.
                viewHolder.mIvImageContent.setImageResource(getResourceId(msg.getFilePath()));
                break;
            case TYPE_RIGHT_VOICE:
                viewHolder.mHtvTimeStampTime.setText(Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", msg.getMsgtime()));
                ImageUtils.loadHead(myData.getHead(), viewHolder.mIvRightAvatar);
                viewHolder.voiceRightTimeTv.setVisibility(View.VISIBLE);
                viewHolder.voiceLeftTimeTv.setVisibility(View.GONE);
                viewHolder.voiceRightTimeTv.setText(" " + msg.getVoiceDuration() + "\"");
                ImageView rightimageView = viewHolder.mIvVoiceImage;
                rightimageView.setTag(msg.getFilePath());
                viewHolder.mLayoutMessageContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loader.getVideo(new VoiceCalback() {
                            @Override
                            public void onDownSuccese(String path) {
                                palyVoice(position, rightimageView);
                            }
                        }, msg.getFilePath(), true);
                    }
                });
                break;
            case TYPE_LEFT_LIWU_SEEKREWARD:
            case TYPE_RIGHT_LIWU_SEEKREWARD:
                try {
                    viewHolder.mHtvTimeStampTime.setText(Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", msg.getMsgtime()));
                    String bodyStr = msg.getBody();
                    // Gift bodies are Base64-encoded JSON. If decoding yields an empty string,
                    // this break leaves the whole switch, and the row shows only its timestamp.
                    bodyStr = StringUtills.getFromBase64(bodyStr);
                    LogUtil.e("ChatAdapter", bodyStr);
                    LogUtil.e("ChatAdapter", bodyStr + "======");
                    if (TextUtils.isEmpty(bodyStr)) {
                        break;
                    }
                    JSONObject data = JSONObject.parseObject(bodyStr);
                    int lwid;
                    try {
                        // A missing or non-numeric giftid falls back to gift 1, so
                        // Tools.getGift2Drwable still has a picture to load.
                        lwid = Integer.parseInt(data.getString("giftid"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        lwid = 1;
                    }
                    LogUtil.e("ChatAdapter", "===============1111===============");
                    String text_str = data.getString("giftname");
                    // The caption says either "the other party asks you for a gift" or "you asked
                    // the other party for a gift", followed on a new line by the gift name.
                    viewHolder.textView1.setText((TYPE_LEFT_LIWU_SEEKREWARD == type ? "对方向你求赏一个礼物" : "您向对方求赏一个礼物") + "\n" + text_str);
                    ImageUtils.loadImage(Tools.getGift2Drwable(lwid, mContext), viewHolder.iv_lock);
                    if (TYPE_LEFT_LIWU_SEEKREWARD == type) {
                        ImageUtils.loadHead(friendbean.getHead(), viewHolder.mIvLeftAvatar);
                        final int finalgid = lwid;
                        // Only received requests get a working button. A tap sends one gift of the
                        // requested id to the friend through sendgiftHttp.
                        viewHolder.textView2.setOnClickListener(view -> sendgiftHttp(finalgid));


                    } else {
                        ImageUtils.loadHead(myData.getHead(), viewHolder.mIvRightAvatar);
                    }

                } catch (Exception e) {
                    // Any failure while decoding or binding is logged, and the row keeps whatever
                    // the earlier steps already set.
                    e.printStackTrace();
                    LogUtil.e("ChatAdapter", "====" + e.toString());
                }

                break;
            case TYPE_LEFT_LIWU:
                try {
                    viewHolder.mHtvTimeStampTime.setText(Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", msg.getMsgtime()));
                    String bodyStr = msg.getBody();
                    bodyStr = StringUtills.getFromBase64(bodyStr);
                    if (TextUtils.isEmpty(bodyStr)) {
                        break;
                    }
                    // Parsed as a raw Map, and each field is cast to String. nick, giftname, num
                    // and cost must therefore be JSON strings. A failed cast, or a missing num or
                    // cost, is caught below and leaves the row partly bound.
                    Map data = JSONObject.parseObject(bodyStr, Map.class);

                    String ss;
                    try {
                        ss = ((String) data.get("giftid")).trim();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ss = "1";
                    }
                    viewHolder.textView1.setVisibility(View.VISIBLE);
                    viewHolder.textView2.setVisibility(View.GONE);
                    // The left bubble background, together with showing textView1 and hiding
                    // textView2, puts the gift on the received side.
                    viewHolder.isRefuse.setBackgroundResource(R.mipmap.icon_chat_liwu_left);

                    // false selects the "gift received" wording. For example, giftname "Rose" and
                    // num "3" give "gift received", a new line, then "Rose X3".
                    this.addGiftNotic(false, viewHolder.iv_lock, viewHolder.textView1,
                            (String) data.get("nick"),
                            (String) data.get("giftname"),
                            ((String) data.get("num")).trim(),
                            ((String) data.get("cost")).trim(), Integer.parseInt(ss)
                    );

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case TYPE_RIGHT_LIWU:
                try {
                    viewHolder.mHtvTimeStampTime.setText(Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", msg.getMsgtime()));
                    String bodyStr = msg.getBody();
                    bodyStr = StringUtills.getFromBase64(bodyStr);
                    if (TextUtils.isEmpty(bodyStr)) {
                        break;
                    }
                    Map data = JSONObject.parseObject(bodyStr, Map.class);

                    String ss;
                    try {
                        ss = ((String) data.get("giftid")).trim();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ss = "1";
                    }
                    viewHolder.textView2.setVisibility(View.VISIBLE);
                    viewHolder.textView1.setVisibility(View.GONE);
                    viewHolder.isRefuse.setBackgroundResource(R.mipmap.icon_chat_liwu_right);

                    // true selects the "gift sent" wording and writes it into textView2, the
                    // right-hand caption.
                    this.addGiftNotic(true, viewHolder.iv_lock, viewHolder.textView2,
                            (String) data.get("nick"),
                            (String) data.get("giftname"),
                            ((String) data.get("num")).trim(),
                            ((String) data.get("cost")).trim(), Integer.parseInt(ss)
                    );


                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case SYSTEM_MSG_TYPE_RIGHT:
            case SYSTEM_MSG_TYPE: {
                viewHolder.mHtvTimeStampTime.setText(
                        Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", msg.getMsgtime()));
                String bodyStr = msg.getBody();
                bodyStr = StringUtills.getFromBase64(bodyStr);

                // An empty decoded body stops binding before the avatar or any text is set.
                if (TextUtils.isEmpty(bodyStr)) break;
                if (type == SYSTEM_MSG_TYPE)
                    ImageUtils.loadHead(friendbean.getHead(), viewHolder.mIvLeftAvatar);
                else
                    ImageUtils.loadHead(myData.getHead(), viewHolder.mIvRightAvatar);
                // Starts from an empty map, so a body that is not valid JSON still reaches the
                // subtype checks below.
                Map data = new HashMap();
                try {
                    data = JSONObject.parseObject(bodyStr, Map.class);
                    LogUtil.e("ChatAdapter=== " + bodyStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //通话结束
                if (msg.getIssendSucess() == 11 || msg.getIssendSucess() == 101) {
                    // For system rows, issendSucess is a subtype code, not a send state. 11 and
                    // 101 mean an ended call, with 101 passed on as the video flag. The "type" and
                    // "calltype" fields must hold numeric strings.
                    int type2 = Integer.valueOf((((String) data.get("type")).trim()));
                    int callType = Integer.valueOf(((String) data.get("calltype")).trim());
                    String nick = (String) data.get("nick");//昵称
                    String min = (String) data.get("min");//分钟
                    String cost = (String) data.get("cost");//总花费
                    addEndCallNotic(viewHolder.mEtvTextContent, type2, callType, msg.getIssendSucess() == 101, nick, min, cost);
                } else if (msg.getIssendSucess() == 13) {
                    //离线语音通话结束
                    int type2 = Integer.valueOf((((String) data.get("type")).trim()));
                    // Subtype 13 is an ended offline voice call. It needs a numeric "type" plus
                    // the nick and the minute count shown in the text.
                    String nick = (String) data.get("nick");//昵称
                    String min = (String) data.get("min");//分钟
                    String cost = (String) data.get("cost");//总花费
                    addHBCallEndNotic(viewHolder.mEtvTextContent, type2, nick, min, cost);

                } else if (msg.getIssendSucess() == 15) {
                    //呼叫未接通
                    String nick = (String) data.get("nick");
                    // Subtype 15 is an unanswered call. This one reads the key "callType", spelled
                    // differently from the "calltype" key used for ended calls.
                    String time = (String) data.get("time");
                    String type2 = (String) data.get("type");
                    String callType = (String) data.get("callType");
                    // Unanswered-call rows replace the timestamp with the time stored in the body,
                    // formatted with the same pattern.
                    viewHolder.mHtvTimeStampTime.setText(Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", time));
                    addCallFaidedNotice(viewHolder.mEtvTextContent, nick, time, type2, callType);

                }
                break;
            }
            case TYPE_ZHIBO_SHARE:
                viewHolder.mHtvTimeStampTime.setText(Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", msg.getMsgtime()));

                ImageUtils.loadHead(friendbean.getHead(), viewHolder.mIvLeftAvatar);
                ImageUtils.loadHead(friendbean.getHead(), viewHolder.iv_lock);
                viewHolder.tv_lock_info.setText(msg.getBody());
                // An empty getFilePath means there is no room key, and a toast says the live
                // session has ended. Otherwise the key opens LiveVoiceActivity.
                viewHolder.tv_lock_info.setOnClickListener(view -> {
                    if (TextUtils.isEmpty(msg.getFilePath())) {
                        ToastUtils.showToast(mContext, "直播已结束");
                    } else {
                        Intent intent = new Intent(mContext, LiveVoiceActivity.class);
                        intent.putExtra("key", msg.getFilePath());
                        mContext.startActivity(intent);
                    }
                });
                break;
            default:
                break;
        }
        // For the contact whose uid equals Constants.KEFU, the left avatar is replaced with a
        // fixed image one second later. The delay lets it land after the head loaded above. The
        // null check covers rows without a left avatar.
        if (friendbean.getUid() == Constants.KEFU) {
            new Handler().postDelayed(() -> {
                try {
                    if (viewHolder.mIvLeftAvatar != null)
                        viewHolder.mIvLeftAvatar.setImageResource(R.mipmap.kefuxiaoxi);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }, 1000);


        }
        // Types 12, 19 and 20 are excluded from everything below, so no timestamp, status overlay,
        // avatar click or stale-message rewrite applies to them.
        if (type != 12 && type != 19 && type != 20) {
            if (position > 0 && type != SYSTEM_MSG_TYPE) {
                // Compares this message's time with the previous row's time. When
                // Tools.getminuteDate returns true the stamp is hidden, so a run of close messages
                // shows one time label. Left system rows (type 8) keep whatever visibility their
                // layout or an earlier bind set.
                boolean b = Tools.getminuteDate(((MyMessagebean) getItem(position - 1)).getMsgtime(),
                        msg.getMsgtime());
                if (b) {
                    viewHolder.mHtvTimeStampTime.setVisibility(View.GONE);
                } else {
                    viewHolder.mHtvTimeStampTime.setVisibility(View.VISIBLE);
                }
            }
            // The first row always shows its time, since there is no previous message to compare
            // with.
            if (position == 0) {
                viewHolder.mHtvTimeStampTime.setVisibility(View.VISIBLE);
            }
            if ((type != TYPE_LEFT_LIWU) && (type != TYPE_RIGHT_LIWU)) {
                // The status block covers types 4 to 7, 9, 11, 13 to 18, 21, 22, 24, 28 and 29.
                // These are all sent rows plus received red packets, received private media and
                // gift requests, whose layouts carry the status views.
                if (type > TYPE_LEFT_MAP && type != SYSTEM_MSG_TYPE
                        && type != TYPE_LEFT_IMA && type != TYPE_LEFT_VIDEOYQ
                        && type != TYPE_LEFT_VIP_SHEAR && type != TYPE_LEFT_SHARE_BIND&& type != TYPE_ZHIBO_SHARE) {//添加失败消息提示
                    if (msg.getIssendSucess() == Constants.MSG_FAILD) {
                        // A failed text message (chatType 100) keeps its body visible next to the
                        // failure mark, and the spinner and refusal bar are hidden.
                        if (msg.getChatType() == 100) {
                            viewHolder.mEtvTextContent.setVisibility(View.VISIBLE);
                        }
                        viewHolder.isSucessTv.setVisibility(View.VISIBLE);
                        viewHolder.proBar.setVisibility(View.GONE);
                        viewHolder.isRefuse.setVisibility(View.GONE);
                    } else if (msg.getIssendSucess() == Constants.MSG_SENDING) {
                        if (msg.getChatType() == 100) {
                            viewHolder.mEtvTextContent.setVisibility(View.VISIBLE);
                        }
                        viewHolder.isSucessTv.setVisibility(View.GONE);
                        viewHolder.proBar.setVisibility(View.VISIBLE);
                        viewHolder.isRefuse.setVisibility(View.GONE);
                    } else if (msg.getIssendSucess() == Constants.MSG_REFUSE) {
                        if (msg.getChatType() == 100) {
                            viewHolder.mEtvTextContent.setVisibility(View.VISIBLE);
                        }
                        if (msg.getChatType() == 900) {
                            viewHolder.mIvImageContent.setVisibility(View.VISIBLE);
                        }
                        viewHolder.isSucessTv.setVisibility(View.GONE);
                        viewHolder.proBar.setVisibility(View.GONE);
                        viewHolder.isRefuse.setVisibility(View.VISIBLE);
                        viewHolder.isAdd.setVisibility(View.VISIBLE);
                        viewHolder.noticeTv.setText("对方拒绝陌生人的消息,你可以");
                    } else if (msg.getIssendSucess() == Constants.MSG_REFUSE_ALL) {
                        if (msg.getChatType() == 100) {
                            viewHolder.mEtvTextContent.setVisibility(View.VISIBLE);
                        }
                        if (msg.getChatType() == 900) {
                            viewHolder.mIvImageContent.setVisibility(View.VISIBLE);
                        }
                        viewHolder.isSucessTv.setVisibility(View.GONE);
                        viewHolder.proBar.setVisibility(View.GONE);
                        viewHolder.isRefuse.setVisibility(View.VISIBLE);
                        viewHolder.isAdd.setVisibility(View.GONE);
                        viewHolder.noticeTv.setText("对方拒绝接收所有消息");
                    } else if (msg.getIssendSucess() == Constants.MSG_LH_OPEN) {
                        if (msg.getChatType() == 100) {
                            viewHolder.mEtvTextContent.setVisibility(View.VISIBLE);
                        }
                        if (msg.getChatType() == 900) {
                            viewHolder.mIvImageContent.setVisibility(View.VISIBLE);
                        }
                        viewHolder.isSucessTv.setVisibility(View.GONE);
                        viewHolder.proBar.setVisibility(View.GONE);
                        viewHolder.isRefuse.setVisibility(View.VISIBLE);
                        viewHolder.isAdd.setVisibility(View.GONE);
                        viewHolder.noticeTv.setText("对方拒绝接收您的消息");
                    } else {
                        //发送成功
                        viewHolder.isSucessTv.setVisibility(View.GONE);
                        // Any other status counts as delivered, so all three status views are
                        // hidden. This also resets rows reused from a failed or refused message.
                        viewHolder.proBar.setVisibility(View.GONE);
                        viewHolder.isRefuse.setVisibility(View.GONE);
                    }

                }

                // The friend's avatar gets a click listener only when their oid exceeds 1000. The
                // profile page then opens only when their uid exceeds 10000, checked at tap time.
                if (viewHolder.mIvLeftAvatar != null && friendbean.getOid() > 1000) {
                    viewHolder.mIvLeftAvatar.setOnClickListener(view -> {
                        if (friendbean.getUid() > 10000) {
                            Intent intent = new Intent(context, YudaoDetailsActivity.class);
                            intent.putExtra("user", friendbean);
                            context.startActivity(intent);
                        }
                    });
                }
                // The current user's avatar always opens their own detail page.
                if (viewHolder.mIvRightAvatar != null) {
                    viewHolder.mIvRightAvatar.setOnClickListener(view -> context.startActivity(new Intent(context, MyDetailActivity.class)));
                }
                // The map preview re-parses the body at tap time and opens PointMapActivity with
                // that location.
                if (viewHolder.mapImage != null) {
                    viewHolder.mapImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PointInfo pointInfo2 = JSONObject.parseObject(msg.getBody(),
                                    PointInfo.class);
                            Intent intent1 = new Intent(mContext, PointMapActivity.class);
                            intent1.putExtra("pointInfo", pointInfo2);
                            mContext.startActivity(intent1);
                        }
                    });
                }
                // The message ID is used as a time value: it is passed to new Date below. A
                // message still at status 3 whose ID is more than 20000 behind
                // Tools.getgenerateTime() is rewritten with status 1 and its formatted time. With
                // millisecond IDs, that is 20 seconds.
                if (msg.getMessageID() < Tools.getgenerateTime() - 20000
                        && msg.getIssendSucess() == 3) {//消息超时仍在发送中时更新状态
                    // Stores the change and refreshes the chat, so the next bind sees status 1
                    // instead of repeating this rewrite.
                    MessageDao.getInstance().updateMyMessageByMessageID(Long.valueOf(msg.getMessageID()), "" + Tools.formatDate(new Date(msg.getMessageID())), 1);

                    //更新聊天界面
                    YDMessageManager.refreshMessage(context);
                }

            }
        }

        return v;
    }


    /**
     * Builds an ended-call line piece by piece with append, coloring the nick and the minute count
     * with theme_color. callType 1 gives "voice", 2 gives "video", and other values give no call
     * kind. For example, nick "Amy", callType 2 and min "3" give "you and (Amy) video call 3
     * minutes".
     */
    private void addEndCallNotic(TextView noticeTv, int calltype, int callType,
                                 boolean isVideo, String nick, String min, String cost) {
        String callName = "";
        noticeTv.setText("");
        noticeTv.append("你与（");
        SpannableString spanStr = new SpannableString(nick);
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color));
        spanStr.setSpan(span, 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        noticeTv.append(spanStr);
        noticeTv.append("）");
        if (callType == 1) callName = "语音";
        else if (callType == 2) callName = "视频";
        noticeTv.append(callName);
        noticeTv.append("通话");

        SpannableString spanStr2 = new SpannableString(min);
        ForegroundColorSpan span2 = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color));
        spanStr2.setSpan(span2, 0, spanStr2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        noticeTv.append(spanStr2);

        noticeTv.append("分钟");
    }

    /**
     * Same layout as addEndCallNotic, but the call kind is fixed to "offline voice call". Only the
     * nick and the minute count are colored.
     */
    private void addHBCallEndNotic(TextView noticeTv, int calltype,
                                   String nick, String min, String cost) {
        noticeTv.setText("");
        noticeTv.append("你与（");
        SpannableString spanStr = new SpannableString(nick);
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color));
        spanStr.setSpan(span, 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        noticeTv.append(spanStr);
        noticeTv.append("）");
        noticeTv.append("离线语音通话");
        SpannableString spanStr2 = new SpannableString(min);
        ForegroundColorSpan span2 = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color));
        spanStr2.setSpan(span2, 0, spanStr2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        noticeTv.append(spanStr2);

        noticeTv.append("分钟");
    }


    /**
     * Loads the gift picture for lwid through Tools.getGift2Drwable, and writes "gift sent" or
     * "gift received" followed by the name and count, for example "Rose X3".
     */
    private void addGiftNotic(boolean issend, ImageView imgLs, TextView notic_tv, String nick,
                              String giftname, String giftnum, String coinnum, int lwid) {
        ImageUtils.loadImage(Tools.getGift2Drwable(lwid, mContext), imgLs);
        if (issend) {
            notic_tv.setText("送出礼物\n" + giftname + " X" + giftnum);
        } else {
            notic_tv.setText("收到礼物\n" + giftname + " X" + giftnum);
        }
    }

    /**
     * type must be a numeric string. 1 words the row as an unanswered outgoing call to nick, and
     * anything else as a missed incoming call from nick. An empty callType names the call plainly,
     * "1" names it a video call, and any other value a voice call.
     */
    private void addCallFaidedNotice(TextView noticeTv, String nick, String time, String type, String callType) {
        LogUtil.e("ChatAdapter=== " + time);

        if (Integer.valueOf(type) == 1) {
            noticeTv.setText("未接通 向 " + nick + " " + Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", time) + " 发起的");
            if (TextUtils.isEmpty(callType)) {
                noticeTv.append("呼叫");
            } else {
                noticeTv.append(!callType.equals("1") ? "语音通话" : "视频通话");
            }
        } else {
            noticeTv.setText("【未接来电】 " + nick + " 向您 " + Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", time) + " 发起的");
            if (TextUtils.isEmpty(callType)) {
                noticeTv.append("呼叫");
            } else {
                noticeTv.append(!callType.equals("1") ? "语音通话" : "视频通话");
            }
        }

    }

    /**
     * Returns the line height for a text size as ceil(descent - ascent). ascent is negative, so
     * for example ascent -37.1 and descent 9.8 give 46.9, rounded up to 47.
     */
    private int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * Must exceed the largest type getItemViewType can return, 31 (TYPE_ZHIBO_SHARE), or
     * ListView's recycler would fail.
     */
    @Override
    public int getViewTypeCount() {
        return 32;
    }

    /**
     * Picks a row layout in three steps. First the fallback system type (8 or 9). Then a lookup by
     * chatType, with separate tables for messages from the friend and from the current user.
     * Finally two overrides applied to every sender.
     */
    @Override
    public int getItemViewType(int position) {
        MyMessagebean msg = (MyMessagebean) getItem(position);
        boolean sysMsgType = getSysMsgType(msg);
        int type = SYSTEM_MSG_TYPE;
        if (!sysMsgType) {
            type = SYSTEM_MSG_TYPE_RIGHT;
        }

        LogUtil.e("ChatAdapter=== " + msg.getChatType() + "===" + msg.getForm() + "===" + type);
        // A message whose sender is not the current user goes through the left table, for example
        // chatType 100 to TYPE_LEFT_TEXT (0) and 998 to the private tip (19). Own messages go
        // through the right table, for example 997 to the red-packet tip (20) and 999 to the plain
        // tip (12). A chatType missing from a table gets the fallback type.
        int msgType = msg.getForm() != myData.getUid()
                ? (msg.getChatType() == 50 ? TYPE_ZHIBO_SHARE
                : msg.getChatType() == 113 ? TYPE_LEFT_LIWU_SEEKREWARD
                : msg.getChatType() == 100 ? TYPE_LEFT_TEXT
                : msg.getChatType() == 200 ? TYPE_LEFT_IMAGE
                : msg.getChatType() == 300 ? TYPE_LEFT_VOICE
                : msg.getChatType() == 400 ? TYPE_LEFT_VIDEO
                : msg.getChatType() == 500 ? TYPE_LEFT_VIDEOYQ
                : msg.getChatType() == 800 ? TYPE_LEFT_MAP
                : msg.getChatType() == 900 ? TYPE_LEFT_IMA
                : msg.getChatType() == 810 ? TYPE_LEFT_VIP_SHEAR
                : msg.getChatType() == 811 ? TYPE_LEFT_SHARE_BIND
                : msg.getChatType() == 901 ? TYPE_LEFT_PRIVATE_IMA
                : msg.getChatType() == 902 ? TYPE_LEFT_PRIVATE_VIDEO
                : msg.getChatType() == 998 ? 19
                : msg.getChatType() == 600 ? TYPE_LEFT_REDPACKET
                : msg.getChatType() == 14 ? TYPE_LEFT_LIWU : type)
                : msg.getChatType() == 100 ? TYPE_RIGHT_TEXT
                : msg.getChatType() == 200 ? TYPE_RIGHT_IMAGE
                : msg.getChatType() == 300 ? TYPE_RIGHT_VOICE
                : msg.getChatType() == 400 ? TYPE_RIGHT_VIDEO
                : msg.getChatType() == 800 ? TYPE_RIGHT_MAP
                : msg.getChatType() == 810 ? TYPE_RIGHT_VIP_SHEAR
                : msg.getChatType() == 900 ? TYPE_RIGHT_IMA
                : msg.getChatType() == 901 ? TYPE_RIGHT_PRIVATE_IMA
                : msg.getChatType() == 902 ? TYPE_RIGHT_PRIVATE_VIDEO
                : msg.getChatType() == 997 ? 20
                : msg.getChatType() == 600 ? TYPE_RIGHT_REDPACKET
                : msg.getChatType() == 114 ? TYPE_RIGHT_LIWU_SEEKREWARD
                : msg.getChatType() == 999 ? 12 : type;
        // Overrides work regardless of sender. chatType 12 always becomes TYPE_RIGHT_GIFT (27),
        // and chatType 114 always becomes TYPE_RIGHT_LIWU_SEEKREWARD (29), even when it came from
        // the friend.
        int rightType = 12 == msg.getChatType() ? TYPE_RIGHT_LIWU : msgType;
        return 114 != msg.getChatType() ? rightType : TYPE_RIGHT_LIWU_SEEKREWARD;

    }


    /**
     * Plays the downloaded voice file named by the icon's tag and toggles playback on repeated
     * taps. Tapping the playing row stops it. Tapping another row stops the current clip and then
     * starts the new one, so at most one player exists.
     */
    private void palyVoice(final int position, final ImageView imageView) {
        animationDrawable = (AnimationDrawable) imageView.getBackground();
        String key = imageView.getTag().toString();
        FileManager fileManager = FileManager.getInstance();
        final File file = fileManager.getFile(key);
        // When FileManager has no file for the key, the user gets a toast and no playback state
        // changes.
        if (!file.exists()) {
            ToastUtils.showToast2(context, "未找到语音文件", 2);
            return;
        }
        // Stops and releases the current player, and stops the animation of the icon stored for
        // the old position.
        if (isPlay) {
            isPlay = false;
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;

            ImageView pos = playingimgMap.get(this.position);
            ((AnimationDrawable) pos.getBackground()).stop();
            // A tap on the same position only stops playback. For example, tapping row 4 twice
            // plays and then stops, while tapping row 4 then row 6 switches to row 6.
            if (this.position == position) {
                return;
            }
        }

        this.position = position;
        playingimgMap.put(position, imageView);

        // prepare() is synchronous, so the file is prepared on the calling thread before start.
        // isPlay becomes true only after prepare succeeds.
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(file.getAbsolutePath());
            mMediaPlayer.prepare();
            isPlay = true;
            // On natural completion, the shared animation stops and the player is released, but
            // only if no stop has already run.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (isPlay) {
                        animationDrawable.stop();
                        isPlay = false;
                        mMediaPlayer.stop();
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                }
            });
            // A playback error deletes the local file, so the next tap downloads it again.
            // Returning false lets MediaPlayer go on to call the completion listener, which
            // releases the player.
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    file.delete();
                    return false;
                }
            });
            mMediaPlayer.start();
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }

        } catch (Exception e) {
            // If the data source or prepare fails, playback is marked as stopped and the icon
            // animation never starts. The new position is still recorded.
            isPlay = false;
            e.printStackTrace();
        }

    }

    /**
     * One holder serves every row type, and each template fills only the fields it uses, leaving
     * the rest null. Several fields change meaning by type: iv_lock is a gift or share image,
     * isRefuse a gift bubble, and tv_lock_info share text.
     */
    static class ViewHolder {
        private HandyTextView mHtvTimeStampTime;
        private HandyTextView mHtvLoadingProcess;
        private LinearLayout mLayoutMessageContainer;
        private EmoticonsTextView mEtvTextContent;
        private ImageView mIvLeftAvatar;
        private View mView;
        private ImageView mIvImageContent;
        private MyShaderImageView mIvImageContent1;
        private ImageView mIvVoiceImage;
        private View isSucessTv;
        private ImageView mIvRightAvatar;
        private Button isAdd;
        private TextView noticeTv;
        private TextView voiceRightTimeTv;
        private TextView voiceLeftTimeTv;
        private View proBar;
        private ImageView mapImage;
        private TextView describleTv;
        private View isRefuse;
        private TextView imageNum;
        private ProgressBar pb_upload;
        private TextView textView1;
        private TextView textView2;
        private ImageView privateIv;
        private TextView tv_status;
        private ImageView iv_play;
        private ImageView iv_lock;
        private TextView tv_progress;
        private TextView tv_lock_info;
        private TextView tv_private_info;
        private LinearLayout ll_redpacket_bg;
        private TextView tv_redpacketcontent;
        private TextView tv_redpacketstatus;
        private ImageView iv_min_redpacket;
        private View pjView;
        private Button mybtn;
        private Button bmybtn;
    }

    /**
     * Posts an invitation binding, sending the current user's uid as spreaduid and the friend's
     * uid as shareCode. The server's message is shown as a toast, with the server's error flag
     * passed as the toast type. A network error shows a generic toast.
     */
    private void bindShare() {
        OkHttpUtils.postJson().url(URLConstants.URL_INVITE).addParams("spreaduid", UserModel.getMyUid(context)).addParams("shareCode", friendbean.getUid()).build().execute(new DialogCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                ToastUtils.showToast2(context, "网络异常", 2);
            }

            @Override
            public void onResponse(HttpResultBean o) {
                super.onResponse(o);
                ToastUtils.showToast2(context, o.getErrorMessage(), o.getIsError());

            }

        });
    }

    /**
     * Linear search over two parallel lists: a name's index in katongNamelist gives its drawable
     * id at the same index in katongIdlist. An unknown name returns 0, which leaves the ImageView
     * without an image.
     */
    int getResourceId(String imageName) {
        for (int i = 0; i < BaseApplicasion.katongNamelist.size(); i++) {
            if (imageName.equals(BaseApplicasion.katongNamelist.get(i))) {
                return BaseApplicasion.katongIdlist.get(i);
            }
        }
        return 0;
    }

    //视频上传
    void addUploadVideo(final String mSelectPath, final String url, final MyMessagebean msgbean, TextView tv_progress) {
        // Returns early for a path already queued. The path is added even when null, and a null
        // path starts no upload.
        if (listFiles.size() > 0 && listFiles.contains(mSelectPath)) {
            return;
        }
        listFiles.add(mSelectPath);
        if (mSelectPath != null) {
            // The request is built by OSSManager from the local file and the remote target, then
            // sent without blocking through the shared OSS service.
            PutObjectRequest put = OSSManager.getVideoOSSdata(mSelectPath, url);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    // Percentage as a double. For example, 2,500,000 of 10,000,000 bytes gives
                    // 25.0, which shows as "25%".
                    double progress = ((double) currentSize / (double) totalSize) * 100;
                    LogUtil.i("shouhulife", "uploadFile: currentSize:" + currentSize + "  totalSize:" + totalSize + " == " + progress);
                    // Progress callbacks may arrive off the main thread, so post moves the text
                    // change onto the view's UI thread.
                    tv_progress.post(() -> tv_progress.setText(String.format("%d%%", ((int) progress))));
                }
            });
            // On success, chatType 400 (plain video) is pushed as a chat message through
            // sendMessage. Any other chatType goes to getSendPrivateHttp, which registers the
            // upload as a priced private item.
            OSSManager.getInstance().getOssService().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    //发送到聊天
                    if (msgbean.getChatType() == 400) {
                        sendMessage(msgbean);
                    } else {
                        getSendPrivateHttp(url, msgbean);
                    }

                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // On failure, the message goes back to privateStatus 0 and is stored, and the
                    // chat refreshes. The path stays in listFiles, so rebinding does not retry
                    // this upload.
                    msgbean.setPrivateStatus(0);
                    MessageDao.getInstance().addMessage(msgbean);
                    //更新聊天界面
                    YDMessageManager.refreshMessage(mContext);
                }
            });
        }
    }

    /**
     * Registers an uploaded private video with the server: the URL, cover, type 2, price and a
     * check value from Tools.getCheckMsg. Only a response with isError 0 changes the message.
     * Errors are only logged.
     */
    private void getSendPrivateHttp(final String result, final MyMessagebean msgbean) {
        OkHttpUtils.postJson(this).url(URLConstants.URL_MESSAGE_ADDPICTURE).addParams("uid", UserModel.getMyUid(context)).addParams("oid", friendbean.getUid()).addParams("url", result)
                .addParams("cover_url", msgbean.getVideoImgPath())
                .addParams("type", 2).addParams("cost", msgbean.getRedpacketCost()).addParams("yzt", Tools.getCheckMsg("" + UserModel.getMyUid(context)))
                .build().execute(new DialogCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("shouhulife", e.toString());
            }

            @Override
            public void onResponse(HttpResultBean o) {
                Log.i("shouhulife", o.getData());
                if (o.getIsError() == 0) {
                    AddPictureModelBean bean = JSONObject.parseObject(o.getData(), AddPictureModelBean.class);
                    msgbean.setPrivateStatus(1);
                    msgbean.setIssendSucess(Constants.MSG_SUCCESS);
                    // Stores the server's record id in redpacketId, then saves the message as sent
                    // and locked (privateStatus 1) and refreshes the chat.
                    msgbean.setRedpacketId(bean.getId());
                    MessageDao.getInstance().addMessage(msgbean);
                    //更新聊天界面
                    YDMessageManager.refreshMessage(mContext);
                }
            }
        });
    }

    /**
     * Asks the server to open red packet getRedpacketId for uid. On success the message is stored
     * as claimed (status 2) and the details page opens. On failure the server's message is shown
     * as a toast.
     */
    private void receiveRedPacket(int uid, final MyMessagebean msgbean, final Dialog dialog) {
        OkHttpUtils.postJson(this).url(URLConstants.URL_RECEIVE_ADDPACKET).addParams("uid", uid).addParams("id", msgbean.getRedpacketId()).build().execute(new DialogCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("shouhulife", e.toString());
            }

            @Override
            public void onResponse(HttpResultBean bean) {
                Log.i("shouhulife", bean.getData());
                if (bean.getIsError() == 0) {

                    msgbean.setRedpacketStatus(2);
                    msgbean.setPrivateStatus(2);
                    MessageDao.getInstance().addMessage(msgbean);
                    //更新聊天界面
                    YDMessageManager.refreshMessage(mContext);
                    Intent infointent = new Intent(context, RedPacketInfo.class);
                    infointent.putExtra("id", msgbean.getRedpacketId());
                    context.startActivity(infointent);

                } else {
                    ToastUtils.showToast2(context, bean.getErrorMessage(), 1);
                    // Only the exact expired message from the server marks the packet as status 0,
                    // which disables its button. Other errors leave the state as it was.
                    if ("红包已过期".equals(bean.getErrorMessage())) {
                        msgbean.setPrivateStatus(0);
                        MessageDao.getInstance().addMessage(msgbean);
                        //更新聊天界面
                        YDMessageManager.refreshMessage(mContext);
                    }
                }
                // The dialog closes after any server response, success or failure. A network error
                // leaves it open.
                dialog.dismiss();
            }
        });
    }

    /**
     * Unlocks a private photo or video for uid. The record id is taken from redpacketId. On
     * success the message is stored with privateStatus 2 and redpacketStatus 3, and the refresh
     * rebinds the row unlocked. A server error is shown as a toast.
     */
    private void receivePrivatemessage(int uid, final MyMessagebean msgbean) {
        OkHttpUtils.postJson(this).url(URLConstants.URL_MESSAGE_UNPICTURE).addParams("uid", uid).addParams("id", msgbean.getRedpacketId()).build().execute(new DialogCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("shouhulife", e.toString());
            }

            @Override
            public void onResponse(HttpResultBean bean) {
                Log.i("shouhulife", bean.getData());
                if (bean.getIsError() == 0) {

                    msgbean.setRedpacketStatus(3);
                    msgbean.setPrivateStatus(2);
                    MessageDao.getInstance().addMessage(msgbean);
                    //更新聊天界面
                    YDMessageManager.refreshMessage(mContext);

                } else {
                    ToastUtils.showToast2(context, bean.getErrorMessage(), 1);
                }
            }
        });
    }

    /**
     * Pushes an uploaded plain video to the friend. The payload is JSON with the sender details,
     * chatType, messageID and redpacketId under "near". The push goes to URL_CHAT_PUSH with type
     * 1, the to and from uids and the app channel.
     */
    private void sendMessage(MyMessagebean bean) {
        JSONObject object = new JSONObject();
        object.put("uid", bean.getUid());
        object.put("nick", bean.getNick());
        object.put("head", bean.getHead());
        object.put("chatType", bean.getChatType());
        object.put("messageID", bean.getMessageID());
        object.put("near", bean.getRedpacketId());
        // Combines the video body and its cover with a "|", so a body "v/a.mp4" and cover "c.jpg"
        // become "v/a.mp4|c.jpg".
        object.put("filePath", bean.getBody() + "|" + bean.getVideoImgPath());//视频
        Log.i("chatadapter", "data: " + object.toJSONString());

        OkHttpUtils.postJson(this).url(URLConstants.URL_CHAT_PUSH)
                .addParams("type", 1)
                .addParams("data", object.toJSONString())
                .addParams("to", bean.getOid())
                .addParams("from", bean.getUid())
                .addParams("channel", ChannelUtil.getChannel(context))
                .build()
                .execute(new DialogCallback(context, false) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        bean.setIssendSucess(Constants.MSG_FAILD);
                        MessageDao.getInstance().addMessage(bean);
                        //更新聊天界面
                        YDMessageManager.refreshMessage(context);
                    }

                    @Override
                    public void onResponse(HttpResultBean o) {
                        super.onResponse(o);
                        LogUtil.d("chatadapter", o.toString());
                        // Success stores MSG_SUCCESS and failure stores MSG_FAILD, and both set
                        // privateStatus 1. A later bind therefore never restarts the upload. A
                        // network error only sets MSG_FAILD.
                        if (o.getIsError() == 0) {
                            bean.setIssendSucess(Constants.MSG_SUCCESS);
                            bean.setPrivateStatus(1);

                            MessageDao.getInstance().addMessage(bean);
                            //更新聊天界面
                            YDMessageManager.refreshMessage(context);

                        } else {
                            bean.setIssendSucess(Constants.MSG_FAILD);
                            bean.setPrivateStatus(1);
                            MessageDao.getInstance().addMessage(bean);
                            //更新聊天界面
                            YDMessageManager.refreshMessage(context);
                            LogUtil.d("chatadapter", o.getErrorMessage());


                        }
                    }
                });

        // This refresh runs as soon as the request is enqueued, before any response arrives. The
        // callbacks refresh again once the result is saved.
        YDMessageManager.refreshMessage(context);
    }

    /**
     * Sends one gift of id liwuId from the current user to the friend, with the head, the nick,
     * plat "1" and a check value from Tools.getCheckMsg. The result is shown as a toast: success,
     * server message, or a retry prompt on network error.
     */
    public void sendgiftHttp(final int liwuId) {
        OkHttpUtils.postJson(context).url(URLConstants.URL_SEND_GIFT).addParams("uid", myData.getUid()).addParams
                ("oid", friendbean.getUid())
                .addParams("to",
                        friendbean.getUid()).addParams("gid", liwuId).addParams("num", 1).addParams("head", myData
                .getHead()).addParams("nick", myData.getNick()).addParams("plat", "1").addParams("key", "").addParams
                ("yzt", Tools.getCheckMsg("" + myData.getUid())).build().
                execute(new DialogCallback(context) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast2(context,
                                "赠送失败请重试！", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean o) {
                        if (o.getIsError() == 0) {
                            ToastUtils.showToast2(context, "赠送成功！", 0);
                        } else {
                            ToastUtils.showToast2(context, o.getErrorMessage(), 1);
                        }
                    }
                });
    }

    //停止播放
    public void closeVoice() {
        // Stops and releases the player only while a clip is playing. isPlay is cleared first, so
        // a second call does nothing.
        if (isPlay) {
            if (mMediaPlayer != null) {
                isPlay = false;
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;

            }
        }
    }
}

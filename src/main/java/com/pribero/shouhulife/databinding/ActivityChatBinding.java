/*
 * Wraps an inflated activity_chat layout and keeps typed references to its 27 required child
 * views, including app widgets such as PullToRefreshListView and EmoticonsEditText and library
 * views such as SVGAImageView, RecyclerView and ViewPager. The inflate overloads inflate the
 * layout and delegate to bind, which looks up each id in field order and constructs the holder
 * only when every lookup succeeds. Because findViewById's result is assigned to a declared type, a
 * view found under the right id but of another class fails with ClassCastException. A missing id
 * stops bind with a NullPointerException carrying that id's resource name.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.widget.emotion.EmoticonsEditText;
import com.pribero.shouhulife.widget.pulltorefresh.PullToRefreshListView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * Root of the chat layout, the same object bind received, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageView changeVoiceImg;

  @NonNull
  public final LinearLayout chatActivityBackBtn;

  @NonNull
  public final ImageView chatActivityDiandian;

  /**
   * Holds the app's own PullToRefreshListView; the holder only stores the reference and sets
   * nothing on it.
   */
  @NonNull
  public final PullToRefreshListView chatActivityListview;

  @NonNull
  public final LinearLayout chatEdiorTopLayout;

  @NonNull
  public final RelativeLayout chatEivInputview;

  @NonNull
  public final RecyclerView chatGrid;

  @NonNull
  public final LinearLayout chatLayoutBottomLayout;

  @NonNull
  public final ImageView chatOther;

  @NonNull
  public final ImageView contentiv;

  @NonNull
  public final ViewPager emotionContainsVp;

  /**
   * Named after the layout id imageView, but the view it holds is an SVGAImageView.
   */
  @NonNull
  public final SVGAImageView imageView;

  @NonNull
  public final ImageView ivChatHi;

  /**
   * Filled from the id iv_video_; the trailing underscore is part of the resource id but not of
   * the field name.
   */
  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final LinearLayout msgInputLl;

  @NonNull
  public final TextView msgTag;

  @NonNull
  public final EmoticonsEditText msgTextEditor;

  @NonNull
  public final ImageView recordEmotionBtn;

  @NonNull
  public final Button recordViocesBtn;

  @NonNull
  public final TextView sendBtn;

  @NonNull
  public final TextView tvInfo;

  /**
   * Despite its name, this field holds a FrameLayout container rather than a TextView.
   */
  @NonNull
  public final FrameLayout tvTips;

  @NonNull
  public final LinearLayout typeIvImage;

  @NonNull
  public final TextView yudaoChatTitleText;

  @NonNull
  public final RelativeLayout yudaoTopLayout;

  /**
   * Private so only bind, after checking every lookup, can create a holder; the constructor just
   * stores the 28 references.
   */
  private ActivityChatBinding(@NonNull LinearLayout rootView, @NonNull Button btnShare,
      @NonNull ImageView changeVoiceImg, @NonNull LinearLayout chatActivityBackBtn,
      @NonNull ImageView chatActivityDiandian,
      @NonNull PullToRefreshListView chatActivityListview,
      @NonNull LinearLayout chatEdiorTopLayout, @NonNull RelativeLayout chatEivInputview,
      @NonNull RecyclerView chatGrid, @NonNull LinearLayout chatLayoutBottomLayout,
      @NonNull ImageView chatOther, @NonNull ImageView contentiv,
      @NonNull ViewPager emotionContainsVp, @NonNull SVGAImageView imageView,
      @NonNull ImageView ivChatHi, @NonNull ImageView ivVideo, @NonNull LinearLayout llOther,
      @NonNull LinearLayout msgInputLl, @NonNull TextView msgTag,
      @NonNull EmoticonsEditText msgTextEditor, @NonNull ImageView recordEmotionBtn,
      @NonNull Button recordViocesBtn, @NonNull TextView sendBtn, @NonNull TextView tvInfo,
      @NonNull FrameLayout tvTips, @NonNull LinearLayout typeIvImage,
      @NonNull TextView yudaoChatTitleText, @NonNull RelativeLayout yudaoTopLayout) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.changeVoiceImg = changeVoiceImg;
    this.chatActivityBackBtn = chatActivityBackBtn;
    this.chatActivityDiandian = chatActivityDiandian;
    this.chatActivityListview = chatActivityListview;
    this.chatEdiorTopLayout = chatEdiorTopLayout;
    this.chatEivInputview = chatEivInputview;
    this.chatGrid = chatGrid;
    this.chatLayoutBottomLayout = chatLayoutBottomLayout;
    this.chatOther = chatOther;
    this.contentiv = contentiv;
    this.emotionContainsVp = emotionContainsVp;
    this.imageView = imageView;
    this.ivChatHi = ivChatHi;
    this.ivVideo = ivVideo;
    this.llOther = llOther;
    this.msgInputLl = msgInputLl;
    this.msgTag = msgTag;
    this.msgTextEditor = msgTextEditor;
    this.recordEmotionBtn = recordEmotionBtn;
    this.recordViocesBtn = recordViocesBtn;
    this.sendBtn = sendBtn;
    this.tvInfo = tvInfo;
    this.tvTips = tvTips;
    this.typeIvImage = typeIvImage;
    this.yudaoChatTitleText = yudaoChatTitleText;
    this.yudaoTopLayout = yudaoTopLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither given container layout parameters nor
   * attached.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, shapes the root's layout parameters; the separate addView performs the
    // attach, so it happens once and only when attachToParent is true, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the error path; reaching the return means all
    // 27 ids were found.
    missingId: {
      id = R.id.btn_share;
      Button btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.change_voice_img;
      ImageView changeVoiceImg = rootView.findViewById(id);
      if (changeVoiceImg == null) {
        break missingId;
      }

      id = R.id.chat_activity_backBtn;
      LinearLayout chatActivityBackBtn = rootView.findViewById(id);
      if (chatActivityBackBtn == null) {
        break missingId;
      }

      id = R.id.chat_activity_diandian;
      ImageView chatActivityDiandian = rootView.findViewById(id);
      if (chatActivityDiandian == null) {
        break missingId;
      }

      id = R.id.chat_activity_listview;
      // Assigning to PullToRefreshListView casts the found view, so this step also fails if
      // chat_activity_listview names a view of another class.
      PullToRefreshListView chatActivityListview = rootView.findViewById(id);
      if (chatActivityListview == null) {
        break missingId;
      }

      id = R.id.chat_edior_top_layout;
      LinearLayout chatEdiorTopLayout = rootView.findViewById(id);
      if (chatEdiorTopLayout == null) {
        break missingId;
      }

      id = R.id.chat_eiv_inputview;
      RelativeLayout chatEivInputview = rootView.findViewById(id);
      if (chatEivInputview == null) {
        break missingId;
      }

      id = R.id.chat_grid;
      RecyclerView chatGrid = rootView.findViewById(id);
      if (chatGrid == null) {
        break missingId;
      }

      id = R.id.chat_layout_bottom_layout;
      LinearLayout chatLayoutBottomLayout = rootView.findViewById(id);
      if (chatLayoutBottomLayout == null) {
        break missingId;
      }

      id = R.id.chat_other;
      ImageView chatOther = rootView.findViewById(id);
      if (chatOther == null) {
        break missingId;
      }

      id = R.id.contentiv;
      ImageView contentiv = rootView.findViewById(id);
      if (contentiv == null) {
        break missingId;
      }

      id = R.id.emotion_contains_vp;
      ViewPager emotionContainsVp = rootView.findViewById(id);
      if (emotionContainsVp == null) {
        break missingId;
      }

      id = R.id.imageView;
      SVGAImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_chat_hi;
      ImageView ivChatHi = rootView.findViewById(id);
      if (ivChatHi == null) {
        break missingId;
      }

      // The id carries a trailing underscore; a layout that declares the id without it would fail
      // here as a missing view.
      id = R.id.iv_video_;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout llOther = rootView.findViewById(id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.msg_input_ll;
      LinearLayout msgInputLl = rootView.findViewById(id);
      if (msgInputLl == null) {
        break missingId;
      }

      id = R.id.msg_tag;
      TextView msgTag = rootView.findViewById(id);
      if (msgTag == null) {
        break missingId;
      }

      id = R.id.msg_text_editor;
      // The found view must be an EmoticonsEditText; a plain EditText under msg_text_editor fails
      // with ClassCastException rather than the missing-view error.
      EmoticonsEditText msgTextEditor = rootView.findViewById(id);
      if (msgTextEditor == null) {
        break missingId;
      }

      id = R.id.record_emotion_btn;
      ImageView recordEmotionBtn = rootView.findViewById(id);
      if (recordEmotionBtn == null) {
        break missingId;
      }

      id = R.id.record_vioces_btn;
      Button recordViocesBtn = rootView.findViewById(id);
      if (recordViocesBtn == null) {
        break missingId;
      }

      id = R.id.send_btn;
      TextView sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      FrameLayout tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.type_iv_image;
      LinearLayout typeIvImage = rootView.findViewById(id);
      if (typeIvImage == null) {
        break missingId;
      }

      id = R.id.yudao_chat_title_text;
      TextView yudaoChatTitleText = rootView.findViewById(id);
      if (yudaoChatTitleText == null) {
        break missingId;
      }

      id = R.id.yudao_top_layout;
      RelativeLayout yudaoTopLayout = rootView.findViewById(id);
      if (yudaoTopLayout == null) {
        break missingId;
      }

      // The cast requires the chat layout's root to be a LinearLayout; other root types fail with
      // ClassCastException after every lookup has passed.
      return new ActivityChatBinding((LinearLayout) rootView, btnShare, changeVoiceImg,
          chatActivityBackBtn, chatActivityDiandian, chatActivityListview, chatEdiorTopLayout,
          chatEivInputview, chatGrid, chatLayoutBottomLayout, chatOther, contentiv,
          emotionContainsVp, imageView, ivChatHi, ivVideo, llOther, msgInputLl, msgTag,
          msgTextEditor, recordEmotionBtn, recordViocesBtn, sendBtn, tvInfo, tvTips, typeIvImage,
          yudaoChatTitleText, yudaoTopLayout);
    }
    // id still holds the first failing lookup, so the message names that view; getResourceName
    // throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

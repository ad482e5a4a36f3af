/*
 * Wires ChatActivity's annotated fields and click methods to views found under a root view. The
 * constructor looks up each id, failing if it is absent, and stores typed views into the
 * activity's fields. For clickable views it attaches a debouncing listener that forwards to an
 * activity method, and keeps its own reference to that view. unbind uses those references to clear
 * every field and detach every listener; it may run only once.
 */
package com.pribero.shouhulife.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.widget.emotion.EmoticonsEditText;
import com.pribero.shouhulife.widget.pulltorefresh.PullToRefreshListView;

/**
 * Binds ChatActivity's views and click handlers; unbind() undoes what the constructor set.
 */
public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value here means the binding has already been released.
   */
  private ChatActivity target;

  /**
   * Views with listeners are held here, not read back from the activity, so unbind can always
   * detach them. Back, share, hi, top menu, emotion and voice have no field on the activity at
   * all.
   */
  private View sendBtnView;

  private View llOtherView;

  private View mInputViewView;

  private View yudaoChatBackView;

  private View shareBtnView;

  private View hiBtnView;

  private View topMenuBtnView;

  private View emotionBtnView;

  private View changeVoiceBtnView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing under source or the view is not the requested class. The quoted
    // text names the member in that error message.
    target.flTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'flTips'", FrameLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.yudao_chat_title_text, "field 'titleTv'", TextView.class);
    target.noReadMsgTag = Utils.findRequiredViewAsType(source, R.id.msg_tag, "field 'noReadMsgTag'", TextView.class);
    target.mSVGAImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mSVGAImageView'", SVGAImageView.class);
    target.mPullRefreshListView = Utils.findRequiredViewAsType(source, R.id.chat_activity_listview, "field 'mPullRefreshListView'", PullToRefreshListView.class);
    target.msgEditText = Utils.findRequiredViewAsType(source, R.id.msg_text_editor, "field 'msgEditText'", EmoticonsEditText.class);
    // This view is both a field and a click target, so it is looked up once and then cast
    // separately for the field.
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'sendClick'");
    target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", TextView.class);
    sendBtnView = view;
    // Forwards a click and then ignores further clicks until a re-enable posted to the main thread
    // runs. That state is shared by all such listeners, so near-simultaneous taps on two buttons
    // reach only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendClick();
      }
    });
    target.typeImg = Utils.findRequiredViewAsType(source, R.id.type_iv_image, "field 'typeImg'", LinearLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_other, "field 'llOther' and method 'videoClick1'");
    target.llOther = Utils.castView(view, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    llOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoClick1();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_eiv_inputview, "field 'mInputView' and method 'editClick'");
    // Stored as a plain View, so no cast is needed.
    target.mInputView = view;
    mInputViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick();
      }
    });
    target.recordBtn = Utils.findRequiredViewAsType(source, R.id.record_vioces_btn, "field 'recordBtn'", Button.class);
    target.change_voice_img = Utils.findRequiredViewAsType(source, R.id.change_voice_img, "field 'change_voice_img'", ImageView.class);
    target.ivOther = Utils.findRequiredViewAsType(source, R.id.chat_other, "field 'ivOther'", ImageView.class);
    target.contentiv = Utils.findRequiredViewAsType(source, R.id.contentiv, "field 'contentiv'", ImageView.class);
    target.chatGrid = Utils.findRequiredViewAsType(source, R.id.chat_grid, "field 'chatGrid'", RecyclerView.class);
    // The view is used only for its click, and this reference exists only so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.yudao_chat_back, "method 'backClick'");
    yudaoChatBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'shareBtnClick'");
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.hi_btn, "method 'sendHiClick'");
    hiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendHiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_menu_btn, "method 'topMenuClick'");
    topMenuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topMenuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.emotion_btn, "method 'emotionClick'");
    emotionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emotionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_voice_btn, "method 'voiceClick'");
    changeVoiceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.voiceClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the check and the clearing below act on the same reference.
    ChatActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views it was bound to.
    target.flTips = null;
    target.titleTv = null;
    target.noReadMsgTag = null;
    target.mSVGAImageView = null;
    target.mPullRefreshListView = null;
    target.msgEditText = null;
    target.sendBtn = null;
    target.typeImg = null;
    target.tvInfo = null;
    target.llOther = null;
    target.mInputView = null;
    target.recordBtn = null;
    target.change_voice_img = null;
    target.ivOther = null;
    target.contentiv = null;
    target.chatGrid = null;

    // Listeners are detached before the references are dropped; otherwise the views would keep
    // calling into the activity after unbind.
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    llOtherView.setOnClickListener(null);
    llOtherView = null;
    mInputViewView.setOnClickListener(null);
    mInputViewView = null;
    yudaoChatBackView.setOnClickListener(null);
    yudaoChatBackView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    hiBtnView.setOnClickListener(null);
    hiBtnView = null;
    topMenuBtnView.setOnClickListener(null);
    topMenuBtnView = null;
    emotionBtnView.setOnClickListener(null);
    emotionBtnView = null;
    changeVoiceBtnView.setOnClickListener(null);
    changeVoiceBtnView = null;
  }
}

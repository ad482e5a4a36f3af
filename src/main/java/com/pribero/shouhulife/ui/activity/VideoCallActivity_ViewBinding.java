/*
 * Connects VideoCallActivity to its call screen. It looks up about forty views in the layout,
 * assigns them to the activity's fields and attaches debounced click listeners that forward to the
 * activity's handler methods. Several views share one handler: changeVoice has three triggers,
 * onCallHangUp1 three, focusClick three, cameraClick two and localVideoClick two. Every view given
 * a listener is also kept in a field here, because unbind must detach each listener after nulling
 * the activity's fields. unbind may run only once.
 */
package com.pribero.shouhulife.ui.activity;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.widget.DanmuView;
import com.pribero.shouhulife.widget.GameView;

import io.agora.rtc.mediaio.AgoraTextureView;

/**
 * Binds VideoCallActivity's views and click handlers; unbind() undoes what the constructor set.
 */
public class VideoCallActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; that null is how a second unbind is detected.
   */
  private VideoCallActivity target;

  /**
   * Each View field below holds one view that received a click listener, kept only so unbind can
   * pass null to its setOnClickListener; views bound without a listener have no field here.
   */
  private View tvCallingJyView;

  private View tvCallingJy2View;

  private View tvCallingSxtView;

  private View tvComfirmView;

  private View tvCommVoiceView;

  private View flCommVideoView;

  private View mRemoteViewView;

  private View mLocalContainerView;

  private View ivGdView;

  /**
   * tvGuanZhuView, with a capital Z, holds tv_guanzhu_bottom, which calls focusClick; it is a
   * different view from tvGuanzhuView below.
   */
  private View tvGuanZhuView;

  private View tvLabaView;

  private View ivFocusView;

  private View ivCloseCemareView;

  /**
   * tvGuanzhuView holds tv_guanzhu, which calls skinClick, not focusClick. From this field on,
   * each field holds a view that has a listener but no matching field on the activity.
   */
  private View tvGuanzhuView;

  private View videocallXinxi2View;

  private View videocallFullscreenView;

  private View videocallCloseallviewView;

  private View ivGuanzhuView;

  private View llCallingCall2View;

  private View videocallGuanduan2View;

  private View videocallCameraswitchView;

  private View llTopMenuView;

  private View ivInfoSettingView;

  private View videocallImageView;

  private View videocallRecharge3View;

  private View videocallGiftView;

  private View videocallTexiaoView;

  private View videocallGameView;

  private View ivCloseSettingView;

  @UiThread
  public VideoCallActivity_ViewBinding(VideoCallActivity target) {
    // Searches from the window's decor view, so the layout must already be attached before this
    // constructor runs; the second constructor lets a caller supply another root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCallActivity_ViewBinding(final VideoCallActivity target, View source) {
    // target is final here because the anonymous listeners below capture it, and those listeners
    // keep the activity reachable until unbind detaches them.
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks its class, failing during binding if
    // the id is absent or the type differs, so a layout change surfaces here rather than as a
    // later null.
    target.llCallOut = Utils.findRequiredViewAsType(source, R.id.ll_calling_call, "field 'llCallOut'", LinearLayout.class);
    target.llReceive = Utils.findRequiredViewAsType(source, R.id.ll_calling_receive, "field 'llReceive'", LinearLayout.class);
    target.llCallingAr = Utils.findRequiredViewAsType(source, R.id.ll_calling_ar, "field 'llCallingAr'", LinearLayout.class);
    target.ivAvater = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'ivAvater'", RoundedImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.call_bg, "field 'ivBg'", ImageView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_userHead, "field 'ivUserHead'", ImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.videocall_name2, "field 'tvName2'", TextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.videocall_wait, "field 'tvWait'", TextView.class);
    target.tvWait2 = Utils.findRequiredViewAsType(source, R.id.videocall_wait2, "field 'tvWait2'", TextView.class);
    // Both are bound as ConstraintLayout, so the activity's flCalling and flCommuniting fields
    // must be declared with that type or a supertype.
    target.flCalling = Utils.findRequiredViewAsType(source, R.id.videocall_calling, "field 'flCalling'", ConstraintLayout.class);
    target.flCommuniting = Utils.findRequiredViewAsType(source, R.id.videocall_communiting, "field 'flCommuniting'", ConstraintLayout.class);
    target.ivTest = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'ivTest'", ImageView.class);
    // findRequiredView followed by castView separates the lookup from the type check for views
    // that are both fields and click targets; the description names both so a failure message
    // points at either.
    view = Utils.findRequiredView(source, R.id.videocall_jinyin, "field 'tvCallingJy' and method 'changeVoice'");
    target.tvCallingJy = Utils.castView(view, R.id.videocall_jinyin, "field 'tvCallingJy'", TextView.class);
    tvCallingJyView = view;
    // changeVoice is wired here and to videocall_jinyin2 and videocall_shengyin below, so all
    // three call the same method with nothing saying which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.videocall_jinyin2, "field 'tvCallingJy2' and method 'changeVoice'");
    target.tvCallingJy2 = Utils.castView(view, R.id.videocall_jinyin2, "field 'tvCallingJy2'", TextView.class);
    tvCallingJy2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeVoice();
      }
    });
    // cameraClick is also wired to videocall_closecamera below; both views are bound as ImageView.
    view = Utils.findRequiredView(source, R.id.videocall_sxt, "field 'tvCallingSxt' and method 'cameraClick'");
    target.tvCallingSxt = Utils.castView(view, R.id.videocall_sxt, "field 'tvCallingSxt'", ImageView.class);
    tvCallingSxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cameraClick();
      }
    });
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.videocall_charge, "field 'tvCharge'", TextView.class);
    // videocall_jieting is the only view wired to startCall.
    view = Utils.findRequiredView(source, R.id.videocall_jieting, "field 'tvComfirm' and method 'startCall'");
    target.tvComfirm = Utils.castView(view, R.id.videocall_jieting, "field 'tvComfirm'", TextView.class);
    tvComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startCall();
      }
    });
    // tvCommVoice is the third changeVoice trigger and, unlike the two above, is bound as an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.videocall_shengyin, "field 'tvCommVoice' and method 'changeVoice'");
    target.tvCommVoice = Utils.castView(view, R.id.videocall_shengyin, "field 'tvCommVoice'", ImageView.class);
    tvCommVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeVoice();
      }
    });
    // groupVideoOpen is a ConstraintLayout Group, which controls the visibility of the views it
    // references together; it gets no listener.
    target.groupVideoOpen = Utils.findRequiredViewAsType(source, R.id.group_video_open, "field 'groupVideoOpen'", Group.class);
    // localVideoClick is wired both to fl_video and to local_video_view_container below, so
    // renaming that handler means editing both bindings.
    view = Utils.findRequiredView(source, R.id.fl_video, "field 'flCommVideo' and method 'localVideoClick'");
    target.flCommVideo = Utils.castView(view, R.id.fl_video, "field 'flCommVideo'", RelativeLayout.class);
    flCommVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.localVideoClick();
      }
    });
    // mGlSurfaceView has no listener; only the remote view and the two local areas react to taps.
    target.mGlSurfaceView = Utils.findRequiredViewAsType(source, R.id.glSurfaceView, "field 'mGlSurfaceView'", GLSurfaceView.class);
    view = Utils.findRequiredView(source, R.id.remote_video_view, "field 'mRemoteView' and method 'remoteVideoClick'");
    // Bound as AgoraTextureView, so the activity's mRemoteView field must accept that type.
    target.mRemoteView = Utils.castView(view, R.id.remote_video_view, "field 'mRemoteView'", AgoraTextureView.class);
    mRemoteViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remoteVideoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.local_video_view_container, "field 'mLocalContainer' and method 'localVideoClick'");
    target.mLocalContainer = Utils.castView(view, R.id.local_video_view_container, "field 'mLocalContainer'", FrameLayout.class);
    mLocalContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.localVideoClick();
      }
    });
    // The SVGAImageView is found by the id imageView and gets no listener.
    target.mSVGAImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mSVGAImageView'", SVGAImageView.class);
    // onCallHangUp1 handles videocall_guaduan, ll_calling_call2 and videocall_guanduan2, so the
    // three views behave the same.
    view = Utils.findRequiredView(source, R.id.videocall_guaduan, "field 'ivGd' and method 'onCallHangUp1'");
    target.ivGd = Utils.castView(view, R.id.videocall_guaduan, "field 'ivGd'", TextView.class);
    ivGdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallHangUp1();
      }
    });
    // tvGuaduan, bound from videocall_guaduan3, gets no listener, unlike videocall_guaduan and
    // videocall_guanduan2.
    target.tvGuaduan = Utils.findRequiredViewAsType(source, R.id.videocall_guaduan3, "field 'tvGuaduan'", TextView.class);
    target.llBottomMenu = Utils.findRequiredViewAsType(source, R.id.videocall_bottom_menu, "field 'llBottomMenu'", LinearLayout.class);
    target.llBottmTexiao = Utils.findRequiredViewAsType(source, R.id.videocall_bottom_texiao, "field 'llBottmTexiao'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    // focusClick is reached from tv_guanzhu_bottom here and from iv_focus and iv_guanzhu below.
    view = Utils.findRequiredView(source, R.id.tv_guanzhu_bottom, "field 'tvGuanZhu' and method 'focusClick'");
    target.tvGuanZhu = Utils.castView(view, R.id.tv_guanzhu_bottom, "field 'tvGuanZhu'", ImageView.class);
    tvGuanZhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusClick();
      }
    });
    // setAudioMode is called with no argument, so the activity must work out the new mode from its
    // own state.
    view = Utils.findRequiredView(source, R.id.videocall_laba, "field 'tvLaba' and method 'setAudioMode'");
    target.tvLaba = Utils.castView(view, R.id.videocall_laba, "field 'tvLaba'", ImageView.class);
    tvLabaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAudioMode();
      }
    });
    // messageList is a third RecyclerView besides recyclerView and recyclerView2; none of the
    // three gets a listener here.
    target.messageList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'messageList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_focus, "field 'ivFocus' and method 'focusClick'");
    target.ivFocus = Utils.castView(view, R.id.iv_focus, "field 'ivFocus'", ImageView.class);
    ivFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusClick();
      }
    });
    // danmuView and gameView are bound by type only, with no listener.
    target.danmuView = Utils.findRequiredViewAsType(source, R.id.danmuView, "field 'danmuView'", DanmuView.class);
    target.gameView = Utils.findRequiredViewAsType(source, R.id.gameview, "field 'gameView'", GameView.class);
    view = Utils.findRequiredView(source, R.id.videocall_closecamera, "field 'ivCloseCemare' and method 'cameraClick'");
    target.ivCloseCemare = Utils.castView(view, R.id.videocall_closecamera, "field 'ivCloseCemare'", ImageView.class);
    ivCloseCemareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cameraClick();
      }
    });
    // viewSetting is bound as a plain View with no type check, so the activity's field must be
    // declared as View.
    target.viewSetting = Utils.findRequiredView(source, R.id.cl_videocall_setting, "field 'viewSetting'");
    // Only the method is named: tv_guanzhu has no activity field, and its view is kept only in
    // tvGuanzhuView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "method 'skinClick'");
    tvGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skinClick();
      }
    });
    // The remaining bindings each attach one handler and set no field on the activity.
    view = Utils.findRequiredView(source, R.id.videocall_xinxi2, "method 'messageClick'");
    videocallXinxi2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.videocall_fullscreen, "method 'fullClick'");
    videocallFullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fullClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.videocall_closeallview, "method 'minClick'");
    videocallCloseallviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guanzhu, "method 'focusClick'");
    ivGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calling_call2, "method 'onCallHangUp1'");
    llCallingCall2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallHangUp1();
      }
    });
    view = Utils.findRequiredView(source, R.id.videocall_guanduan2, "method 'onCallHangUp1'");
    videocallGuanduan2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallHangUp1();
      }
    });
    // onCameraSwitch is separate from cameraClick; videocall_cameraswitch is its only trigger.
    view = Utils.findRequiredView(source, R.id.videocall_cameraswitch, "method 'onCameraSwitch'");
    videocallCameraswitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraSwitch();
      }
    });
    // The listener is on the ll_top_menu container, so rightTopMenuClick runs when the container
    // itself receives the click.
    view = Utils.findRequiredView(source, R.id.ll_top_menu, "method 'rightTopMenuClick'");
    llTopMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightTopMenuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_info_setting, "method 'infosettingClick'");
    ivInfoSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.infosettingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.videocall_image, "method 'beatyClick'");
    videocallImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.beatyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.videocall_recharge3, "method 'chongzhiClick'");
    videocallRecharge3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chongzhiClick();
      }
    });
    // giftClick, tieClick and gameClick each have exactly one trigger view.
    view = Utils.findRequiredView(source, R.id.videocall_gift, "method 'giftClick'");
    videocallGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.giftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.videocall_texiao, "method 'tieClick'");
    videocallTexiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tieClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.videocall_game, "method 'gameClick'");
    videocallGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gameClick();
      }
    });
    // This is the last binding, so a missing id anywhere above throws before the listeners after
    // it are attached.
    view = Utils.findRequiredView(source, R.id.iv_close_setting, "method 'ddClick'");
    ivCloseSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ddClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field before any other work means a second call
    // always hits the throw.
    VideoCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets its views be collected even if the activity object lives
    // on, and a later use of a field fails with a NullPointerException instead of touching a
    // detached view.
    target.llCallOut = null;
    target.llReceive = null;
    target.llCallingAr = null;
    target.ivAvater = null;
    target.ivBg = null;
    target.ivUserHead = null;
    target.tvName2 = null;
    target.tvWait = null;
    target.tvWait2 = null;
    target.flCalling = null;
    target.flCommuniting = null;
    target.ivTest = null;
    target.tvCallingJy = null;
    target.tvCallingJy2 = null;
    target.tvCallingSxt = null;
    target.tvCharge = null;
    target.tvComfirm = null;
    target.tvCommVoice = null;
    target.groupVideoOpen = null;
    target.flCommVideo = null;
    target.mGlSurfaceView = null;
    target.mRemoteView = null;
    target.mLocalContainer = null;
    target.mSVGAImageView = null;
    target.ivGd = null;
    target.tvGuaduan = null;
    target.llBottomMenu = null;
    target.llBottmTexiao = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    target.tvGuanZhu = null;
    target.tvLaba = null;
    target.messageList = null;
    target.ivFocus = null;
    target.danmuView = null;
    target.gameView = null;
    target.ivCloseCemare = null;
    target.viewSetting = null;

    // Listeners are removed after the fields are cleared; each anonymous listener holds the
    // activity, so a view that outlives it would otherwise keep it reachable. Each view field is
    // then nulled so this binding drops the view too.
    tvCallingJyView.setOnClickListener(null);
    tvCallingJyView = null;
    tvCallingJy2View.setOnClickListener(null);
    tvCallingJy2View = null;
    tvCallingSxtView.setOnClickListener(null);
    tvCallingSxtView = null;
    tvComfirmView.setOnClickListener(null);
    tvComfirmView = null;
    tvCommVoiceView.setOnClickListener(null);
    tvCommVoiceView = null;
    flCommVideoView.setOnClickListener(null);
    flCommVideoView = null;
    mRemoteViewView.setOnClickListener(null);
    mRemoteViewView = null;
    mLocalContainerView.setOnClickListener(null);
    mLocalContainerView = null;
    ivGdView.setOnClickListener(null);
    ivGdView = null;
    tvGuanZhuView.setOnClickListener(null);
    tvGuanZhuView = null;
    tvLabaView.setOnClickListener(null);
    tvLabaView = null;
    ivFocusView.setOnClickListener(null);
    ivFocusView = null;
    ivCloseCemareView.setOnClickListener(null);
    ivCloseCemareView = null;
    tvGuanzhuView.setOnClickListener(null);
    tvGuanzhuView = null;
    videocallXinxi2View.setOnClickListener(null);
    videocallXinxi2View = null;
    videocallFullscreenView.setOnClickListener(null);
    videocallFullscreenView = null;
    videocallCloseallviewView.setOnClickListener(null);
    videocallCloseallviewView = null;
    ivGuanzhuView.setOnClickListener(null);
    ivGuanzhuView = null;
    llCallingCall2View.setOnClickListener(null);
    llCallingCall2View = null;
    videocallGuanduan2View.setOnClickListener(null);
    videocallGuanduan2View = null;
    videocallCameraswitchView.setOnClickListener(null);
    videocallCameraswitchView = null;
    llTopMenuView.setOnClickListener(null);
    llTopMenuView = null;
    ivInfoSettingView.setOnClickListener(null);
    ivInfoSettingView = null;
    videocallImageView.setOnClickListener(null);
    videocallImageView = null;
    videocallRecharge3View.setOnClickListener(null);
    videocallRecharge3View = null;
    videocallGiftView.setOnClickListener(null);
    videocallGiftView = null;
    videocallTexiaoView.setOnClickListener(null);
    videocallTexiaoView = null;
    videocallGameView.setOnClickListener(null);
    videocallGameView = null;
    ivCloseSettingView.setOnClickListener(null);
    ivCloseSettingView = null;
  }
}

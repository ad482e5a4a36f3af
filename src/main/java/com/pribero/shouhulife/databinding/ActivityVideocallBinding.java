/*
 * Gives typed access to the views of the activity_videocall layout so callers don't need their own
 * findViewById calls. The inflate overloads turn the layout resource into a view tree and pass its
 * root to bind. bind looks up every required id under that root, stops at the first id it cannot
 * find, and reports that id by resource name in a NullPointerException. Only when every lookup
 * succeeds does bind call the private constructor, so each public field of a returned instance
 * points at a view found in that one tree. The instance holds no other state.
 */
package com.pribero.shouhulife.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.androidkun.xtablayout.XTabLayout;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.widget.DanmuView;
import com.pribero.shouhulife.widget.GameView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

import io.agora.rtc.mediaio.AgoraTextureView;

/**
 * Implements ViewBinding, whose only required method is getRoot(). Every field is final and set
 * once in the constructor, so a binding stays tied to the single tree it was built from. A new
 * tree needs a new call to inflate or bind; reassigning views on an existing binding is not
 * possible.
 */
public final class ActivityVideocallBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout because bind casts the root it receives to that class.
   * Callers reach it only through getRoot().
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView callBg;

  @NonNull
  public final ConstraintLayout clVideocallSetting;

  @NonNull
  public final DanmuView danmuView;

  @NonNull
  public final TextView edittext;

  @NonNull
  public final FrameLayout flBaidumeiyan;

  @NonNull
  public final RelativeLayout flVideo;

  @NonNull
  public final GameView gameview;

  /**
   * Held as a GLSurfaceView, which draws through a renderer the caller sets on it. The binding
   * only stores the reference and configures nothing.
   */
  @NonNull
  public final GLSurfaceView glSurfaceView;

  /**
   * A ConstraintLayout Group changes the visibility of the views it references as one unit.
   * Setting visibility on this field therefore affects every view listed for the group in the
   * layout, not just one view.
   */
  @NonNull
  public final Group groupVideoOpen;

  @NonNull
  public final SVGAImageView imageView;

  @NonNull
  public final ImageView ivFocus;

  @NonNull
  public final ImageView ivTest;

  @NonNull
  public final ImageView ivUserHead;

  @NonNull
  public final ImageView ivVideocallSetting;

  @NonNull
  public final LinearLayout llCallingAr;

  @NonNull
  public final LinearLayout llCallingCall;

  @NonNull
  public final LinearLayout llCallingReceive;

  @NonNull
  public final FrameLayout localVideoViewContainer;

  /**
   * This list and the two RecyclerView fields below are bound bare. Each one lays out no items
   * until the caller gives it a LayoutManager and an adapter.
   */
  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final RoundedImageView profileImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView2;

  /**
   * Typed as AgoraTextureView from the io.agora.rtc.mediaio package. The lookup in bind fails with
   * a ClassCastException if the layout gives remote_video_view a view of another class.
   */
  @NonNull
  public final AgoraTextureView remoteVideoView;

  @NonNull
  public final XTabLayout tabLayout;

  @NonNull
  public final ImageView titleRightImg;

  @NonNull
  public final DanmuView topdanmuView;

  @NonNull
  public final ImageView tvGuanzhuBottom;

  @NonNull
  public final ImageView videocallBeaty;

  @NonNull
  public final LinearLayout videocallBottomMenu;

  @NonNull
  public final LinearLayout videocallBottomTexiao;

  @NonNull
  public final ConstraintLayout videocallCalling;

  @NonNull
  public final ImageView videocallChangecamera;

  @NonNull
  public final TextView videocallCharge;

  @NonNull
  public final ImageView videocallChongzhi;

  @NonNull
  public final ImageView videocallClosecamera;

  @NonNull
  public final ConstraintLayout videocallCommuniting;

  @NonNull
  public final ImageView videocallGame;

  @NonNull
  public final TextView videocallGuaduan;

  @NonNull
  public final TextView videocallGuaduan2;

  @NonNull
  public final TextView videocallGuaduan3;

  @NonNull
  public final TextView videocallJieting;

  @NonNull
  public final TextView videocallJinyin;

  @NonNull
  public final TextView videocallJinyin2;

  @NonNull
  public final ImageView videocallLaba;

  @NonNull
  public final ImageView videocallLiwu;

  @NonNull
  public final TextView videocallName2;

  @NonNull
  public final ImageView videocallShengyin;

  @NonNull
  public final ImageView videocallSxt;

  @NonNull
  public final ImageView videocallTie;

  @NonNull
  public final TextView videocallWait;

  @NonNull
  public final TextView videocallWait2;

  /**
   * This field and viewMineBtn are typed as plain View. Their lookups accept any view class with
   * the matching id, and callers get only View methods unless they cast.
   */
  @NonNull
  public final View viewLocalBtn;

  @NonNull
  public final View viewMineBtn;

  private ActivityVideocallBinding(@NonNull FrameLayout rootView, @NonNull RoundedImageView callBg,
      @NonNull ConstraintLayout clVideocallSetting, @NonNull DanmuView danmuView,
      @NonNull TextView edittext, @NonNull FrameLayout flBaidumeiyan,
      @NonNull RelativeLayout flVideo, @NonNull GameView gameview,
      @NonNull GLSurfaceView glSurfaceView, @NonNull Group groupVideoOpen,
      @NonNull SVGAImageView imageView, @NonNull ImageView ivFocus, @NonNull ImageView ivTest,
      @NonNull ImageView ivUserHead, @NonNull ImageView ivVideocallSetting,
      @NonNull LinearLayout llCallingAr, @NonNull LinearLayout llCallingCall,
      @NonNull LinearLayout llCallingReceive, @NonNull FrameLayout localVideoViewContainer,
      @NonNull RecyclerView messageList, @NonNull RoundedImageView profileImage,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2,
      @NonNull AgoraTextureView remoteVideoView, @NonNull XTabLayout tabLayout,
      @NonNull ImageView titleRightImg, @NonNull DanmuView topdanmuView,
      @NonNull ImageView tvGuanzhuBottom, @NonNull ImageView videocallBeaty,
      @NonNull LinearLayout videocallBottomMenu, @NonNull LinearLayout videocallBottomTexiao,
      @NonNull ConstraintLayout videocallCalling, @NonNull ImageView videocallChangecamera,
      @NonNull TextView videocallCharge, @NonNull ImageView videocallChongzhi,
      @NonNull ImageView videocallClosecamera, @NonNull ConstraintLayout videocallCommuniting,
      @NonNull ImageView videocallGame, @NonNull TextView videocallGuaduan,
      @NonNull TextView videocallGuaduan2, @NonNull TextView videocallGuaduan3,
      @NonNull TextView videocallJieting, @NonNull TextView videocallJinyin,
      @NonNull TextView videocallJinyin2, @NonNull ImageView videocallLaba,
      @NonNull ImageView videocallLiwu, @NonNull TextView videocallName2,
      @NonNull ImageView videocallShengyin, @NonNull ImageView videocallSxt,
      @NonNull ImageView videocallTie, @NonNull TextView videocallWait,
      @NonNull TextView videocallWait2, @NonNull View viewLocalBtn, @NonNull View viewMineBtn) {
    // Arguments are matched by position, not by name. Many neighbours share a type, for example
    // videocallGuaduan, videocallGuaduan2 and videocallGuaduan3 are all TextView. Swapping two of
    // them in bind's call would still compile but would leave each field pointing at the other
    // view. When adding or removing a view, keep the parameter list, these assignments and the
    // call in bind in the same order.
    this.rootView = rootView;
    this.callBg = callBg;
    this.clVideocallSetting = clVideocallSetting;
    this.danmuView = danmuView;
    this.edittext = edittext;
    this.flBaidumeiyan = flBaidumeiyan;
    this.flVideo = flVideo;
    this.gameview = gameview;
    this.glSurfaceView = glSurfaceView;
    this.groupVideoOpen = groupVideoOpen;
    this.imageView = imageView;
    this.ivFocus = ivFocus;
    this.ivTest = ivTest;
    this.ivUserHead = ivUserHead;
    this.ivVideocallSetting = ivVideocallSetting;
    this.llCallingAr = llCallingAr;
    this.llCallingCall = llCallingCall;
    this.llCallingReceive = llCallingReceive;
    this.localVideoViewContainer = localVideoViewContainer;
    this.messageList = messageList;
    this.profileImage = profileImage;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.remoteVideoView = remoteVideoView;
    this.tabLayout = tabLayout;
    this.titleRightImg = titleRightImg;
    this.topdanmuView = topdanmuView;
    this.tvGuanzhuBottom = tvGuanzhuBottom;
    this.videocallBeaty = videocallBeaty;
    this.videocallBottomMenu = videocallBottomMenu;
    this.videocallBottomTexiao = videocallBottomTexiao;
    this.videocallCalling = videocallCalling;
    this.videocallChangecamera = videocallChangecamera;
    this.videocallCharge = videocallCharge;
    this.videocallChongzhi = videocallChongzhi;
    this.videocallClosecamera = videocallClosecamera;
    this.videocallCommuniting = videocallCommuniting;
    this.videocallGame = videocallGame;
    this.videocallGuaduan = videocallGuaduan;
    this.videocallGuaduan2 = videocallGuaduan2;
    this.videocallGuaduan3 = videocallGuaduan3;
    this.videocallJieting = videocallJieting;
    this.videocallJinyin = videocallJinyin;
    this.videocallJinyin2 = videocallJinyin2;
    this.videocallLaba = videocallLaba;
    this.videocallLiwu = videocallLiwu;
    this.videocallName2 = videocallName2;
    this.videocallShengyin = videocallShengyin;
    this.videocallSxt = videocallSxt;
    this.videocallTie = videocallTie;
    this.videocallWait = videocallWait;
    this.videocallWait2 = videocallWait2;
    this.viewLocalBtn = viewLocalBtn;
    this.viewMineBtn = viewMineBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the top view of the inflated layout, the same object bind received and cast. Every
    // other field refers to a view inside this tree.
    return rootView;
  }

  @NonNull
  public static ActivityVideocallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent and no layout params
    // generated from one. The caller must attach it itself, for example as content or by adding it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideocallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets it create layout params suited to that parent. Attaching then happens in the step
    // below, so the inflater returns the layout's own root rather than the parent. bind needs that
    // layout root to find the ids.
    View root = inflater.inflate(R.layout.activity_videocall, parent, false);
    // When attachToParent is true, parent must be non-null. With a null parent, the addView call
    // throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any view missing from the freshly inflated layout surfaces here as the exception thrown by
    // bind.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one made by inflate, which is how a view already built from
   * this layout can be wrapped. The given root must itself be a FrameLayout, or the cast before
   * the constructor call throws a ClassCastException. That only happens after every id has been
   * found.
   */
  @NonNull
  public static ActivityVideocallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labelled block gives a single exit for every failed lookup. Each break jumps past the
    // return straight to the error code below, while id still holds the id that was just searched.
    // If call_bg is found but cl_videocall_setting is not, control leaves at the second check with
    // id equal to R.id.cl_videocall_setting, and the message names that id. The lookup order only
    // decides which id is reported when several are missing.
    missingId: {
      id = R.id.call_bg;
      // findViewById checks the root itself and then its descendants. Its generic result is cast
      // to the declared local type on assignment, so a view of the wrong class under this id
      // throws a ClassCastException here rather than taking the missing-view path.
      RoundedImageView callBg = rootView.findViewById(id);
      // Only a null result counts as missing. Any view with the id satisfies the lookup, whether
      // or not it is visible.
      if (callBg == null) {
        break missingId;
      }

      id = R.id.cl_videocall_setting;
      ConstraintLayout clVideocallSetting = rootView.findViewById(id);
      if (clVideocallSetting == null) {
        break missingId;
      }

      id = R.id.danmuView;
      DanmuView danmuView = rootView.findViewById(id);
      if (danmuView == null) {
        break missingId;
      }

      id = R.id.edittext;
      TextView edittext = rootView.findViewById(id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.fl_baidumeiyan;
      FrameLayout flBaidumeiyan = rootView.findViewById(id);
      if (flBaidumeiyan == null) {
        break missingId;
      }

      id = R.id.fl_video;
      RelativeLayout flVideo = rootView.findViewById(id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.gameview;
      GameView gameview = rootView.findViewById(id);
      if (gameview == null) {
        break missingId;
      }

      id = R.id.glSurfaceView;
      GLSurfaceView glSurfaceView = rootView.findViewById(id);
      if (glSurfaceView == null) {
        break missingId;
      }

      id = R.id.group_video_open;
      Group groupVideoOpen = rootView.findViewById(id);
      if (groupVideoOpen == null) {
        break missingId;
      }

      id = R.id.imageView;
      SVGAImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_focus;
      ImageView ivFocus = rootView.findViewById(id);
      if (ivFocus == null) {
        break missingId;
      }

      id = R.id.iv_test;
      ImageView ivTest = rootView.findViewById(id);
      if (ivTest == null) {
        break missingId;
      }

      id = R.id.iv_userHead;
      ImageView ivUserHead = rootView.findViewById(id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.iv_videocall_setting;
      ImageView ivVideocallSetting = rootView.findViewById(id);
      if (ivVideocallSetting == null) {
        break missingId;
      }

      id = R.id.ll_calling_ar;
      LinearLayout llCallingAr = rootView.findViewById(id);
      if (llCallingAr == null) {
        break missingId;
      }

      id = R.id.ll_calling_call;
      LinearLayout llCallingCall = rootView.findViewById(id);
      if (llCallingCall == null) {
        break missingId;
      }

      id = R.id.ll_calling_receive;
      LinearLayout llCallingReceive = rootView.findViewById(id);
      if (llCallingReceive == null) {
        break missingId;
      }

      id = R.id.local_video_view_container;
      FrameLayout localVideoViewContainer = rootView.findViewById(id);
      if (localVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.message_list;
      RecyclerView messageList = rootView.findViewById(id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.profile_image;
      RoundedImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = rootView.findViewById(id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.remote_video_view;
      AgoraTextureView remoteVideoView = rootView.findViewById(id);
      if (remoteVideoView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      XTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_right_img;
      ImageView titleRightImg = rootView.findViewById(id);
      if (titleRightImg == null) {
        break missingId;
      }

      id = R.id.topdanmuView;
      DanmuView topdanmuView = rootView.findViewById(id);
      if (topdanmuView == null) {
        break missingId;
      }

      id = R.id.tv_guanzhu_bottom;
      ImageView tvGuanzhuBottom = rootView.findViewById(id);
      if (tvGuanzhuBottom == null) {
        break missingId;
      }

      id = R.id.videocall_beaty;
      ImageView videocallBeaty = rootView.findViewById(id);
      if (videocallBeaty == null) {
        break missingId;
      }

      id = R.id.videocall_bottom_menu;
      LinearLayout videocallBottomMenu = rootView.findViewById(id);
      if (videocallBottomMenu == null) {
        break missingId;
      }

      id = R.id.videocall_bottom_texiao;
      LinearLayout videocallBottomTexiao = rootView.findViewById(id);
      if (videocallBottomTexiao == null) {
        break missingId;
      }

      id = R.id.videocall_calling;
      ConstraintLayout videocallCalling = rootView.findViewById(id);
      if (videocallCalling == null) {
        break missingId;
      }

      id = R.id.videocall_changecamera;
      ImageView videocallChangecamera = rootView.findViewById(id);
      if (videocallChangecamera == null) {
        break missingId;
      }

      id = R.id.videocall_charge;
      TextView videocallCharge = rootView.findViewById(id);
      if (videocallCharge == null) {
        break missingId;
      }

      id = R.id.videocall_chongzhi;
      ImageView videocallChongzhi = rootView.findViewById(id);
      if (videocallChongzhi == null) {
        break missingId;
      }

      id = R.id.videocall_closecamera;
      ImageView videocallClosecamera = rootView.findViewById(id);
      if (videocallClosecamera == null) {
        break missingId;
      }

      id = R.id.videocall_communiting;
      ConstraintLayout videocallCommuniting = rootView.findViewById(id);
      if (videocallCommuniting == null) {
        break missingId;
      }

      id = R.id.videocall_game;
      ImageView videocallGame = rootView.findViewById(id);
      if (videocallGame == null) {
        break missingId;
      }

      id = R.id.videocall_guaduan;
      TextView videocallGuaduan = rootView.findViewById(id);
      if (videocallGuaduan == null) {
        break missingId;
      }

      id = R.id.videocall_guaduan2;
      TextView videocallGuaduan2 = rootView.findViewById(id);
      if (videocallGuaduan2 == null) {
        break missingId;
      }

      id = R.id.videocall_guaduan3;
      TextView videocallGuaduan3 = rootView.findViewById(id);
      if (videocallGuaduan3 == null) {
        break missingId;
      }

      id = R.id.videocall_jieting;
      TextView videocallJieting = rootView.findViewById(id);
      if (videocallJieting == null) {
        break missingId;
      }

      id = R.id.videocall_jinyin;
      TextView videocallJinyin = rootView.findViewById(id);
      if (videocallJinyin == null) {
        break missingId;
      }

      id = R.id.videocall_jinyin2;
      TextView videocallJinyin2 = rootView.findViewById(id);
      if (videocallJinyin2 == null) {
        break missingId;
      }

      id = R.id.videocall_laba;
      ImageView videocallLaba = rootView.findViewById(id);
      if (videocallLaba == null) {
        break missingId;
      }

      id = R.id.videocall_liwu;
      ImageView videocallLiwu = rootView.findViewById(id);
      if (videocallLiwu == null) {
        break missingId;
      }

      id = R.id.videocall_name2;
      TextView videocallName2 = rootView.findViewById(id);
      if (videocallName2 == null) {
        break missingId;
      }

      id = R.id.videocall_shengyin;
      ImageView videocallShengyin = rootView.findViewById(id);
      if (videocallShengyin == null) {
        break missingId;
      }

      id = R.id.videocall_sxt;
      ImageView videocallSxt = rootView.findViewById(id);
      if (videocallSxt == null) {
        break missingId;
      }

      id = R.id.videocall_tie;
      ImageView videocallTie = rootView.findViewById(id);
      if (videocallTie == null) {
        break missingId;
      }

      id = R.id.videocall_wait;
      TextView videocallWait = rootView.findViewById(id);
      if (videocallWait == null) {
        break missingId;
      }

      id = R.id.videocall_wait2;
      TextView videocallWait2 = rootView.findViewById(id);
      if (videocallWait2 == null) {
        break missingId;
      }

      id = R.id.view_local_btn;
      View viewLocalBtn = rootView.findViewById(id);
      if (viewLocalBtn == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the statement after it means all required ids were found
      // under this root.
      id = R.id.view_mine_btn;
      View viewMineBtn = rootView.findViewById(id);
      if (viewMineBtn == null) {
        break missingId;
      }

      // Builds the binding from the root and every located view, in the constructor's parameter
      // order. This is the only normal exit from bind.
      return new ActivityVideocallBinding((FrameLayout) rootView, callBg, clVideocallSetting,
          danmuView, edittext, flBaidumeiyan, flVideo, gameview, glSurfaceView, groupVideoOpen,
          imageView, ivFocus, ivTest, ivUserHead, ivVideocallSetting, llCallingAr, llCallingCall,
          llCallingReceive, localVideoViewContainer, messageList, profileImage, recyclerView,
          recyclerView2, remoteVideoView, tabLayout, titleRightImg, topdanmuView, tvGuanzhuBottom,
          videocallBeaty, videocallBottomMenu, videocallBottomTexiao, videocallCalling,
          videocallChangecamera, videocallCharge, videocallChongzhi, videocallClosecamera,
          videocallCommuniting, videocallGame, videocallGuaduan, videocallGuaduan2,
          videocallGuaduan3, videocallJieting, videocallJinyin, videocallJinyin2, videocallLaba,
          videocallLiwu, videocallName2, videocallShengyin, videocallSxt, videocallTie,
          videocallWait, videocallWait2, viewLocalBtn, viewMineBtn);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    // getResourceName turns it into a readable name of the form package:id/entry, which is more
    // useful in a crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resolved name appended. For a tree lacking
    // view_mine_btn, the message ends with id/view_mine_btn. Callers of inflate and bind get no
    // binding with null fields; they receive this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

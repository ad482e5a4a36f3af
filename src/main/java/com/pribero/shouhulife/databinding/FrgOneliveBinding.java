/*
 * Gives code direct, typed access to the views of the frg_onelive layout, with no lookups or null
 * checks at the point of use. Callers either use one of the inflate methods, which build the
 * layout and pass its root to bind, or call bind on a tree that is already inflated. bind looks up
 * each id in a fixed order and wraps the two included sub-layouts in their own binding classes. It
 * hands everything to the private constructor, and throws at the first id it cannot find, so none
 * of the looked-up views is null. An instance holds nothing but these references and the root
 * returned by getRoot.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.widget.LivePrizeView;
import com.pribero.shouhulife.widget.WelcomeJoinRoomView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class FrgOneliveBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind gets it by casting the view it is given to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChatList;

  @NonNull
  public final ConstraintLayout clRoom;

  @NonNull
  public final FrameLayout flContentn;

  @NonNull
  public final FrameLayout flGift;

  @NonNull
  public final SVGAImageView imageViewsvga;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ImageView ivRoomExit;

  @NonNull
  public final ImageView ivRoomGift;

  @NonNull
  public final RoundedImageView ivRoomHead;

  @NonNull
  public final ImageView ivRoomMenu;

  @NonNull
  public final ImageView ivRoomMic;

  @NonNull
  public final ImageView ivRoomPk;

  @NonNull
  public final ImageView ivRoomSendMsg;

  @NonNull
  public final ImageView ivRoomSendUserMsg;

  @NonNull
  public final ImageView ivRoomTuijianTitle;

  /**
   * line2 and line3 are ConstraintLayout guidelines, which draw nothing; holding them lets code
   * move the anchors that other views are constrained to.
   */
  @NonNull
  public final Guideline line2;

  @NonNull
  public final Guideline line3;

  @NonNull
  public final LivePrizeView liveprizeView;

  @NonNull
  public final LinearLayout llRoomTuijian;

  /**
   * Holds the binding built for the included view lmView, not the view itself; views inside it are
   * reached through this object, and its top view through its getRoot.
   */
  @NonNull
  public final ViewLiveLianmaiBinding lmView;

  @NonNull
  public final Button noReadImg;

  /**
   * Also a nested binding, built in bind by ViewLivePkBinding.bind from the view found under the
   * pkview id.
   */
  @NonNull
  public final ViewLivePkBinding pkview;

  @NonNull
  public final RecyclerView recyclerViewRoomMsg;

  @NonNull
  public final RecyclerView recyclerViewRoomTuijian;

  @NonNull
  public final RecyclerView recyclerViewRoomUsers;

  /**
   * Typed ImageView despite the tv prefix, so it offers only ImageView and View methods without a
   * cast.
   */
  @NonNull
  public final ImageView tvGuanzhu;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final TextView tvRoomContribution;

  @NonNull
  public final TextView tvRoomNick;

  @NonNull
  public final TextView tvRoomNum;

  @NonNull
  public final TextView tvRoomNum1;

  @NonNull
  public final TextView tvRoomTuijianTitle;

  @NonNull
  public final TextView viewline;

  @NonNull
  public final WelcomeJoinRoomView welcomejoin;

  /**
   * Called only from bind, after every lookup has succeeded. Many parameters share a type
   * (ImageView, TextView, RecyclerView), so two swapped arguments in bind would still compile but
   * wire the wrong views; keep both lists in the same order.
   */
  private FrgOneliveBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clChatList,
      @NonNull ConstraintLayout clRoom, @NonNull FrameLayout flContentn,
      @NonNull FrameLayout flGift, @NonNull SVGAImageView imageViewsvga, @NonNull ImageView ivGame,
      @NonNull ImageView ivRoomExit, @NonNull ImageView ivRoomGift,
      @NonNull RoundedImageView ivRoomHead, @NonNull ImageView ivRoomMenu,
      @NonNull ImageView ivRoomMic, @NonNull ImageView ivRoomPk, @NonNull ImageView ivRoomSendMsg,
      @NonNull ImageView ivRoomSendUserMsg, @NonNull ImageView ivRoomTuijianTitle,
      @NonNull Guideline line2, @NonNull Guideline line3, @NonNull LivePrizeView liveprizeView,
      @NonNull LinearLayout llRoomTuijian, @NonNull ViewLiveLianmaiBinding lmView,
      @NonNull Button noReadImg, @NonNull ViewLivePkBinding pkview,
      @NonNull RecyclerView recyclerViewRoomMsg, @NonNull RecyclerView recyclerViewRoomTuijian,
      @NonNull RecyclerView recyclerViewRoomUsers, @NonNull ImageView tvGuanzhu,
      @NonNull TextView tvRanking, @NonNull TextView tvRoomContribution,
      @NonNull TextView tvRoomNick, @NonNull TextView tvRoomNum, @NonNull TextView tvRoomNum1,
      @NonNull TextView tvRoomTuijianTitle, @NonNull TextView viewline,
      @NonNull WelcomeJoinRoomView welcomejoin) {
    this.rootView = rootView;
    this.clChatList = clChatList;
    this.clRoom = clRoom;
    this.flContentn = flContentn;
    this.flGift = flGift;
    this.imageViewsvga = imageViewsvga;
    this.ivGame = ivGame;
    this.ivRoomExit = ivRoomExit;
    this.ivRoomGift = ivRoomGift;
    this.ivRoomHead = ivRoomHead;
    this.ivRoomMenu = ivRoomMenu;
    this.ivRoomMic = ivRoomMic;
    this.ivRoomPk = ivRoomPk;
    this.ivRoomSendMsg = ivRoomSendMsg;
    this.ivRoomSendUserMsg = ivRoomSendUserMsg;
    this.ivRoomTuijianTitle = ivRoomTuijianTitle;
    this.line2 = line2;
    this.line3 = line3;
    this.liveprizeView = liveprizeView;
    this.llRoomTuijian = llRoomTuijian;
    this.lmView = lmView;
    this.noReadImg = noReadImg;
    this.pkview = pkview;
    this.recyclerViewRoomMsg = recyclerViewRoomMsg;
    this.recyclerViewRoomTuijian = recyclerViewRoomTuijian;
    this.recyclerViewRoomUsers = recyclerViewRoomUsers;
    this.tvGuanzhu = tvGuanzhu;
    this.tvRanking = tvRanking;
    this.tvRoomContribution = tvRoomContribution;
    this.tvRoomNick = tvRoomNick;
    this.tvRoomNum = tvRoomNum;
    this.tvRoomNum1 = tvRoomNum1;
    this.tvRoomTuijianTitle = tvRoomTuijianTitle;
    this.viewline = viewline;
    this.welcomejoin = welcomejoin;
  }

  /**
   * Returns the view bind received, unchanged; every other field lies in the tree under it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the layout's root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FrgOneliveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * then called and a null parent throws NullPointerException.
   */
  @NonNull
  public static FrgOneliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater returns parent
    // instead of the layout root that bind needs. A non-null parent is still used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.frg_onelive, parent, false);
    // Attaching by hand after inflating keeps root as the layout root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, bind throws here, after root may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any inflated tree whose root is a ConstraintLayout; findViewById searches the whole
   * subtree, so the required views may sit at any depth.
   */
  @NonNull
  public static FrgOneliveBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so after a break this variable names the view that was
    // not found.
    int id;
    // Labeled block used as a forward jump: a failed check breaks out to the shared throw below,
    // and the only normal way out is the return at its end.
    missingId: {
      id = R.id.cl_chat_list;
      ConstraintLayout clChatList = rootView.findViewById(id);
      if (clChatList == null) {
        break missingId;
      }

      id = R.id.cl_room;
      ConstraintLayout clRoom = rootView.findViewById(id);
      if (clRoom == null) {
        break missingId;
      }

      id = R.id.fl_contentn;
      FrameLayout flContentn = rootView.findViewById(id);
      if (flContentn == null) {
        break missingId;
      }

      id = R.id.fl_gift;
      FrameLayout flGift = rootView.findViewById(id);
      if (flGift == null) {
        break missingId;
      }

      id = R.id.imageViewsvga;
      SVGAImageView imageViewsvga = rootView.findViewById(id);
      if (imageViewsvga == null) {
        break missingId;
      }

      id = R.id.iv_game;
      ImageView ivGame = rootView.findViewById(id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.iv_room_exit;
      ImageView ivRoomExit = rootView.findViewById(id);
      if (ivRoomExit == null) {
        break missingId;
      }

      id = R.id.iv_room_gift;
      ImageView ivRoomGift = rootView.findViewById(id);
      if (ivRoomGift == null) {
        break missingId;
      }

      id = R.id.iv_room_head;
      RoundedImageView ivRoomHead = rootView.findViewById(id);
      if (ivRoomHead == null) {
        break missingId;
      }

      id = R.id.iv_room_menu;
      ImageView ivRoomMenu = rootView.findViewById(id);
      if (ivRoomMenu == null) {
        break missingId;
      }

      id = R.id.iv_room_mic;
      ImageView ivRoomMic = rootView.findViewById(id);
      if (ivRoomMic == null) {
        break missingId;
      }

      id = R.id.iv_room_pk;
      ImageView ivRoomPk = rootView.findViewById(id);
      if (ivRoomPk == null) {
        break missingId;
      }

      id = R.id.iv_room_send_msg;
      ImageView ivRoomSendMsg = rootView.findViewById(id);
      if (ivRoomSendMsg == null) {
        break missingId;
      }

      id = R.id.iv_room_send_user_msg;
      ImageView ivRoomSendUserMsg = rootView.findViewById(id);
      if (ivRoomSendUserMsg == null) {
        break missingId;
      }

      id = R.id.iv_room_tuijian_title;
      ImageView ivRoomTuijianTitle = rootView.findViewById(id);
      if (ivRoomTuijianTitle == null) {
        break missingId;
      }

      id = R.id.line2;
      Guideline line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      Guideline line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.liveprizeView;
      LivePrizeView liveprizeView = rootView.findViewById(id);
      if (liveprizeView == null) {
        break missingId;
      }

      id = R.id.ll_room_tuijian;
      LinearLayout llRoomTuijian = rootView.findViewById(id);
      if (llRoomTuijian == null) {
        break missingId;
      }

      // Fetched as a plain View because the field stores a binding. The null check has to come
      // before ViewLiveLianmaiBinding.bind is called on it.
      id = R.id.lmView;
      View lmView = rootView.findViewById(id);
      if (lmView == null) {
        break missingId;
      }
      ViewLiveLianmaiBinding binding_lmView = ViewLiveLianmaiBinding.bind(lmView);

      id = R.id.no_read_img;
      Button noReadImg = rootView.findViewById(id);
      if (noReadImg == null) {
        break missingId;
      }

      // Same pattern as lmView: the included view is checked for null, then wrapped by
      // ViewLivePkBinding.bind.
      id = R.id.pkview;
      View pkview = rootView.findViewById(id);
      if (pkview == null) {
        break missingId;
      }
      ViewLivePkBinding binding_pkview = ViewLivePkBinding.bind(pkview);

      id = R.id.recyclerView_room_msg;
      RecyclerView recyclerViewRoomMsg = rootView.findViewById(id);
      if (recyclerViewRoomMsg == null) {
        break missingId;
      }

      id = R.id.recyclerView_room_tuijian;
      RecyclerView recyclerViewRoomTuijian = rootView.findViewById(id);
      if (recyclerViewRoomTuijian == null) {
        break missingId;
      }

      id = R.id.recyclerView_room_users;
      RecyclerView recyclerViewRoomUsers = rootView.findViewById(id);
      if (recyclerViewRoomUsers == null) {
        break missingId;
      }

      id = R.id.tv_guanzhu;
      ImageView tvGuanzhu = rootView.findViewById(id);
      if (tvGuanzhu == null) {
        break missingId;
      }

      id = R.id.tv_ranking;
      TextView tvRanking = rootView.findViewById(id);
      if (tvRanking == null) {
        break missingId;
      }

      id = R.id.tv_room_contribution;
      TextView tvRoomContribution = rootView.findViewById(id);
      if (tvRoomContribution == null) {
        break missingId;
      }

      id = R.id.tv_room_nick;
      TextView tvRoomNick = rootView.findViewById(id);
      if (tvRoomNick == null) {
        break missingId;
      }

      id = R.id.tv_room_num;
      TextView tvRoomNum = rootView.findViewById(id);
      if (tvRoomNum == null) {
        break missingId;
      }

      id = R.id.tv_room_num1;
      TextView tvRoomNum1 = rootView.findViewById(id);
      if (tvRoomNum1 == null) {
        break missingId;
      }

      id = R.id.tv_room_tuijian_title;
      TextView tvRoomTuijianTitle = rootView.findViewById(id);
      if (tvRoomTuijianTitle == null) {
        break missingId;
      }

      id = R.id.viewline;
      TextView viewline = rootView.findViewById(id);
      if (viewline == null) {
        break missingId;
      }

      id = R.id.welcomejoin;
      WelcomeJoinRoomView welcomejoin = rootView.findViewById(id);
      if (welcomejoin == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast can still fail with a
      // ClassCastException if the root is not a ConstraintLayout; that error is not the missing-id
      // message.
      return new FrgOneliveBinding((ConstraintLayout) rootView, clChatList, clRoom, flContentn,
          flGift, imageViewsvga, ivGame, ivRoomExit, ivRoomGift, ivRoomHead, ivRoomMenu, ivRoomMic,
          ivRoomPk, ivRoomSendMsg, ivRoomSendUserMsg, ivRoomTuijianTitle, line2, line3,
          liveprizeView, llRoomTuijian, binding_lmView, noReadImg, binding_pkview,
          recyclerViewRoomMsg, recyclerViewRoomTuijian, recyclerViewRoomUsers, tvGuanzhu, tvRanking,
          tvRoomContribution, tvRoomNick, tvRoomNum, tvRoomNum1, tvRoomTuijianTitle, viewline,
          welcomejoin);
    }
    // Turns the numeric id into its resource name for the message. For example, if only cl_room is
    // absent, the second lookup breaks and this yields com.pribero.shouhulife:id/cl_room.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding. Lookups stop at the first miss, so only one
    // missing id is reported even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

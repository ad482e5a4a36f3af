/*
 * Connects ShareActivity to its layout. The constructor looks up each required view, stores it in
 * the activity's fields and attaches click listeners that call the activity's handler methods;
 * unbind later reverses all of it. Views that carry a handler are also kept here so that their
 * listeners can be removed. unbind may run only once, and after it the activity's bound fields are
 * null.
 */
package com.pribero.shouhulife.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  /**
   * Held only so that unbind can detach the listeners set in the constructor.
   */
  private View clBottomView;
  private View tvTongJiView;
  private View tvWxView;
  private View tvFriendView;
  private View ivBackView;
  private View btnCodeView;
  private View tvCopyView;
  private View tvCodeView;

  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error carrying the given description when the id is absent,
    // so a layout that lacks any of these ids cannot bind.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cl_bottom, "field 'clBottom' and method 'bottomClick'");
    target.clBottom = Utils.castView(view, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
    clBottomView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one; each handler runs on the activity captured as target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tuiguangtongji, "field 'tvTongJi' and method 'tuiguangClick'");
    target.tvTongJi = Utils.castView(view, R.id.tv_tuiguangtongji, "field 'tvTongJi'", TextView.class);
    tvTongJiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tuiguangClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wc, "field 'tvWX' and method 'wechatClick'");
    target.tvWX = Utils.castView(view, R.id.tv_wc, "field 'tvWX'", TextView.class);
    tvWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friend, "field 'tvFriend' and method 'friendClick'");
    target.tvFriend = Utils.castView(view, R.id.tv_friend, "field 'tvFriend'", TextView.class);
    tvFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.friendClick();
      }
    });
    // These five are plain field lookups with no click handler, so they need no entry in unbind's
    // listener cleanup.
    target.clInputCode = Utils.findRequiredViewAsType(source, R.id.cl_input_code, "field 'clInputCode'", ConstraintLayout.class);
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
    target.tvMyCode = Utils.findRequiredViewAsType(source, R.id.tv_mycode, "field 'tvMyCode'", TextView.class);
    target.clSpreadId = Utils.findRequiredViewAsType(source, R.id.cl_spreadid, "field 'clSpreadId'", ConstraintLayout.class);
    target.tvSpreadId = Utils.findRequiredViewAsType(source, R.id.tv_spreadcode, "field 'tvSpreadId'", TextView.class);
    // iv_back, btn_code, tv_copy and tv_code only carry handlers, so no activity field is assigned
    // for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_code, "method 'btnCodeClick'");
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'copyClick'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code, "method 'codeClick'");
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codeClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.clBottom = null;
    target.tvTongJi = null;
    target.tvWX = null;
    target.tvFriend = null;
    target.clInputCode = null;
    target.etInputCode = null;
    target.tvMyCode = null;
    target.clSpreadId = null;
    target.tvSpreadId = null;

    // Removing each listener drops the view's reference to the activity through the captured
    // target.
    clBottomView.setOnClickListener(null);
    clBottomView = null;
    tvTongJiView.setOnClickListener(null);
    tvTongJiView = null;
    tvWxView.setOnClickListener(null);
    tvWxView = null;
    tvFriendView.setOnClickListener(null);
    tvFriendView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
  }
}

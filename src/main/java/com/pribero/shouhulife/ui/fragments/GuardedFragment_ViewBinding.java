/*
 * Binds GuardedFragment's eleven view fields to views found by id in the inflated layout, and
 * routes clicks on tv_chat to chatClick; unbind reverses all of it. Each lookup throws if its id
 * is missing, so an incomplete layout fails in the constructor.
 */
package com.pribero.shouhulife.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;

public class GuardedFragment_ViewBinding implements Unbinder {
  private GuardedFragment target;

  /**
   * The tv_chat view is kept separately because it is the only one here with a listener that
   * unbind has to detach.
   */
  private View tvChatView;

  public GuardedFragment_ViewBinding(final GuardedFragment target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_head, "field 'imageView'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_nick, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.item_id, "field 'tvId'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.item_other, "field 'tvOther'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.item_day, "field 'tvDay'", TextView.class);
    target.tvAllDay = Utils.findRequiredViewAsType(source, R.id.item_allday, "field 'tvAllDay'", TextView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.item_giftcost, "field 'tvGift'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.item_call, "field 'tvCall'", TextView.class);
    target.flEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'flEmpty'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'chatClick'");
    target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", TextView.class);
    tvChatView = view;
    // The debouncing listener ignores repeat clicks until it re-enables, so a quick double tap
    // calls chatClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chatClick();
      }
    });
  }

  @Override
  public void unbind() {
    GuardedFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvName = null;
    target.tvId = null;
    target.tvOther = null;
    target.tvDay = null;
    target.tvAllDay = null;
    target.tvGift = null;
    target.tvCall = null;
    target.flEmpty = null;
    target.scrollView = null;
    target.tvChat = null;

    // Removing the listener drops the anonymous class that holds the fragment, so the view no
    // longer keeps the fragment reachable.
    tvChatView.setOnClickListener(null);
    tvChatView = null;
  }
}

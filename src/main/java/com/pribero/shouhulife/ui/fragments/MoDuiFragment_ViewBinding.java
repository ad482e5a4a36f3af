/*
 * Connects MoDuiFragment to its layout. Typed view fields are found by id and cast, and 13 views
 * get debounced click listeners that call methods on the fragment. Eight of the clickable views
 * are also stored in fragment fields. The last five are looked up by a raw numeric id instead of
 * an R.id constant and are kept only in private fields so unbind() can detach their listeners.
 * unbind() clears the fragment fields first and then the listeners, and it may run only once.
 */
package com.pribero.shouhulife.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MoDuiFragment's views and click handlers; unbind() undoes what the constructor set.
 */
public class MoDuiFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is non-null until unbind(), and null afterwards marks the binding as
   * cleared.
   */
  private MoDuiFragment target;

  /**
   * This and the following fields each keep one clickable view solely so that unbind() can remove
   * its listener.
   */
  private View tvLoginInfoView;

  private View ivRankingView;

  private View ivSaiXuanView;

  private View tvHotView;

  private View tvNewView;

  private View tvTuijianView;

  private View tvFreeView;

  private View tvMateView;

  /**
   * These five hold views found by number. Their only tie to the layout is the integer passed to
   * findRequiredView in the constructor.
   */
  private View view7f0902eb;

  private View view7f090793;

  private View view7f0907f4;

  private View view7f0907fc;

  private View view7f0907f9;

  @UiThread
  public MoDuiFragment_ViewBinding(final MoDuiFragment target, View source) {
    this.target = target;

    View view;
    // recyclerView and refreshLayout are type-checked here. A layout that lacks either id, or
    // holds a different class there, fails binding with the field name in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_logininfo, "field 'tvLoginInfo' and method 'loginClick'");
    target.tvLoginInfo = Utils.castView(view, R.id.tv_logininfo, "field 'tvLoginInfo'", TextView.class);
    tvLoginInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    // findTabLayout is bound as a RecyclerView, so the view at tablayout must be a RecyclerView or
    // a subclass of it.
    target.findTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'findTabLayout'", RecyclerView.class);
    // ff_root must be a FrameLayout for the cast to pass.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ff_root, "field 'llRoot'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ranking, "field 'ivRanking' and method 'rankingClick'");
    target.ivRanking = Utils.castView(view, R.id.iv_ranking, "field 'ivRanking'", ImageView.class);
    ivRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rankingClick();
      }
    });
    // ivSaiXuan calls saicuanClick, and the numeric-id view further down calls saixuanClick. These
    // are two separate methods on the fragment.
    view = Utils.findRequiredView(source, R.id.iv_saixuan, "field 'ivSaiXuan' and method 'saicuanClick'");
    target.ivSaiXuan = Utils.castView(view, R.id.iv_saixuan, "field 'ivSaiXuan'", ImageView.class);
    ivSaiXuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saicuanClick();
      }
    });
    target.viewTopLine = Utils.findRequiredViewAsType(source, R.id.viewTopLine, "field 'viewTopLine'", ImageView.class);
    // Each of the five text views tv_hot, tv_new, tv_tuijian, tv_free and tv_mate is stored in a
    // fragment field and also sends its clicks to its own method.
    view = Utils.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'hotClick'");
    target.tvHot = Utils.castView(view, R.id.tv_hot, "field 'tvHot'", TextView.class);
    tvHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hotClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'newClick'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    tvNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tuijian, "field 'tvTuijian' and method 'tjClick'");
    target.tvTuijian = Utils.castView(view, R.id.tv_tuijian, "field 'tvTuijian'", TextView.class);
    tvTuijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tjClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_free, "field 'tvFree' and method 'freeClick'");
    target.tvFree = Utils.castView(view, R.id.tv_free, "field 'tvFree'", TextView.class);
    tvFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.freeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mate, "field 'tvMate' and method 'mateClick'");
    target.tvMate = Utils.castView(view, R.id.tv_mate, "field 'tvMate'", TextView.class);
    tvMateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mateClick();
      }
    });
    // ivFujin is declared as TextView, so yudao_fujin must be a TextView in the layout.
    target.ivFujin = Utils.findRequiredViewAsType(source, R.id.yudao_fujin, "field 'ivFujin'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.ivTurnTable = Utils.findRequiredViewAsType(source, R.id.iv_turntable, "field 'ivTurnTable'", ImageView.class);
    // A literal id must equal the value the resource table assigns. If resources are renumbered,
    // this lookup fails when binding runs rather than when the code is built.
    view = Utils.findRequiredView(source, 2131297003, "method 'phbClick'");
    view7f0902eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phbClick();
      }
    });
    view = Utils.findRequiredView(source, 2131298195, "method 'cityClick'");
    view7f090793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cityClick();
      }
    });
    view = Utils.findRequiredView(source, 2131298292, "method 'focusClick'");
    view7f0907f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusClick();
      }
    });
    view = Utils.findRequiredView(source, 2131298300, "method 'saixuanClick'");
    view7f0907fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saixuanClick();
      }
    });
    view = Utils.findRequiredView(source, 2131298297, "method 'rankClick'");
    view7f0907f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rankClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws here because the first call already cleared the target.
    MoDuiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so that it holds no views from the layout being torn
    // down.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvLoginInfo = null;
    target.findTabLayout = null;
    target.llRoot = null;
    target.ivRanking = null;
    target.ivSaiXuan = null;
    target.viewTopLine = null;
    target.tvHot = null;
    target.tvNew = null;
    target.tvTuijian = null;
    target.tvFree = null;
    target.tvMate = null;
    target.ivFujin = null;
    target.tvCity = null;
    target.ivTurnTable = null;

    // Each listener captures the fragment. Removing the listeners and dropping these references,
    // including the five numeric-id views, stops clicks reaching the fragment after unbind().
    tvLoginInfoView.setOnClickListener(null);
    tvLoginInfoView = null;
    ivRankingView.setOnClickListener(null);
    ivRankingView = null;
    ivSaiXuanView.setOnClickListener(null);
    ivSaiXuanView = null;
    tvHotView.setOnClickListener(null);
    tvHotView = null;
    tvNewView.setOnClickListener(null);
    tvNewView = null;
    tvTuijianView.setOnClickListener(null);
    tvTuijianView = null;
    tvFreeView.setOnClickListener(null);
    tvFreeView = null;
    tvMateView.setOnClickListener(null);
    tvMateView = null;
    view7f0902eb.setOnClickListener(null);
    view7f0902eb = null;
    view7f090793.setOnClickListener(null);
    view7f090793 = null;
    view7f0907f4.setOnClickListener(null);
    view7f0907f4 = null;
    view7f0907fc.setOnClickListener(null);
    view7f0907fc = null;
    view7f0907f9.setOnClickListener(null);
    view7f0907f9 = null;
  }
}

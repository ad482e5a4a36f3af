/*
 * Connects the settings layout to SettingActivity. The constructor finds tvAbout and seventeen
 * clickable views, stores each clickable view in its own field, and gives it a click listener that
 * calls the matching SettingActivity handler. unbind reverses this: it detaches every listener and
 * drops all references, so the activity and its views can be released. Both constructor forms end
 * in the two-argument constructor, and unbind may run at most once per binding.
 */
package com.pribero.shouhulife.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind also checks it to detect a second call.
   */
  private SettingActivity target;

  /**
   * Each View field keeps one clicked view after binding, only so unbind can remove that view's
   * listener later; there are seventeen of these fields, one per handler.
   */
  private View view2131297213;

  private View view2131297237;

  private View view2131297221;

  private View view2131297218;

  private View view2131297220;

  private View view2131296407;

  private View view2131297210;

  private View view2131297231;

  private View view2131297217;

  private View view2131297230;

  private View view2131297241;

  private View view2131297216;

  private View view2131297214;

  private View view2131297229;

  private View view2131297226;

  private View view2131297208;

  private View view2131297219;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if tv_about is missing or is not a TextView; the quoted
    // description names the field in that error.
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    // From here on, each block follows one order: find the required view, save it in its field,
    // then attach a listener that forwards to one handler.
    view = Utils.findRequiredView(source, R.id.mine_ll_beauty, "method 'beautyClick'");
    view2131297213 = view;
    // DebouncingOnClickListener filters rapid repeated taps before doClick runs, so a double tap
    // does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.beautyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_videocall, "method 'videoCallClick'");
    view2131297237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoCallClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_gift, "method 'giftClick'");
    view2131297221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.giftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_dynamic, "method 'dynamicClick'");
    view2131297218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dynamicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_footprint, "method 'footprintClick'");
    view2131297220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.footprintClick();
      }
    });
    // The back button has a different id prefix from the mine_ll rows but is bound the same way,
    // and calls finish through backClick.
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'backClick'");
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_anquan, "method 'aqClick'");
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aqClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_suggest, "method 'suggestClick'");
    view2131297231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.suggestClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_destory, "method 'destoryClick'");
    view2131297217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.destoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_report, "method 'reportClick'");
    view2131297230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_zhendong, "method 'zhendongClick'");
    view2131297241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhendongClick();
      }
    });
    // clearClick only opens a confirmation dialog, so the data wipe starts from the dialog, not
    // from this click.
    view = Utils.findRequiredView(source, R.id.mine_ll_clearcache, "method 'clearClick'");
    view2131297216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_black, "method 'blackClick'");
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_refuse, "method 'refuseClick'");
    view2131297229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refuseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_location, "method 'locationClick'");
    view2131297226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_about, "method 'aboutClick'");
    view2131297208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutClick();
      }
    });
    // logoutClick is bound like the other rows; the network request and teardown happen later,
    // from the dialog callbacks.
    view = Utils.findRequiredView(source, R.id.mine_ll_exit, "method 'logoutClick'");
    view2131297219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws IllegalStateException instead of nulling fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field work, so the check above already sees the binding as
    // released.
    this.target = null;

    // Clearing tvAbout keeps the activity from holding a view after unbinding.
    target.tvAbout = null;

    // Each listener is removed before its field is nulled, because once the field is null that
    // view can no longer be reached here.
    view2131297213.setOnClickListener(null);
    view2131297213 = null;
    view2131297237.setOnClickListener(null);
    view2131297237 = null;
    view2131297221.setOnClickListener(null);
    view2131297221 = null;
    view2131297218.setOnClickListener(null);
    view2131297218 = null;
    view2131297220.setOnClickListener(null);
    view2131297220 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297231.setOnClickListener(null);
    view2131297231 = null;
    view2131297217.setOnClickListener(null);
    view2131297217 = null;
    view2131297230.setOnClickListener(null);
    view2131297230 = null;
    view2131297241.setOnClickListener(null);
    view2131297241 = null;
    view2131297216.setOnClickListener(null);
    view2131297216 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131297229.setOnClickListener(null);
    view2131297229 = null;
    view2131297226.setOnClickListener(null);
    view2131297226 = null;
    view2131297208.setOnClickListener(null);
    view2131297208 = null;
    view2131297219.setOnClickListener(null);
    view2131297219 = null;
  }
}

/*
 * Connects MineFragment to its layout. View fields are looked up by id in the source view and cast
 * to their declared types, and clicks on 23 views are sent to named methods on the fragment
 * through debounced listeners. Each clickable view is kept in a private field only so unbind() can
 * take its listener off. The constructor and unbind() must stay paired: adding a click binding
 * means adding a field, a listener here and a matching clear in unbind().
 */
package com.pribero.shouhulife.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.widget.SwitchButton;

/**
 * Binds MineFragment's views and click handlers; unbind() undoes what the constructor set.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is non-null from construction until unbind(), and a null value marks a
   * binding that has already been cleared.
   */
  private MineFragment target;

  /**
   * This and the fields below each hold one view that has a click listener, so that unbind() can
   * detach it. They are never read for any other purpose.
   */
  private View llAppraiseView;

  private View headimgView;

  private View ivMeiYanView;

  private View mineLlYijianView;

  private View mineLlAboutView;

  private View mineLlLevelView;

  private View mineLlDetailView;

  private View mineLlTeenagersView;

  private View mineLlZhimaView;

  private View mineLlTixianView;

  private View mineLlMoneyChongzhiView;

  private View mineLlDynamicView;

  private View mineLlGuanyuView;

  private View mineLlExitView;

  private View imageIcameraView;

  private View mineLlVipView;

  private View mineLlFootView;

  private View mineLlGiftView;

  private View mineLlVideoTestView;

  private View mineLlVideoView;

  private View mineLlVideoConView;

  private View mineLlZhendongView;

  private View mineLlTaskView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // view is reused for every click binding. Each one finds the view, casts it into a fragment
    // field when it has one, keeps it in its private field and then sets the listener.
    View view;
    // findRequiredViewAsType fails, naming the field in its message, if the id is missing from the
    // layout or the view has another class. Every id bound here must therefore exist in the
    // inflated layout with a matching type.
    target.switchBackLive = Utils.findRequiredViewAsType(source, R.id.mine_backlive, "field 'switchBackLive'", SwitchButton.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.mine_t_city, "field 'tvCity'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.mine_t_age, "field 'tvAge'", TextView.class);
    // The description names both the field and the method, so a failure message points to both
    // bindings that depend on this one view.
    view = Utils.findRequiredView(source, R.id.mine_ll_appraise, "field 'llAppraise' and method 'appraiseClick'");
    // castView checks the type of a view that was already found. The same object becomes the
    // fragment's llAppraise field and the source of appraiseClick.
    target.llAppraise = Utils.castView(view, R.id.mine_ll_appraise, "field 'llAppraise'", LinearLayout.class);
    llAppraiseView = view;
    // A DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // posted back to the main thread, so a fast double tap calls appraiseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appraiseClick();
      }
    });
    target.name_text = Utils.findRequiredViewAsType(source, R.id.mine_t_name, "field 'name_text'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.mine_tglSound, "field 'switchButton'", SwitchButton.class);
    // headimg serves both as the fragment's image field and as the view that fires avaterClick.
    view = Utils.findRequiredView(source, R.id.mine_i_head, "field 'headimg' and method 'avaterClick'");
    target.headimg = Utils.castView(view, R.id.mine_i_head, "field 'headimg'", ImageView.class);
    headimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avaterClick();
      }
    });
    target.ivRenZheng = Utils.findRequiredViewAsType(source, R.id.iv_renzheng, "field 'ivRenZheng'", ImageView.class);
    target.llRenZheng = Utils.findRequiredViewAsType(source, R.id.mine_ll_video_renzheng, "field 'llRenZheng'", LinearLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.ivVIP = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVIP'", ImageView.class);
    target.llCallSetting = Utils.findRequiredViewAsType(source, R.id.mine_ll_video_money, "field 'llCallSetting'", LinearLayout.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.mine_id, "field 'tvId'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // The view at mine_ll_kefu is cast to ImageView and stored as ivMeiYan, and its clicks call
    // keFuClick. When editing the layout, go by the id, not the field name.
    view = Utils.findRequiredView(source, R.id.mine_ll_kefu, "field 'ivMeiYan' and method 'keFuClick'");
    target.ivMeiYan = Utils.castView(view, R.id.mine_ll_kefu, "field 'ivMeiYan'", ImageView.class);
    ivMeiYanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keFuClick();
      }
    });
    target.tvMeiYan = Utils.findRequiredViewAsType(source, R.id.mine_ll_kefu_tv, "field 'tvMeiYan'", TextView.class);
    target.tvCaoMeiValue = Utils.findRequiredViewAsType(source, R.id.tv_caomei_yue, "field 'tvCaoMeiValue'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    // viewTopBg uses findRequiredView with no type argument, so it stays a plain View and any view
    // class at view_top_bg satisfies the binding.
    target.viewTopBg = Utils.findRequiredView(source, R.id.view_top_bg, "field 'viewTopBg'");
    // From here on each view has only a click method and no fragment field, so the private view
    // field is the only reference this class keeps to it.
    view = Utils.findRequiredView(source, R.id.mine_ll_yijian, "method 'YiJianClick'");
    mineLlYijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.YiJianClick();
      }
    });
    // The routing goes by id. mine_ll_about calls gongzhonghaoClick, while mine_ll_guanyu further
    // down calls aboutClick.
    view = Utils.findRequiredView(source, R.id.mine_ll_about, "method 'gongzhonghaoClick'");
    mineLlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gongzhonghaoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_level, "method 'levelClick'");
    mineLlLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.levelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_detail, "method 'mineClick'");
    mineLlDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick();
      }
    });
    // Similarly, mine_ll_teenagers calls guardClick and mine_ll_zhima calls shareClick. Check the
    // method string, not the id, to find the handler.
    view = Utils.findRequiredView(source, R.id.mine_ll_teenagers, "method 'guardClick'");
    mineLlTeenagersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_zhima, "method 'shareClick'");
    mineLlZhimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_tixian, "method 'depositClick'");
    mineLlTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.depositClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_money_chongzhi, "method 'chongzhiClick'");
    mineLlMoneyChongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chongzhiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_dynamic, "method 'dynamicClick'");
    mineLlDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dynamicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_guanyu, "method 'aboutClick'");
    mineLlGuanyuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_exit, "method 'logoutClick'");
    mineLlExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutClick();
      }
    });
    // image_icamera is the only click id here without the mine_ll prefix, and it calls icamera.
    view = Utils.findRequiredView(source, R.id.image_icamera, "method 'icamera'");
    imageIcameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.icamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_vip, "method 'vipClick'");
    mineLlVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_foot, "method 'footprintClick'");
    mineLlFootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.footprintClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_gift, "method 'presentClick'");
    mineLlGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.presentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_video_test, "method 'testVideo'");
    mineLlVideoTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.testVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_video, "method 'zhenrenClick'");
    mineLlVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhenrenClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_video_con, "method 'videoSettingClick'");
    mineLlVideoConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoSettingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_zhendong, "method 'zhendongClick'");
    mineLlZhendongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhendongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_task, "method 'taskClick'");
    mineLlTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.taskClick();
      }
    });
  }

  /**
   * Runs once per binding. The check below throws on any later call because the first call left
   * the target null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The held target is cleared before anything else, and that is what makes the null check fail
    // on a repeated call.
    this.target = null;

    // Nulling the fragment's view fields drops its references to views of the old layout. After
    // this the fragment must not use them until it is bound again.
    target.switchBackLive = null;
    target.tvCity = null;
    target.tvAge = null;
    target.llAppraise = null;
    target.name_text = null;
    target.switchButton = null;
    target.headimg = null;
    target.ivRenZheng = null;
    target.llRenZheng = null;
    target.tvLevel = null;
    target.ivVIP = null;
    target.llCallSetting = null;
    target.tvId = null;
    target.tvVersion = null;
    target.ivMeiYan = null;
    target.tvMeiYan = null;
    target.tvCaoMeiValue = null;
    target.scrollView = null;
    target.viewTopBg = null;

    // Each listener captures the fragment as its final target. Removing the listener from the view
    // and dropping the view reference stops clicks reaching the fragment after unbind(). The order
    // of these pairs does not matter, but each field set in the constructor needs one.
    llAppraiseView.setOnClickListener(null);
    llAppraiseView = null;
    headimgView.setOnClickListener(null);
    headimgView = null;
    ivMeiYanView.setOnClickListener(null);
    ivMeiYanView = null;
    mineLlYijianView.setOnClickListener(null);
    mineLlYijianView = null;
    mineLlAboutView.setOnClickListener(null);
    mineLlAboutView = null;
    mineLlLevelView.setOnClickListener(null);
    mineLlLevelView = null;
    mineLlDetailView.setOnClickListener(null);
    mineLlDetailView = null;
    mineLlTeenagersView.setOnClickListener(null);
    mineLlTeenagersView = null;
    mineLlZhimaView.setOnClickListener(null);
    mineLlZhimaView = null;
    mineLlTixianView.setOnClickListener(null);
    mineLlTixianView = null;
    mineLlMoneyChongzhiView.setOnClickListener(null);
    mineLlMoneyChongzhiView = null;
    mineLlDynamicView.setOnClickListener(null);
    mineLlDynamicView = null;
    mineLlGuanyuView.setOnClickListener(null);
    mineLlGuanyuView = null;
    mineLlExitView.setOnClickListener(null);
    mineLlExitView = null;
    imageIcameraView.setOnClickListener(null);
    imageIcameraView = null;
    mineLlVipView.setOnClickListener(null);
    mineLlVipView = null;
    mineLlFootView.setOnClickListener(null);
    mineLlFootView = null;
    mineLlGiftView.setOnClickListener(null);
    mineLlGiftView = null;
    mineLlVideoTestView.setOnClickListener(null);
    mineLlVideoTestView = null;
    mineLlVideoView.setOnClickListener(null);
    mineLlVideoView = null;
    mineLlVideoConView.setOnClickListener(null);
    mineLlVideoConView = null;
    mineLlZhendongView.setOnClickListener(null);
    mineLlZhendongView = null;
    mineLlTaskView.setOnClickListener(null);
    mineLlTaskView = null;
  }
}

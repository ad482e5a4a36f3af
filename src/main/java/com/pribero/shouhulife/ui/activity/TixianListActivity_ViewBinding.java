/*
 * Connects the views of TixianListActivity's layout to the activity's fields and sends clicks on
 * seven views to its handler methods, then reverses all of it in unbind. The two-view constructor
 * looks up each id under the given root and casts it to the field's type. For each clickable view
 * it keeps a reference in a private field so unbind can later detach the listener. The
 * one-argument form uses the window's decor view as the root, so the activity's content must
 * already be set. unbind can run only once per instance.
 */
package com.pribero.shouhulife.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;

/**
 * Holds the activity only until unbind, which sets the reference to null so that a second unbind
 * can be detected.
 */
public class TixianListActivity_ViewBinding implements Unbinder {
    private TixianListActivity target;

    /**
     * Each of these seven references exists so unbind can remove the listener it attached. For
     * bt_back it is the only reference kept, because the activity has no field for that view.
     */
    private View view7f090603;
    private View view7f090296;
    private View view7f09023c;
    private View view7f090298;
    private View view7f09023b;
    private View view7f090295;
    private View view7f090097;

    public TixianListActivity_ViewBinding(TixianListActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout can
        // be found under it.
        this(target, target.getWindow().getDecorView());
    }

    public TixianListActivity_ViewBinding(final TixianListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and its message is built from this
        // description. A layout that lacks any of these ids therefore fails while binding, not
        // later with a null field.
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'editClick'");
        // castView also throws, naming the field, if the view found is not a TextView.
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        view7f090603 = view;
        // The debouncing listener ignores a click that arrives right after another one, so a fast
        // double tap calls editClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_zfb, "field 'flZfb' and method 'zfbClick'");
        target.flZfb = Utils.castView(view, R.id.item_zfb, "field 'flZfb'", FrameLayout.class);
        view7f090296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.zfbClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_bank_root, "field 'flBank' and method 'bankClick'");
        target.flBank = Utils.castView(view, R.id.item_bank_root, "field 'flBank'", FrameLayout.class);
        view7f09023c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bankClick();
            }
        });
        // Views with no click handler are found and cast in one call, and no extra reference is
        // kept for them.
        target.tvZfbAdd = Utils.findRequiredViewAsType(source, R.id.item_zfb_add, "field 'tvZfbAdd'", LinearLayout.class);
        target.tvBankAdd = Utils.findRequiredViewAsType(source, R.id.item_bank_add, "field 'tvBankAdd'", LinearLayout.class);
        target.tvZfbTypeName = Utils.findRequiredViewAsType(source, R.id.item_zfb_typename, "field 'tvZfbTypeName'", TextView.class);
        target.tvBankTypeName = Utils.findRequiredViewAsType(source, R.id.item_bank_typename, "field 'tvBankTypeName'", TextView.class);
        target.tvZfbName = Utils.findRequiredViewAsType(source, R.id.item_zfb_username, "field 'tvZfbName'", TextView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.item_bnak_username, "field 'tvBankName'", TextView.class);
        target.tvZfbCard = Utils.findRequiredViewAsType(source, R.id.item_zfb_usercard, "field 'tvZfbCard'", TextView.class);
        target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.item_bank_usercard, "field 'tvBankCard'", TextView.class);
        view = Utils.findRequiredView(source, R.id.item_zfb_delete, "field 'ivZfbDelete' and method 'zfbDeleteClick'");
        target.ivZfbDelete = Utils.castView(view, R.id.item_zfb_delete, "field 'ivZfbDelete'", ImageView.class);
        view7f090298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.zfbDeleteClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_bank_delete, "field 'ivBankDelete' and method 'bankDeleteClick'");
        target.ivBankDelete = Utils.castView(view, R.id.item_bank_delete, "field 'ivBankDelete'", ImageView.class);
        view7f09023b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bankDeleteClick();
            }
        });
        target.llZFB = Utils.findRequiredViewAsType(source, R.id.ll_zfb, "field 'llZFB'", LinearLayout.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.item_weixin, "field 'flZwx' and method 'weixinClick'");
        target.flZwx = Utils.castView(view, R.id.item_weixin, "field 'flZwx'", FrameLayout.class);
        view7f090295 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.weixinClick();
            }
        });
        // bt_back is bound only to backClick, so nothing is written into the activity for it.
        view = Utils.findRequiredView(source, R.id.bt_back, "method 'backClick'");
        view7f090097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and then the field is set to null, so a repeated unbind
        // hits the check and throws instead of clearing twice.
        TixianListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the activity's view fields to null stops it from holding views after unbinding.
        target.tvEdit = null;
        target.flZfb = null;
        target.flBank = null;
        target.tvZfbAdd = null;
        target.tvBankAdd = null;
        target.tvZfbTypeName = null;
        target.tvBankTypeName = null;
        target.tvZfbName = null;
        target.tvBankName = null;
        target.tvZfbCard = null;
        target.tvBankCard = null;
        target.ivZfbDelete = null;
        target.ivBankDelete = null;
        target.llZFB = null;
        target.tvInfo = null;
        target.flZwx = null;

        // None of these references can be null here. The constructor sets every one of them or
        // throws before the object exists.
        view7f090603.setOnClickListener(null);
        view7f090603 = null;
        view7f090296.setOnClickListener(null);
        view7f090296 = null;
        view7f09023c.setOnClickListener(null);
        view7f09023c = null;
        view7f090298.setOnClickListener(null);
        view7f090298 = null;
        view7f09023b.setOnClickListener(null);
        view7f09023b = null;
        view7f090295.setOnClickListener(null);
        view7f090295 = null;
        view7f090097.setOnClickListener(null);
        view7f090097 = null;
    }
}

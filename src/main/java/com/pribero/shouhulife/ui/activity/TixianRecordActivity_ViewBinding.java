/*
 * Binds TixianRecordActivity's views and clicks, and undoes both in unbind. The month label is
 * stored as a field and also opens the picker when tapped. The list is stored as a field only.
 * Back and search are click targets only, so the activity gets no field for them.
 */
package com.pribero.shouhulife.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;

public class TixianRecordActivity_ViewBinding implements Unbinder {
    private TixianRecordActivity target;

    private View view7f090516;
    private View view7f090097;
    private View view7f090088;

    public TixianRecordActivity_ViewBinding(TixianRecordActivity target) {
        // Using the decor view as the root means the activity's layout must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public TixianRecordActivity_ViewBinding(final TixianRecordActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws at bind time, with a message built from this description.
        view = Utils.findRequiredView(source, R.id.select_time_tv, "field 'selectTimeTv' and method 'selectTimeClick'");
        target.selectTimeTv = Utils.castView(view, R.id.select_time_tv, "field 'selectTimeTv'", TextView.class);
        view7f090516 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectTimeClick();
            }
        });
        // The list view has no click handler, so no extra reference is kept for it.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bt_back, "method 'backClick'");
        view7f090097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backClick();
            }
        });
        // Each stored click view keeps its own debouncing listener, and a quick second tap on
        // search does not send a second request.
        view = Utils.findRequiredView(source, R.id.bill_search, "method 'searchClick'");
        view7f090088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchClick();
            }
        });
    }

    @Override
    public void unbind() {
        TixianRecordActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectTimeTv = null;
        target.recyclerView = null;

        // Removing each listener lets the views stop calling into the activity after unbind.
        view7f090516.setOnClickListener(null);
        view7f090516 = null;
        view7f090097.setOnClickListener(null);
        view7f090097 = null;
        view7f090088.setOnClickListener(null);
        view7f090088 = null;
    }
}

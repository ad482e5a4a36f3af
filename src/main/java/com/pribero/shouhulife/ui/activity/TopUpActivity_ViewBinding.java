/*
 * Binds TopUpActivity's views and clicks. The list is stored as a field, and the back and banner
 * views are only connected to backClick and guanggaoClick. unbind clears the field and detaches
 * both listeners.
 */
package com.pribero.shouhulife.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;

public class TopUpActivity_ViewBinding implements Unbinder {
    private TopUpActivity target;

    private View view7f09059c;
    private View view7f0902c6;

    public TopUpActivity_ViewBinding(TopUpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TopUpActivity_ViewBinding(final TopUpActivity target, View source) {
        this.target = target;

        View view;
        // A missing list id or a wrong view type throws here, so the activity never runs with a
        // null list.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.topup_list, "field 'recyclerView'", RecyclerView.class);
        // The back view is stored only here, so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.topup_bakc, "method 'backClick'");
        view7f09059c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_guanggao, "method 'guanggaoClick'");
        view7f0902c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.guanggaoClick();
            }
        });
    }

    @Override
    public void unbind() {
        TopUpActivity target = this.target;
        // The target is set to null before anything else is cleared, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Both references are set whenever an instance exists, because the constructor would have
        // thrown otherwise.
        view7f09059c.setOnClickListener(null);
        view7f09059c = null;
        view7f0902c6.setOnClickListener(null);
        view7f0902c6 = null;
    }
}

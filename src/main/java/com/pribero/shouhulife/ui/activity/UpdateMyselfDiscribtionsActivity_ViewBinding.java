/*
 * Connects UpdateMyselfDiscribtionsActivity to its layout. It finds the edit text by id and
 * assigns it to the activity's edite field, then attaches click listeners on the send and back
 * views that call sendClick and backClick. unbind clears the field and both listeners, and it
 * throws if called a second time.
 */
package com.pribero.shouhulife.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;

public class UpdateMyselfDiscribtionsActivity_ViewBinding implements Unbinder {
    private UpdateMyselfDiscribtionsActivity target;

    private View sendView;
    private View backView;

    public UpdateMyselfDiscribtionsActivity_ViewBinding(UpdateMyselfDiscribtionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UpdateMyselfDiscribtionsActivity_ViewBinding(final UpdateMyselfDiscribtionsActivity target, View source) {
        this.target = target;

        // The lookup fails if the id is absent or the view is not an EditText.
        target.edite = Utils.findRequiredViewAsType(source, R.id.deliver_activity_edit_text, "field 'edite'", EditText.class);
        sendView = Utils.findRequiredView(source, R.id.deliver_send, "method 'sendClick'");
        sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendClick();
            }
        });
        backView = Utils.findRequiredView(source, R.id.deliver_bakc, "method 'backClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });
    }

    @Override
    public void unbind() {
        UpdateMyselfDiscribtionsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edite = null;

        // Removing the listeners drops the views' references to the activity.
        sendView.setOnClickListener(null);
        sendView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}

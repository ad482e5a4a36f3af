/*
 * Binds the activity_destory layout. inflate turns the layout resource into views and passes the
 * root to bind. bind finds bt_back, recyclerView, tv_info and tv_submit by id, casts each one and
 * stores them in final fields behind a LinearLayout root. The first id that cannot be found ends
 * binding with a NullPointerException naming it, so no instance is built with a null view.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;

public final class ActivityDestoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btBack;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvSubmit;

    private ActivityDestoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView btBack,
                                   @NonNull RecyclerView recyclerView, @NonNull TextView tvInfo,
                                   @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.btBack = btBack;
        this.recyclerView = recyclerView;
        this.tvInfo = tvInfo;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDestoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDestoryBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here; the root is added to it below only when
        // attachToParent is true, and that case needs a non-null parent or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_destory, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDestoryBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId:
        {
            // Lookups run in this order, so if bt_back and tv_info were both absent, only bt_back
            // would be named in the error.
            id = R.id.bt_back;
            ImageView btBack = (ImageView) rootView.findViewById(id);
            if (btBack == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = (TextView) rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = (TextView) rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout; any other root class fails this cast with
            // ClassCastException even when all four children were found.
            return new ActivityDestoryBinding((LinearLayout) rootView, btBack, recyclerView, tvInfo,
                    tvSubmit);
        }
        // id still holds the failed lookup's value, and getResourceName expands it to the full
        // resource name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the activity_dynamic_detail layout, whose root is a ConstraintLayout, to typed final
 * fields for its ten child views, including views from the imported shapeimageview and
 * smartrefresh packages. inflate builds the tree and hands the root to bind. bind resolves each id
 * in turn, casts it, and only then calls the private constructor. The first id not found stops
 * binding with a NullPointerException that names it, so every returned instance has non-null
 * views.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityDynamicDetailBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot typed as ConstraintLayout, the class bind requires of
     * the root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView itemDynamicAvater;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final EditText popEdit;

    @NonNull
    public final TextView popSend;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvDianzhan;

    @NonNull
    public final TextView tvGuanzhu;

    @NonNull
    public final TextView tvNick;

    /**
     * Private, so bind is the one route to an instance and the null checks there cannot be
     * bypassed.
     */
    private ActivityDynamicDetailBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull RoundedImageView itemDynamicAvater,
                                         @NonNull ImageView ivBack, @NonNull ImageView ivShare,
                                         @NonNull EditText popEdit, @NonNull TextView popSend,
                                         @NonNull RecyclerView recyclerView,
                                         @NonNull SmartRefreshLayout refreshLayout,
                                         @NonNull TextView tvDianzhan, @NonNull TextView tvGuanzhu,
                                         @NonNull TextView tvNick) {
        this.rootView = rootView;
        this.itemDynamicAvater = itemDynamicAvater;
        this.ivBack = ivBack;
        this.ivShare = ivShare;
        this.popEdit = popEdit;
        this.popSend = popSend;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvDianzhan = tvDianzhan;
        this.tvGuanzhu = tvGuanzhu;
        this.tvNick = tvNick;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false: the root is left detached, and its own layout_
        // attributes get no container to be resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflating with attach fixed at false and adding the root by hand gives a single
        // attachment path; with attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_dynamic_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any root view, whether from inflate or inflated elsewhere; findViewById searches
     * the root and its descendants, and a view found under an id but of another class fails its
     * cast with ClassCastException.
     */
    @NonNull
    public static ActivityDynamicDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId:
        {
            id = R.id.item_dynamic_avater;
            RoundedImageView itemDynamicAvater = (RoundedImageView) rootView.findViewById(id);
            if (itemDynamicAvater == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = (ImageView) rootView.findViewById(id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.pop_edit;
            EditText popEdit = (EditText) rootView.findViewById(id);
            if (popEdit == null) {
                break missingId;
            }

            id = R.id.pop_send;
            TextView popSend = (TextView) rootView.findViewById(id);
            if (popSend == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // This cast applies to whatever view carries refreshLayout, so the layout must declare
            // SmartRefreshLayout or a subclass there.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_dianzhan;
            TextView tvDianzhan = (TextView) rootView.findViewById(id);
            if (tvDianzhan == null) {
                break missingId;
            }

            id = R.id.tv_guanzhu;
            TextView tvGuanzhu = (TextView) rootView.findViewById(id);
            if (tvGuanzhu == null) {
                break missingId;
            }

            id = R.id.tv_nick;
            TextView tvNick = (TextView) rootView.findViewById(id);
            if (tvNick == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned views; the root cast to ConstraintLayout
            // is the last check and throws ClassCastException for any other root class.
            return new ActivityDynamicDetailBinding((ConstraintLayout) rootView, itemDynamicAvater,
                    ivBack, ivShare, popEdit, popSend, recyclerView, refreshLayout, tvDianzhan,
                    tvGuanzhu, tvNick);
        }
        // Example: with every view present except tv_guanzhu, the block breaks while id holds
        // R.id.tv_guanzhu, and the message ends with that entry's full name from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of the activity_vip layout, so callers read fields instead of
 * repeating id lookups. Both inflate overloads end in bind, and bind resolves every required id
 * under the given root. It fails on the first id that is absent and otherwise passes all the views
 * to the private constructor. getRoot then returns that same root. Every field is final and set
 * only there, so a binding always reflects one inflated tree and never changes afterwards.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;

public final class ActivityVipBinding implements ViewBinding {
    /**
     * The root given to bind, kept private and reachable only through getRoot with its narrowed
     * LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is named after its layout id in camel case, for example bt_back becomes
     * btBack, and holds the view that bind found for that id.
     */
    @NonNull
    public final ImageView btBack;

    @NonNull
    public final Guideline guide;

    @NonNull
    public final ImageView ivVipimg;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvListTitle;

    @NonNull
    public final TextView tvShareVip;

    @NonNull
    public final TextView tvShareVipGuize;

    @NonNull
    public final TextView tvSvip1;

    @NonNull
    public final TextView tvSvip2;

    @NonNull
    public final TextView tvSvip3;

    @NonNull
    public final TextView tvSvip4;

    @NonNull
    public final TextView tvSvip5;

    @NonNull
    public final TextView tvTitleSvip;

    @NonNull
    public final TextView tvTitleVip;

    @NonNull
    public final TextView tvVip1;

    @NonNull
    public final TextView tvVip2;

    @NonNull
    public final TextView tvVip3;

    @NonNull
    public final TextView tvVip4;

    @NonNull
    public final TextView tvVip5;

    @NonNull
    public final TextView tvVip6;

    @NonNull
    public final TextView tvVip7;

    /**
     * Declared as plain View, so any view class carrying the id view_bg satisfies bind.
     */
    @NonNull
    public final View viewBg;

    /**
     * Stores views that are already checked and does no lookup of its own. Many parameters share
     * the TextView type, so the compiler cannot catch a swapped argument, and bind must pass them
     * in exactly this order.
     */
    private ActivityVipBinding(@NonNull LinearLayout rootView, @NonNull ImageView btBack,
            @NonNull Guideline guide, @NonNull ImageView ivVipimg,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvDay,
            @NonNull TextView tvListTitle, @NonNull TextView tvShareVip,
            @NonNull TextView tvShareVipGuize, @NonNull TextView tvSvip1, @NonNull TextView tvSvip2,
            @NonNull TextView tvSvip3, @NonNull TextView tvSvip4, @NonNull TextView tvSvip5,
            @NonNull TextView tvTitleSvip, @NonNull TextView tvTitleVip, @NonNull TextView tvVip1,
            @NonNull TextView tvVip2, @NonNull TextView tvVip3, @NonNull TextView tvVip4,
            @NonNull TextView tvVip5, @NonNull TextView tvVip6, @NonNull TextView tvVip7,
            @NonNull View viewBg) {
        this.rootView = rootView;
        this.btBack = btBack;
        this.guide = guide;
        this.ivVipimg = ivVipimg;
        this.recyclerView = recyclerView;
        this.tvDay = tvDay;
        this.tvListTitle = tvListTitle;
        this.tvShareVip = tvShareVip;
        this.tvShareVipGuize = tvShareVipGuize;
        this.tvSvip1 = tvSvip1;
        this.tvSvip2 = tvSvip2;
        this.tvSvip3 = tvSvip3;
        this.tvSvip4 = tvSvip4;
        this.tvSvip5 = tvSvip5;
        this.tvTitleSvip = tvTitleSvip;
        this.tvTitleVip = tvTitleVip;
        this.tvVip1 = tvVip1;
        this.tvVip2 = tvVip2;
        this.tvVip3 = tvVip3;
        this.tvVip4 = tvVip4;
        this.tvVip5 = tvVip5;
        this.tvVip6 = tvVip6;
        this.tvVip7 = tvVip7;
        this.viewBg = viewBg;
    }

    /**
     * Satisfies ViewBinding by returning the root that was bound, so every call yields the same
     * object.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no layout params from a container and is attached
     * nowhere.
     */
    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent fixed at false, so the inflater returns the layout's own root
     * rather than the parent. parent is still used to build the root's layout params.
     */
    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_vip, parent, false);
        // The add happens after inflation so that bind always works on the new root. If
        // attachToParent is true and parent is null, addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds these ids, including one inflated elsewhere.
     * findViewById checks the view itself and then its descendants.
     */
    @NonNull
    public static ActivityVipBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by name.
        int id;
        // A failed lookup breaks out of the label and skips the return, and id still holds the id
        // that was just tried.
        missingId: {
            // Example: if tv_day is absent, the first four lookups succeed. The fifth breaks with
            // id equal to R.id.tv_day, so the message names tv_day.
            id = R.id.bt_back;
            ImageView btBack = rootView.findViewById(id);
            if (btBack == null) {
                break missingId;
            }

            id = R.id.guide;
            Guideline guide = rootView.findViewById(id);
            if (guide == null) {
                break missingId;
            }

            id = R.id.iv_vipimg;
            ImageView ivVipimg = rootView.findViewById(id);
            if (ivVipimg == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView tvDay = rootView.findViewById(id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_list_title;
            TextView tvListTitle = rootView.findViewById(id);
            if (tvListTitle == null) {
                break missingId;
            }

            id = R.id.tv_share_vip;
            TextView tvShareVip = rootView.findViewById(id);
            if (tvShareVip == null) {
                break missingId;
            }

            id = R.id.tv_share_vip_guize;
            TextView tvShareVipGuize = rootView.findViewById(id);
            if (tvShareVipGuize == null) {
                break missingId;
            }

            id = R.id.tv_svip1;
            TextView tvSvip1 = rootView.findViewById(id);
            if (tvSvip1 == null) {
                break missingId;
            }

            id = R.id.tv_svip2;
            TextView tvSvip2 = rootView.findViewById(id);
            if (tvSvip2 == null) {
                break missingId;
            }

            id = R.id.tv_svip3;
            TextView tvSvip3 = rootView.findViewById(id);
            if (tvSvip3 == null) {
                break missingId;
            }

            id = R.id.tv_svip4;
            TextView tvSvip4 = rootView.findViewById(id);
            if (tvSvip4 == null) {
                break missingId;
            }

            id = R.id.tv_svip5;
            TextView tvSvip5 = rootView.findViewById(id);
            if (tvSvip5 == null) {
                break missingId;
            }

            id = R.id.tv_title_svip;
            TextView tvTitleSvip = rootView.findViewById(id);
            if (tvTitleSvip == null) {
                break missingId;
            }

            id = R.id.tv_title_vip;
            TextView tvTitleVip = rootView.findViewById(id);
            if (tvTitleVip == null) {
                break missingId;
            }

            id = R.id.tv_vip1;
            TextView tvVip1 = rootView.findViewById(id);
            if (tvVip1 == null) {
                break missingId;
            }

            id = R.id.tv_vip2;
            TextView tvVip2 = rootView.findViewById(id);
            if (tvVip2 == null) {
                break missingId;
            }

            id = R.id.tv_vip3;
            TextView tvVip3 = rootView.findViewById(id);
            if (tvVip3 == null) {
                break missingId;
            }

            id = R.id.tv_vip4;
            TextView tvVip4 = rootView.findViewById(id);
            if (tvVip4 == null) {
                break missingId;
            }

            id = R.id.tv_vip5;
            TextView tvVip5 = rootView.findViewById(id);
            if (tvVip5 == null) {
                break missingId;
            }

            id = R.id.tv_vip6;
            TextView tvVip6 = rootView.findViewById(id);
            if (tvVip6 == null) {
                break missingId;
            }

            id = R.id.tv_vip7;
            TextView tvVip7 = rootView.findViewById(id);
            if (tvVip7 == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = rootView.findViewById(id);
            if (viewBg == null) {
                break missingId;
            }

            // The cast requires the root itself to be a LinearLayout. Otherwise a
            // ClassCastException is thrown, but only after every lookup has succeeded.
            return new ActivityVipBinding((LinearLayout) rootView, btBack, guide, ivVipimg,
                    recyclerView, tvDay, tvListTitle, tvShareVip, tvShareVipGuize, tvSvip1, tvSvip2,
                    tvSvip3, tvSvip4, tvSvip5, tvTitleSvip, tvTitleVip, tvVip1, tvVip2, tvVip3,
                    tvVip4, tvVip5, tvVip6, tvVip7, viewBg);
        }
        // Only a break reaches this line, so id is always the missing one. getResourceName turns
        // it into the package:type/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws instead of returning null, so callers never need to check its result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Maps the aty_mydetails layout onto typed fields: two RecyclerViews, two ImageViews, ten
 * TextViews and a TitleBar, all under a ConstraintLayout root. Either inflate overload produces
 * the root and passes it to bind. bind resolves all fifteen ids in field order, stops at the first
 * that is absent, and only then builds the binding. The fields are final and public, so callers
 * read the views directly and the set never changes after construction.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.widget.TitleBar;

public final class AtyMydetailsBinding implements ViewBinding {
    /**
     * The bound root, exposed only through getRoot and typed ConstraintLayout because bind casts
     * it to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView deliverActivityGallery;

    @NonNull
    public final RecyclerView deliverActivityPrivatephoto;

    @NonNull
    public final ImageView ivCityRight;

    @NonNull
    public final ImageView ivNickRight;

    @NonNull
    public final TextView tvBirthday;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvGonePhone;

    @NonNull
    public final TextView tvGonePrivatePhone;

    @NonNull
    public final TextView tvNick;

    @NonNull
    public final TextView tvSex;

    @NonNull
    public final TextView tvTitleBirthday;

    @NonNull
    public final TextView tvTitleCity;

    @NonNull
    public final TextView tvTitleNick;

    @NonNull
    public final TextView tvTitleSex;

    /**
     * Typed as the app's TitleBar class, so the view under v_title must be a TitleBar or a
     * subclass of it for bind to succeed.
     */
    @NonNull
    public final TitleBar vTitle;

    /**
     * Performs no lookup and trusts bind to supply views from one tree. Several TextView
     * parameters sit side by side, so a swapped argument in bind would compile silently.
     */
    private AtyMydetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView deliverActivityGallery,
            @NonNull RecyclerView deliverActivityPrivatephoto, @NonNull ImageView ivCityRight,
            @NonNull ImageView ivNickRight, @NonNull TextView tvBirthday, @NonNull TextView tvCity,
            @NonNull TextView tvGonePhone, @NonNull TextView tvGonePrivatePhone,
            @NonNull TextView tvNick, @NonNull TextView tvSex,
            @NonNull TextView tvTitleBirthday, @NonNull TextView tvTitleCity,
            @NonNull TextView tvTitleNick, @NonNull TextView tvTitleSex,
            @NonNull TitleBar vTitle) {
        this.rootView = rootView;
        this.deliverActivityGallery = deliverActivityGallery;
        this.deliverActivityPrivatephoto = deliverActivityPrivatephoto;
        this.ivCityRight = ivCityRight;
        this.ivNickRight = ivNickRight;
        this.tvBirthday = tvBirthday;
        this.tvCity = tvCity;
        this.tvGonePhone = tvGonePhone;
        this.tvGonePrivatePhone = tvGonePrivatePhone;
        this.tvNick = tvNick;
        this.tvSex = tvSex;
        this.tvTitleBirthday = tvTitleBirthday;
        this.tvTitleCity = tvTitleCity;
        this.tvTitleNick = tvTitleNick;
        this.tvTitleSex = tvTitleSex;
        this.vTitle = vTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attaching, so the root's XML layout params are not applied by any
     * container.
     */
    @NonNull
    public static AtyMydetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AtyMydetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root rather than the parent, which bind
        // needs. The add to parent is done by hand afterwards, and it throws a
        // NullPointerException if attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.aty_mydetails, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds the fifteen ids. findViewById checks the view itself
     * and then its descendants, and the first id not found decides the error.
     */
    @NonNull
    public static AtyMydetailsBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by name.
        int id;
        missingId: {
            // Example: if tv_city is absent, the lookups for the two RecyclerViews, the two
            // ImageViews and tv_birthday succeed. The sixth breaks with id equal to R.id.tv_city,
            // so the message names tv_city.
            id = R.id.deliver_activity_gallery;
            RecyclerView deliverActivityGallery = rootView.findViewById(id);
            if (deliverActivityGallery == null) {
                break missingId;
            }

            id = R.id.deliver_activity_privatephoto;
            RecyclerView deliverActivityPrivatephoto = rootView.findViewById(id);
            if (deliverActivityPrivatephoto == null) {
                break missingId;
            }

            id = R.id.iv_city_right;
            ImageView ivCityRight = rootView.findViewById(id);
            if (ivCityRight == null) {
                break missingId;
            }

            id = R.id.iv_nick_right;
            ImageView ivNickRight = rootView.findViewById(id);
            if (ivNickRight == null) {
                break missingId;
            }

            id = R.id.tv_birthday;
            TextView tvBirthday = rootView.findViewById(id);
            if (tvBirthday == null) {
                break missingId;
            }

            id = R.id.tv_city;
            TextView tvCity = rootView.findViewById(id);
            if (tvCity == null) {
                break missingId;
            }

            id = R.id.tv_gone_phone;
            TextView tvGonePhone = rootView.findViewById(id);
            if (tvGonePhone == null) {
                break missingId;
            }

            id = R.id.tv_gone_private_phone;
            TextView tvGonePrivatePhone = rootView.findViewById(id);
            if (tvGonePrivatePhone == null) {
                break missingId;
            }

            id = R.id.tv_nick;
            TextView tvNick = rootView.findViewById(id);
            if (tvNick == null) {
                break missingId;
            }

            id = R.id.tv_sex;
            TextView tvSex = rootView.findViewById(id);
            if (tvSex == null) {
                break missingId;
            }

            id = R.id.tv_title_birthday;
            TextView tvTitleBirthday = rootView.findViewById(id);
            if (tvTitleBirthday == null) {
                break missingId;
            }

            id = R.id.tv_title_city;
            TextView tvTitleCity = rootView.findViewById(id);
            if (tvTitleCity == null) {
                break missingId;
            }

            id = R.id.tv_title_nick;
            TextView tvTitleNick = rootView.findViewById(id);
            if (tvTitleNick == null) {
                break missingId;
            }

            id = R.id.tv_title_sex;
            TextView tvTitleSex = rootView.findViewById(id);
            if (tvTitleSex == null) {
                break missingId;
            }

            id = R.id.v_title;
            // findViewById is generic, so a view with this id that is not a TitleBar throws
            // ClassCastException here instead of taking the break.
            TitleBar vTitle = rootView.findViewById(id);
            if (vTitle == null) {
                break missingId;
            }

            // The cast requires the root itself to be a ConstraintLayout. Otherwise a
            // ClassCastException is thrown after every lookup has passed.
            return new AtyMydetailsBinding((ConstraintLayout) rootView, deliverActivityGallery,
                    deliverActivityPrivatephoto, ivCityRight, ivNickRight, tvBirthday, tvCity,
                    tvGonePhone, tvGonePrivatePhone, tvNick, tvSex, tvTitleBirthday, tvTitleCity,
                    tvTitleNick, tvTitleSex, vTitle);
        }
        // Only a break reaches this line, so id is always the missing one. getResourceName expands
        // it into the full resource name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws instead of returning null, so a binding that is returned always has every
        // field filled.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

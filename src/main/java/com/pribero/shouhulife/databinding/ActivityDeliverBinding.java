/*
 * Wraps one inflated activity_deliver layout and exposes its child views as typed final fields, so
 * callers do not repeat view lookups. Callers get an instance only through inflate or bind.
 * inflate turns the layout resource into a view tree and hands its root to bind. bind looks up
 * every child by id, casts it to the declared type and passes them all to the private constructor.
 * A missing child stops binding with a NullPointerException naming the first absent id, so each
 * instance bind returns holds non-null views.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.widget.emotion.EmoticonsEditText;
import com.github.siyamed.shapeimageview.RoundedImageView;

public final class ActivityDeliverBinding implements ViewBinding {
    /**
     * Private and reached through getRoot; deliverMain below refers to this same object, since
     * bind takes both from the root argument.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EmoticonsEditText deliverActivityEditText;

    @NonNull
    public final ImageView deliverBakc;

    @NonNull
    public final LinearLayout deliverMain;

    @NonNull
    public final TextView deliverPlaceTv;

    @NonNull
    public final TextView deliverPowerValueText;

    @NonNull
    public final RecyclerView deliverRecycler;

    @NonNull
    public final TextView deliverSend;

    @NonNull
    public final TextView deliverTextNum;

    @NonNull
    public final RoundedImageView deliverVideaImage;

    @NonNull
    public final FrameLayout deliverVideaImageLayout;

    @NonNull
    public final EditText etCoin;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final ImageView ivSub;

    @NonNull
    public final LinearLayout llC;

    @NonNull
    public final LinearLayout llNormal;

    @NonNull
    public final LinearLayout llPrivate;

    @NonNull
    public final TextView tvDouyin;

    @NonNull
    public final TextView tvPrivate;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after every lookup has succeeded, so each argument is non-null; the
     * fields are final and never reassigned afterwards.
     */
    private ActivityDeliverBinding(@NonNull LinearLayout rootView,
                                   @NonNull EmoticonsEditText deliverActivityEditText,
                                   @NonNull ImageView deliverBakc, @NonNull LinearLayout deliverMain,
                                   @NonNull TextView deliverPlaceTv, @NonNull TextView deliverPowerValueText,
                                   @NonNull RecyclerView deliverRecycler, @NonNull TextView deliverSend,
                                   @NonNull TextView deliverTextNum, @NonNull RoundedImageView deliverVideaImage,
                                   @NonNull FrameLayout deliverVideaImageLayout, @NonNull EditText etCoin,
                                   @NonNull ImageView ivAdd, @NonNull ImageView ivSub, @NonNull LinearLayout llC, @NonNull LinearLayout llNormal, @NonNull LinearLayout llPrivate, @NonNull TextView tvDouyin, @NonNull TextView tvPrivate, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.deliverActivityEditText = deliverActivityEditText;
        this.deliverBakc = deliverBakc;
        this.deliverMain = deliverMain;
        this.deliverPlaceTv = deliverPlaceTv;
        this.deliverPowerValueText = deliverPowerValueText;
        this.deliverRecycler = deliverRecycler;
        this.deliverSend = deliverSend;
        this.deliverTextNum = deliverTextNum;
        this.deliverVideaImage = deliverVideaImage;
        this.deliverVideaImageLayout = deliverVideaImageLayout;
        this.etCoin = etCoin;
        this.ivAdd = ivAdd;
        this.ivSub = ivSub;
        this.llC = llC;
        this.llNormal = llNormal;
        this.llPrivate = llPrivate;
        this.tvDouyin = tvDouyin;
        this.tvPrivate = tvPrivate;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same view that was given to bind; the override narrows ViewBinding's View return
     * type to LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the root is left detached, and its own layout_
     * attributes have no container to be resolved against.
     */
    @NonNull
    public static ActivityDeliverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeliverBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent with attach fixed at false, so it can derive the root's layout
        // params from parent without adding it, and attachment happens at most once, in the step
        // below. A true attachToParent with a null parent reaches addView on null and throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_deliver, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been added, so when a child is missing the exception is
        // thrown with the root already inside parent.
        return bind(root);
    }

    /**
     * Accepts any view whose own class is LinearLayout and whose subtree holds the expected ids;
     * findViewById searches the root and its descendants. A view found under an id but of another
     * class fails its cast with ClassCastException, and lookups stop at the first null in the
     * fixed order below.
     */
    @NonNull
    public static ActivityDeliverBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Leaving this labelled block by break skips the constructor call and falls through to the
        // error path, with id still holding the lookup that failed; normal completion returns from
        // inside and never reaches the throw. Example: if et_coin is absent while every earlier
        // view is present, id equals R.id.et_coin at the break and the message names that entry.
        missingId:
        {
            id = R.id.deliver_activity_edit_text;
            EmoticonsEditText deliverActivityEditText = (EmoticonsEditText) rootView.findViewById(id);
            if (deliverActivityEditText == null) {
                break missingId;
            }

            id = R.id.deliver_bakc;
            ImageView deliverBakc = (ImageView) rootView.findViewById(id);
            if (deliverBakc == null) {
                break missingId;
            }

            // No findViewById here: deliverMain is the root itself, so it needs no null check and
            // can never be reported missing.
            LinearLayout deliverMain = (LinearLayout) rootView;

            id = R.id.deliver_place_tv;
            TextView deliverPlaceTv = (TextView) rootView.findViewById(id);
            if (deliverPlaceTv == null) {
                break missingId;
            }

            id = R.id.deliver_power_value_text;
            TextView deliverPowerValueText = (TextView) rootView.findViewById(id);
            if (deliverPowerValueText == null) {
                break missingId;
            }

            id = R.id.deliver_recycler;
            RecyclerView deliverRecycler = (RecyclerView) rootView.findViewById(id);
            if (deliverRecycler == null) {
                break missingId;
            }

            id = R.id.deliver_send;
            TextView deliverSend = (TextView) rootView.findViewById(id);
            if (deliverSend == null) {
                break missingId;
            }

            id = R.id.deliver_text_num;
            TextView deliverTextNum = (TextView) rootView.findViewById(id);
            if (deliverTextNum == null) {
                break missingId;
            }

            id = R.id.deliver_videa_image;
            RoundedImageView deliverVideaImage = (RoundedImageView) rootView.findViewById(id);
            if (deliverVideaImage == null) {
                break missingId;
            }

            id = R.id.deliver_videa_image_layout;
            FrameLayout deliverVideaImageLayout = (FrameLayout) rootView.findViewById(id);
            if (deliverVideaImageLayout == null) {
                break missingId;
            }

            id = R.id.et_coin;
            EditText etCoin = (EditText) rootView.findViewById(id);
            if (etCoin == null) {
                break missingId;
            }

            id = R.id.iv_add;
            ImageView ivAdd = (ImageView) rootView.findViewById(id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.iv_sub;
            ImageView ivSub = (ImageView) rootView.findViewById(id);
            if (ivSub == null) {
                break missingId;
            }

            id = R.id.ll_c;
            LinearLayout llC = (LinearLayout) rootView.findViewById(id);
            if (llC == null) {
                break missingId;
            }

            id = R.id.ll_normal;
            LinearLayout llNormal = (LinearLayout) rootView.findViewById(id);
            if (llNormal == null) {
                break missingId;
            }

            id = R.id.ll_private;
            LinearLayout llPrivate = (LinearLayout) rootView.findViewById(id);
            if (llPrivate == null) {
                break missingId;
            }

            id = R.id.tv_douyin;
            TextView tvDouyin = (TextView) rootView.findViewById(id);
            if (tvDouyin == null) {
                break missingId;
            }

            id = R.id.tv_private;
            TextView tvPrivate = (TextView) rootView.findViewById(id);
            if (tvPrivate == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout both here and for deliverMain, so the two
            // references are identical; a root of another class throws ClassCastException before
            // any lookup.
            return new ActivityDeliverBinding((LinearLayout) rootView, deliverActivityEditText,
                    deliverBakc, deliverMain, deliverPlaceTv, deliverPowerValueText, deliverRecycler,
                    deliverSend, deliverTextNum, deliverVideaImage, deliverVideaImageLayout, etCoin,
                    ivAdd, ivSub, llC, llNormal, llPrivate, tvDouyin, tvPrivate, tvTitle);
        }
        // getResourceName turns the numeric id into its full package, type and entry name, so the
        // message shows a layout id rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown at bind time, so a layout lacking a view fails here with the id named instead of
        // leaving a null field to fail later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the activity_register_set layout, whose root is a ScrollView, to final typed fields for
 * its twelve child views. Instances come only from bind, reached directly or through inflate,
 * which inflates the layout resource and passes the root on. bind looks up each id in a fixed
 * order, casts it, and stops at the first absent id with a NullPointerException naming it. Only
 * when all lookups succeed does it cast the root and call the private constructor.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;
import com.github.siyamed.shapeimageview.RoundedImageView;

public final class ActivityRegisterSetBinding implements ViewBinding {
    /**
     * Exposed through getRoot as a ScrollView; the interface's getRoot returns View, and this
     * override narrows it.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final EditText etShareCode;

    @NonNull
    public final LinearLayout registerData;

    @NonNull
    public final TextView registerDataDo;

    @NonNull
    public final RoundedImageView registerDataHead;

    @NonNull
    public final TextView registerDataImgNan;

    @NonNull
    public final ImageView registerDataImgNanIv;

    @NonNull
    public final TextView registerDataImgNv;

    @NonNull
    public final ImageView registerDataImgNvIv;

    @NonNull
    public final EditText registerDataNickname;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final RelativeLayout yudaoTopLayout;

    /**
     * Assigns each argument to its final field once; since bind checks every lookup first, none of
     * them is null.
     */
    private ActivityRegisterSetBinding(@NonNull ScrollView rootView, @NonNull ImageView back,
                                       @NonNull EditText etShareCode,
                                       @NonNull LinearLayout registerData,
                                       @NonNull TextView registerDataDo,
                                       @NonNull RoundedImageView registerDataHead,
                                       @NonNull TextView registerDataImgNan,
                                       @NonNull ImageView registerDataImgNanIv,
                                       @NonNull TextView registerDataImgNv,
                                       @NonNull ImageView registerDataImgNvIv,
                                       @NonNull EditText registerDataNickname,
                                       @NonNull TextView tvCity,
                                       @NonNull RelativeLayout yudaoTopLayout) {
        this.rootView = rootView;
        this.back = back;
        this.etShareCode = etShareCode;
        this.registerData = registerData;
        this.registerDataDo = registerDataDo;
        this.registerDataHead = registerDataHead;
        this.registerDataImgNan = registerDataImgNan;
        this.registerDataImgNanIv = registerDataImgNanIv;
        this.registerDataImgNv = registerDataImgNv;
        this.registerDataImgNvIv = registerDataImgNvIv;
        this.registerDataNickname = registerDataNickname;
        this.tvCity = tvCity;
        this.yudaoTopLayout = yudaoTopLayout;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegisterSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the returned root is not in
        // any hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Parent here only gives the inflater a container for layout params; attachToParent
        // decides below whether the root joins it, and true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_register_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires a ScrollView root holding every listed id somewhere beneath it; findViewById walks
     * the root's subtree, and a matching id on a view of another class fails its cast with
     * ClassCastException.
     */
    @NonNull
    public static ActivityRegisterSetBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId:
        {
            // The order of these lookups decides which id is named when several are missing: with
            // both back and tv_city absent, the break happens at back and only that name is
            // reported.
            id = R.id.back;
            ImageView back = (ImageView) rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.et_share_code;
            EditText etShareCode = (EditText) rootView.findViewById(id);
            if (etShareCode == null) {
                break missingId;
            }

            id = R.id.register_data;
            LinearLayout registerData = (LinearLayout) rootView.findViewById(id);
            if (registerData == null) {
                break missingId;
            }

            id = R.id.register_data_do;
            TextView registerDataDo = (TextView) rootView.findViewById(id);
            if (registerDataDo == null) {
                break missingId;
            }

            id = R.id.register_data_head;
            RoundedImageView registerDataHead = (RoundedImageView) rootView.findViewById(id);
            if (registerDataHead == null) {
                break missingId;
            }

            id = R.id.register_data_img_nan;
            TextView registerDataImgNan = (TextView) rootView.findViewById(id);
            if (registerDataImgNan == null) {
                break missingId;
            }

            id = R.id.register_data_img_nan_iv;
            ImageView registerDataImgNanIv = (ImageView) rootView.findViewById(id);
            if (registerDataImgNanIv == null) {
                break missingId;
            }

            id = R.id.register_data_img_nv;
            TextView registerDataImgNv = (TextView) rootView.findViewById(id);
            if (registerDataImgNv == null) {
                break missingId;
            }

            id = R.id.register_data_img_nv_iv;
            ImageView registerDataImgNvIv = (ImageView) rootView.findViewById(id);
            if (registerDataImgNvIv == null) {
                break missingId;
            }

            id = R.id.register_data_nickname;
            EditText registerDataNickname = (EditText) rootView.findViewById(id);
            if (registerDataNickname == null) {
                break missingId;
            }

            id = R.id.tv_city;
            TextView tvCity = (TextView) rootView.findViewById(id);
            if (tvCity == null) {
                break missingId;
            }

            // Last child lookup; passing it means all twelve children were found and only the root
            // cast remains.
            id = R.id.yudao_top_layout;
            RelativeLayout yudaoTopLayout = (RelativeLayout) rootView.findViewById(id);
            if (yudaoTopLayout == null) {
                break missingId;
            }

            // The root is cast to ScrollView only after the child lookups, so a root of another
            // class throws ClassCastException only once every child has been found.
            return new ActivityRegisterSetBinding((ScrollView) rootView, back, etShareCode,
                    registerData, registerDataDo, registerDataHead, registerDataImgNan,
                    registerDataImgNanIv, registerDataImgNv, registerDataImgNvIv,
                    registerDataNickname, tvCity, yudaoTopLayout);
        }
        // id still holds the value set by the failed lookup, and getResourceName turns it into the
        // full package, type and entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

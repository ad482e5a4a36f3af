/*
 * Binds searched UserData to search_item_layout rows. Each row shows the avatar, nickname, age,
 * "ID:" with the uid, and city name. The age view gets a female or male icon and background from
 * the sex field. The verified badge shows only when isidentification is 2.
 */
package com.pribero.shouhulife.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.util.ImageUtils;
import com.pribero.shouhulife.util.PictureUtil;

public class SearchUserAdapter extends BaseQuickAdapter<UserData, BaseViewHolder> {
    Context context;

    public SearchUserAdapter(Context context) {
        super(R.layout.search_item_layout);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserData item) {
        ImageView userHeadImg = (ImageView) helper.getView(
                R.id.item_head);
        ImageUtils.loadHead(item.getHead(), userHeadImg);
        helper.setText(R.id.user_nick_name, item.getNick());
        // Adding "" makes the age a String, so setText(CharSequence) is called and not the int
        // string-resource overload.
        helper.setText(R.id.user_age, item.getAge() + "");
        helper.setText(R.id.user_sign_name, "ID:  " + item.getUid());

        // Only "f" gets the female icon and background. Any other value, including null, gets the
        // male style.
        if ("f".equals(item.getSex())) {
            PictureUtil.setDrawableLeft((TextView) helper.getView(R.id.user_age), R.drawable.nv);
            helper.setBackgroundRes(R.id.user_age, R.drawable.sendbtn_selector);
        } else {
            PictureUtil.setDrawableLeft((TextView) helper.getView(R.id.user_age), R.drawable.nan);
            helper.setBackgroundRes(R.id.user_age, R.drawable.bg_ract_blue);
        }

        // The badge is first hidden and then shown only for identification 2, so a recycled row
        // never keeps it.
        helper.setGone(R.id.item_rz, false);
        if (item.getIsidentification() == 2) {
            helper.setGone(R.id.item_rz, true);
        }

        helper.setText(R.id.tv_city, item.getCityName());


    }

}

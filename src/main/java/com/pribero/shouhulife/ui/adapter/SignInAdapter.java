/*
 * Binds the suggested users shown in the sign-in dialog, with one avatar and nick per row.
 */
package com.pribero.shouhulife.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.util.ImageUtils;

import java.util.List;

/**
 * 签到弹窗里推荐打招呼的用户：头像和昵称
 */
public class SignInAdapter extends BaseQuickAdapter<UserData, BaseViewHolder> {

    public SignInAdapter(List<UserData> data) {
        // The list given here becomes the initial data instead of being loaded later.
        super(R.layout.item_signin, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserData item) {
        ImageView iv = helper.getView(R.id.iv_head);
        ImageUtils.loadHead(item.getHead(), iv);
        helper.setText(R.id.tv_nick, item.getNick());
    }
}

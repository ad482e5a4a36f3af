/*
 * Binds RankingBean entries to item_ranking rows. Each row shows the avatar, the rank as "NO.n"
 * and the contribution count. The user id is shown in full only when it matches the current user's
 * uid from UserModel.
 */
package com.pribero.shouhulife.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.RankingBean;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.ImageUtils;

public class RankingAdapter extends BaseQuickAdapter<RankingBean, BaseViewHolder> {

    public RankingAdapter() {
        super(R.layout.item_ranking);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingBean item) {
        ImageUtils.loadHead(item.getHead(), (ImageView) helper.getView(R.id.item_head));
        helper.setText(R.id.tv_number, "NO." + item.getRk());
        String idStr = "" + item.getUid();
        // Shows the current user's own uid in full. Any other uid is masked to "***" plus its last
        // two digits, so 123456 becomes ***56.
        helper.setText(R.id.tv_item_id, "ID:" + (UserModel.getMyUid(mContext) == item.getUid() ? item.getUid() : ("***" + idStr.substring(idStr.length() - 2))));
        helper.setText(R.id.tv_item_right, "贡献值：" + item.getCountnum());
    }
}

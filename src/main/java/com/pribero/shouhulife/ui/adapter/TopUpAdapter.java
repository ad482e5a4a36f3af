/*
 * Binds top-up packages into item_topup rows showing price, coin amount, an optional payment
 * notice and the VIP or SVIP bonus text. The vip and svip values given at construction apply to
 * every row. When either is positive and the package has a matching bonus, the row shows the
 * boosted coin total and puts the plain amount in tv_vip_info with a strike-through.
 */
package com.pribero.shouhulife.ui.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.PayBean;

/**
 * 充值列表适配器
 */
public class TopUpAdapter extends BaseQuickAdapter<PayBean, BaseViewHolder> {

    /**
     * Only zero versus positive is tested; both zero hides tv_vip_info in every row.
     */
    int vip, svip;

    public TopUpAdapter(int vip, int svip) {
        super(R.layout.item_topup);
        this.vip = vip;
        this.svip = svip;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayBean item) {
        TextView tv_vip_info = helper.getView(R.id.tv_vip_info);
        if (vip == 0 && svip == 0) {
            tv_vip_info.setVisibility(View.GONE);
        } else {
            tv_vip_info.setVisibility(View.VISIBLE);
        }

        // In this helper, setGone with true shows the view and false hides it, so the fixed notice
        // appears only for packages whose hidden value is "2-0".
        if ("2-0".equals(item.getHidden())) {
            helper.setGone(R.id.tv_pay_info, true);
            helper.setText(R.id.tv_pay_info, "9元仅支持支付宝充值");
        } else {
            helper.setGone(R.id.tv_pay_info, false);
        }

        helper.setText(R.id.topup_item_rmb, "￥ " + item.getMoney());
        helper.setText(R.id.topup_item_text, item.getCoin() + "");

        helper.setGone(R.id.tv_info, true);
        helper.setGone(R.id.iv_song, true);

        // When both gifts are zero the bonus label and icon are hidden; otherwise the label names
        // whichever gifts are nonzero.
        if (item.getCoin_give_vip() == 0 && item.getCoin_give_svip() == 0) {
            helper.setGone(R.id.tv_info, false);
            helper.setGone(R.id.iv_song, false);
        } else if (item.getCoin_give_vip() == 0) {
            helper.setText(R.id.tv_info, String.format("SVIP送%s", item.getCoin_give_svip()));
        } else if (item.getCoin_give_svip() == 0) {
            helper.setText(R.id.tv_info, String.format("VIP送%s", item.getCoin_give_vip()));
        } else {
            helper.setText(R.id.tv_info, String.format("VIP送%s,SVIP送%s", item.getCoin_give_vip(), item.getCoin_give_svip()));
        }

        if (vip > 0 && item.getCoin_give_vip() > 0) {
            helper.setText(R.id.topup_item_text, (item.getCoin() + item
                    .getCoin_give_vip()) + "");
            tv_vip_info.setText(item.getCoin() + "");
            tv_vip_info.setPaintFlags(tv_vip_info.getPaintFlags() | Paint
                    .STRIKE_THRU_TEXT_FLAG);
        }
        // Runs after the VIP block, so with both levels active the SVIP total wins: coin 100, VIP
        // gift 10 and SVIP gift 20 shows 120, with 100 struck through.
        if (svip > 0 && item.getCoin_give_svip() > 0) {
            helper.setText(R.id.topup_item_text, (item.getCoin() + item
                    .getCoin_give_svip()) + "");
            tv_vip_info.setText(item.getCoin() + "");
            tv_vip_info.setPaintFlags(tv_vip_info.getPaintFlags() | Paint
                    .STRIKE_THRU_TEXT_FLAG);
        }
    }
}

/*
 * Binds UserData to item_near2 rows. Each row shows the avatar, nickname, age, a verified badge, a
 * VIP badge, the online status text and colour, and a signature. It also shows the location time
 * joined to a distance, written in metres under 1 and in kilometres otherwise. Taps on the
 * greeting button go to the host's item-child-click listener.
 */
package com.pribero.shouhulife.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.ui.logic.UserStatusKt;
import com.pribero.shouhulife.util.ImageUtils;
import com.pribero.shouhulife.util.Tools;

import java.text.DecimalFormat;

public class Near2Adapter extends BaseQuickAdapter<UserData, BaseViewHolder> {

    public Near2Adapter() {
        super(R.layout.item_near2);
    }

    /**
     * Formats kilometre distances to one decimal place. For example, 3.46 is shown as "3.5".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.0");

    @Override
    protected void convert(BaseViewHolder helper, UserData data) {
        /**
         * 头像
         */
        ImageUtils.loadHead(data.getHead(), (ImageView) helper.getView(R.id.item_avater));
        /**
         * 呢称
         */
        helper.setText(R.id.item_name, data.getNick());
        /**
         * 年龄
         */
        helper.setText(R.id.item_age, data.getAge() + "岁");
        // Registers the greeting view as a child-click target, so BaseQuickAdapter's
        // item-child-click listener gets its taps.
        helper.addOnClickListener(R.id.iv_dazhaohu);
        // The second argument of setGone is visibility, so the real-person badge shows only when
        // isidentification is 2.
        if (data.getIsidentification() == 2) {
            helper.setGone(R.id.iv_zhenren, true);
        } else {
            helper.setGone(R.id.iv_zhenren, false);
        }
        // Distances below 1 are treated as fractions of a kilometre and cast to whole metres. For
        // example, 0.4567 becomes 456m, because the int cast truncates.
        if (data.getDistance() < 1) {
            helper.setText(R.id.item_time, Tools.getLocationTime(data.getLocationTime()) + " · " + (int) (data.getDistance() * 1000) + "m   ");
        } else {
            helper.setText(R.id.item_time, Tools.getLocationTime(data.getLocationTime()) + " · " + decimalFormat.format(data.getDistance()) + "km   ");
        }
        /**
         * 在线状态
         */
        helper.setText(R.id.item_online, UserStatusKt.getStatusString(data.getUserState()));
        // Colours the same status view whose text was just set from the same userState.
        UserStatusKt.setStatusColor((TextView) helper.getView(R.id.item_online), data.getUserState());
        // Any non-zero vipType shows the VIP icon. Zero hides it.
        if (data.getVipType() != 0) {
            helper.setGone(R.id.iv_vip, true);
        } else {
            helper.setGone(R.id.iv_vip, false);
        }
        helper.setText(R.id.item_label, data.getSign());
    }
}

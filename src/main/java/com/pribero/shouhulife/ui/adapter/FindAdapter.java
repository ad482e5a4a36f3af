/*
 * Binds UserData entries into grid cells built from item_find_grid: avatar, city, age coloured by
 * sex, VIP badge, verification or manager badge, call price and online state. The free flag passed
 * to refresh applies to every cell. It replaces the price text with "免费" and is set before the new
 * list is bound. Taps on the call button are child clicks, handled by the owner's listener.
 */
package com.pribero.shouhulife.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.ImageUtils;
import com.pribero.shouhulife.util.LogUtil;
import com.pribero.shouhulife.util.PictureUtil;

import java.util.List;

public class FindAdapter extends BaseQuickAdapter<UserData, BaseViewHolder> {

    boolean isfree =false;//是否免费
    Context context;
    private final SharedPreferences sp;

    public FindAdapter(Context context) {
        super(R.layout.item_find_grid);

        this.context = context;
        sp = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserData item) {
        // A null entry returns early, leaving the recycled cell with whatever it showed before.
        if (item == null) {
            return;
        }
        ImageUtils.loadHead(item.getHead(), (ImageView) helper.getView(R.id.find_fragment_imgview));
        helper.setText(R.id.tv_location, item.getCityName());
        // Only "f" selects the female background and the pink age colour. Any other value gets the
        // male background and the blue colour.
        helper.setImageResource(R.id.iv_sex_bg,item.getSex().equals("f") ? R.mipmap.item_sex_nv_bg: R.mipmap.item_sex_nan_bg);
        helper.addOnClickListener(R.id.iv_call);
        TextView tvAge = helper.getView(R.id.tv_age);
        tvAge.setText(item.getAge()+"");
        tvAge.setTextColor(Color.parseColor(item.getSex().equals("f")?"#ffa4b9":"#9baaff"));
        LogUtil.e("FindAdapter===", item.getVipType()+"====");
        // 个人说明信息
        helper.setText(R.id.item_name_info, item.getCityName());
        // 0 hides the badge, 1 shows the VIP icon, and any other nonzero value shows the SVIP
        // icon.
        if (item.getVipType() == 0) {
            helper.setGone(R.id.iv_vip, false);
        } else {
            helper.setGone(R.id.iv_vip, true);
            helper.setImageResource(R.id.iv_vip, item.getVipType() == 1 ? R.mipmap.icon_vip: R.mipmap.icon_svip);
        }


        TextView itemName = helper.getView(R.id.item_name);
        // The badge is cleared and hidden first because cells are recycled. It only becomes
        // visible again when the identification value is 2.
        helper.setImageResource(R.id.item_rz, 0);
        helper.setGone(R.id.item_rz, false);
        // 是否真人认证以及主播
        if (item.getIsidentification() == 2) {
            helper.setGone(R.id.item_rz, true);
            // All three branches set the same icon, so only the identification check decides what
            // appears.
            if (item.getIsAnchor() == 1) {
                helper.setImageResource(R.id.item_rz, R.mipmap.icon_zhengren);
            } else if (item.getSex().equals("f")) {
                helper.setImageResource(R.id.item_rz, R.mipmap.icon_zhengren);
            } else {
                helper.setImageResource(R.id.item_rz, R.mipmap.icon_zhengren);
            }
        }

        // 设置价格
        helper.setText(R.id.item_cost, isfree ? "免费" : item.getVediocost()+ "");

        // The manager icon replaces the badge image, but the badge view stays hidden unless the
        // identification value was 2.
        if (UserModel.isManagerUser(context,item.getUid())){
            helper.setImageResource(R.id.item_rz, R.mipmap.icon_guangfang);
        }else {
            PictureUtil.setNullDrawable(itemName);
        }
        helper.setText(R.id.item_name,item.getNick());
        // State 1 is online, 3 is do-not-disturb and 5 is busy. Any other value, including 0 or an
        // unknown code, shows offline with a grey dot.
        if(item.getUserState() == 1){
            helper.setText(R.id.tv_online_status, "在线");
            helper.setImageResource(R.id.iv_online_status, R.drawable.dot_4ce6ae_5);
        }else if (item.getUserState() == 3){
            helper.setText(R.id.tv_online_status, "勿扰");
            helper.setImageResource(R.id.iv_online_status, R.drawable.dot_ff0000_5);
        }else if(item.getUserState() == 5){
            helper.setText(R.id.tv_online_status, "忙碌");
            helper.setImageResource(R.id.iv_online_status, R.drawable.dot_ff802d_5);
        }else {
            helper.setText(R.id.tv_online_status, "离线");
            helper.setImageResource(R.id.iv_online_status, R.drawable.dot_999_5);
        }
    }


    /**
     * The flag is stored before setNewData so that the rebind it triggers already uses the new
     * free setting.
     */
    public void refresh(List<UserData> list,boolean isfree) {
        this.isfree = isfree;
        setNewData(list);
    }

    /**
     * Returns the flag last passed to refresh, or false if refresh has not been called.
     */
    public boolean isIsfree() {
        return isfree;
    }
}

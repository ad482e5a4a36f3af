/*
 * Binds one user card per UserData in a BaseQuickAdapter list, filling avatar, city, a
 * sex-coloured age badge, VIP and verification icons, call cost, nickname and an online-state
 * label. Every bind resets the views whose visibility depends on the data, because rows are
 * recycled. The call icon is registered with the adapter's child-click mechanism, so the hosting
 * screen handles that tap. The say-hi icon opens ChatActivity directly. The free flag is set
 * through refresh and read by every later bind.
 */
package com.pribero.shouhulife.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.pribero.shouhulife.ui.activity.ChatActivity;
import com.pribero.shouhulife.util.ImageUtils;

import java.util.List;

public class FindMaleAdapter extends BaseQuickAdapter<UserData, BaseViewHolder> {
    Context context;
    /**
     * Set only by refresh; when true every row shows the fixed free label instead of the user's
     * video cost.
     */
    boolean isfree=false;
    private final SharedPreferences sp;

    public FindMaleAdapter(Context context){
        super(R.layout.item_find_male);
        this.context=context;
        sp= PreferenceManager.getDefaultSharedPreferences(context);
    }
    @Override
    protected void convert(BaseViewHolder holder, UserData data) {
        // A null item leaves the recycled row showing whatever the previous item bound.
        if(data==null)return;
        ImageUtils.loadHead(data.getHead(), (ImageView) holder.getView(R.id.item_avater));
        holder.setText(R.id.tv_location,data.getCityName());
        // Only the exact value "f" picks the pink background and text colour; any other sex value
        // gets the blue pair.
        holder.setBackgroundRes(R.id.item_age,data.getSex().equals("f")?R.mipmap.item_sex_nv_bg:R.mipmap.item_sex_nan_bg);
        TextView tv_age= (TextView) holder.getView(R.id.item_age);
        tv_age.setTextColor(Color.parseColor(data.getSex().equals("f")?"#ffa4b9":"#9baaff"));
        tv_age.setText(data.getAge() +"");
        // The click is registered here, but the icon is then hidden and only made visible again
        // when userState is 1.
        holder.addOnClickListener(R.id.iv_call);
        holder.setGone(R.id.iv_call,false);
        // vipType 1 shows the VIP icon, any other non-zero value the SVIP icon, and 0 hides it.
        if (data.getVipType() != 0) {
            holder.setGone(R.id.iv_vip,true);
            holder.setImageResource(R.id.iv_vip,data.getVipType() == 1 ? R.mipmap.icon_vip : R.mipmap.icon_svip);
        }else{
            holder.setGone(R.id.iv_vip,false);
        }
        // The badge is cleared and hidden first, so a recycled row never keeps the previous user's
        // badge.
        holder.setImageResource(R.id.iv_zhenren,0);
        holder.setGone(R.id.iv_zhenren,false);
        // The badge becomes visible only for identification state 2, and every branch below picks
        // the same image.
        if (data.getIsidentification() == 2) {
            holder.setGone(R.id.iv_zhenren,true);
            if (data.getIsAnchor() == 1) {
                holder.setImageResource(R.id.iv_zhenren,R.mipmap.icon_zhengren);
            } else {
                if (data.getSex().equals("f")) {
                    holder.setImageResource(R.id.iv_zhenren,R.mipmap.icon_zhengren);
                } else {
                    holder.setImageResource(R.id.iv_zhenren,R.mipmap.icon_zhengren);
                }
            }
        }
        holder.setText(R.id.item_cost,isfree?"免费":data.getVediocost()+"");
        // A manager user's image replaces the badge, but it is visible only if the identification
        // check above already showed it.
        if (UserModel.isManagerUser(context, data.getUid())) {
            holder.setImageResource(R.id.iv_zhenren,R.mipmap.icon_guangfang);
        }
        holder.setText(R.id.item_name, data.getNick());
        // State 1 is the only state that reveals the call icon; 3 and 5 get their own colours, and
        // every other value falls to the grey label.
        if (data.getUserState() == 1) {
            holder.setGone(R.id.iv_call,true);
            holder.setText(R.id.tv_online_status, "在线");
            holder.setTextColor(R.id.tv_online_status, Color.parseColor("#6EDE61"));
        } else if (data.getUserState() == 3) {
            holder.setText(R.id.tv_online_status, "勿扰");
            holder.setTextColor(R.id.tv_online_status, Color.parseColor("#FF7676"));
        } else if (data.getUserState() == 5) {
            holder.setText(R.id.tv_online_status, "忙碌");
            holder.setTextColor(R.id.tv_online_status, Color.parseColor("#FF802D"));
        } else {
            holder.setText(R.id.tv_online_status, "离线");
            holder.setTextColor(R.id.tv_online_status, Color.parseColor("#999999"));
        }
        // A fresh listener is set on every bind, so the lambda always captures the item currently
        // in this row.
        holder.getView(R.id.iv_say_hi).setOnClickListener(v->{
                Intent intent = new Intent(mContext, ChatActivity.class);
                // The chat screen receives a reduced UserData built from only uid, nick and head.
                intent.putExtra("user", new UserData(data.getUid(), data.getNick(), data.getHead()));
                intent.putExtra("isSendHi", true);
                mContext.startActivity(intent);
        });
    }
   /**
    * The flag is stored before setNewData, so the rebind that setNewData triggers already reads
    * the new value.
    */
   public void refresh(List<UserData> list,boolean isfree){
       this.isfree=isfree;

       this.setNewData(list);
   }

    public boolean isIsfree() {
        return isfree;
    }
}

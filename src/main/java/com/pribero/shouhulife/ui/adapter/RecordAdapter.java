/*
 * Lists conversation records in swipe-to-reveal rows. onBindViewHolder picks the title, avatar and
 * menu label from the record type and oid. It builds a preview from the last message, turning
 * location JSON or system-message JSON into short text. It also sets the time, the near marker and
 * an unread badge capped at 99. Row and menu taps close the SwipeMenuLayout and then report the
 * holder's current adapter position to the onSwipeListener set by the host. The host reads and
 * changes the same list through getDatas.
 */
package com.pribero.shouhulife.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.PointInfo;
import com.pribero.shouhulife.entity.Recordbean;
import com.pribero.shouhulife.entity.SystemMsgbean;
import com.pribero.shouhulife.ui.activity.YudaoDetailsActivity;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.ImageUtils;
import com.pribero.shouhulife.util.StringUtills;
import com.pribero.shouhulife.util.Tools;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.FullDelDemoVH> {
    /**
     * Holds the caller's list itself, not a copy. getDatas hands back that same reference.
     */
    private List<Recordbean> mDatas;
    /**
     * Held as an Activity, not a plain Context, because the avatar click needs
     * startActivityForResult.
     */
    private Activity mContext;
    private LayoutInflater mInfalter;
    /**
     * May be null. Then row and menu taps do nothing.
     */
    private onSwipeListener mOnSwipeListener;

    /**
     * Callbacks take the holder's adapter position at tap time, not the position at bind time.
     */
    public interface onSwipeListener {
        void onItemClick(int pos);

        void onItemMenuClick(int pos);
    }

    public RecordAdapter(Activity context, List<Recordbean> datas) {
        this.mContext = context;
        mInfalter = LayoutInflater.from(context);
        this.mDatas = datas;
    }

    @Override
    public FullDelDemoVH onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the layout params from the item layout.
        View view = mInfalter.inflate(R.layout.item_record2, parent, false);
        return new FullDelDemoVH(view);
    }

    @Override
    public void onBindViewHolder(final FullDelDemoVH holder, int position) {
        // Each branch below sets the nickname, the menu label and the avatar, so a recycled row
        // never keeps another record's values.
        final Recordbean recordBean = mDatas.get(position);
        // Friend-request and system-message records get fixed titles, fixed icons and the
        // clear-all menu label.
        if (recordBean.getRecordType() == Constants.ADDFRIEND_TYPE) {
            holder.tvNick.setText("好友申请");
            holder.btMenu.setText("清空");
            ImageUtils.clear(holder.ivAvater);
            holder.ivAvater.setImageResource(R.mipmap.icon_friend);
        } else if (recordBean.getRecordType() == Constants.XTXX_TYPE) {
            holder.tvNick.setText("系统消息");
            holder.btMenu.setText("清空");
            ImageUtils.clear(holder.ivAvater);
            holder.ivAvater.setImageResource(R.mipmap.icon_systeam);
        } else {
            // An oid below 10000 gets the customer-service string and icon. An oid of exactly
            // 10000 falls through to the normal user branch.
            if (10000 > recordBean.getOid()) {
                holder.tvNick.setText(mContext.getResources().getString(R.string.appmoduikefu));
                holder.btMenu.setText("清空");
                ImageUtils.clear(holder.ivAvater);
                holder.ivAvater.setImageResource(R.mipmap.kefuxiaoxi);
            } else {
                String head = recordBean.getHead();
                holder.btMenu.setText("删除");
                // A non-empty remark is shown in place of the nickname.
                if (TextUtils.isEmpty(recordBean.getRemark())) {
                    holder.tvNick.setText("" + recordBean.getNick());
                } else {
                    holder.tvNick.setText("" + recordBean.getRemark());
                }
                ImageUtils.loadHead(head, holder.ivAvater);
            }
        }
        // Only recordType 1 opens YudaoDetailsActivity from the avatar, with request code 2. The
        // listener is set to null in the other case because holders are reused.
        if (recordBean.getRecordType() == 1) {
            holder.ivAvater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, YudaoDetailsActivity.class);
                    intent.putExtra("user", recordBean.getUser());
                    mContext.startActivityForResult(intent, 2);
                }
            });
        } else {
            holder.ivAvater.setOnClickListener(null);
        }

        // The time row is hidden when callTime is null or empty as judged by StringUtills.
        // Otherwise the value is passed to Tools.dataStrToOtherFormat with the given pattern.
        if (!StringUtills.isNULL(recordBean.getCallTime())) {
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(Tools.dataStrToOtherFormat("yyyy-MM-dd HH:mm:ss", recordBean.getCallTime()));
        } else {
            holder.tvTime.setVisibility(View.GONE);
        }
        // INVISIBLE, not GONE, keeps the near marker's space, so the layout does not shift between
        // rows.
        if (recordBean.getNear() == 1) {
            holder.tvNear.setVisibility(View.VISIBLE);
        } else {
            holder.tvNear.setVisibility(View.INVISIBLE);
        }
        String msg = recordBean.getNewmsg();
        // Any exception in building the preview, for example a failed PointInfo parse, shows the
        // unknown-type text.
        try {
            if (TextUtils.isEmpty(msg)) {
                holder.tvMsg.setText("");
            } else {
                // A message with "{" from any oid other than 10000 is read as PointInfo, and its
                // address is shown.
                if (msg.contains("{") && 10000 != recordBean.getOid()) {// 设置位置信息
                    PointInfo pi = JSONObject.parseObject(msg, PointInfo.class);
                    msg = pi.getAddress();
                }
                // For oid 10000 the message is read as a SystemMsgbean. A parse failure sets type
                // 100, which matches no branch, so the raw text is kept. Type 15 shows a "comment
                // from nick" line, type 16 shows a "like from nick" line, and type 18 shows a
                // recharge label.
                if (10000 == recordBean.getOid()) {
                    SystemMsgbean systembean;
                    try {
                        systembean = JSONObject.parseObject(msg, SystemMsgbean.class);
                    } catch (Exception e) {
                        systembean = new SystemMsgbean();
                        systembean.setType(100);
                    }
                    if (systembean.getType() == 15) {
                        msg = "来自" + systembean.getNick() + "的评论";
                    } else if (systembean.getType() == 16) {
                        msg = "来自" + systembean.getNick() + "的点赞";
                    } else if (systembean.getType() == 18) {
                        msg = "充值消息";
                    }
                }
                holder.tvMsg.setText(msg);
            }
        } catch (Exception e) {
            holder.tvMsg.setText("未知消息类型");
        }

        // An unread count above 99 is written back into the bean as 99, not only shown that way. A
        // count of 150 is stored and shown as 99.
        if (recordBean.getNotReadMsg() == 0) {
            holder.tvNoMsg.setVisibility(View.GONE);
        } else {
            if (recordBean.getNotReadMsg() > 99) {
                recordBean.setNotReadMsg(99);
            }
            holder.tvNoMsg.setVisibility(View.VISIBLE);
            holder.tvNoMsg.setText("" + recordBean.getNotReadMsg());
        }

        // Closes the swipe menu before the callback, so the row is closed by the time the host
        // removes or refreshes it.
        holder.btMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    ((SwipeMenuLayout) holder.itemView).quickClose();
                    mOnSwipeListener.onItemMenuClick(holder.getAdapterPosition());
                }
            }
        });

        holder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    ((SwipeMenuLayout) holder.itemView).quickClose();
                    mOnSwipeListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero items.
        return mDatas != null ? mDatas.size() : 0;
    }

    public List<Recordbean> getDatas() {
        return mDatas;
    }

    /**
     * Caches the row's child views once per holder. itemView is the SwipeMenuLayout root that the
     * click handlers cast.
     */
    class FullDelDemoVH extends RecyclerView.ViewHolder {
        ImageView ivAvater;
        TextView tvNick;
        TextView tvTime;
        TextView tvNear;
        TextView tvMsg;
        Button tvNoMsg;
        LinearLayout rlRoot;
        Button btMenu;

        public FullDelDemoVH(View itemView) {
            super(itemView);
            ivAvater = (ImageView) itemView.findViewById(R.id.record_headimg);
            tvNick = (TextView) itemView.findViewById(R.id.record_nick_tv);
            tvTime = (TextView) itemView.findViewById(R.id.record_time_tv);
            tvMsg = (TextView) itemView.findViewById(R.id.record_message_tv);
            tvNoMsg = (Button) itemView.findViewById(R.id.no_read_img);
            rlRoot = (LinearLayout) itemView.findViewById(R.id.item_root);
            btMenu = (Button) itemView.findViewById(R.id.item_menu);
            tvNear = itemView.findViewById(R.id.item_near);

        }
    }

    public onSwipeListener getOnSwipeListener() {
        return mOnSwipeListener;
    }

    /**
     * Can be set after construction. The click handlers read the field at tap time, so rows that
     * are already bound pick up the new listener.
     */
    public void setOnSwipeListener(onSwipeListener mOnSwipeListener) {
        this.mOnSwipeListener = mOnSwipeListener;
    }
}

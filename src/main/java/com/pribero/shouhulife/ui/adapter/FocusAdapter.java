/*
 * Shows a list of users in SwipeMenuLayout rows, with two modes chosen by setType. In mode 1 each
 * row's button offers to follow the user, and a successful follow request flips the item's iscare
 * flag. In any other mode the swipe menu is enabled, and the button unfollows the user and removes
 * the row after a successful request. Both requests use OkHttpUtils with a DialogCallback and
 * report results by toast. Row taps and menu taps are passed to the registered onSwipeListener as
 * adapter positions. The list passed to the constructor is stored, not copied, so removals are
 * visible to the caller through getDatas.
 */
package com.pribero.shouhulife.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribero.shouhulife.util.ToastUtils;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.ImageUtils;
import com.pribero.shouhulife.util.URLConstants;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.util.List;

import okhttp3.Call;

public class FocusAdapter extends RecyclerView.Adapter<FocusAdapter.FullDelDemoVH> {
    private LayoutInflater mInfalter;
    Context mContext;
    List<UserData> mDatas;
    private onSwipeListener mOnSwipeListener;
    /**
     * Starts false and changes only through setType, so swiping is off until mode 2 is chosen.
     */
    boolean swipeEnable = false;

    /**
     * 1 is the follow mode; any other value takes the unfollow branch in both the label and the
     * click handler.
     */
    private int type = 1;

    public FocusAdapter(Context context, List<UserData> datas) {
        mInfalter = LayoutInflater.from(context);
        mContext = context;
        mDatas = datas;
    }


    /**
     * This only changes fields; rows already on screen keep their old state until the caller
     * notifies the adapter.
     */
    public void setType(int type) {
        this.type = type;
        swipeEnable = type == 2;
    }


    @Override
    public FullDelDemoVH onCreateViewHolder(ViewGroup parent, int viewType) {
        FullDelDemoVH vh = new FullDelDemoVH(mInfalter.inflate(R.layout.item_focus, parent, false));
        return vh;
    }


    @Override
    public void onBindViewHolder(final FullDelDemoVH holder, int position) {
        ((SwipeMenuLayout) holder.itemView).setSwipeEnable(swipeEnable);
        // The item is read once per bind and captured by the lambdas below, so their requests act
        // on this object, not on a re-read position.
        final UserData data = mDatas.get(position);
        ImageUtils.loadHead(data.getHead(), holder.ivAvater);
        holder.tvNick.setText(data.getNick());
        // With no listener set, a tap on the menu does nothing, and the open menu stays open.
        holder.btMenu.setOnClickListener(v -> {
            if (mOnSwipeListener != null) {
                //先关闭已经打开的item
                ((SwipeMenuLayout) holder.itemView).quickClose();
                //回调给使用该adapter的页面处理菜单点击
                mOnSwipeListener.onItemMenuClick(holder.getAdapterPosition());
            }
        });
        // The label reflects iscare only in mode 1; in other modes it always offers to unfollow.
        if (type == 1) {
            if (data.getIscare() == 0) {
                holder.tvBtn.setText("关注");

            } else {

                holder.tvBtn.setText("已关注");
            }
        } else {

            holder.tvBtn.setText("取消关注");
        }
        holder.llContent.setOnClickListener(v -> {
            if (mOnSwipeListener != null) {
                //先关闭已经打开的item
                ((SwipeMenuLayout) holder.itemView).quickClose();
                mOnSwipeListener.onItemClick(holder.getAdapterPosition());
            }
        });
        holder.tvBtn.setOnClickListener(v -> {
            if (type == 1) {
                // A tap on a row that is already followed sends nothing, because only iscare 0
                // starts a request.
                if (data.getIscare() == 0) {
                    // Sends the follow request as JSON with the own uid, the row's oid and the jid
                    // without its tag.
                    OkHttpUtils.postJson(this)
                            .url(URLConstants.URL_ADDCARE)
                            .addParams("uid", UserModel.getMyUid(mContext))
                            .addParams("oid", data.getOid())
                            .addParams("to", data.getJidWithNoTag())
                            .build().execute(new DialogCallback(mContext) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.showToast(mContext, "网络异常");
                        }

                        @Override
                        public void onResponse(HttpResultBean response) {
                            super.onResponse(response);
                            if (response.getIsError() == 0) {
                                ToastUtils.showToast(mContext, "关注成功");
                                // Updates the item locally and rebinds all rows, so the label
                                // switches to the followed state without reloading the list.
                                data.setIscare(1);
                                notifyDataSetChanged();
                            } else {
                                ToastUtils.showToast(mContext, response.getErrorMessage());
                            }
                        }
                    });
                }
            } else {
                // The unfollow request puts uid and oid in the URL query string instead of a JSON
                // body.
                OkHttpUtils.post(this).url(URLConstants.URL_DELETE_CARES + "?uid=" + UserModel.getMyUid(mContext)
                        + "&oid=" + data.getOid()).build()
                        .execute(new DialogCallback(mContext) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showToast(mContext, "网络异常");
                            }

                            @Override
                            public void onResponse(HttpResultBean response) {
                                super.onResponse(response);
                                if (response.getIsError() == 0) {
                                    ToastUtils.showToast(mContext, "已取消关注");
                                    // Removes the item by List.remove(Object), which uses equals,
                                    // from the caller's shared list; the full notify then rebinds
                                    // the shorter list.
                                    mDatas.remove(data);
                                    notifyDataSetChanged();
                                } else {
                                    ToastUtils.showToast(mContext, response.getErrorMessage());
                                }
                            }
                        });

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return mDatas != null ? mDatas.size() : 0;
    }

    public List<UserData> getDatas() {
        return mDatas;
    }

    /**
     * Looks up the row's child views once per holder so binds do not search the layout again.
     */
    class FullDelDemoVH extends RecyclerView.ViewHolder {

        ImageView ivAvater;
        TextView tvNick;
        Button btMenu;
        TextView tvBtn;
        LinearLayout llContent;

        public FullDelDemoVH(View itemView) {
            super(itemView);
            ivAvater = itemView.findViewById(R.id.head_img);
            tvNick = itemView.findViewById(R.id.user_nick_name);
            btMenu = itemView.findViewById(R.id.item_menu);
            tvBtn = itemView.findViewById(R.id.tv_btn);
            llContent = itemView.findViewById(R.id.item_content);
        }
    }


    public onSwipeListener getOnSwipeListener() {
        return mOnSwipeListener;
    }

    public void setOnSwipeListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    /**
     * Both callbacks receive adapter positions, and they run only after the row's swipe menu has
     * been closed.
     */
    public interface onSwipeListener {
        void onItemMenuClick(int adapterPosition);

        void onItemClick(int adapterPosition);
    }

}

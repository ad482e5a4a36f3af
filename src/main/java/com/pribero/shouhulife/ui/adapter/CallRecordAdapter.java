/*
 * Renders call history rows from the other party's side. It compares the record's uid with the
 * signed-in user's uid to decide the call direction, then picks that party's nick and head and
 * builds a summary line. The avatar is registered as a child click target for the host to handle.
 */
package com.pribero.shouhulife.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.CallRecordBean;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.ImageUtils;

/**
 * 通话记录：显示通话的另一方，头像点击进入其资料
 */
public class CallRecordAdapter extends BaseQuickAdapter<CallRecordBean, BaseViewHolder> {
    private final Context context;

    public CallRecordAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CallRecordBean item) {
        // When the record's uid is mine, the call is outgoing and the getO* fields are shown;
        // otherwise the getU* fields are used.
        boolean isCallOut = item.getUid() == UserModel.getMyUid(context);
        helper.setText(R.id.tv_nick, isCallOut ? item.getOnick() : item.getUnick());
        ImageUtils.loadHead(isCallOut ? item.getOhead() : item.getUhead(), (ImageView) helper.getView(R.id.iv_head));
        String type = isCallOut ? "呼出" : "呼入";
        // A duration of zero or less means the call was not answered; for example, min 3 on an
        // outgoing call gives 呼出 视频通话3分钟.
        helper.setText(R.id.tv_content, item.getMin() > 0 ? type + " 视频通话" + item.getMin() + "分钟" : type + " 未接通");
        helper.setText(R.id.tv_time, item.getCalltime());
        helper.addOnClickListener(R.id.iv_head);
    }
}

/*
 * Shows MyMessagebean items whose body is JSON for a SystemMsgbean, in a layout the caller
 * chooses. Each body is parsed in convert, then the head image or the default system icon is shown
 * along with the content. The head becomes clickable only for a uid other than 0 and 10000. A body
 * that fails to parse is logged, and that row's views are not updated.
 */
package com.pribero.shouhulife.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.MyMessagebean;
import com.pribero.shouhulife.entity.SystemMsgbean;
import com.pribero.shouhulife.util.ImageUtils;
import com.pribero.shouhulife.util.LogUtil;
import com.pribero.shouhulife.util.StringUtills;

import java.util.List;

public class SystemAdapter extends BaseQuickAdapter<MyMessagebean, BaseViewHolder> {
    Context context;

    /**
     * The caller supplies the row layout, and the data is set at once through setNewData.
     */
    public SystemAdapter(Context context, List<MyMessagebean> data, int resId) {
        super(resId);
        this.context = context;
        setNewData(data);


    }


    @Override
    protected void convert(BaseViewHolder helper, MyMessagebean item) {
        // Logs the raw body on every bind, before parsing.
        LogUtil.e("SystemAdapter", item.getBody());
        // Stays null when parsing throws. The block below is then skipped.
        SystemMsgbean systembean = null;
        try {
            systembean = JSONObject.parseObject(item.getBody(), SystemMsgbean.class);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("SystemAdapter", e.toString());
        }
        if (systembean != null) {
            // An empty head falls back to the system icon resource.
            if (StringUtills.isNotEmpty(systembean.getHead())) {
                ImageUtils.loadHead(systembean.getHead(), (ImageView) helper.getView(R.id.system_msg_headimg));
            } else {
                helper.setImageResource(R.id.system_msg_headimg, R.mipmap.icon_systeam);
            }
            helper.setText(R.id.system_msg_content, systembean.getContent());
            // A uid of 0 or 10000 gets no avatar click. Any other uid sends taps to the
            // item-child-click listener.
            if (systembean.getUid() != 0 && systembean.getUid() != 10000) {
                helper.addOnClickListener(R.id.system_msg_headimg);
            }
        }
    }

}

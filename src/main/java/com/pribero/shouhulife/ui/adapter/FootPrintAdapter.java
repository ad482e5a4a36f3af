/*
 * Binds a visitor list whose items are either section headers or visitor rows, using the item's
 * type as the switch. A type of 0 or more is the today header, and its value is the visitor count.
 * A type of -1 is the history header. Any other negative type is a visitor row. A row shows a
 * mystery placeholder for an anonymous uid of 0. When counts are shown, it also shows the
 * placeholder for non-VIP viewers, and otherwise it shows the visitor's photo, name, verification
 * mark, time and labels.
 */
package com.pribero.shouhulife.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.FootPrintViewModelBean;
import com.pribero.shouhulife.entity.Lablebean;
import com.pribero.shouhulife.util.ImageUtils;
import com.pribero.shouhulife.util.PictureUtil;
import com.github.siyamed.shapeimageview.CircularImageView;

public class FootPrintAdapter extends BaseQuickAdapter<FootPrintViewModelBean, BaseViewHolder> {

    /**
     * Decides whether visitor details are revealed, but only while isShowNum is true.
     */
    private boolean isVip = false;
    /**
     * When false, the today header drops its count, and rows always show full details with the
     * view count hidden.
     */
    private boolean isShowNum=true;

    public FootPrintAdapter(boolean isVip) {
        super(R.layout.item_footprint);
        this.isVip = isVip;
    }
    public FootPrintAdapter(boolean isVip,boolean isShowNum) {
        super(R.layout.item_footprint);
        this.isVip = isVip;
        this.isShowNum=isShowNum;
    }

    private String date = "";

    @Override
    protected void convert(BaseViewHolder helper, FootPrintViewModelBean item) {
        TextView tv_info = helper.getView(R.id.tv_info);
        ConstraintLayout cl_content = helper.getView(R.id.cl_content);
        // Reset on every bind because visitor rows hide this view and rows are recycled.
        tv_info.setVisibility(View.VISIBLE);
        // For example, type 3 with counts shown writes 3 into the today header text; the early
        // return skips all row binding.
        if (item.getType() >= 0) {
            if(isShowNum) {
                tv_info.setText("今天有" + item.getType() + "人看过你");
            }else{
                tv_info.setText("今天");
            }
            cl_content.setVisibility(View.GONE);
            return;
        }
        if (item.getType() == -1) {
            tv_info.setText("历史");
            cl_content.setVisibility(View.GONE);
            return;
        }
        cl_content.setVisibility(View.VISIBLE);
        tv_info.setVisibility(View.GONE);
        TextView tvName = helper.getView(R.id.tvname);
        TextView tv_mystery = helper.getView(R.id.tv_mystery);
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvNum = helper.getView(R.id.tv_num);
        TextView tvFlag = helper.getView(R.id.tv_flag);
        final Group group = helper.getView(R.id.group);
        final CircularImageView ivUserphoto = helper.getView(R.id.iv_userphoto);
        // The label view stays invisible unless a non-empty label list is found below.
        tvFlag.setVisibility(View.INVISIBLE);
        // uid 0 always gets the placeholder, whatever the VIP and count settings are.
        if(item.getUid() == 0) {
            ivUserphoto.setImageResource(R.mipmap.ico_mysteryhead);
            group.setVisibility(View.INVISIBLE);
            tv_mystery.setVisibility(View.VISIBLE);
        }else {
            if (isShowNum) {
                tvNum.setVisibility(View.VISIBLE);
                // Full details are shown only to VIP viewers; non-VIP viewers get the placeholder
                // and an empty count.
                if (isVip) {
                    group.setVisibility(View.VISIBLE);
                    tv_mystery.setVisibility(View.GONE);
                    ImageUtils.loadImage(item.getHead(), ivUserphoto);
                        tvName.setText(item.getNick());
                        if (item.getIsidentification() == 2) {
                            PictureUtil.setDrawableRight(tvName,R.mipmap.icon_zhengren_min);
                        } else {
                            PictureUtil.setNullDrawable(tvName);
                        }
                        String cdt = item.getCdt();
                        // Every T in the time string is turned into a space, so an ISO-style date
                        // and time read as two space-separated parts.
                        if (cdt.indexOf("T") != -1) {
                            cdt = cdt.replace("T", " ");
                        }
                        tvDate.setText(cdt);
                        // The view count is followed by the count suffix, so a viewnum of 4 shows
                        // as 4 and that suffix.
                        tvNum.setText(item.getViewnum() + "次");
                        // Label names are joined with a single space after each, including the
                        // last one.
                        StringBuilder sbBuilder = new StringBuilder();
                        if(item.getLabels()!=null&&item.getLabels().size()>0) {
                            for (Lablebean l : item.getLabels()) {
                                sbBuilder.append(l.getName());
                                sbBuilder.append(" ");
                            }
                            tvFlag.setText(sbBuilder.toString());
                            tvFlag.setVisibility(View.VISIBLE);
                        }

                } else {
                    group.setVisibility(View.INVISIBLE);
                    tv_mystery.setVisibility(View.VISIBLE);
                       ivUserphoto.setImageResource(R.mipmap.ico_mysteryhead);
                        tvNum.setText("");

                }
            } else {
                // The count view is made invisible here but still takes its space, unlike GONE.
                tvNum.setVisibility(View.INVISIBLE);
                group.setVisibility(View.VISIBLE);
                tv_mystery.setVisibility(View.GONE);
                ImageUtils.loadImage(item.getHead(), ivUserphoto);
                    tvName.setText(item.getNick());
                    if (item.getIsidentification() == 2) {
                        PictureUtil.setDrawableRight(tvName,R.mipmap.icon_zhengren_min);
                    } else {
                        PictureUtil.setNullDrawable(tvName);
                    }
                    // Same T-to-space conversion as the VIP branch; replace leaves a string with
                    // no T unchanged.
                    tvDate.setText(item.getCdt().replace("T", " "));
                    tvNum.setText("");
                    StringBuilder sbBuilder = new StringBuilder();
                    if(item.getLabels()!=null&&item.getLabels().size()>0) {
                        for (Lablebean l : item.getLabels()) {
                            sbBuilder.append(l.getName());
                            sbBuilder.append(" ");
                        }
                        tvFlag.setText(sbBuilder.toString());
                        tvFlag.setVisibility(View.VISIBLE);
                    }

            }

        }

    }

    /**
     * Only later binds read the new value, so the caller must notify the adapter to redraw visible
     * rows.
     */
    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    /**
     * Like setVip, this takes effect only on rows bound after the change.
     */
    public void setShowNum(boolean showNum) {
        isShowNum = showNum;
    }
}

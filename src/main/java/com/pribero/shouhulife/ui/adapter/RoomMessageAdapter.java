/*
 * Renders live-room chat messages as a single HTML line per item. The line holds an optional admin
 * icon, a level icon, the coloured nickname and the content, coloured by message type. Icons are
 * placed as img tags whose src is a drawable resource id, and the ImageGetter turns it back into a
 * sized Drawable. Nickname and content pass through escapeText, so their text is not read as
 * markup, except for type -1.
 */
package com.pribero.shouhulife.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.newbean.LiveMessageBean;
import com.pribero.shouhulife.ui.logic.LevelToolKt;

public class RoomMessageAdapter extends BaseQuickAdapter<LiveMessageBean, BaseViewHolder> {

    public RoomMessageAdapter() {
        super(R.layout.item_room_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveMessageBean item) {
        TextView contentTextView = helper.getView(R.id.tv_item);
        // Gets a drawable resource id from the user level, anchor level and sex. The id goes into
        // the img tag below.
        int userlevel = LevelToolKt.getLevelRes(item.getUserlevel(), item.getAnchorlevel(), item.getSex());
        String nick = escapeText(item.getNick());
        String content = "";
        // Role "2" puts the admin icon before the level icon.
        if ("2".equals(item.getRole())) {
            content += "<img src='" + R.mipmap.icon_live_admin + "'>";
        }
        // The src holds the resource id as a decimal string, which the ImageGetter parses back to
        // an int.
        content += ("<img src='" + userlevel + "'> <font color=\"#4FE0C8\">" + nick + "：</font> ");
        /**** 显示内容 start ****/
        try {
            // A null type throws here and is caught. The line then keeps only the icon and
            // nickname prefix.
            if (item.getType().equals("221")) {
                //头条
                content += "<font color=\"#4FE0C8\">" + escapeText(item.getContent()) + "</font> ";
            } else if (item.getType().equals("209") || item.getType().equals("210")) {
                //世界消息、爆机消息
                content += "<font color=\"#F86060\">" + escapeText(item.getContent()) + "</font> ";
            } else if ("-1".equals(item.getType())) {
                // Type -1 replaces the whole line, dropping the icons and nickname, and shows only
                // the content in yellow.
                content = "<font color=\"#FFD160\">" + item.getContent() + "</font> ";
            } else {
                content += escapeText(item.getContent());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        contentTextView.setText(Html.fromHtml(content, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                //未自定义url，取drawable值
                int id = Integer.parseInt(source);
                Drawable drawable = mContext.getResources().getDrawable(id);
                // Html needs bounds set on the Drawable to draw it. Here it uses the drawable's
                // own intrinsic size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null));
    }

    /**
     * String.valueOf turns null into the text "null", so htmlEncode never gets null. Characters
     * such as < and & are encoded.
     */
    private static String escapeText(String text) {
        return TextUtils.htmlEncode(String.valueOf(text));
    }
}

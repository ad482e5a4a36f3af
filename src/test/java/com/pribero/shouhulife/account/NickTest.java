/*
 * Edits the profile from MyDetailActivity. The nickname field refuses typing and is filled by
 * tapping a row of a ten-row list, and the signature editor cuts input to 30 characters. Each
 * change is checked on the server, and the nickname also in USER_NICK.
 */
package com.pribero.shouhulife.account;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.ui.activity.MyDetailActivity;
import com.pribero.shouhulife.ui.activity.UpdateMyselfDiscribtionsActivity;
import com.pribero.shouhulife.ui.activity.UpdateNickNameActivity;
import com.pribero.shouhulife.util.Constants;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A nickname is picked from the server's list, never typed; a signature keeps 30 characters. */
public class NickTest extends AccountTestBase {

    @Test
    public void nicknameFromTheListAndAShortSignature() {
        click(mine(100001), R.id.mine_ll_detail);
        MyDetailActivity detail = next(MyDetailActivity.class);
        click(detail, R.id.tv_nick);
        UpdateNickNameActivity nick = next(UpdateNickNameActivity.class);
        // Tapping the field raises a toast instead of letting a name be typed.
        click(nick, R.id.nick_edit);
        waitToast("无法自定义昵称，请选择名称修改");
        RecyclerView list = list(nick, R.id.recyclerView, 10);
        String picked = rowText(list, 3, R.id.item_text);
        clickRow(list, 3);
        assertEquals(picked, text(nick, R.id.nick_edit));
        click(nick, R.id.nick_commit);
        waitUntil(nick::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
        assertEquals(picked, server().profile(100001).getString("nick"));
        assertEquals(picked, prefs().getString(Constants.USER_NICK, ""));

        click(detail, R.id.tv_sign);
        UpdateMyselfDiscribtionsActivity sign = next(UpdateMyselfDiscribtionsActivity.class);
        // There are 31 characters here, three runs of ten plus one more, so the editor keeps the
        // first 30 and warns.
        String text = "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十多";
        type(sign, R.id.deliver_activity_edit_text, text);
        waitToast("最多输入30个文字");
        assertEquals(text.substring(0, 30), text(sign, R.id.deliver_activity_edit_text));
        click(sign, R.id.deliver_send);
        waitUntil(sign::isFinishing);
        assertEquals(text.substring(0, 30), server().profile(100001).getString("sign"));
        // The detail screen is handed a RESULT_OK result directly, after which its tv_sign shows
        // the cut text.
        shadowOf(detail).callOnActivityResult(111, Activity.RESULT_OK, null);
        assertEquals(text.substring(0, 30), text(detail, R.id.tv_sign));
    }
}

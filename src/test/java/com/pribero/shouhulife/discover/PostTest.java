/*
 * Checks counters and coin-gated posts in the posts screens as user 100001. Counts are checked
 * both on screen and in the server seed. The coin checks set the local balance in preferences
 * after the start's replies have landed. They then expect either a shortage dialog with no new
 * activity, or the detail screen and a server charge.
 */
package com.pribero.shouhulife.discover;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribero.shouhulife.AppTestBase;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.ui.activity.DynamicDetailActivity;
import com.pribero.shouhulife.ui.activity.SlidMenuActivity;
import com.pribero.shouhulife.ui.activity.YudaoDynamic;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.ui.fragments.DynamicFragment;
import com.pribero.shouhulife.ui.fragments.UserDynamicFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.content.Intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In a user's posts a like and a comment raise the counts shown and kept; a paid post needs coins, also from the 动态 feed. */
public class PostTest extends AppTestBase {

    @Test
    public void likeAndCommentRaiseCounts() {
        loginAs(100001);
        startApp();
        // Opens the posts of 100002 directly; their first post starts with 3 likes and 1 comment.
        YudaoDynamic posts = Robolectric.buildActivity(YudaoDynamic.class, new Intent().putExtra("user", new UserData(100002, "小美", "")).putExtra("type", 1)).setup().get();
        RecyclerView list = fragment(posts, UserDynamicFragment.class).getView().findViewById(R.id.recyclerView);
        View post = item(list, 0);
        TextView like = post.findViewById(R.id.item_tv_dianzan);
        TextView comment = post.findViewById(R.id.item_tv_comment);
        assertEquals("3", like.getText().toString());
        assertEquals("1", comment.getText().toString());
        like.performClick();
        // The row is fetched again on each poll because the adapter may rebind it after the like.
        waitUntil(() -> "4".contentEquals(item(list, 0).<TextView>findViewById(R.id.item_tv_dianzan).getText()));
        comment.performClick();
        // The comment box is a popup, and its text is sent from the pop_send button.
        View pop = shadowOf(posts.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.pop_edit)).setText("真好看");
        pop.findViewById(R.id.pop_send).performClick();
        waitUntil(() -> "2".contentEquals(item(list, 0).<TextView>findViewById(R.id.item_tv_comment).getText()));
        // The server must also keep the like and the comment: agree_num of the first seeded post
        // and the comment list under key 1.
        assertEquals(4, server().seed.getJSONArray("posts").getJSONObject(0).getIntValue("agree_num"));
        assertEquals(2, server().seed.getJSONObject("comments").getJSONArray("1").size());
    }

    @Test
    public void paidPostNeedsCoins() {
        loginAs(100001);
        startApp();
        // Waits for the sign-in to reach the server, so its reward is in the server balance
        // checked at the end.
        waitUntil(() -> server().user(100001).containsKey("signedOn"));
        settle(); // the start's replies store the balance too
        prefs().edit().putInt(Constants.USER_COIN, 5).commit();
        YudaoDynamic posts = Robolectric.buildActivity(YudaoDynamic.class, new Intent().putExtra("user", new UserData(100003, "思思", ""))).setup().get();
        RecyclerView list = fragment(posts, UserDynamicFragment.class).getView().findViewById(R.id.recyclerView);
        item(list, 0).performClick();
        clickDialog("解锁");
        // 5 coins for a post of 10: the app asks to charge and opens nothing
        assertTrue(dialogText().contains("余额不足"));
        // No started activity shows the unlock stopped at the dialog.
        assertNull(shadowOf(posts.getApplication()).getNextStartedActivity());
        prefs().edit().putInt(Constants.USER_COIN, 200).commit();
        item(list, 0).performClick();
        clickDialog("解锁");
        next(DynamicDetailActivity.class);
        // The server charged the post's 10 coins: with a signInCoins of 5 the expected balance is
        // 195.
        assertEquals(server().seed.getJSONObject("config").getIntValue("signInCoins") + 190, server().profile(100001).getIntValue("coin"));
    }

    @Test
    public void paidPostFromTheFeedsCommentIconNeedsCoins() {
        loginAs(100001);
        SlidMenuActivity shell = (SlidMenuActivity) startApp();
        waitUntil(() -> server().user(100001).containsKey("signedOn"));
        settle();
        prefs().edit().putInt(Constants.USER_COIN, 5).commit();
        shell.findViewById(R.id.tab_find).performClick();
        idle();
        shell.findViewById(R.id.tv_dynamic).performClick();
        RecyclerView list = fragment(shell, DynamicFragment.class).getView().findViewById(R.id.recyclerView);
        // the newest post is 思思's, of 10 coins
        item(list, 0).findViewById(R.id.tv_dynamic_hf).performClick();
        clickDialog("解锁");
        assertTrue(dialogText().contains("余额不足"));
        assertNull(shadowOf(shell.getApplication()).getNextStartedActivity());
    }
}

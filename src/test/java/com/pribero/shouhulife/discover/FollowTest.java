/*
 * Follows 100003 from a profile opened directly, then checks the server's cares list. It then
 * opens the follows list and swipes a row to unfollow. The list is expected to hold 100002,
 * already followed, and 100003 in that order, so the new one is row 1.
 */
package com.pribero.shouhulife.discover;

import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.pribero.shouhulife.AppTestBase;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.ui.activity.FocusActivity;
import com.pribero.shouhulife.ui.activity.SlidMenuActivity;
import com.pribero.shouhulife.ui.activity.YudaoDetailsActivity;
import com.pribero.shouhulife.ui.adapter.FocusAdapter;
import com.pribero.shouhulife.ui.fragments.FocusFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.content.Intent;
import android.view.MotionEvent;

import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Following a user from the profile puts them in the follows list, where a swipe unfollows. */
public class FollowTest extends AppTestBase {

    @Test
    public void followedUserIsListedAndSwipesAway() {
        loginAs(100001);
        SlidMenuActivity shell = (SlidMenuActivity) startApp();
        YudaoDetailsActivity profile = Robolectric.buildActivity(YudaoDetailsActivity.class,
                new Intent().putExtra("user", new UserData(100003, "思思", ""))).setup().get();
        idle();
        profile.findViewById(R.id.yudao_care).performClick();
        // The server is the record of follows, so this waits on its cares list rather than on the
        // screen.
        waitUntil(() -> server().user(100001).getJSONArray("cares").contains(100003));
        FocusActivity follows = Robolectric.buildActivity(FocusActivity.class, new Intent().putExtra("type", 2)).setup().get();
        RecyclerView list = fragment(follows, FocusFragment.class).getView().findViewById(R.id.recyclerView);
        FocusAdapter adapter = (FocusAdapter) list.getAdapter();
        waitUntil(() -> adapter.getDatas().size() == 2);
        assertEquals("[100002, 100003]", adapter.getDatas().stream().map(UserData::getUid).collect(Collectors.toList()).toString());
        SwipeMenuLayout row = (SwipeMenuLayout) item(list, 1);
        // A leftward drag at y 10: down at x 900, moves to 500 and 100, up at 100, 800 px in all,
        // enough to open the menu.
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 900}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], touch[1], 10, 0));
        }
        assertTrue("the swipe shows the menu", row.getScrollX() > 0);
        // The revealed menu item unfollows, and 100003 must leave the server's cares.
        row.findViewById(R.id.item_menu).performClick();
        waitUntil(() -> !server().user(100001).getJSONArray("cares").contains(100003));
    }
}

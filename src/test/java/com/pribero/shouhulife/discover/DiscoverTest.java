/*
 * Checks the women list on the find tab as seen by 100001: its rows, its banner header, opening a
 * profile and calling from a card. womenList logs in and waits until the list has data and its one
 * header. Position 0 is then the banner and position 1 the first woman, data index 0.
 */
package com.pribero.shouhulife.discover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.AppTestBase;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.ui.activity.SlidMenuActivity;
import com.pribero.shouhulife.ui.activity.VideoCallActivity;
import com.pribero.shouhulife.ui.activity.YudaoDetailsActivity;
import com.pribero.shouhulife.ui.adapter.FindFemaleAdapter;
import com.pribero.shouhulife.ui.fragments.FindFemaleFragment;
import com.pribero.shouhulife.widget.YDBanner;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A man sees the women of the stand-in, the banner, opens a profile and calls from a card. */
public class DiscoverTest extends AppTestBase {

    private RecyclerView womenList() {
        loginAs(100001);
        SlidMenuActivity shell = (SlidMenuActivity) startApp();
        shell.findViewById(R.id.tab_find).performClick();
        RecyclerView list = fragment(shell, FindFemaleFragment.class).getView().findViewById(R.id.recyclerView);
        FindFemaleAdapter adapter = (FindFemaleAdapter) list.getAdapter();
        // The header count matters: without the banner header in place, row positions would not
        // line up with data indexes.
        waitUntil(() -> !adapter.getData().isEmpty() && adapter.getHeaderLayoutCount() == 1);
        return list;
    }

    @Test
    public void listsWomenAndOpensProfile() {
        // without resource 1428 no extra banner may be inserted
        server().seed.getJSONArray("resources").removeIf(r -> "1428".equals(((JSONObject) r).getString("resource_code")));
        RecyclerView list = womenList();
        FindFemaleAdapter adapter = (FindFemaleAdapter) list.getAdapter();
        for (UserData user : adapter.getData()) assertEquals("f", user.getSex());
        YDBanner banner = (YDBanner) ((ViewGroup) item(list, 0)).findViewById(R.id.banner);
        // The banner's first child is its ViewPager, whose single page shows no extra banner was
        // added.
        assertEquals(1, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        String nick = adapter.getData().get(0).getNick();
        // Row 1 is data index 0 because the banner takes row 0.
        item(list, 1).performClick();
        YudaoDetailsActivity profile = next(YudaoDetailsActivity.class);
        assertEquals(nick, ((TextView) profile.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void cardCallButtonCalls() {
        RecyclerView list = womenList();
        // The call icon on the first woman's card alone must open the call screen.
        View call = item(list, 1).findViewById(R.id.iv_call);
        call.performClick();
        next(VideoCallActivity.class);
    }
}

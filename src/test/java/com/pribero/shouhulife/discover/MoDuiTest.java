package com.pribero.shouhulife.discover;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.pribero.shouhulife.AppTestBase;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.ui.activity.PsychologyActivity;
import com.pribero.shouhulife.ui.activity.RankActivity;
import com.pribero.shouhulife.ui.activity.SlidMenuActivity;
import com.pribero.shouhulife.ui.adapter.FindAdapter;
import com.pribero.shouhulife.ui.fragments.FindFragment;
import com.pribero.shouhulife.ui.fragments.MoDuiFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Set;
import java.util.stream.Collectors;

import standin.ProfileApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing 全部 in the discover filter shows MoDuiFragment's grid of the stand-in's users; its tabs, city and controls. */
public class MoDuiTest extends AppTestBase {

    /** Logs 阿强 (100001) in and shows the grid through the discover filter's 全部. */
    private MoDuiFragment openGrid() {
        loginAs(100001);
        SlidMenuActivity shell = (SlidMenuActivity) startApp();
        shell.findViewById(R.id.tab_find).performClick();
        idle();
        shell.findViewById(R.id.iv_saixuan).performClick();
        View popup = shadowOf(shell.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_qb).performClick();
        popup.findViewById(R.id.btn_confirm).performClick();
        return fragment(shell, MoDuiFragment.class);
    }

    private static FindAdapter adapter(MoDuiFragment grid) {
        return (FindAdapter) grid.getView().<RecyclerView>findViewById(R.id.recyclerView).getAdapter();
    }

    @Test
    public void allSexesFilterShowsDiscoveryGridAndEachTabItsList() {
        MoDuiFragment grid = openGrid();
        FindAdapter adapter = adapter(grid);
        waitUntil(() -> !adapter.getData().isEmpty());
        for (UserData user : adapter.getData()) assertEquals("f", user.getSex());
        // the first list has the women online (小美); 热门 has every woman
        assertEquals(1, adapter.getData().size());
        item(grid.getView().findViewById(R.id.tablayout), 1).performClick();
        waitUntil(() -> adapter.getData().size() == 2);
    }

    @Test
    public void allSexesGridComesBackAfterTheFeedTab() {
        MoDuiFragment grid = openGrid();
        FindFragment find = (FindFragment) grid.getParentFragment();
        find.getView().findViewById(R.id.tv_dynamic).performClick();
        idle();
        find.getView().findViewById(R.id.tv_friend).performClick();
        idle();
        assertTrue(find.getChildFragmentManager().findFragmentById(R.id.ff_root) instanceof MoDuiFragment);
    }

    private static Set<Integer> uids(FindAdapter adapter) {
        return adapter.getData().stream().map(UserData::getUid).collect(Collectors.toSet());
    }

    @Test
    public void cityPickedInThePopupFiltersTheGrid() {
        MoDuiFragment grid = openGrid();
        FindAdapter adapter = adapter(grid);
        // 同城 starts at 全部: the women of every city
        grid.getView().findViewById(R.id.view_city).performClick();
        waitUntil(() -> uids(adapter).equals(Set.of(100002, 100003)));
        grid.getView().findViewById(R.id.iv_saixuan).performClick();
        View popup = shadowOf(grid.getActivity().getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup lists = (ViewGroup) ((ViewGroup) popup).getChildAt(1);
        ((ListView) lists.getChildAt(0)).performItemClick(null, 4, 4); // 广东省
        ((ListView) lists.getChildAt(1)).performItemClick(null, 1, 1); // 深圳市
        popup.findViewById(R.id.dialog_sureTv).performClick();
        waitUntil(() -> uids(adapter).equals(Set.of(100003)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the tab's delayed refresh runs and ends
        settle();
        // the filter popup keeps the picked city when its sex choice is confirmed
        grid.getView().findViewById(R.id.yudao_saixuan).performClick();
        View filter = shadowOf(grid.getActivity().getApplication()).getLatestPopupWindow().getContentView();
        filter.findViewById(R.id.tv_qb).performClick();
        filter.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> uids(adapter).equals(Set.of(100003, 100004)));
    }

    /** A period whose ranking has no charm entry shows an empty list, not the last period's rows. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void rankPeriodWithoutCharmEntriesEmptiesTheList() {
        RankActivity rank = openRank(openGrid());
        server().on("/api/yonghu/getrankingalllist", req -> server().ok(new JSONArray()));
        try {
            RecyclerView ranks = rank.findViewById(R.id.recyclerView);
            boolean[] told = {false};
            ranks.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    told[0] = true;
                }
            });
            rank.findViewById(R.id.view_top2).performClick();
            waitUntil(() -> told[0]);
            assertEquals(0, ranks.getAdapter().getItemCount());
        } finally {
            new ProfileApi().register(server());
        }
    }

    /** Taps a view where it shows on the 360dp screen, after asking its parents to scroll it into sight. */
    private void tap(View view) {
        idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        touch(view);
    }

    /** Opens the ranking from the grid's title row and waits for its first list. */
    private RankActivity openRank(MoDuiFragment grid) {
        assertTrue(grid.getView().findViewById(R.id.iv_phb).isShown());
        // Robolectric's default graphics measure a character as one pixel; a CJK glyph is as wide as the text size
        ViewGroup titles = grid.getView().findViewById(R.id.ll_find);
        for (int i = 0; i < titles.getChildCount(); i++) {
            View child = titles.getChildAt(i);
            TextView title = (TextView) (child instanceof ViewGroup ? ((ViewGroup) child).getChildAt(0) : child);
            title.setMinWidth((int) (title.getTextSize() * title.length()));
        }
        // 关注 and 排行 sit at the end of the title row; on a phone they are reached by scrolling it
        tap(grid.getView().findViewById(R.id.yudao_rank));
        RankActivity rank = next(RankActivity.class);
        RecyclerView ranks = rank.findViewById(R.id.recyclerView);
        waitUntil(() -> ranks.getAdapter().getItemCount() > 0);
        return rank;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void gridOpensRankAndPsychology() {
        MoDuiFragment grid = openGrid();
        openRank(grid);
        tap(grid.getView().findViewById(R.id.yudao_focus));
        RecyclerView users = (RecyclerView) next(PsychologyActivity.class).<ViewGroup>findViewById(R.id.fl_content).getChildAt(0);
        waitUntil(() -> users.getAdapter().getItemCount() > 0);
    }
}

package com.pribero.shouhulife.a;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribero.shouhulife.AppTestBase;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.ui.activity.PsychologyActivity;
import com.pribero.shouhulife.ui.activity.RankActivity;
import com.pribero.shouhulife.ui.activity.SlidMenuActivity;
import com.pribero.shouhulife.ui.adapter.FindAdapter;
import com.pribero.shouhulife.ui.fragments.MoDuiFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7: choosing 全部 in the discover filter shows MoDuiFragment's grid of the stand-in's users; its tabs, city and controls. */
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
    public void cityPickedInThePopupFiltersTheGrid() {
        MoDuiFragment grid = openGrid();
        grid.getView().findViewById(R.id.view_city).performClick();
        idle();
        grid.getView().findViewById(R.id.iv_saixuan).performClick();
        View popup = shadowOf(grid.getActivity().getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup lists = (ViewGroup) ((ViewGroup) popup).getChildAt(1);
        ((ListView) lists.getChildAt(0)).performItemClick(null, 4, 4); // 广东省
        ((ListView) lists.getChildAt(1)).performItemClick(null, 1, 1); // 深圳市
        popup.findViewById(R.id.dialog_sureTv).performClick();
        FindAdapter adapter = adapter(grid);
        waitUntil(() -> adapter.getData().size() == 1 && adapter.getData().get(0).getUid() == 100003);
    }

    @Test
    public void gridOpensRankAndPsychology() {
        MoDuiFragment grid = openGrid();
        View phb = grid.getView().findViewById(R.id.iv_phb);
        View focus = grid.getView().findViewById(R.id.yudao_focus);
        assertTrue(phb.isShown() && focus.isShown());
        phb.performClick();
        next(RankActivity.class);
        focus.performClick();
        next(PsychologyActivity.class);
    }
}

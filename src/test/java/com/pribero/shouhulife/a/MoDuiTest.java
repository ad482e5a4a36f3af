package com.pribero.shouhulife.a;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.pribero.shouhulife.AppTestBase;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.ui.activity.SlidMenuActivity;
import com.pribero.shouhulife.ui.adapter.FindAdapter;
import com.pribero.shouhulife.ui.fragments.MoDuiFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J7: choosing 全部 in the discover filter shows MoDuiFragment's grid of the stand-in's users. */
public class MoDuiTest extends AppTestBase {

    @Test
    public void allSexesFilterShowsDiscoveryGrid() {
        loginAs(100001);
        SlidMenuActivity shell = (SlidMenuActivity) startApp();
        shell.findViewById(R.id.tab_find).performClick();
        idle();
        shell.findViewById(R.id.iv_saixuan).performClick();
        View popup = shadowOf(shell.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_qb).performClick();
        popup.findViewById(R.id.btn_confirm).performClick();
        RecyclerView grid = fragment(shell, MoDuiFragment.class).getView().findViewById(R.id.recyclerView);
        FindAdapter adapter = (FindAdapter) grid.getAdapter();
        waitUntil(() -> !adapter.getData().isEmpty());
        for (UserData user : adapter.getData()) assertEquals("f", user.getSex());
    }
}

/*
 * Walks the profile screens: finding another user's profile through the discover search, opening
 * album and private photos, uploading an own private photo and changing the own city. Payment
 * checks set the coin balance on the server profile. The upload returns a real PNG file through
 * the picker's result intent. Each check waits on the server seed or on the screen's adapter.
 */
package com.pribero.shouhulife.discover;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribero.shouhulife.AppTestBase;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.City;
import com.pribero.shouhulife.ui.activity.MyDetailActivity;
import com.pribero.shouhulife.ui.activity.PhotoListActivity;
import com.pribero.shouhulife.ui.activity.PictureViewActivity;
import com.pribero.shouhulife.ui.activity.SearchUserActivity;
import com.pribero.shouhulife.ui.activity.SlidMenuActivity;
import com.pribero.shouhulife.ui.activity.YudaoDetailsActivity;
import com.pribero.shouhulife.ui.fragments.AlbumFragment;
import com.pribero.shouhulife.ui.fragments.AlbumPrivatePhotoAddFragment;
import com.pribero.shouhulife.ui.fragments.AlbumPrivateFragment;
import com.pribero.shouhulife.util.Constants;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A found profile shows its album and opens a picture; own private photos upload; paid photos need coins; a changed city stays. */
public class ProfileTest extends AppTestBase {

    /** Logs uid in and opens the profile of 小美 (100002) through the discover search. */
    private YudaoDetailsActivity openProfile(int uid) {
        loginAs(uid);
        SlidMenuActivity shell = (SlidMenuActivity) startApp();
        // Waiting for the server's signedOn mark lets the start's requests finish before the
        // search begins.
        waitUntil(() -> server().user(uid).containsKey("signedOn"));
        shell.findViewById(R.id.tab_find).performClick();
        idle();
        shell.findViewById(R.id.iv_saixuan).performClick();
        // Search is reached from the filter popup's tv_search item.
        shadowOf(shell.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_search).performClick();
        SearchUserActivity search = next(SearchUserActivity.class);
        ((EditText) ((ViewGroup) search.findViewById(R.id.search_bar)).getChildAt(0)).setText("小美");
        search.findViewById(R.id.search_btn).performClick();
        // The first search result is expected to be 100002.
        item(search.findViewById(R.id.recyclerView), 0).performClick();
        return next(YudaoDetailsActivity.class);
    }

    /** Opens the user's own profile from the shell's 我的 tab. */
    private MyDetailActivity openMyDetail(SlidMenuActivity shell) {
        shell.findViewById(R.id.tab_mine).performClick();
        idle();
        shell.findViewById(R.id.mine_i_head).performClick();
        return next(MyDetailActivity.class);
    }

    @Test
    public void albumPictureOpens() {
        YudaoDetailsActivity profile = openProfile(100001);
        RecyclerView album = fragment(profile, AlbumFragment.class).getView().findViewById(R.id.recyclerView);
        item(album, 0).performClick();
        PictureViewActivity picture = next(PictureViewActivity.class);
        // The picture screen gets every album url in imgUrlListb, two for this user.
        assertEquals(2, ((String[]) picture.getIntent().getSerializableExtra("imgUrlListb")).length);
    }

    @Test
    public void privatePhotoUnlocksWithCoinsOnly() {
        YudaoDetailsActivity profile = openProfile(100003);
        // The balance is set on the server after the profile opens, so the unlock is judged by the
        // server's coins.
        server().profile(100003).put("coin", 10);
        profile.findViewById(R.id.tv_tab_dt_video).performClick();
        RecyclerView photos = fragment(profile, AlbumPrivateFragment.class).getView().findViewById(R.id.recyclerView);
        item(photos, 0).performClick();
        clickDialog("解锁");
        // No dialog text means the unlock reply has been handled and the dialog closed.
        waitUntil(() -> dialogText().isEmpty());
        // 思思 has 10 coins, the photo costs 20: refused, nothing opens, the coins stay
        assertNull(shadowOf(profile.getApplication()).getNextStartedActivity());
        assertEquals(10, server().profile(100003).getIntValue("coin"));
        server().profile(100003).put("coin", 30);
        item(photos, 0).performClick();
        clickDialog("解锁");
        next(PictureViewActivity.class);
        // 30 minus the photo's 20 leaves 10.
        assertEquals(10, server().profile(100003).getIntValue("coin"));
    }

    @Test
    public void ownPrivatePhotoUploads() throws Exception {
        loginAs(100001);
        SlidMenuActivity shell = (SlidMenuActivity) startApp();
        MyDetailActivity detail = openMyDetail(shell);
        RecyclerView grid = fragment(detail, AlbumPrivatePhotoAddFragment.class).getView().findViewById(R.id.recyclerView);
        item(grid, 0).performClick();
        // pop_album starts the picker for a result instead of opening a photo screen itself.
        shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_album).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(PhotoListActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(detail.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 4x4 PNG is written, so the upload has a readable image file.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> images = new ArrayList<>();
        images.add(photo.getPath());
        // The picker's result carries the file path list under images.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("images", images));
        waitUntil(() -> server().seed.getJSONObject("privates").getJSONArray("100001") != null
                && server().seed.getJSONObject("privates").getJSONArray("100001").size() == 1);
        // The grid then shows two cells, with the new photo among them.
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);
    }

    @Test
    public void changedCityShowsOnReopening() {
        loginAs(100001);
        SlidMenuActivity shell = (SlidMenuActivity) startApp();
        MyDetailActivity detail = openMyDetail(shell);
        detail.findViewById(R.id.tv_city).performClick();
        City city = new City();
        city.setCode("320100");
        city.setName("南京市");
        // The city picker is answered with a City result carrying code 320100 and its name.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("city", city));
        settle();
        // Finishing and reopening from the 我的 tab shows what the screen reloads, not what it kept
        // in memory.
        detail.finish();
        MyDetailActivity reopened = openMyDetail(shell);
        settle();
        assertEquals("南京市", reopened.<TextView>findViewById(R.id.tv_city).getText().toString());
    }
}

/*
 * Checks that beauty values saved by BeatyActivity come back in the video call and test call
 * screens and in the certification camera. Each screen's DuMixController is read by reflection
 * through field, and its filters map, keyed by FilterParam, holds what was applied. Seek bar
 * progress appears there divided by 100, so 40 becomes 0.4. The LUT file path must point at a file
 * copied under ardata in the files directory.
 */
package com.pribero.shouhulife.chat;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.ar.DuMixController;
import com.baidu.ar.filter.FilterParam;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.ui.activity.BeatyActivity;
import com.pribero.shouhulife.ui.activity.SlidMenuActivity;
import com.pribero.shouhulife.ui.activity.TestVideoActivity;
import com.pribero.shouhulife.ui.activity.VideoCallActivity;
import com.pribero.shouhulife.ui.activity.VideoRecordFaceUnityActivity;
import com.pribero.shouhulife.util.AssetsCopyer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Beauty settings chosen in BeatyActivity (白皙 at 50 at first) are stored and applied again
 * by the call screen, whose beauty button shows them, and the certification camera, with the
 * filter files where the app copied them.
 */
public class BeautyTest extends ChatTestBase {

    /**
     * Robolectric lists an asset folder with the paths of all the files below it, where a device
     * lists its children, so AssetsCopyer would not make the subfolders it copies into; and its
     * one instance would still copy into an earlier test's files.
     */
    @Before
    public void assetFolders() {
        AssetsCopyer.getInstance(RuntimeEnvironment.getApplication()).release();
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "ardata/filter").mkdirs();
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "ardata/arFilterInit").mkdirs();
    }

    @Test
    public void settingsChosenInBeautyAreReadBackByTheCallScreen() throws Exception {
        SlidMenuActivity shell = shell(100002);
        shell.findViewById(R.id.tab_mine).performClick();
        // idle runs queued main-looper work, so the Mine tab's views exist before the row is
        // tapped.
        idle();
        // The mine_ll_kefu row is the one that opens BeatyActivity here.
        shell.findViewById(R.id.mine_ll_kefu).performClick();
        BeatyActivity beauty = next(BeatyActivity.class);
        assertEquals("白皙", ((TextView) beauty.findViewById(R.id.tv_lvjing_name)).getText().toString());
        assertEquals(50, ((SeekBar) beauty.findViewById(R.id.skinSeekbar_lvjing)).getProgress());
        ((SeekBar) beauty.findViewById(R.id.skinSeekbar_meibai)).setProgress(40);
        // Picks the 草莓 filter by its row text, then sets its intensity to 60; finishing the screen
        // is all that is needed before the call reads these values back.
        click((RecyclerView) beauty.findViewById(R.id.recyclerView_lvjing), "草莓");
        ((SeekBar) beauty.findViewById(R.id.skinSeekbar_lvjing)).setProgress(60);
        beauty.finish();

        // 100001 calls and 100002 answers; pass(2) lets time advance before the call screen's bars
        // and filters are checked.
        VideoCallActivity call = answer(peer(100001), 100002);
        pass(2);
        assertEquals(40, ((SeekBar) call.findViewById(R.id.skinSeekbar_meibai)).getProgress());
        assertEquals("草莓", ((TextView) call.findViewById(R.id.tv_lvjing_name)).getText().toString());
        assertEquals(60, ((SeekBar) call.findViewById(R.id.skinSeekbar_lvjing)).getProgress());
        Map<FilterParam, Object> applied = field(field(call, "mDuMixController"), "filters");
        assertEquals(0.4f, (float) applied.get(FilterParam.SkinFilter.whiten), 0.001f);
        assertEquals(0.6f, (float) applied.get(FilterParam.LutFilter.lutIntensity), 0.001f);
        // The LUT file may appear later, so its existence is awaited rather than asserted.
        waitUntil(() -> new File((String) applied.get(FilterParam.LutFilter.lutFile)).exists());
        // Tapping the beauty button shows the panel with the same bars.
        tap(call.findViewById(R.id.videocall_image));
        assertTrue(call.findViewById(R.id.skinSeekbar_meibai).isShown());
    }

    @Test
    public void certificationCameraAndTestCallReadTheCopiedFilters() throws Exception {
        SlidMenuActivity shell = shell(100002);
        waitUntil(() -> new File(shell.getFilesDir(), "ardata/arFilterInit").exists());
        String lut = shell.getFilesDir() + "/ardata/filter/caomei.png";
        // Values are written straight to preferences: baidu_shoulian 30 and baidu_dayan 90 appear
        // as thinFace 0.3 and eye 0.9, and 60 stored under the caomei.png path is that filter's
        // intensity.
        prefs().edit().putInt("baidu_shoulian", 30).putInt("baidu_dayan", 90).putString("baidu_lvjing_select", "草莓").putInt(lut, 60).commit();
        VideoRecordFaceUnityActivity camera = Robolectric.buildActivity(VideoRecordFaceUnityActivity.class,
                new Intent(shell, VideoRecordFaceUnityActivity.class).putExtra("type", "take")).setup().get();
        // what the preview's GL thread reports once it has a surface
        camera.onSurfaceTextureCreated(new SurfaceTexture(1), new SurfaceTexture(2));
        // Both surface calls come before idle, so the controller has been set up when it is read.
        camera.onSurfaceChanged(720, 1280);
        idle();
        DuMixController controller = field(camera, "mDuMixController");
        Map<FilterParam, Object> applied = field(controller, "filters");
        assertEquals(0.3f, (float) applied.get(FilterParam.FaceFilter.thinFace), 0.001f);
        assertEquals(0.9f, (float) applied.get(FilterParam.FaceFilter.eye), 0.001f);
        // casePath must name an existing file, which is why the test first waits for
        // ardata/arFilterInit.
        assertTrue(new File((String) field(controller, "casePath")).exists());

        shell.findViewById(R.id.tab_mine).performClick();
        idle();
        shell.findViewById(R.id.mine_ll_video_test).performClick();
        TestVideoActivity test = next(TestVideoActivity.class);
        // TestVideoActivity reads the same 60 for the chosen filter and, after time passes,
        // applies exactly the lut path set above.
        assertEquals(60, ((SeekBar) test.findViewById(R.id.skinSeekbar_lvjing)).getProgress());
        pass(2);
        assertEquals(lut, ((Map<FilterParam, Object>) field(field(test, "mDuMixController"), "filters")).get(FilterParam.LutFilter.lutFile));
    }
}

/*
 * Walks the certification screens: CertiStatusActivity leads either into the full phone, photo and
 * video sequence or, for a certified user, straight to the photo screen. Capture screens are never
 * built; their started intents are checked, and their results are handed back with
 * callOnActivityResult after writing the files they would have produced. Outcomes are checked in
 * the server's profile and uploaded files and in the local preferences.
 */
package com.pribero.shouhulife.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.ui.activity.CertiPhoneActivity;
import com.pribero.shouhulife.ui.activity.CertiPhotoActivity;
import com.pribero.shouhulife.ui.activity.CertiStatusActivity;
import com.pribero.shouhulife.ui.activity.CertiVideoActivity;
import com.pribero.shouhulife.ui.activity.CertiingActivity;
import com.pribero.shouhulife.ui.activity.VideoRecordFaceUnityActivity;
import com.pribero.shouhulife.util.Constants;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone, selfie and video reach the review state; a certified user changes the photo. */
public class CertiTest extends AccountTestBase {

    /** Taps the photo, takes it (the capture screen answers a saved JPEG) and returns its path. */
    private String takePhoto(CertiPhotoActivity photo) throws IOException {
        click(photo, R.id.autodyne_photo);
        // The photo choice sits in the newest popup window, so it is looked up through the shadow
        // application rather than the activity.
        click(app().getLatestPopupWindow().getContentView().findViewById(R.id.deliver_photograph));
        Intent capture = app().getNextStartedActivity();
        assertEquals(VideoRecordFaceUnityActivity.class.getName(), capture.getComponent().getClassName());
        // A real 64x64 JPEG is written so the returned path points at decodable image data.
        File file = File.createTempFile("selfie", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Hands back RESULT_OK with the file path under the path extra, as the capture screen
        // would.
        shadowOf(photo).callOnActivityResult(111, Activity.RESULT_OK, new Intent().putExtra("path", file.getPath()));
        return file.getPath();
    }

    /**
     * Uploaded files are keyed by their full path on the server, so a profile value counts as
     * stored when some key ends with a slash and that value; for example, a key ending in /a.jpeg
     * matches a.jpeg.
     */
    private boolean stored(String key) {
        return server().files.keySet().stream().anyMatch(path -> path.endsWith("/" + key));
    }

    @Test
    public void certificationReachesReview() throws IOException {
        click(mine(100001), R.id.mine_ll_video);
        CertiStatusActivity status = next(CertiStatusActivity.class);
        // User 100001 starts uncertified, and the status text arrives from the server, hence the
        // wait before tapping on.
        waitUntil(() -> "未认证".equals(text(status, R.id.tv_status)));
        click(status, R.id.tv_go);

        CertiPhoneActivity phone = next(CertiPhoneActivity.class);
        type(phone, R.id.autodyne_et_phone, "13800000001");
        click(phone, R.id.autodyne_bt_code);
        waitUntil(() -> server().smsCode("13800000001") != null);
        type(phone, R.id.autodyne_et_code, server().smsCode("13800000001"));
        click(phone, R.id.autodyne_next);

        CertiPhotoActivity photo = next(CertiPhotoActivity.class);
        takePhoto(photo);
        click(photo, R.id.autodyne_next);

        CertiVideoActivity video = next(CertiVideoActivity.class);
        click(video, R.id.autodyne_img);
        // The video step starts the system capture with EXTRA_OUTPUT set; the test writes a short
        // file under Constants.APP_PATH_MP4, named by that URI's last segment, before reporting
        // success.
        Intent record = app().getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.getAction());
        Uri output = record.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(Constants.APP_PATH_MP4, output.getLastPathSegment()))) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        // The result intent is null, so nothing about the recording comes back through it; the
        // screen has only the output it chose when starting the capture.
        shadowOf(video).callOnActivityResult(151, Activity.RESULT_OK, null);
        click(video, R.id.autodyne_next);
        next(CertiingActivity.class);

        // Reaching CertiingActivity leaves isidentification at 1 on the server and in
        // USER_IDENTIFICATION, with both the .jpeg photo and the video stored.
        JSONObject profile = server().profile(100001);
        assertEquals(1, profile.getIntValue("isidentification"));
        assertTrue(profile.getString("head_identification").endsWith(".jpeg"));
        assertTrue(stored(profile.getString("head_identification")));
        assertTrue(stored(profile.getString("vedio_identification")));
        assertEquals(1, prefs().getInt(Constants.USER_IDENTIFICATION, 0));
    }

    @Test
    public void certifiedUserChangesOnlyThePhoto() throws IOException {
        // User 100002 is already certified, so the status button reads 修改认证照片 and leads only to
        // the photo screen with the same title; sending the photo finishes that screen with a
        // toast, stores the new photo and keeps isidentification at 1.
        click(mine(100002), R.id.mine_ll_video);
        CertiStatusActivity status = next(CertiStatusActivity.class);
        waitUntil(() -> "修改认证照片".equals(text(status, R.id.tv_go)));
        click(status, R.id.tv_go);
        CertiPhotoActivity photo = next(CertiPhotoActivity.class);
        assertEquals("修改认证照片", text(photo, R.id.title));
        takePhoto(photo);
        click(photo, R.id.autodyne_next);
        waitToast("上传成功，等待审核");
        assertTrue(photo.isFinishing());
        assertTrue(stored(server().profile(100002).getString("head_identification")));
        assertEquals(1, server().profile(100002).getIntValue("isidentification"));
    }
}

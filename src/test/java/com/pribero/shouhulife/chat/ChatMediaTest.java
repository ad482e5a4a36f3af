/*
 * Sends media from a chat and checks what the peer receives. For image, voice and place, the check
 * is the message's chatType and that its filePath matches a file the fake server holds. Private
 * photos and videos are picked from a gallery seeded through the media store and go out with their
 * price as mcost. A received private photo opens only after the viewer's balance covers its price.
 * The helpers drive the gallery, the photo picker and the voice button, which the tests use in
 * that order.
 */
package com.pribero.shouhulife.chat;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.ui.activity.ChatActivity;
import com.pribero.shouhulife.ui.activity.ChoosePlaceActivity;
import com.pribero.shouhulife.ui.activity.PhotoListActivity;
import com.pribero.shouhulife.util.FileUtilsVideo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An image, a voice and a place reach the other user with the paths they were uploaded to; a
 * private photo or video goes out at the price set, and opens for the receiver once paid.
 */
public class ChatMediaTest extends ChatTestBase {

    @Before
    public void mountStorage() {
        // Every test here writes image, voice or gallery files, so external storage is reported as
        // mounted before each one.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void sendsAnImageAVoiceAndAPlace() throws Exception {
        Peer mei = peer(100002);
        ChatActivity chat = openChat(shell(100004), mei);
        grid(chat, "相册");
        // "相册" opens a popup, and its pop_img choice starts an activity for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_img).performClick();
        // A 4x4 bitmap is written under the app's image path, and that path is returned as the
        // "images" extra, as though a picker had chosen it.
        String photo = FileUtilsVideo.saveBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565), BaseApplicasion.IMAG_PATH, "photo.jpg");
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("images", new ArrayList<>(Collections.singletonList(photo))));
        waitUntil(() -> mei.find(d -> d.getIntValue("chatType") == 900) != null);
        assertUploaded(mei.find(d -> d.getIntValue("chatType") == 900));

        // Recording runs for 1.5 s of real time (Thread.sleep, not the looper clock) between the
        // long press and the release.
        View record = startRecording(chat);
        Thread.sleep(1500);
        release(record);
        waitUntil(() -> mei.find(d -> d.getIntValue("chatType") == 300) != null);
        assertUploaded(mei.find(d -> d.getIntValue("chatType") == 300));

        grid(chat, "位置");
        ChoosePlaceActivity place = next(ChoosePlaceActivity.class);
        place.findViewById(R.id.tv_send).performClick();
        // The place screen's result comes back to the chat, which sends a message whose content is
        // "北京市".
        result(place, chat);
        waitUntil(() -> mei.find(d -> d.getIntValue("chatType") == 800) != null);
        assertEquals("北京市", mei.find(d -> d.getIntValue("chatType") == 800).getString("content"));
        assertUploaded(mei.find(d -> d.getIntValue("chatType") == 800));
    }

    @Test
    public void voiceAtTheTimeLimitIsSentUploaded() throws Exception {
        Peer mei = peer(100002);
        ChatActivity chat = openChat(shell(100001), mei);
        startRecording(chat);
        Field time = ChatActivity.class.getDeclaredField("recodeTime");
        time.setAccessible(true);
        // The short sleep lets the recording get under way before its elapsed time is forced.
        Thread.sleep(300);
        // Setting recodeTime to 31 puts the recording at the time limit, so it stops and sends
        // without any ACTION_UP.
        time.setFloat(chat, 31f);
        waitUntil(() -> mei.find(d -> d.getIntValue("chatType") == 300) != null);
        assertUploaded(mei.find(d -> d.getIntValue("chatType") == 300));
    }

    @Test
    public void privatePhotoAndVideoGoOutAtTheirPrice() throws Exception {
        Peer qiang = peer(100001);
        ChatActivity chat = openChat(shell(100002), qiang);
        Uri photo = inGallery(chat, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "private.jpg");
        // The photo was inserted just before this, so it is the gallery's newest item, which
        // pickPrivate selects; it goes out at 30.
        pickPrivate(chat, "私密照片", "30");
        waitUntil(() -> qiang.find(d -> d.getIntValue("fileType") == 1) != null);
        // the photo leaves the gallery: Robolectric's media store would list it among the videos
        chat.getContentResolver().delete(photo, null, null);
        inGallery(chat, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "private.mp4");
        pickPrivate(chat, "私密视频", "40");
        // the video uploads once its row shows (ChatAdapter), here on a phone-sized list
        waitUntil(() -> shown(chat).stream().anyMatch(m -> m.getChatType() == 902));
        list(chat).measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list(chat).layout(0, 0, 1080, 1920);
        waitUntil(() -> qiang.find(d -> d.getIntValue("fileType") == 2) != null);
        // Each private item carries the price typed on the picker as mcost: 30 for the photo, 40
        // for the video.
        assertEquals(30, qiang.find(d -> d.getIntValue("fileType") == 1).getIntValue("mcost"));
        assertEquals(40, qiang.find(d -> d.getIntValue("fileType") == 2).getIntValue("mcost"));
    }

    @Test
    public void privatePhotoOpensWhenPaid() throws Exception {
        Peer mei = peer(100002);
        ChatActivity chat = openChat(shell(100001), mei);
        // 20 coins is below the photo's cost of 30, so the first attempt ends in the "余额不足，请充值"
        // toast.
        server().profile(100001).put("coin", 20);
        // The peer posts a private photo costing 30 to 100001, and the chat lists it with its
        // price in the text.
        mei.post("/api/dongtai/addpicture", "uid", "100002", "oid", "100001", "url", "p.jpg", "type", "1", "cost", "30");
        ListView list = list(chat);
        waitUntil(() -> find(list, "查阅私密照片\n将消耗30金币") != null);
        openPrivate(list);
        waitUntil(() -> "余额不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
        // 50 covers the cost, so the second attempt pays: 50 - 30 leaves 20.
        server().profile(100001).put("coin", 50);
        openPrivate(list);
        waitUntil(() -> mei.find(d -> d.getIntValue("mtype") == 2) != null);
        assertEquals(20, coin(100001));
    }

    /**
     * Finds the private-photo row by its text, clicks the image next to it, and confirms with
     * "我要看".
     */
    private void openPrivate(ListView list) {
        ((View) find(list, "查阅私密照片\n将消耗30金币").getParent()).findViewById(R.id.message_iv_msgimage).performClick();
        clickDialog("我要看");
    }

    /** Adds a picture of that name to the device's gallery (the media store's collection); a video shows it as its frame. */
    private Uri inGallery(ChatActivity chat, Uri collection, String name) {
        // Only a display name is given; the media store picks the file path, which the cursor then
        // reads from the DATA column.
        ContentValues media = new ContentValues();
        media.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        Uri uri = chat.getContentResolver().insert(collection, media);
        try (Cursor cursor = chat.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // The cursor is read on its first row only, the one row for the uri just inserted.
            cursor.moveToNext();
            File file = new File(cursor.getString(0));
            Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565);
            // The same bitmap is saved at that path and also registered as the frame at time 0, so
            // a video read from the path yields a picture.
            ShadowMediaMetadataRetriever.addFrame(FileUtilsVideo.saveBitmap(picture, file.getParent(), file.getName()), 0, picture);
        }
        return uri;
    }

    /** Picks the gallery's newest item on the PhotoListActivity that item of the chat opens, at that price. */
    private void pickPrivate(ChatActivity chat, String item, String price) {
        grid(chat, item);
        PhotoListActivity pick = next(PhotoListActivity.class);
        // Item 0 is the newest gallery item.
        item(pick.findViewById(R.id.recyclerView), 0).performClick();
        ((EditText) pick.findViewById(R.id.et_coin)).setText(price);
        pick.findViewById(R.id.tv_done).performClick();
        // The picker's result goes back to the chat, which sends the item at the typed price.
        result(pick, chat);
    }

    /**
     * The voice toggle swaps the text input for the record button; idle lets that button show
     * before it is long-pressed to start recording.
     */
    private View startRecording(ChatActivity chat) {
        chat.findViewById(R.id.change_voice_btn).performClick();
        idle();
        View record = chat.findViewById(R.id.record_vioces_btn);
        record.performLongClick();
        return record;
    }

    /**
     * A lone ACTION_UP inside the button ends the long press that started the recording, which
     * then sends the voice.
     */
    private void release(View record) {
        long now = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /**
     * The server keeps files under fuller paths than the message's filePath, so a match is any
     * stored key that ends in "/" + path; a failure reports the path.
     */
    private void assertUploaded(JSONObject message) {
        String path = message.getString("filePath");
        assertTrue(path, server().files.keySet().stream().anyMatch(p -> p.endsWith("/" + path)));
    }
}

package com.pribero.shouhulife.b;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.ui.activity.ChatActivity;
import com.pribero.shouhulife.ui.activity.ChoosePlaceActivity;
import com.pribero.shouhulife.util.FileUtilsVideo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13: an image, a voice and a place reach the other user with the paths they were uploaded to. */
public class ChatMediaTest extends BTest {

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void sendsAnImageAVoiceAndAPlace() throws Exception {
        Peer mei = peer(100002);
        ChatActivity chat = openChat(shell(100004), mei);
        grid(chat, "相册");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_img).performClick();
        String photo = FileUtilsVideo.saveBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565), BaseApplicasion.IMAG_PATH, "photo.jpg");
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("images", new ArrayList<>(Collections.singletonList(photo))));
        waitUntil(() -> mei.find(d -> d.getIntValue("chatType") == 900) != null);
        assertUploaded(mei.find(d -> d.getIntValue("chatType") == 900));

        View record = startRecording(chat);
        Thread.sleep(1500);
        release(record);
        waitUntil(() -> mei.find(d -> d.getIntValue("chatType") == 300) != null);
        assertUploaded(mei.find(d -> d.getIntValue("chatType") == 300));

        grid(chat, "位置");
        ChoosePlaceActivity place = next(ChoosePlaceActivity.class);
        place.findViewById(R.id.tv_send).performClick();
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
        Thread.sleep(300);
        time.setFloat(chat, 31f);
        waitUntil(() -> mei.find(d -> d.getIntValue("chatType") == 300) != null);
        assertUploaded(mei.find(d -> d.getIntValue("chatType") == 300));
    }

    private View startRecording(ChatActivity chat) {
        chat.findViewById(R.id.change_voice_btn).performClick();
        idle();
        View record = chat.findViewById(R.id.record_vioces_btn);
        record.performLongClick();
        return record;
    }

    private void release(View record) {
        long now = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private void assertUploaded(JSONObject message) {
        String path = message.getString("filePath");
        assertTrue(path, server().files.keySet().stream().anyMatch(p -> p.endsWith("/" + path)));
    }
}

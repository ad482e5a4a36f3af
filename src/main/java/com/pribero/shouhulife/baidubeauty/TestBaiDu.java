/*
 * Feeds the RTC engine from the AR controller. onStart registers an NV21 pixel reader of the given
 * size, and each frame it delivers goes to the consumer from onInitialize, is reported through
 * onMes and is kept as lastFrame. The engine drives the calls in the order onInitialize, onStart,
 * onStop, onDispose, and frames that arrive while isRun is false are ignored entirely.
 */
package com.pribero.shouhulife.baidubeauty;

import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.ar.DuMixController;
import com.baidu.ar.arplay.core.engine.pixel.FramePixels;
import com.baidu.ar.arplay.core.engine.pixel.PixelReadParams;
import com.baidu.ar.arplay.core.engine.pixel.PixelType;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.util.BitmapUtil_s;
import com.pribero.shouhulife.util.FileUtilsVideo;

import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.mediaio.MediaIO;

/**
 * The RTC engine's video source: the beautified NV21 frames the AR controller reads back are
 * pushed to the engine while isRun is true. setCheckImage(true) also saves one frame, turned
 * upright, as a JPEG and reports its path through onImageFile.
 */
public class TestBaiDu implements IVideoSource {

    public interface MyTest {
        void onMes(String msg);

        void onImageFile(String path);
    }

    /**
     * Set by onStart and cleared by onStop and onDispose; onFrame checks it on every frame.
     */
    public boolean isRun;
    private final Context context;
    private final DuMixController controller;
    private final int width;
    private final int height;
    private IVideoFrameConsumer consumer;
    private MyTest lins;
    private boolean checkImage;
    /**
     * The latest frame array as delivered, stored without a copy; setCheckImage saves from it.
     */
    private byte[] lastFrame;

    public TestBaiDu(Context context, DuMixController controller, int width, int height) {
        this.context = context;
        this.controller = controller;
        this.width = width;
        this.height = height;
    }

    public void setLins(MyTest lins) {
        this.lins = lins;
    }

    /**
     * Saves the latest frame now when one has arrived, else the next one.
     */
    public void setCheckImage(boolean checkImage) {
        this.checkImage = checkImage;
        // When a frame already exists, the save runs on the caller's thread; setCheckImage(false)
        // cancels a pending save.
        if (checkImage && lastFrame != null) {
            saveImage(lastFrame);
        }
    }

    @Override
    public boolean onInitialize(IVideoFrameConsumer consumer) {
        this.consumer = consumer;
        return true;
    }

    @Override
    public boolean onStart() {
        isRun = true;
        if (controller != null) {
            PixelReadParams params = new PixelReadParams(PixelType.NV21);
            params.setOutputWidth(width);
            params.setOutputHeight(height);
            // The reader's output size equals the width and height that frames are later described
            // with, so each NV21 buffer holds width*height*3/2 bytes.
            controller.createPixelReader(params, this::onFrame);
        }
        return true;
    }

    @Override
    public void onStop() {
        isRun = false;
    }

    @Override
    public void onDispose() {
        isRun = false;
        // After dispose, frames are no longer pushed even if the reader keeps calling.
        consumer = null;
    }

    @Override
    public int getBufferType() {
        return MediaIO.BufferType.BYTE_ARRAY.intValue();
    }

    private boolean onFrame(FramePixels framePixels) {
        // Frames before onStart, after onStop or without pixel data are dropped and do not replace
        // lastFrame.
        if (!isRun || framePixels == null || framePixels.getPixelData() == null) {
            return false;
        }
        byte[] data = framePixels.getPixelData();
        lastFrame = data;
        // The frame comes in sensor orientation; 270 turns it upright for portrait.
        if (consumer != null) {
            // The timestamp is wall-clock milliseconds at the moment of delivery.
            consumer.consumeByteArrayFrame(data, MediaIO.PixelFormat.NV21.intValue(), width, height, 270, System.currentTimeMillis());
        }
        if (lins != null) {
            // Reports the size and byte count, for example "1280x720 1382400" for a 1280x720 NV21
            // frame.
            lins.onMes(width + "x" + height + " " + data.length);
        }
        if (checkImage) {
            saveImage(data);
        }
        return false;
    }

    private void saveImage(byte[] data) {
        // Cleared first, so one request saves at most one frame, even when the conversion fails.
        checkImage = false;
        Bitmap bitmap = BitmapUtil_s.nv21ToBitmap(data, width, height);
        if (bitmap == null) {
            return;
        }
        // The -90 here matches the 270 rotation passed to the consumer.
        Bitmap upright = BitmapUtil_s.adjustPhotoRotation1(bitmap, -90);
        String name = context.getString(R.string.app_name) + "_check_" + System.currentTimeMillis() + ".jpg";
        String path = FileUtilsVideo.saveBitmap(upright, BaseApplicasion.IMAG_PATH, name);
        // The listener hears about the file only when saving returned a path.
        if (path != null && lins != null) {
            lins.onImageFile(path);
        }
    }
}

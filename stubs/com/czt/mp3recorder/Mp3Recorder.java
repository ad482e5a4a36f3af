// Stand-in for czt's Mp3Recorder (microphone): writes a silent MP3 as long as the recording ran and reports on the main looper.
package com.czt.mp3recorder;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Mp3Recorder {
    /** MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, mono: 417 bytes and 1152 samples a frame. */
    private static final byte[] FRAME_HEADER = {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, (byte) 0xC0};
    private static final int FRAME_SIZE = 417;
    private static final long TICK_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String outputFile;
    private int maxDuration;
    private Callback callback;
    private boolean recording;
    private long startTime;

    public interface Callback {
        void onStart();

        void onStop(int action);

        void onPause();

        void onResume();

        void onReset();

        void onMaxDurationReached();

        void onRecording(double duration, double volume);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            long duration = SystemClock.uptimeMillis() - startTime;
            if (maxDuration > 0 && duration >= maxDuration * 1000L) {
                if (callback != null) {
                    callback.onMaxDurationReached();
                }
                stop(0);
                return;
            }
            if (callback != null) {
                // Volume is always 0 here.
                callback.onRecording(duration, 0);
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public Mp3Recorder setOutputFile(String outputFile) {
        this.outputFile = outputFile;
        return this;
    }

    /** In seconds. */
    public Mp3Recorder setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
        return this;
    }

    public Mp3Recorder setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        if (recording) {
            return;
        }
        recording = true;
        startTime = SystemClock.uptimeMillis();
        if (callback != null) {
            callback.onStart();
        }
        handler.postDelayed(tick, TICK_MS);
    }

    public void stop(int action) {
        if (!recording) {
            return;
        }
        recording = false;
        handler.removeCallbacks(tick);
        long duration = SystemClock.uptimeMillis() - startTime;
        // Nothing is captured from the microphone. The file holds only silent frames, as many as
        // the elapsed time fills and at least one: 2000 ms gives 2000 × 44100 / 1152 / 1000 = 76
        // frames, rounded down.
        writeSilence(duration);
        if (callback != null) {
            callback.onStop(action);
        }
    }

    private void writeSilence(long durationMs) {
        long frames = Math.max(1, durationMs * 44100 / 1152 / 1000);
        File file = new File(outputFile);
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        byte[] frame = new byte[FRAME_SIZE];
        System.arraycopy(FRAME_HEADER, 0, frame, 0, FRAME_HEADER.length);
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (long i = 0; i < frames; i++) {
                out.write(frame);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

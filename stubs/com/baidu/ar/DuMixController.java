// Stand-in for Baidu AR DuMix's DuMixController: takes the beauty settings and reports its callbacks; nothing is rendered.
package com.baidu.ar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.ar.arplay.core.engine.pixel.FramePixels;
import com.baidu.ar.arplay.core.engine.pixel.PixelReadListener;
import com.baidu.ar.arplay.core.engine.pixel.PixelReadParams;
import com.baidu.ar.filter.FilterParam;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DuMixController {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DefaultParams params;
    private final ARProxyManager proxyManager = new ARProxyManager();
    private final Map<FilterParam, Object> filters = new HashMap<>();
    private DuMixStateListener stateListener;
    private DuMixCallback callback;
    private DuMixOutput output;
    private String casePath;

    private DuMixController(DefaultParams params) {
        this.params = params;
    }

    public static DuMixController getInstance(Context context, DefaultParams params) {
        return new DuMixController(params);
    }

    public ARProxyManager getARProxyManager() {
        return proxyManager;
    }

    public void setStateListener(DuMixStateListener listener) {
        stateListener = listener;
    }

    /**
     * Posted to the main looper, onSetup always reports true here, while the real engine can
     * report a failed setup.
     */
    public void setup(final DuMixInput input, final DuMixOutput output, DuMixCallback callback) {
        this.output = output;
        this.callback = callback;
        handler.post(() -> {
            if (stateListener != null) {
                stateListener.onInputSurfaceTextureAttach(input.inputSurfaceTexture);
            }
            if (this.callback != null) {
                this.callback.onSetup(true, input, output);
            }
        });
    }

    public void changeOutputSize(int width, int height) {
        if (output != null) {
            output.setOutputWidth(width);
            output.setOutputHeight(height);
        }
    }

    /** Loads a filter case; it is created when the path exists. */
    public void updateFilterCase(final String path) {
        final boolean replacing = casePath != null;
        casePath = path;
        // Unlike the engine, nothing is loaded: success means only that the file exists. Loading
        // "a" and then "b" posts onCaseDestroy before the create report for "b".
        handler.post(() -> {
            if (callback == null) {
                return;
            }
            if (replacing) {
                callback.onCaseDestroy();
            }
            callback.onCaseCreate(path != null && new File(path).exists(), path == null ? null : new File(path).getName(), path);
        });
    }

    public void updateFilter(FilterParam param, float value) {
        filters.put(param, value);
    }

    public void updateFilter(FilterParam param, String value) {
        filters.put(param, value);
    }

    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    /** Hands the reader one blank (mid-grey) frame of the asked size. */
    public void createPixelReader(final PixelReadParams readParams, final PixelReadListener listener) {
        handler.post(() -> {
            // The buffer always has the NV21 size width*height*3/2, whatever pixel type was asked:
            // 640×480 gives 460800 bytes, and a size never set gives an empty frame.
            byte[] data = new byte[readParams.getOutputWidth() * readParams.getOutputHeight() * 3 / 2];
            Arrays.fill(data, (byte) 128);
            listener.onPixelRead(new FramePixels(data));
        });
    }

    public void resume() {
    }

    public void pause() {
    }

    public void resumeScene() {
    }

    public void pauseScene() {
    }

    public void release() {
        final DuMixCallback released = callback;
        // Clearing the callback first means a case update posted earlier reports nothing;
        // onRelease still goes to the old callback.
        callback = null;
        stateListener = null;
        if (released != null) {
            handler.post(released::onRelease);
        }
    }

    public static class ARProxyManager {
        private final FaceAR faceAR = new FaceAR();

        public FaceAR getFaceAR() {
            return faceAR;
        }
    }

    public static class FaceAR {
        private String faceModelPath;

        public void setFaceModelPath(String path) {
            faceModelPath = path;
        }
    }
}

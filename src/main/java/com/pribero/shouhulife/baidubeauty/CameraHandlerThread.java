/*
 * Owns one android.hardware.Camera and runs every operation on it from a single background looper,
 * so opening, switching, previewing and releasing never overlap. The public methods only post
 * tasks. open picks the first camera with the requested facing, sets the supported preview size
 * closest in area to the request, and turns the display to match the stored screen rotation.
 */
package com.pribero.shouhulife.baidubeauty;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;

import com.pribero.shouhulife.util.LogUtil;

import java.util.List;

/**
 * Runs the camera on its own thread. Calls are queued in order, so openCamera, setPreviewSurface
 * and startPreview may be called back to back; a camera that cannot be opened leaves the others
 * doing nothing.
 */
public class CameraHandlerThread extends HandlerThread {
    private static final String TAG = "CameraHandlerThread";
    private final Handler handler;
    private Camera camera;
    private int rotation;

    public CameraHandlerThread() {
        // start must run before getLooper, which blocks until the thread's looper exists; the
        // Handler then queues every task onto this thread.
        super(TAG);
        start();
        handler = new Handler(getLooper());
    }

    /**
     * @param facing   Camera.CameraInfo.CAMERA_FACING_FRONT (1) or CAMERA_FACING_BACK (0)
     * @param rotation the display rotation (Surface.ROTATION_*)
     */
    public void openCamera(final int facing, final int width, final int height, final int rotation) {
        handler.post(() -> {
            // The rotation is kept, so a later switchCamera reuses the value from the last
            // openCamera.
            this.rotation = rotation;
            open(facing, width, height);
        });
    }

    public void switchCamera(final int facing, final int width, final int height) {
        handler.post(() -> {
            release();
            open(facing, width, height);
        });
    }

    public void setPreviewSurface(final SurfaceTexture surfaceTexture) {
        handler.post(() -> {
            // A missing camera or texture is skipped without any error.
            if (camera == null || surfaceTexture == null) {
                return;
            }
            try {
                camera.setPreviewTexture(surfaceTexture);
            } catch (Exception e) {
                LogUtil.e(TAG, "setPreviewTexture: " + e);
            }
        });
    }

    public void startPreview() {
        handler.post(() -> {
            if (camera != null) {
                try {
                    camera.startPreview();
                } catch (Exception e) {
                    LogUtil.e(TAG, "startPreview: " + e);
                }
            }
        });
    }

    public void stopPreview() {
        handler.post(() -> {
            if (camera != null) {
                camera.stopPreview();
            }
        });
    }

    public void releaseCamera() {
        handler.post(this::release);
    }

    public void destoryThread() {
        handler.post(this::release);
        // quitSafely lets messages already queued, including the release just posted, run before
        // the looper stops; tasks posted after this are dropped.
        quitSafely();
    }

    private void open(int facing, int width, int height) {
        if (camera != null) {
            release();
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Only the first camera with the matching facing is tried. Whether it opens or fails, the
        // method then returns; with no match the camera stays null.
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing != facing) {
                continue;
            }
            try {
                camera = Camera.open(id);
                Camera.Parameters parameters = camera.getParameters();
                Camera.Size size = closest(parameters.getSupportedPreviewSizes(), width, height);
                if (size != null) {
                    parameters.setPreviewSize(size.width, size.height);
                    camera.setParameters(parameters);
                }
                // Front example: sensor orientation 270 and rotation 1 (90 degrees) give (360 -
                // 360 % 360) % 360 = 0. Back example: orientation 90 and rotation 0 give 90. The
                // front formula also undoes the mirroring of the preview.
                int degrees = rotation * 90;
                int result = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                        ? (360 - (info.orientation + degrees) % 360) % 360
                        : (info.orientation - degrees + 360) % 360;
                camera.setDisplayOrientation(result);
            } catch (Exception e) {
                LogUtil.e(TAG, "open camera " + id + ": " + e);
                // On any failure the half-opened camera is released, leaving camera null so that
                // later tasks do nothing.
                release();
            }
            return;
        }
    }

    /**
     * Compares pixel counts, not aspect ratio. For a 1280x720 request (921600), 1920x1080 differs
     * by 1152000 and 640x480 by 614400, so 640x480 wins. Ties keep the earlier size, and a null
     * list returns null, so no preview size is set.
     */
    private Camera.Size closest(List<Camera.Size> sizes, int width, int height) {
        Camera.Size best = null;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size size : sizes) {
            if (best == null || Math.abs(size.width * size.height - width * height)
                    < Math.abs(best.width * best.height - width * height)) {
                best = size;
            }
        }
        return best;
    }

    private void release() {
        if (camera != null) {
            // The preview is stopped before release, so the camera is never freed while it is
            // streaming.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}

/*
 * Shows a live camera preview through the DuMix AR engine with beauty and face filters, and in
 * photo mode saves the latest frame as a JPEG. onCreate reads the mode, wires the record button,
 * then creates the controller, the GL view with its DuMixRenderer, an NV21 pixel reader and the
 * filter strengths. The engine then drives the rest: the renderer callbacks build input and output
 * textures and run setup once, and the state listener opens the camera on the attached input
 * texture. Each processed output frame triggers a redraw, and the pixel reader keeps overwriting
 * imgData. confirmClick turns imgData into a rotated bitmap, saves it and returns its path. The
 * pause, resume and destroy methods stop and restart the camera and the engine.
 */
package com.pribero.shouhulife.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ar.DefaultParams;
import com.baidu.ar.DuMixCallback;
import com.baidu.ar.DuMixController;
import com.baidu.ar.DuMixErrorType;
import com.baidu.ar.DuMixInput;
import com.baidu.ar.DuMixOutput;
import com.baidu.ar.DuMixStateListener;
import com.baidu.ar.arplay.core.engine.pixel.FramePixels;
import com.baidu.ar.arplay.core.engine.pixel.PixelReadListener;
import com.baidu.ar.arplay.core.engine.pixel.PixelReadParams;
import com.baidu.ar.arplay.core.engine.pixel.PixelType;
import com.baidu.ar.filter.FilterParam;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.baidubeauty.CameraHandlerThread;
import com.pribero.shouhulife.baidubeauty.DuMixRenderer;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.util.BitmapUtil_s;
import com.pribero.shouhulife.util.FileUtilsVideo;
import com.pribero.shouhulife.widget.RecordBtn;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VideoRecordFaceUnityActivity extends BaseActivity implements DuMixRenderer.RendererCallback, SurfaceTexture.OnFrameAvailableListener{

    /**
     * Asset URL handed to the face AR module as its model directory in initAbility.
     */
    public static final String AR_FACE_ALGO_DATA = "file:///android_asset/arresource/faceModels/";
    @BindView(R.id.fu_base_gl_surface)
    GLSurfaceView mGlSurfaceView;
    /**
     * Set once onSurfaceChanged has run setup. It gates the scene resume in onResume and the
     * camera release in onPause, and onDestroy clears it.
     */
    private boolean mARSetup = false;
    /**
     * Starts on the front camera. changeCamere toggles it, and it sets both the DuMixInput front
     * flag and the facing chosen in openCamera.
     */
    private boolean isCameraFront = true;
    private FilterParam mCurrentFilter = FilterParam.SkinFilter.whiten;
    /**
     * Created in initAR and set to null in onDestroy, which is why the lifecycle methods check it
     * for null.
     */
    protected DuMixController mDuMixController;
    /**
     * Texture the camera preview is drawn into. It is set by the renderer callback and by the
     * state listener, and reused to reopen the camera on resume or switch.
     */
    private SurfaceTexture mCameraTexture;
    private DuMixInput mDuMixInput;
    private DuMixOutput mDuMixOutput;
    /**
     * Created lazily by openCamera, then destroyed and nulled in onDestroy.
     */
    private CameraHandlerThread cameraHandlerThread;


    @Override
    protected int getContentView() {
        return R.layout.aty_videorecordfaceunity;
    }

    @Override
    public int statusBarColor() {
        return R.color.translucent;
    }


    /**
     * Optional outer callback; duMixCallback forwards each engine event to it when it is non-null.
     */
    private DuMixCallback mDuMixCallback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "type" extra picks the mode, with "take" meaning photo mode. init reads it, so it
        // must be set first.
        type = getIntent().getStringExtra("type");
        init();
        initBaidu();
    }

    private String type;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private void init() {
        // Photo mode relabels the hint and the title.
        if (type.equals("take")){
            tvInfo.setText("点击拍照");
            tvTitle.setText("拍照");
        }

        // In photo mode a tap captures through confirmClick and both record callbacks return
        // early. Otherwise stopRecord resets the button's seconds to 0.
        mTakePicBtn.setOnRecordListener(new RecordBtn.OnRecordListener() {
            @Override
            public void takePic() {
                if (type.equals("take")){
                    confirmClick();
                }
            }

            @Override
            public void startRecord() {
                if (type.equals("take")){
                    return;
                }

            }

            @Override
            public void stopRecord() {
                if (type.equals("take")){
                    return;
                }
                mTakePicBtn.setSecond(0);

            }
        });
    }




    /**
     * Logs at error level, tagged with the runtime class name, so a subclass gets its own tag.
     */
    protected void arLog(String message) {
        Log.e(getClass().getName(), " ARLog :" + message);
    }




    /**
     * Passed to setup in onSurfaceChanged. It logs each engine event and then forwards it to
     * mDuMixCallback.
     */
    private DuMixCallback duMixCallback = new DuMixCallback() {
        @Override
        public void onSetup(final boolean success, DuMixInput duMixInput, DuMixOutput duMixOutput) {
            arLog(" Step 5 onSetup" + success);
            if (success) {

                // After a successful setup, loads the filter case from "ardata/arFilterInit" under
                // the app files directory. On failure it skips this but still notifies the outer
                // callback.
                mDuMixController.updateFilterCase(getFilesDir() + "/ardata/arFilterInit");


            }
            if (mDuMixCallback != null) {
                mDuMixCallback.onSetup(success, duMixInput, duMixOutput);
            }
        }

        @Override
        public void onCaseCreate(boolean success, String s, String s1) {
            arLog("onCaseCreate : " + success);
            if (mDuMixCallback != null) {
                mDuMixCallback.onCaseCreate(success, s, s1);
            }

        }

        @Override
        public void onCaseDestroy() {
            arLog("onCaseDestroy");
            if (mDuMixCallback != null) {
                mDuMixCallback.onCaseDestroy();
            }
        }

        @Override
        public void onRelease() {
            arLog("onRelease");
            if (mDuMixCallback != null) {
                mDuMixCallback.onRelease();
            }

        }

        @Override
        public void onError(DuMixErrorType duMixErrorType, String s, String s1) {
            arLog("onError : duMixErrorType = " + duMixErrorType + " s :" + s);
            if (mDuMixCallback != null) {
                mDuMixCallback.onError(duMixErrorType, s, s1);
            }
        }
    };
    @BindView(R.id.fu_base_take_pic)
    RecordBtn mTakePicBtn;

    @OnClick(R.id.btn_back)
    public void backClick() {
        finish();
    }

    /**
     * Flips the facing and updates the input's front flag, then reopens the camera on the stored
     * texture through openCamera's switch path.
     */
    @OnClick(R.id.btn_camera)
    public void changeCamere() {
        isCameraFront = !isCameraFront;
        if (mDuMixInput != null) {
            mDuMixInput.setFrontCamera(isCameraFront);
        }
        openCamera(mCameraTexture, true);
    }

    /**
     * Builds the photo from the last NV21 frame stored by the reader in getData. It decodes with
     * the preview size from preferences, which must match the reader's output size. The photo is
     * rotated by -90 degrees and named app name, underscore, yyyyMMdd_HHmmss, then ".jpg". If
     * saveBitmap returns null the activity stays open.
     */
    @OnClick(R.id.tv_confirm)
    public void confirmClick() {
        // Defaults to 1280x720 when the preferences are unset. getData, onSurfaceTextureCreated
        // and openCamera read the same keys, so all sizes agree.
        int mPreviewWidth = sp.getInt("mPreviewWidth", 1280);
        int mPreviewHeight = sp.getInt("mPreviewHeight", 720);

        Bitmap bit = BitmapUtil_s.nv21ToBitmap(imgData, mPreviewWidth, mPreviewHeight);
        Bitmap rotate = BitmapUtil_s.adjustPhotoRotation1(bit, -90);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        String imgName = getString(R.string.app_name) + "_" + format.format(new Date())+".jpg";
        String path = FileUtilsVideo.saveBitmap(rotate, BaseApplicasion.IMAG_PATH, imgName);
        if (path != null) {
            // Posts the result and finish to the UI thread, so this also works when confirmClick
            // is called from another thread.
            runOnUiThread(() -> {
                Intent intent = new Intent();
                intent.putExtra("path", path);
                setResult(RESULT_OK, intent);
                finish();
            });

        }
    }

    /**
     * Latest preview frame in NV21 format, overwritten on each pixel read and consumed by
     * confirmClick.
     */
    byte[] imgData;

    /**
     * Registers an NV21 reader sized to the preview. Its listener copies each frame's pixel data
     * reference into imgData.
     */
    private void getData() {
        int mPreviewWidth = sp.getInt("mPreviewWidth", 1280);
        int mPreviewHeight= sp.getInt("mPreviewHeight", 720);
        PixelReadParams pixelReadParams = new PixelReadParams(PixelType.NV21);
        pixelReadParams.setOutputWidth(mPreviewWidth);
        pixelReadParams.setOutputHeight(mPreviewHeight);
        mDuMixController.createPixelReader(pixelReadParams, new PixelReadListener() {
            @Override
            public boolean onPixelRead(FramePixels framePixels) {
                imgData =framePixels.getPixelData();
                return false;
            }
        });
    }

    /**
     * initAR runs first so mDuMixController exists before the renderer, the reader and the filter
     * updates use it. Strengths are stored as integers out of 100: the default 70 becomes 0.7 and
     * the eye default of 85 becomes 0.85.
     */
    private void initBaidu() {
        initAR();
        initGlSurfaceView();
        getData();
        int meibai = sp.getInt("baidu_meibai", 70);
        int mopi = sp.getInt("baidu_mopi", 70);
        int shoulian = sp.getInt("baidu_shoulian", 70);
        int dayan = sp.getInt("baidu_dayan", 85);
        mDuMixController.updateFilter(FilterParam.SkinFilter.whiten, meibai / 100.0f);
        mDuMixController.updateFilter(FilterParam.SkinFilter.smooth, mopi / 100.0f);
        mDuMixController.updateFilter(FilterParam.FaceFilter.thinFace, shoulian / 100.0f);
        mDuMixController.updateFilter(FilterParam.FaceFilter.eye, dayan / 100.0f);
    }


    private void initAR() {

        // Turns every filter off, then initDefaultParams turns the face filter back on; a subclass
        // can override initDefaultParams to change that.
        DefaultParams defaultParams = new DefaultParams();
        defaultParams.setUseFaceFilter(false);
        defaultParams.setUseBeautyFilter(false);
        defaultParams.setUseMakeupFilter(false);
        defaultParams.setUseTextureIO(false);
        initDefaultParams(defaultParams);

        mDuMixController = DuMixController.getInstance(getApplicationContext(), defaultParams);

        // The camera opens only once the engine attaches its input texture, not in onCreate.
        mDuMixController.setStateListener(new DuMixStateListener() {
            @Override
            public void onInputSurfaceTextureAttach(SurfaceTexture surfaceTexture) {
                mCameraTexture = surfaceTexture;
                openCamera(surfaceTexture, false);
            }
        });


        initAbility(mDuMixController);
    }
    public void initDefaultParams(DefaultParams defaultParams) {
        defaultParams.setUseFaceFilter(true);
    }



    /**
     * Points face AR at the bundled model path and does nothing when the controller is null.
     */
    public void initAbility(DuMixController duMixController) {
        if (duMixController != null) {
            duMixController.getARProxyManager().getFaceAR().setFaceModelPath(AR_FACE_ALGO_DATA);
        }
    }

    /**
     * Sets up a GLES 2 context with RENDERMODE_WHEN_DIRTY, so frames are drawn only on the
     * requestRender that onFrameAvailable issues. Touches go to the controller, and return false
     * when there is none.
     */
    private void initGlSurfaceView() {
        mGlSurfaceView.setEGLContextClientVersion(2);
        DuMixRenderer duMixRenderer = new DuMixRenderer(this);
        mGlSurfaceView.setRenderer(duMixRenderer);
        mGlSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        mGlSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mDuMixController != null) {
                    return mDuMixController.onTouch(mGlSurfaceView, motionEvent);
                }
                return false;
            }
        });
    }


    /**
     * Wraps both textures at the preview size and sets the front flag. It registers this activity
     * on the output texture so each processed frame triggers a redraw, and it must run before
     * onSurfaceChanged, which reads mDuMixOutput.
     */
    @Override
    public void onSurfaceTextureCreated(SurfaceTexture inputSurfaceTexture, SurfaceTexture outputSurfaceTexture) {
        arLog(" Step 3 onSurfaceTextureCreated");
        int mPreviewWidth = sp.getInt("mPreviewWidth", 1280);
        int mPreviewHeight= sp.getInt("mPreviewHeight", 720);
        mCameraTexture = inputSurfaceTexture;
        mDuMixInput = new DuMixInput(inputSurfaceTexture, mPreviewWidth, mPreviewHeight);
        mDuMixInput.setFrontCamera(isCameraFront);
        mDuMixOutput = new DuMixOutput(outputSurfaceTexture, mPreviewWidth, mPreviewHeight);
        outputSurfaceTexture.setOnFrameAvailableListener(this);
    }

    /**
     * On the first call it sizes the output to the surface, runs setup once and sets mARSetup.
     * Later calls only resize when the width or height differs, and any exception is just printed.
     */
    @Override
    public void onSurfaceChanged(int width, int height) {
        arLog(" Step 4 onSurfaceChanged");
        try {
            if (!mARSetup) {
                mDuMixOutput.setOutputWidth(width);
                mDuMixOutput.setOutputHeight(height);


                if (mDuMixInput != null && mDuMixOutput != null) {
                    mDuMixController.setup(mDuMixInput, mDuMixOutput, duMixCallback);
                }


                // Set even when setup was skipped, so setup is not retried.
                mARSetup = true;
            } else {
                if (mDuMixOutput.getOutputWidth() != width || mDuMixOutput.getOutputHeight() != height) {

                    mDuMixController.changeOutputSize(width, height);
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        mGlSurfaceView.requestRender();
    }

    /**
     * Stops any running preview, then switches or opens the camera with the current facing and
     * preview size. Only the open path passes the display rotation, and both paths reattach the
     * surface and restart the preview.
     */
    private void openCamera(SurfaceTexture surfaceTexture, boolean switchCamera) {
        int mPreviewWidth = sp.getInt("mPreviewWidth", 1280);
        int mPreviewHeight= sp.getInt("mPreviewHeight", 720);
        if (cameraHandlerThread == null) {
            cameraHandlerThread = new CameraHandlerThread();
        }
        cameraHandlerThread.stopPreview();


        int rotation = getWindowManager().getDefaultDisplay().getRotation();

        if (switchCamera) {
            cameraHandlerThread.switchCamera(isCameraFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK, mPreviewWidth, mPreviewHeight);
        } else {
            cameraHandlerThread.openCamera(isCameraFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK, mPreviewWidth, mPreviewHeight, rotation);
        }


        cameraHandlerThread.setPreviewSurface(surfaceTexture);
        cameraHandlerThread.startPreview();
    }

    /**
     * Reopens the camera released in onPause on the known texture, and resumes the engine scene
     * only after setup.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mCameraTexture != null) {
            openCamera(mCameraTexture, false);
        }
        if (mDuMixController != null) {
            if (mARSetup) {
                mDuMixController.resumeScene();
                mDuMixController.resume();
            }
        }
    }

    /**
     * Pauses the engine whenever it exists, but releases the camera only after setup has run.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mDuMixController != null) {
            mDuMixController.pauseScene();
            mDuMixController.pause();
        }

        if (cameraHandlerThread != null && mARSetup) {
            cameraHandlerThread.stopPreview();
            cameraHandlerThread.releaseCamera();
        }
    }

    /**
     * Tears down the camera thread, then the engine, nulling both so later calls skip them, and
     * clears mARSetup so a new setup can run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (cameraHandlerThread != null) {
            cameraHandlerThread.stopPreview();
            cameraHandlerThread.releaseCamera();
            cameraHandlerThread.destoryThread();
            cameraHandlerThread = null;
        }

        if (mDuMixController != null) {
            mDuMixController.release();
            mDuMixController = null;
        }
        mARSetup = false;
    }


}

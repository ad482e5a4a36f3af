/*
 * Builds a video call screen where camera frames pass through an AR beauty pipeline before the RTC
 * engine sends them, and the remote user's video is shown in a container. onCreate sets up the AR
 * controller and GL surface first, then creates the engine, configures video, installs a custom
 * video source wrapping the controller, and joins the channel. The GL renderer calls back
 * onSurfaceTextureCreated and then onSurfaceChanged, which build the pipeline's input and output
 * and run controller setup once, guarded by mARSetup. The controller's state listener opens the
 * camera on the input texture it attaches. Seek bars and a filter list adjust skin, face and
 * lookup-table filters and store each value in default SharedPreferences, so the next launch
 * restores them.
 */
package com.pribero.shouhulife.ui.activity;

import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.ar.DefaultParams;
import com.baidu.ar.DuMixCallback;
import com.baidu.ar.DuMixController;
import com.baidu.ar.DuMixErrorType;
import com.baidu.ar.DuMixInput;
import com.baidu.ar.DuMixOutput;
import com.baidu.ar.DuMixStateListener;
import com.baidu.ar.filter.FilterParam;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.baidubeauty.CameraHandlerThread;
import com.pribero.shouhulife.baidubeauty.DuMixRenderer;
import com.pribero.shouhulife.baidubeauty.TestBaiDu;
import com.pribero.shouhulife.entity.newbean.LvJingBean;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.adapter.MeiYanLvJingAdapter;
import com.pribero.shouhulife.util.LogUtil;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.mediaio.AgoraBufferedCamera2;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives the renderer's surface callbacks and the output texture's frame notifications, which
 * drive on-demand GL rendering.
 */
public class TestVideoActivity extends AbstractActivity implements DuMixRenderer.RendererCallback, SurfaceTexture.OnFrameAvailableListener {
    // 加入的频道名
    private String YOUR_TOKEN = "shouhulife1111111111kk";
    @BindView(R.id.local_video)
    FrameLayout mLocalContainer;
    @BindView(R.id.remote_video)
    RelativeLayout mRemoteViewFl;
    private RtcEngine mRtcEngine;
    private GLSurfaceView mLocalView;
    private SurfaceView mRemoteView;
    AgoraBufferedCamera2 source;
    private DuMixInput mDuMixInput;
    private DuMixOutput mDuMixOutput;
    private  GLSurfaceView mGlSurfaceView;
    private SurfaceTexture mCameraTexture;
    protected View mRootView;
    /**
     * Set after the first onSurfaceChanged issues controller setup; later surface changes only
     * resize, and onResume and onPause use it to tell whether the pipeline has been built.
     */
    private boolean mARSetup = false;
    private CameraHandlerThread cameraHandlerThread;
    /**
     * Chooses the camera facing in openCamera and is passed to DuMixInput; nothing in this class
     * reassigns it.
     */
    private boolean isCameraFront = true;
    private FilterParam mCurrentFilter = FilterParam.SkinFilter.whiten;
    /**
     * Optional listener that duMixCallback forwards each event to after its own logging; each
     * forward is skipped while this is null.
     */
    private DuMixCallback mDuMixCallback;
    /**
     * Asset path of the face models, handed to the face AR ability in initAbility.
     */
    public static final String AR_FACE_ALGO_DATA = "file:///android_asset/arresource/faceModels/";
    protected SharedPreferences sp;
    /**
     * Created in initAR and used by the renderer callbacks, seek bars and lifecycle methods;
     * onDestroy sets it to null, which is why the delayed filter task checks it.
     */
    protected DuMixController mDuMixController;

    /**
     * Passed to controller setup in onSurfaceChanged; each method logs the event and then forwards
     * it to mDuMixCallback.
     */
    private DuMixCallback duMixCallback = new DuMixCallback() {
        @Override
        public void onSetup(boolean b, DuMixInput duMixInput, DuMixOutput duMixOutput) {
            arLog(" Step 5 onSetup" + b);
            if (b) {
                // Only a successful setup loads the initial filter case from the app's files
                // directory; a failed setup is only logged and forwarded.
                mDuMixController.updateFilterCase(getFilesDir() + "/ardata/arFilterInit");
            }
            if (mDuMixCallback != null) {
                mDuMixCallback.onSetup(b, duMixInput, duMixOutput);
            }
        }

        @Override
        public void onCaseCreate(boolean b, String s, String s1) {
            arLog("onCaseCreate : " + b);
            if (mDuMixCallback != null) {
                mDuMixCallback.onCaseCreate(b, s, s1);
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
    /**
     * Layout, preferences and view binding come first because the init methods below read views
     * and stored values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_test_video);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        ButterKnife.bind(this);
        BaseApplicasion.addActivity(this);
        //sdk init
        initBaidu();
        // Must run after initBaidu, since setupLocalVideo hands mDuMixController to the video
        // source and that field is still null before initAR assigns it.
        initEngineAndJoinChannel();
    }
    /**
     * Order matters: the engine must exist before it is configured, and the custom video source is
     * installed before the channel is joined.
     */
    private void initEngineAndJoinChannel() {
        initializeEngine();
        setupVideoConfig();
        setupLocalVideo();
        joinChannel();
    }

    /**
     * Creates the engine with the app id from resources and the event handler declared below.
     */
    private void initializeEngine() {
        try {
            mRtcEngine = RtcEngine.create(getBaseContext(),
                    getString(R.string.agora_app_id), mRtcEventHandler);
        } catch (Exception e) {
            // On failure the application's calling flag is cleared and the error is rethrown with
            // its stack trace, so the activity stops instead of running with a null engine.
            BaseApplicasion.setCalling(false);
            throw new RuntimeException(
                    "NEED TO check rtc sdk init fatal error\n"
                            + Log.getStackTraceString(e));
        }
    }

    private void setupVideoConfig() {
        // Preview size comes from preferences, defaulting to 1280 by 720; the same keys are read
        // in setupLocalVideo, onSurfaceTextureCreated and openCamera, so encoder, source, AR
        // buffers and camera all use one size.
        int mPreviewWidth = sp.getInt("mPreviewWidth", 1280);
        int mPreviewHeight = sp.getInt("mPreviewHeight", 720);
        mRtcEngine.enableVideo();
        mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        mRtcEngine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
        // Encodes at the stored size, 15 frames per second, standard bitrate, locked to portrait.
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(new VideoEncoderConfiguration.VideoDimensions(mPreviewWidth,mPreviewHeight), VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                VideoEncoderConfiguration.STANDARD_BITRATE,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
        mRtcEngine.enableDualStreamMode(true); // 开启双流模式
        mRtcEngine.enableWebSdkInteroperability(true);
        // 美颜参数：对比度、美白、磨皮、红润；声网自带美颜不启用
        BeautyOptions option = new BeautyOptions(BeautyOptions.LIGHTENING_CONTRAST_NORMAL, 1.0f, 1.0f, 0.7f);
        mRtcEngine.setBeautyEffectOptions(false,
                option);
        mRtcEngine.setEnableSpeakerphone(true);// 使用扬声器播放
        // Local audio is muted, so only video is published from this screen.
        mRtcEngine.muteLocalAudioStream(true);
    }
    /**
     * TestBaiDu receives the controller and preview size and is set as the engine's video source
     * in place of the engine's own camera capture.
     */
    private void setupLocalVideo() {
        int mPreviewWidth = sp.getInt("mPreviewWidth", 1280);
        int mPreviewHeight = sp.getInt("mPreviewHeight", 720);
        //百度美颜添加
        TestBaiDu testBaiDu =new TestBaiDu(this,mDuMixController,mPreviewWidth,mPreviewHeight);
        mRtcEngine.setVideoSource(testBaiDu);
    }
    /**
     * Any earlier remote view is removed first, so the container holds at most one; hidden render
     * mode crops the video to fill the view.
     */
    private void setupRemoteVideo(int uid) {
        if (mRemoteView != null) {
            mRemoteViewFl.removeView(mRemoteView);
        }
        mRemoteView = RtcEngine.CreateRendererView(getBaseContext());
        mRemoteViewFl.addView(mRemoteView);
        mRtcEngine.setupRemoteVideo(new VideoCanvas(mRemoteView,
                VideoCanvas.RENDER_MODE_HIDDEN, uid));
    }
    private void joinChannel() {
        // The token argument is null, the YOUR_TOKEN field goes in the channel-name position, and
        // the local uid comes from UserModel.
        mRtcEngine.joinChannel(null, YOUR_TOKEN, "Extra Optional Data", UserModel.getMyUid(this));
    }
    /**
     * Engine callbacks arrive off the main thread, so each handler posts its work with
     * runOnUiThread.
     */
    private IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        // 加入成功回调
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // Masking with 0xFFFFFFFFL prints the uid as unsigned, for example an int uid of -1 is
            // logged as 4294967295.
            runOnUiThread(() -> LogUtil.i("ttt",channel+"Join channel success, uid: " + (uid & 0xFFFFFFFFL)));
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onRejoinChannelSuccess(channel, uid, elapsed);
            // A rejoin after a dropped connection logs the same message as the first join.
            runOnUiThread(() -> LogUtil.i("ttt",channel+"Join channel success, uid: " + (uid & 0xFFFFFFFFL)));

        }

        // The remote view is added only after the first frame has decoded. Each call replaces the
        // previous view in the container.
        @Override
        // 收到远端首帧视频后设置远端视图
        public void onFirstRemoteVideoDecoded(final int uid, int width,
                                              int height, int elapsed) {
            runOnUiThread(() -> {
                LogUtil.i("ttt","First remote video decoded, uid: " + (uid & 0xFFFFFFFFL));
                setupRemoteVideo(uid);
            });
        }

        @Override
        // 远端用户离开频道
        public void onUserOffline(final int uid, int reason) {
            // Only logs; the remote view added for that user stays in the container until another
            // first frame replaces it.
            runOnUiThread(() ->  LogUtil.i("ttt","User offline, uid: " + (uid & 0xFFFFFFFFL)));
        }
    };

    /**
     * Creates the controller before the GL view, whose renderer calls back into it, then shows the
     * beauty panel and restores saved filter values, which also need the controller.
     */
    private void initBaidu() {
        initAR();
        initGlSurfaceView();
        mRootView = findViewById(R.id.rootView);
        View uiView = findViewById(R.id.skinlayout);
        uiView.setVisibility(View.VISIBLE);
        initDefultMeiYan();

    }

    private void initAR() {
        // All four feature flags start off, then initDefaultParams turns the face filter back on;
        // it must run before getInstance reads the params.
        DefaultParams params = new DefaultParams();
        params.setUseFaceFilter(false);
        params.setUseBeautyFilter(false);
        params.setUseMakeupFilter(false);
        params.setUseTextureIO(false);
        initDefaultParams(params);
        mDuMixController = DuMixController.getInstance(getApplicationContext(), params);
        // When the controller attaches its input texture, the texture is kept for onResume and the
        // camera is opened straight into it.
        mDuMixController.setStateListener(new DuMixStateListener() {
            @Override
            public void onInputSurfaceTextureAttach(SurfaceTexture surfaceTexture) {
                mCameraTexture = surfaceTexture;
                openCamera(surfaceTexture, false);
            }
        });
        // Face model path is set right after the controller exists, before any surface callback
        // triggers setup.
        initAbility(mDuMixController);
    }
    /**
     * Hook override that enables only the face filter on top of the defaults set in initAR.
     */
    @Override
    public void initDefaultParams(DefaultParams params) {
        params.setUseFaceFilter(true);
    }

    /**
     * Does nothing when the controller is null.
     */
    @Override
    public void initAbility(DuMixController controller) {
        if (controller != null) {
            controller.getARProxyManager().getFaceAR().setFaceModelPath(AR_FACE_ALGO_DATA);
        }
    }

    private void initGlSurfaceView() {
        //GLSurfaceView创建
        mGlSurfaceView =  findViewById(R.id.glSurfaceView);
        //设置创建GLES的版本号  设置2是GLES2.0
        mGlSurfaceView.setEGLContextClientVersion(2);

        //创建自定义Renderer并设置到GLSurfaceView中
        DuMixRenderer rendererListener = new DuMixRenderer(this);
        // The renderer gets this activity as its callback, so its surface events land in
        // onSurfaceTextureCreated and onSurfaceChanged.
        mGlSurfaceView.setRenderer(rendererListener);
        //有新帧时手动请求渲染
        mGlSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        // Touches go to the controller while it exists; after release it returns false so the
        // event is not consumed.
        mGlSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mDuMixController != null) {
                    return mDuMixController.onTouch(mGlSurfaceView,event);
                }
                return false;
            }
        });

    }

    /**
     * Builds the pipeline input on the camera texture and the output on the render texture, both
     * at the stored preview size, and listens for output frames so each one triggers a render.
     */
    @Override
    public void onSurfaceTextureCreated(SurfaceTexture inputTexture, SurfaceTexture outTexture) {
        arLog(" Step 3 onSurfaceTextureCreated");
        int mPreviewWidth = sp.getInt("mPreviewWidth", 1280);
        int mPreviewHeight = sp.getInt("mPreviewHeight", 720);
        mCameraTexture = inputTexture;
        mDuMixInput = new DuMixInput(inputTexture, mPreviewWidth, mPreviewHeight);
        mDuMixInput.setFrontCamera(isCameraFront);
        mDuMixOutput = new DuMixOutput(outTexture, mPreviewWidth, mPreviewHeight);
        outTexture.setOnFrameAvailableListener(this);
    }

    @Override
    public void onSurfaceChanged(int outTextureWidth, int outTextureHeight) {
        arLog(" Step 4 onSurfaceChanged");
        // If mDuMixOutput is still null the resulting exception is caught before mARSetup is set,
        // so the next onSurfaceChanged tries setup again.
        try {
            if (!mARSetup) {
                mDuMixOutput.setOutputWidth(outTextureWidth);
                mDuMixOutput.setOutputHeight(outTextureHeight);
                if (mDuMixInput != null && mDuMixOutput != null) {
                    mDuMixController.setup(mDuMixInput, mDuMixOutput, duMixCallback);
                }
                mARSetup = true;
            } else {
                // Resizes only on a real change, for example 1080 by 1920 followed by 1920 by
                // 1080; a repeat of the same size does nothing.
                if (mDuMixOutput.getOutputWidth() != outTextureWidth || mDuMixOutput.getOutputHeight() != outTextureHeight) {
                    mDuMixController.changeOutputSize(outTextureWidth, outTextureHeight);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With the view in render-when-dirty mode, this request is what makes each new output frame
     * appear.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        mGlSurfaceView.requestRender();
    }

    /**
     * Creates the camera thread lazily and stops any running preview before opening; isChange
     * picks switchCamera, which takes no display rotation, while openCamera also gets the current
     * rotation.
     */
    private void openCamera(SurfaceTexture surfaceTexture, boolean isChange) {
        int mPreviewWidth = sp.getInt("mPreviewWidth", 1280);
        int mPreviewHeight = sp.getInt("mPreviewHeight", 720);
        if (cameraHandlerThread == null) {
            cameraHandlerThread = new CameraHandlerThread();
        }
        cameraHandlerThread.stopPreview();
        int rotation = getWindowManager().getDefaultDisplay().getRotation();

        if (isChange) {
            cameraHandlerThread.switchCamera(isCameraFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK, mPreviewWidth, mPreviewHeight);
        } else {
            cameraHandlerThread.openCamera(isCameraFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK, mPreviewWidth, mPreviewHeight, rotation);
        }
        // The preview surface is attached before preview starts so the first frames reach the
        // pipeline texture.
        cameraHandlerThread.setPreviewSurface(surfaceTexture);
        cameraHandlerThread.startPreview();
    }

    /**
     * The camera reopens only once the texture is known, and the scene resumes only after setup
     * ran, so a first resume before either happens skips both.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mCameraTexture != null) {
            openCamera(mCameraTexture, false);
        }
        if (mDuMixController != null && mARSetup) {
            mDuMixController.resumeScene();
            mDuMixController.resume();
        }
    }

    /**
     * The controller pauses whenever it exists, but the camera is released only after setup, which
     * mirrors the checks in onResume.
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
     * Tears down camera thread, controller and engine, nulling fields so the delayed filter task
     * and touch handler see them as gone, and resets mARSetup.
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

        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
            RtcEngine.destroy();
        }
    }
    /**
     * Logs at error level tagged with the runtime class name.
     */
    protected void arLog(String log) {
        Log.e(this.getClass().getName(), " ARLog :" + log);
    }
    View clMeiYan, vTitleMeiYan, clLvJing, vTitleLvJing;
    TextView tvMeiBai, tvMoPi, tvShouLian, tvDaYan, tvTitleMeiYan, tvTitleLvjing, tvLvJingValue, tvReSet, tvLvJingName;
    private View meiYanView;
    private View meiYanView1;
    /**
     * Binds the beauty and filter panels, restores the four slider values, wires reset and tab
     * switching, then builds the filter list.
     */
    public void initDefultMeiYan() {
        meiYanView = findViewById(R.id.skinlayout);
        meiYanView1 = findViewById(R.id.fl_baidumeiyan);

        tvMeiBai = findViewById(R.id.tv_meibai_v);
        tvMoPi = findViewById(R.id.tv_mopi_v);
        tvShouLian = findViewById(R.id.tv_shoulian_v);
        tvDaYan = findViewById(R.id.tv_dayan_v);

        tvTitleMeiYan = findViewById(R.id.tv_title_meiyan);
        tvTitleLvjing = findViewById(R.id.tv_title_lvjing);
        clMeiYan = findViewById(R.id.clmeiyan);
        clLvJing = findViewById(R.id.cl_lvjing);
        vTitleMeiYan = findViewById(R.id.view_title_meiyan);
        vTitleLvJing = findViewById(R.id.view_title_lvjing);
        tvLvJingValue = findViewById(R.id.tv_lvjing_v);
        tvLvJingName = findViewById(R.id.tv_lvjing_name);
        tvReSet = findViewById(R.id.tv_reset);
        ((SeekBar) findViewById(R.id.skinSeekbar_meibai)).setOnSeekBarChangeListener(listener);
        ((SeekBar) findViewById(R.id.skinSeekbar_mopi)).setOnSeekBarChangeListener(listener);
        ((SeekBar) findViewById(R.id.skinSeekbar_dayan)).setOnSeekBarChangeListener(listener);
        ((SeekBar) findViewById(R.id.skinSeekbar_shoulian)).setOnSeekBarChangeListener(listener);

        // Defaults are 70 for whitening, smoothing and face thinning and 85 for eyes.
        int meibai = sp.getInt("baidu_meibai", 70);
        int mopi = sp.getInt("baidu_mopi", 70);
        int shoulian = sp.getInt("baidu_shoulian", 70);
        int dayan =  sp.getInt("baidu_dayan", 85);

        ((SeekBar) findViewById(R.id.skinSeekbar_meibai)).setProgress(meibai);
        ((SeekBar) findViewById(R.id.skinSeekbar_mopi)).setProgress(mopi);
        ((SeekBar) findViewById(R.id.skinSeekbar_shoulian)).setProgress(shoulian);
        ((SeekBar) findViewById(R.id.skinSeekbar_dayan)).setProgress(dayan);
        // Stored percentages become filter strengths by dividing by 100, for example 85 becomes
        // 0.85.
        mDuMixController.updateFilter(FilterParam.SkinFilter.whiten, meibai / 100.0f);
        mDuMixController.updateFilter(FilterParam.SkinFilter.smooth, mopi / 100.0f);
        mDuMixController.updateFilter(FilterParam.FaceFilter.thinFace, shoulian / 100.0f);
        mDuMixController.updateFilter(FilterParam.FaceFilter.eye, dayan / 100.0f);
        // Reset writes the defaults to preferences and moves the sliders; the filters themselves
        // update through the shared listener when a slider's progress changes.
        findViewById(R.id.tv_reset).setOnClickListener(view -> {
            sp.edit().putInt("baidu_meibai", 70).putInt("baidu_mopi", 70).putInt("baidu_shoulian", 70).putInt("baidu_dayan", 85).apply();
            ((SeekBar) findViewById(R.id.skinSeekbar_meibai)).setProgress(70);
            ((SeekBar) findViewById(R.id.skinSeekbar_mopi)).setProgress(70);
            ((SeekBar) findViewById(R.id.skinSeekbar_shoulian)).setProgress(70);
            ((SeekBar) findViewById(R.id.skinSeekbar_dayan)).setProgress(85);
        });
        // The two title tabs swap panels, and reset is shown only on the beauty tab.
        tvTitleMeiYan.setOnClickListener(view -> {
            clLvJing.setVisibility(View.GONE);
            vTitleLvJing.setVisibility(View.GONE);

            clMeiYan.setVisibility(View.VISIBLE);
            vTitleMeiYan.setVisibility(View.VISIBLE);
            tvReSet.setVisibility(View.VISIBLE);
        });
        tvTitleLvjing.setOnClickListener(view -> {
            clLvJing.setVisibility(View.VISIBLE);
            vTitleLvJing.setVisibility(View.VISIBLE);

            clMeiYan.setVisibility(View.GONE);
            vTitleMeiYan.setVisibility(View.GONE);
            tvReSet.setVisibility(View.GONE);
        });
        initListViewLvJing();
    }
    /**
     * Maps each filter name to its lookup-table file under the app's files directory; lookups
     * only, so a HashMap is enough.
     */
    Map<String, String> lvJingListKey;
    /**
     * A LinkedHashMap because its insertion order sets the order of items in the list.
     */
    Map<String, Integer> lvJingListV;
    private void initListViewLvJing() {
        lvJingListKey = new HashMap<>();
        lvJingListKey.put("关闭", getFilesDir() + "/ardata/filter/guanbi.png");
        lvJingListKey.put("默认", getFilesDir() + "/ardata/filter/beautySkin.png");
        lvJingListKey.put("回忆", getFilesDir() + "/ardata/filter/huiyi.png");
        lvJingListKey.put("少女", getFilesDir() + "/ardata/filter/shaonv.png");
        lvJingListKey.put("红润", getFilesDir() + "/ardata/filter/hongrun.png");
        lvJingListKey.put("都市", getFilesDir() + "/ardata/filter/urban.png");
        lvJingListKey.put("微光", getFilesDir() + "/ardata/filter/weiguang.png");
        lvJingListKey.put("红唇", getFilesDir() + "/ardata/filter/hongchun.png");
        lvJingListKey.put("暗调", getFilesDir() + "/ardata/filter/andiao.png");
        lvJingListKey.put("白皙", getFilesDir() + "/ardata/filter/baixi.png");
        lvJingListKey.put("超白", getFilesDir() + "/ardata/filter/chaobai.png");
        lvJingListKey.put("橘子汽水", getFilesDir() + "/ardata/filter/jvziqishui.png");
        lvJingListKey.put("胡桃", getFilesDir() + "/ardata/filter/hutao.png");
        lvJingListKey.put("海礁", getFilesDir() + "/ardata/filter/haijiao.png");
        lvJingListKey.put("蔚蓝", getFilesDir() + "/ardata/filter/weilan.png");
        lvJingListKey.put("草莓", getFilesDir() + "/ardata/filter/caomei.png");
        lvJingListKey.put("白茶", getFilesDir() + "/ardata/filter/baicha.png");
        lvJingListKey.put("日光", getFilesDir() + "/ardata/filter/riguang.png");
        lvJingListKey.put("夜景", getFilesDir() + "/ardata/filter/yejing.png");

        lvJingListV = new LinkedHashMap<>();

        lvJingListV.put("关闭", R.mipmap.icon_lvjing_moren);
        lvJingListV.put("默认", R.mipmap.icon_lvjing_moren);
        lvJingListV.put("回忆", R.mipmap.icon_lvjing_huiyi);
        lvJingListV.put("少女", R.mipmap.icon_lvjing_shaonv);
        lvJingListV.put("红润", R.mipmap.icon_lvjing_hongrun);
        lvJingListV.put("都市", R.mipmap.icon_lvjing_dushi);
        lvJingListV.put("微光", R.mipmap.icon_lvjing_weiguang);
        lvJingListV.put("红唇", R.mipmap.icon_lvjing_hongchun);
        lvJingListV.put("暗调", R.mipmap.icon_lvjing_andiao);
        lvJingListV.put("白皙", R.mipmap.icon_lvjing_baixi);
        lvJingListV.put("超白", R.mipmap.icon_lvjing_chaobai);
        lvJingListV.put("橘子汽水", R.mipmap.icon_lvjing_juziqishui);
        lvJingListV.put("胡桃", R.mipmap.icon_lvjing_hutao);
        lvJingListV.put("海礁", R.mipmap.icon_lvjing_haijiao);
        lvJingListV.put("蔚蓝", R.mipmap.icon_lvjing_weilan);
        lvJingListV.put("草莓", R.mipmap.icon_lvjing_caomei);
        lvJingListV.put("白茶", R.mipmap.icon_lvjing_baicha);
        lvJingListV.put("日光", R.mipmap.icon_lvjing_riguang);
        lvJingListV.put("夜景", R.mipmap.icon_lvjing_yejing);

        RecyclerView recyclerView_lvjing = findViewById(R.id.recyclerView_lvjing);
        MeiYanLvJingAdapter adapter = new MeiYanLvJingAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_lvjing.setLayoutManager(manager);
        recyclerView_lvjing.setAdapter(adapter);
        List<LvJingBean> list = new ArrayList<>();
        // Builds one list item per entry of lvJingListV in insertion order, 19 in all, starting
        // with "关闭".
        for (String s : lvJingListV.keySet()) {
            int res = lvJingListV.get(s);
            LvJingBean item = new LvJingBean();
            item.setName(s);
            item.setRes(res);
            list.add(item);
        }
        LogUtil.e("VideoCallActivity--" + list.size());
        adapter.setNewData(list);
        // The stored selection defaults to "关闭"; each filter's intensity is stored under its
        // lookup-table path as the preference key, defaulting to 0.
        mCurrentLutPath = lvJingListKey.get(sp.getString("baidu_lvjing_select", "关闭"));
        tvLvJingName.setText(sp.getString("baidu_lvjing_select", "关闭"));
        ((SeekBar) findViewById(R.id.skinSeekbar_lvjing)).setProgress(sp.getInt(mCurrentLutPath, 0));
        tvLvJingValue.setText(sp.getInt(mCurrentLutPath, 0) + "%");

        // Marks the first item whose name matches the stored selection.
        for (int i = 0; i < adapter.getData().size(); i++) {
            String name = sp.getString("baidu_lvjing_select", "关闭");
            if (name.equals(adapter.getData().get(i).getName())) {
                adapter.getData().get(i).setSelected(true);
                adapter.notifyDataSetChanged();
                break;
            }
        }

        // Applies the saved lookup table and intensity after a 1000 ms delay, returning early if
        // the controller was released meanwhile; a stored 40 gives 0.4.
        new Handler().postDelayed(() -> {
            if (mDuMixController == null) {
                return;
            }
            mDuMixController.updateFilter(FilterParam.LutFilter.lutFile, mCurrentLutPath);
            float intensity = sp.getInt(mCurrentLutPath, 0) / 100.0f;
            LogUtil.e("Beaty---" + intensity);
            mDuMixController.updateFilter(FilterParam.LutFilter.lutIntensity, intensity);
        }, 1000);

        // A click switches the lookup table, saves the name, restores that filter's own intensity
        // on the slider, and leaves exactly one item selected.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            mCurrentLutPath = lvJingListKey.get(list.get(i).getName());
            tvLvJingName.setText(list.get(i).getName());
            mDuMixController.updateFilter(FilterParam.LutFilter.lutFile, mCurrentLutPath);

            sp.edit().putString("baidu_lvjing_select", list.get(i).getName()).apply();
            // Choosing "关闭" sets the slider to 0 and disables it; that progress change also stores
            // 0 under the "关闭" path through updateFaceFilter.
            if (list.get(i).getName().equals("关闭")) {
                ((SeekBar) findViewById(R.id.skinSeekbar_lvjing)).setProgress(0);
                ((SeekBar) findViewById(R.id.skinSeekbar_lvjing)).setEnabled(false);
            } else {
                tvLvJingValue.setText(sp.getInt(mCurrentLutPath, 0) + "%");
                ((SeekBar) findViewById(R.id.skinSeekbar_lvjing)).setProgress(sp.getInt(mCurrentLutPath, 0));
                ((SeekBar) findViewById(R.id.skinSeekbar_lvjing)).setEnabled(true);
            }
            for (int j = 0; j < adapter.getData().size(); j++) {
                adapter.getData().get(j).setSelected(false);
            }
            adapter.getData().get(i).setSelected(true);
            adapter.notifyDataSetChanged();
        });
        ((SeekBar) findViewById(R.id.skinSeekbar_lvjing)).setOnSeekBarChangeListener(listener);
    }

    /**
     * Path of the selected lookup table; it also serves as the preferences key for that filter's
     * intensity.
     */
    String mCurrentLutPath = "";
    /**
     * Shared by all five sliders; the switch on view id picks which filter and preference key a
     * change goes to.
     */
    SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // Slider progress is a percentage, so 35 becomes strength 0.35.
            float intensity = i / 100.0f;
            switch (seekBar.getId()) {
                case R.id.skinSeekbar_meibai:
                    mDuMixController.updateFilter(FilterParam.SkinFilter.whiten, intensity);
                    sp.edit().putInt("baidu_meibai", i).apply();
                    tvMeiBai.setText(i + "%");
                    break;
                case R.id.skinSeekbar_mopi:
                    mDuMixController.updateFilter(FilterParam.SkinFilter.smooth, intensity);
                    sp.edit().putInt("baidu_mopi", i).apply();
                    tvMoPi.setText(i + "%");
                    break;
                case R.id.skinSeekbar_shoulian:
                    mDuMixController.updateFilter(FilterParam.FaceFilter.thinFace, intensity);
                    sp.edit().putInt("baidu_shoulian", i).apply();
                    tvShouLian.setText(i + "%");
                    break;
                case R.id.skinSeekbar_dayan:
                    mDuMixController.updateFilter(FilterParam.FaceFilter.eye, intensity);
                    sp.edit().putInt("baidu_dayan", i).apply();
                    tvDaYan.setText(i + "%");
                    break;
                case R.id.skinSeekbar_lvjing:
                    updateFaceFilter(intensity);
                    tvLvJingValue.setText(i + "%");
                    break;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    /**
     * Saves the strength back as a percentage under the current lookup-table path so each filter
     * keeps its own value, then applies it; when the controller is null nothing is saved or
     * applied.
     */
    private void updateFaceFilter(float id) {
        if (mDuMixController != null) {
            sp.edit().putInt(mCurrentLutPath, (int) (id * 100)).apply();
            mDuMixController.updateFilter(FilterParam.LutFilter.lutIntensity, id);
        }
    }
}

/*
 * Shows a live camera preview run through an AR beauty engine, with seek bars for four beauty
 * effects and a scrollable list of lookup-table colour filters. onCreate builds the engine
 * controller first, then the GL view and its renderer, then the panels, because the panel setup
 * pushes saved values into that controller at once. The renderer reports the input and output
 * textures and the surface size, and the engine is set up on the first size report. Once the
 * engine attaches its input texture the camera opens, and each output frame triggers a render.
 * Every slider and filter choice is written back under fixed keys so the next launch restores it.
 */
package com.pribero.shouhulife.ui.activity;

import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.pribero.shouhulife.entity.newbean.LvJingBean;
import com.pribero.shouhulife.ui.adapter.MeiYanLvJingAdapter;
import com.pribero.shouhulife.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the renderer's callback for texture and surface events and as the frame listener of the
 * engine's output texture.
 */
public class BeatyActivity extends BaseActivity implements DuMixRenderer.RendererCallback, SurfaceTexture.OnFrameAvailableListener {


    /**
     * Asset URL passed by initAbility to the face AR module as its model path.
     */
    public static final String AR_FACE_ALGO_DATA = "file:///android_asset/arresource/faceModels/";
    public static final String TAG= BeatyActivity.class.getSimpleName() ;
    private SurfaceTexture mCameraTexture;
    private DuMixOutput mDuMixOutput;
    private DuMixInput mDuMixInput;
    /**
     * Turns true after the first onSurfaceChanged hands the input and output to the engine;
     * onResume and onPause only touch the scene and camera once it is set, and onDestroy clears
     * it.
     */
    private boolean mARSetup = false;
    /**
     * Drives both the input's front-camera flag and the camera index in openCamera, where true
     * gives 1 and false gives 0.
     */
    private boolean isCameraFront = true;
    protected DuMixController mDuMixController;
    private GLSurfaceView mGlSurfaceView;

    /**
     * Optional listener that each method of duMixCallback forwards to when it is not null.
     */
    private DuMixCallback mDuMixCallback;
    private CameraHandlerThread cameraHandlerThread;

    TextView tvMeiBai;
    TextView tvMoPi;
    TextView tvDaYan;
    TextView tvShouLian;
    TextView tvTitleLvjing;
    TextView tvTitleMeiYan;
    View clMeiYan;
    View clLvJing;
    TextView tvLvJingValue;
    View vTitleMeiYan;
    View vTitleLvJing;
    TextView tvLvJingName;
    TextView tvReSet;

    /**
     * Looked up by filter name only, so its order does not matter; the LUT path found here also
     * serves as the key for that filter's saved intensity.
     */
    Map<String, String> lvJingListKey;   //   名称对应  路径
    /**
     * Insertion order matters here: the list under the preview is built by iterating these keys,
     * so the order of the puts is the on-screen order.
     */
    Map<String, Integer> lvJingListV;     //   名称对应  icon
    @BindView(R.id.iv_test)
    ImageView ivTest;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, since the setup steps look up views by id and need the
        // content layout in place.
        initBaidu();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_beaty;
    }

    @Override
    public int statusBarColor() {
        return R.color.translucent;
    }

    @OnClick(R.id.btn_back)
    public void backClick() {
        onBackPressed();
    }

    @OnClick(R.id.btn_camera)
    public void changeClick() {
        // Flips the flag, tells the engine input which way to mirror, then reopens the camera
        // through the switch path of openCamera.
        isCameraFront = !isCameraFront;
        if (mDuMixInput != null) {
            mDuMixInput.setFrontCamera(isCameraFront);
        }
        openCamera(mCameraTexture, true);
    }

    /**
     * 初始化百度配置
     */
    private void initBaidu() {
        //初始化DuMixController
        initAR();
        // Runs after initAR because initDefultMeiYan calls updateFilter on the controller that
        // initAR creates.
        initGlSurfaceView();
        initDefultMeiYan();
    }


    public void initDefultMeiYan() {
        findViewById(R.id.skinlayout).setVisibility(View.VISIBLE);
        tvMeiBai = (TextView) findViewById(R.id.tv_meibai_v);
        tvMoPi = (TextView) findViewById(R.id.tv_mopi_v);
        tvShouLian = (TextView) findViewById(R.id.tv_shoulian_v);
        tvDaYan = (TextView) findViewById(R.id.tv_dayan_v);
        tvTitleMeiYan = (TextView) findViewById(R.id.tv_title_meiyan);
        tvTitleLvjing = (TextView) findViewById(R.id.tv_title_lvjing);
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


        // Saved levels on a 0 to 100 scale, defaulting to 70 for three effects and 85 for the eye
        // effect.
        int meibai = sp.getInt("baidu_meibai", 70);
        int mopi = sp.getInt("baidu_mopi", 70);
        int shoulian = sp.getInt("baidu_shoulian", 70);
        int dayan = sp.getInt("baidu_dayan", 85);
        ((SeekBar) findViewById(R.id.skinSeekbar_meibai)).setProgress(meibai);
        ((SeekBar) findViewById(R.id.skinSeekbar_mopi)).setProgress(mopi);
        ((SeekBar) findViewById(R.id.skinSeekbar_shoulian)).setProgress(shoulian);
        ((SeekBar) findViewById(R.id.skinSeekbar_dayan)).setProgress(dayan);

        // Applied directly as well, because setProgress gives no callback when the bar already
        // shows that value; for example 70 becomes 0.7f.
        mDuMixController.updateFilter(FilterParam.SkinFilter.whiten, meibai / 100f);// 美白度 0-1
        mDuMixController.updateFilter(FilterParam.SkinFilter.smooth, mopi / 100f);// 磨皮度 0-1
        mDuMixController.updateFilter(FilterParam.FaceFilter.thinFace, shoulian / 100f);// 瘦脸度 0-1
        mDuMixController.updateFilter(FilterParam.FaceFilter.eye, dayan / 100f);// 大眼度 0-1

        // Writes the defaults back, then moves the bars; each change fires the listener, which
        // updates the engine, saves the value again and refreshes its label.
        findViewById(R.id.tv_reset).setOnClickListener(view -> {
            sp.edit()
                    .putInt("baidu_meibai", 70)
                    .putInt("baidu_mopi", 70)
                    .putInt("baidu_shoulian", 70)
                    .putInt("baidu_dayan", 85)
                    .apply();

            ((SeekBar) findViewById(R.id.skinSeekbar_meibai)).setProgress(70);
            ((SeekBar) findViewById(R.id.skinSeekbar_mopi)).setProgress(70);
            ((SeekBar) findViewById(R.id.skinSeekbar_shoulian)).setProgress(70);
            ((SeekBar) findViewById(R.id.skinSeekbar_dayan)).setProgress(85);
        });

        // The two tabs show one panel and its underline at a time, and the reset button is visible
        // only with the beauty panel.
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
     * 初始化滤镜列表
     */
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

        //  下面滑动的lvjing
        RecyclerView recyclerView = findViewById(R.id.recyclerView_lvjing);
        MeiYanLvJingAdapter meiYanLvJingAdapter = new MeiYanLvJingAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(meiYanLvJingAdapter);
        List<LvJingBean> lvJingBeans = new ArrayList<>();
        for (String k : lvJingListV.keySet()) {
            int v = lvJingListV.get(k);
            LvJingBean lvJingBean = new LvJingBean();
            lvJingBean.setName(k);
            lvJingBean.setRes(v);
            lvJingBeans.add(lvJingBean);
        }
        meiYanLvJingAdapter.setNewData(lvJingBeans);


        // Restores the saved filter name, defaulting to the off entry, and maps it to its LUT
        // path; if 少女 was saved with 40, the bar shows 40, the label "40%" and the intensity
        // becomes 0.4.
        mCurrentLutPath = lvJingListKey.get(sp.getString("baidu_lvjing_select", "关闭"));

        tvLvJingName.setText(sp.getString("baidu_lvjing_select", "关闭"));
        ((SeekBar) findViewById(R.id.skinSeekbar_lvjing)).setProgress(sp.getInt(mCurrentLutPath, 0));
        tvLvJingValue.setText(sp.getInt(mCurrentLutPath, 0) + "%");
        // Marks the first list item whose name matches the saved one and stops there.
        for (int i = 0; i < meiYanLvJingAdapter.getData().size(); i++) {
            if (sp.getString("baidu_lvjing_select", "关闭").equals(meiYanLvJingAdapter.getData().get(i).getName())) {
                meiYanLvJingAdapter.getData().get(i).setSelected(true);
                meiYanLvJingAdapter.notifyDataSetChanged();
                break;
            }
        }


        // Applies the restored LUT file and intensity one second later on this thread's handler;
        // the null check skips it if onDestroy has already released the controller.
        new Handler().postDelayed(() -> {
            if (mDuMixController == null) {
                return;
            }
            mDuMixController.updateFilter(FilterParam.LutFilter.lutFile, mCurrentLutPath);// 滤镜文件
            final float lutIntensity = ((float) sp.getInt(mCurrentLutPath, 0)) / 100f;
            LogUtil.e("Beaty---" + lutIntensity);
            mDuMixController.updateFilter(FilterParam.LutFilter.lutIntensity, lutIntensity);// 滤镜强度 0-1
        }, 1000);


        // On a tap, the chosen filter becomes current, its LUT is applied and its name saved, and
        // the bar then shows that filter's own saved intensity.
        meiYanLvJingAdapter.setOnItemClickListener((adapter, view, position) -> {
            mCurrentLutPath = lvJingListKey.get(lvJingBeans.get(position).getName());
            tvLvJingName.setText(lvJingBeans.get(position).getName());
            mDuMixController.updateFilter(FilterParam.LutFilter.lutFile, mCurrentLutPath);// 滤镜文件
            sp.edit().putString("baidu_lvjing_select", lvJingBeans.get(position).getName()).apply();

            // The off entry forces the bar to 0 and disables it; that change fires the listener,
            // which stores 0 under the off entry's path and sets the intensity to 0.
            if (lvJingBeans.get(position).getName().equals("关闭")) {
                ((SeekBar) findViewById(R.id.skinSeekbar_lvjing)).setProgress(0);
                ((SeekBar) findViewById(R.id.skinSeekbar_lvjing)).setEnabled(false);

            } else {
                // For other entries the bar is set to that path's stored value, and the listener
                // re-applies it to the engine if the value differs from the previous filter's.
                tvLvJingValue.setText(sp.getInt(mCurrentLutPath, 0) + "%");
                ((SeekBar) findViewById(R.id.skinSeekbar_lvjing)).setProgress(sp.getInt(mCurrentLutPath, 0));
                ((SeekBar) findViewById(R.id.skinSeekbar_lvjing)).setEnabled(true);
            }

            // Clears every selection flag and then marks only the tapped one, so exactly one item
            // stays highlighted after the full refresh.
            for (int i = 0; i < meiYanLvJingAdapter.getData().size(); i++) {
                meiYanLvJingAdapter.getData().get(i).setSelected(false);
            }
            meiYanLvJingAdapter.getData().get(position).setSelected(true);
            meiYanLvJingAdapter.notifyDataSetChanged();
        });
        ((SeekBar) findViewById(R.id.skinSeekbar_lvjing)).setOnSeekBarChangeListener(listener);
    }

    /**
     * 切换滤镜应用强度
     *
     * @param strength 滤镜强度 0-1
     */
    private void updateFaceFilter(float strength) {
        // Does nothing after onDestroy has nulled the controller, so neither the saved value nor
        // the engine changes.
        if (mDuMixController == null) {
            return;
        }
        // Stores the level as a whole percent under the current LUT path, so each filter keeps its
        // own strength; 0.5f is saved as 50.
        sp.edit().putInt(mCurrentLutPath, (int) (strength * 100)).apply();
        float intensity = strength;
        mDuMixController.updateFilter(FilterParam.LutFilter.lutIntensity, intensity);// 滤镜强度 0-1
    }

    /**
     * 初始化SDK
     */
    private void initAR() {
        // Four switches are turned off first; initDefaultParams, which a subclass may override,
        // then turns the face filter back on before the controller is created from these params.
        DefaultParams defaultParams = new DefaultParams();
        //设置所有滤镜关闭，4个效果的开关
        defaultParams.setUseFaceFilter(false);
        defaultParams.setUseBeautyFilter(false);
        defaultParams.setUseMakeupFilter(false);
        defaultParams.setUseTextureIO(false);
        // 子类可重写该方法
        initDefaultParams(defaultParams);
        // Built with the application context, not the activity.
        mDuMixController = DuMixController.getInstance(getApplicationContext(), defaultParams);
        // When the engine attaches its camera input texture, the texture is kept for later
        // reopening and the camera is opened for the first time, not as a switch.
        DuMixStateListener duMixStateListener = new DuMixStateListener() {
            @Override
            public void onInputSurfaceTextureAttach(final SurfaceTexture surfaceTexture) {
                mCameraTexture = surfaceTexture;
                openCamera(surfaceTexture, false);
            }
        };
        mDuMixController.setStateListener(duMixStateListener);
        initAbility(mDuMixController);
    }

    /**
     * Default hook that enables only the face filter; subclasses can change the params before the
     * controller is created.
     */
    public void initDefaultParams(DefaultParams defaultParams) {
        defaultParams.setUseFaceFilter(true);
    }

    /**
     * 设置SDK能力，能力层必须步骤
     *
     * @param duMixController sdk入口
     */
    public void initAbility(DuMixController duMixController) {
        // Sets the face model path on the face AR module; with a null controller it does nothing.
        if (duMixController != null) {
            duMixController.getARProxyManager().getFaceAR().setFaceModelPath(AR_FACE_ALGO_DATA);
        }
    }

    /**
     * 初始化GlSurfaceView
     */
    private void initGlSurfaceView() {
        mGlSurfaceView = findViewById(R.id.fu_base_gl_surface);
        // Requests an OpenGL ES 2.0 context for the renderer.
        mGlSurfaceView.setEGLContextClientVersion(2);
        DuMixRenderer renderer = new DuMixRenderer(this);
        mGlSurfaceView.setRenderer(renderer);
        // Draws only on request, so a frame is rendered only when onFrameAvailable calls
        // requestRender.
        mGlSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // Passes touches to the engine while it exists; otherwise it returns false, so the touch
        // is not consumed.
        mGlSurfaceView.setOnTouchListener((v, event) -> {
            if (null != mDuMixController) {
                return mDuMixController.onTouch(mGlSurfaceView, event);
            }
            return false;
        });
    }

    @Override
    public void onSurfaceTextureCreated(SurfaceTexture originTexture, SurfaceTexture arTexture) {
        arLog(" Step 3 onSurfaceTextureCreated");
        // Preview size comes from saved keys, defaulting to 1280 by 720, and the same defaults are
        // used in openCamera so the camera and the engine input agree.
        int mPreviewWidth = sp.getInt("mPreviewWidth", 1280);
        int mPreviewHeight = sp.getInt("mPreviewHeight", 720);//720p，也可以使用540p
        // The original texture is the camera input and the AR texture receives the processed
        // frames; listening on the latter ties rendering to engine output.
        mCameraTexture = originTexture;
        mDuMixInput = new DuMixInput(originTexture, mPreviewWidth, mPreviewHeight);
        mDuMixInput.setFrontCamera(isCameraFront);

        mDuMixOutput = new DuMixOutput(arTexture, mPreviewWidth, mPreviewHeight);
        arTexture.setOnFrameAvailableListener(this);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        arLog(" Step 4 onSurfaceChanged");
        try {
            // The first size report sets the output size and starts engine setup with
            // duMixCallback; later reports only resize when width or height has changed.
            if (!mARSetup) {
                mDuMixOutput.setOutputWidth(width);
                mDuMixOutput.setOutputHeight(height);
                if (mDuMixInput != null && mDuMixOutput != null) {
                    mDuMixController.setup(mDuMixInput, mDuMixOutput, duMixCallback);
                }
                mARSetup = true;
            } else {
                if ((mDuMixOutput.getOutputWidth() != width)
                        || (mDuMixOutput.getOutputHeight() != height)) {
                    mDuMixController.changeOutputSize(width, height);
                }
            }
        } catch (Exception e) {
            // Any setup or resize failure is printed and left to pass, so the activity keeps
            // running.
            e.printStackTrace();
        }
    }

    @Override
    public void onFrameAvailable(final SurfaceTexture surfaceTexture) {
        // Called for each new frame on the AR texture; with the when-dirty mode set in
        // initGlSurfaceView this is what keeps the preview moving.
        mGlSurfaceView.requestRender();
    }

    /**
     * 开启摄像头
     *
     * @param camera        摄像头
     * @param isSwitchCamer 是否是切换摄像头
     */
    private void openCamera(SurfaceTexture camera, boolean isSwitchCamer) {
        // Preview defaults match those in onSurfaceTextureCreated.
        int mPreviewWidth = sp.getInt("mPreviewWidth", 1280);
        int mPreviewHeight = sp.getInt("mPreviewHeight", 720);//720p，也可以使用540p
        // The camera thread is made lazily and reused across opens until onDestroy discards it.
        if (cameraHandlerThread == null) {
            cameraHandlerThread = new CameraHandlerThread();
        }
        // The running preview is stopped before the camera is switched or reopened.
        cameraHandlerThread.stopPreview();
        int displayRotation = getWindowManager().getDefaultDisplay().getRotation();
        // Switching keeps the current display setup and passes no rotation; a fresh open also
        // passes the display rotation.
        if (isSwitchCamer) {
            int target = (isCameraFront ? 1 : 0);
            cameraHandlerThread.switchCamera(target, mPreviewWidth, mPreviewHeight);
        } else {
            int target = (isCameraFront ? 1 : 0);
            cameraHandlerThread.openCamera(target, mPreviewWidth, mPreviewHeight, displayRotation);
        }
        // The preview surface is attached before the preview starts, and it is the engine's input
        // texture.
        cameraHandlerThread.setPreviewSurface(camera);
        cameraHandlerThread.startPreview();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume no texture exists yet, and the attach callback opens the camera
        // instead; later resumes reopen it here after onPause released it.
        if (mCameraTexture != null) {
            openCamera(mCameraTexture, false);
        }

        // The scene is resumed only once setup has run.
        if (mDuMixController != null && mARSetup) {
            mDuMixController.resumeScene();
            mDuMixController.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The engine pauses before the camera is released, and the camera is released only after
        // setup.
        if (mDuMixController != null) {
            mDuMixController.pauseScene();
            mDuMixController.pause();
        }
        if (cameraHandlerThread != null && mARSetup) {
            cameraHandlerThread.stopPreview();
            cameraHandlerThread.releaseCamera();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the camera and ends its thread, then releases the engine; nulling both makes
        // the delayed filter task and later calls skip them.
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

    protected void arLog(String msg) {
        // Logs at error level, tagged with the runtime class name.
        Log.e(getClass().getName(), " ARLog :" + msg);
    }

    // 记录当前选择的lut路径
    String mCurrentLutPath = "";

    /**
     * 美颜拖动条
     */
    SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
        // Maps progress to 0 to 1 (85 becomes 0.85f), then for the bar that changed it updates the
        // engine, saves the raw progress under that effect's key and shows it as a percent.
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            float v = (1.0f * progress / 100);
            switch (seekBar.getId()) {
                case R.id.skinSeekbar_meibai:
                    mDuMixController.updateFilter(FilterParam.SkinFilter.whiten, v);// 美白度 0-1
                    sp.edit().putInt("baidu_meibai", progress).apply();
                    tvMeiBai.setText(progress + "%");
                    break;
                case R.id.skinSeekbar_mopi:
                    mDuMixController.updateFilter(FilterParam.SkinFilter.smooth, v);// 磨皮度 0-1
                    sp.edit().putInt("baidu_mopi", progress).apply();
                    tvMoPi.setText(progress + "%");
                    break;
                case R.id.skinSeekbar_dayan:
                    mDuMixController.updateFilter(FilterParam.FaceFilter.eye, v);// 大眼度 0-1
                    sp.edit().putInt("baidu_dayan", progress).apply();
                    tvDaYan.setText(progress + "%");
                    break;
                case R.id.skinSeekbar_shoulian:
                    mDuMixController.updateFilter(FilterParam.FaceFilter.thinFace, v);// 瘦脸度 0-1
                    sp.edit().putInt("baidu_shoulian", progress).apply();
                    tvShouLian.setText(progress + "%");
                    break;
                case R.id.skinSeekbar_lvjing:
                    // The filter bar saves through updateFaceFilter under the current LUT path
                    // rather than under a fixed key.
                    updateFaceFilter(v);// 滤镜强度 0-1
                    tvLvJingValue.setText(progress + "%");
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
     * Receives the engine's lifecycle events; each one is logged and then forwarded to
     * mDuMixCallback when that is set.
     */
    private DuMixCallback duMixCallback = new DuMixCallback() {
        @Override
        public void onSetup(boolean success, DuMixInput duMixInput, DuMixOutput duMixOutput) {
            arLog(" Step 5 onSetup" + success);
            // Only a successful setup loads the filter case from the app's files directory.
            if (success) {
                String filterCasePath = getFilesDir() + "/ardata/arFilterInit";
                mDuMixController.updateFilterCase(filterCasePath);
            }
            if (mDuMixCallback != null) {
                mDuMixCallback.onSetup(success, duMixInput, duMixOutput);
            }
        }

        @Override
        public void onCaseCreate(boolean success, String caseId, String casePath) {
            arLog(("onCaseCreate : " + success));
            if (mDuMixCallback != null) {
                mDuMixCallback.onCaseCreate(success, caseId, casePath);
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
}

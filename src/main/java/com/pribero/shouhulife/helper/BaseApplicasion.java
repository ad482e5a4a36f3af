/*
 * Acts as the process-wide Application: it holds shared static state (login and call flags,
 * storage paths, emoticon tables, open activities) and sets up networking, maps, analytics,
 * one-key login and the RTM chat manager at startup. The chat manager built in onCreate supplies
 * the RtmClient used by agoraLogin, exitRtm, exitLogin and joinChannel. joinChannel and
 * getOnlineChannelName call each other until a channel name is known. Lifecycle callbacks count
 * started activities to detect foreground and background moves; on return to the foreground,
 * checkCall replays a stored call offer into VideoCallActivity. downLuckyImg and downLoadSvga
 * drain their URL lists one file at a time through OSS callbacks.
 */
package com.pribero.shouhulife.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.baidu.mapapi.SDKInitializer;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.agora.ChatManager;
import com.pribero.shouhulife.agora.MySocketService;
import com.pribero.shouhulife.baidubeauty.PaaSSampleRegister;
import com.pribero.shouhulife.entity.DirBean;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.entity.newbean.ChatRoomBean;
import com.pribero.shouhulife.ui.activity.SlidMenuActivity;
import com.pribero.shouhulife.ui.activity.VideoCallActivity;
import com.pribero.shouhulife.ui.logic.StartAgoraTRMService;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.FileUtils;
import com.pribero.shouhulife.util.LogUtil;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.fm.openinstall.OpenInstall;
import com.okhttp.OkHttpUtils;

import com.okhttp.callback.StringCallback;
import com.okhttp.cookie.CookieJarImpl;
import com.okhttp.cookie.store.PersistentCookieStore;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * Application
 */

public class BaseApplicasion extends Application {
	/**
	 * Assigned in onCreate before createFolder runs, because createFolder reads the files
	 * directory through this static rather than through this.
	 */
	public static BaseApplicasion instance;
	public static SharedPreferences preferences;
	public static String FILE_PATH;
	public static String SAVE_PATH;
	public static String THUMBNAIL_PATH;
	public static String IMAG_PATH;
	public static String VOICE_PATH;
	public static String GIFT_PATH_LUCKY;//幸运礼物
	public static String VERSION = "";
	/**
	 * Activities register and unregister themselves here; removeCall, finishall, finishNoMain and
	 * isCalling finish activities by walking this list.
	 */
	public static List<Activity> activitylist = new ArrayList<>();
	public static boolean isLogining = false;//是否登录
	public static boolean isLogin = false;// 是否登录成功
	public static boolean isBackGroundPiPei = false;
	public static boolean isLiveRoom = false;//是否处于直播间
	public static Activity liveActivity;
	public static ChatRoomBean chatRoomBean;
	public static String WEBRTC_IP = System.getProperty("shouhulife.socket", System.getProperty("shouhulife.server", "203.0.113.10:3031").replaceFirst("^\\w+://", ""));
	/**
	 * The -1 value means no chat window is open; isChating treats -1 as never matching.
	 */
	private static int curChatOid = -1;
	public static boolean isVideo = false;//1v1是否处于空闲
	public static boolean isRunInBackground = false;//是否处于后台
	public boolean OneByOneOnline = false;//1v1直播间登陆
	private RtmClient mRtmClient;//RTM管理
	private RtmChannel mRtmChannel;//RTM频道
	/**
	 * Started activities minus stopped ones; it falls to 0 only when the last visible activity
	 * stops, which marks the move to the background.
	 */
	int appCount = 0;
	public String channelName;//1v1直播间
	/**
	 * Each entry is a path; downLuckyImg downloads the first entry, removes it and repeats until
	 * the list is empty.
	 */
	public List<String> giftlist = new ArrayList<>();//幸运礼物列表
	private ChatManager mChatManager;
	public MySocketService signalService;

	// 下拉刷新/上拉加载的默认样式
	static {
		// The static block runs once when the class loads, so every SmartRefreshLayout created
		// later gets these header and footer styles unless it sets its own.
		SmartRefreshLayout.setDefaultRefreshHeaderCreator((Context context, RefreshLayout layout) -> {
			layout.setPrimaryColorsId(R.color.white, R.color.text_color_grey);
			return new ClassicsHeader(context).setEnableLastTime(false).setTextSizeTitle(14.0F);
		});
		SmartRefreshLayout.setDefaultRefreshFooterCreator((Context context, RefreshLayout layout) -> {
			layout.setPrimaryColorsId(R.color.white, R.color.text_color_grey);
			ClassicsFooter footer = new ClassicsFooter(context);
			footer.setTextSizeTitle(14.0F);
			footer.setAccentColor(Color.parseColor("#b9baba"));
			return footer.setDrawableSize(20.0F);
		});
	}

	public ChatManager getChatManager() {
		return mChatManager;
	}

	/**
	 * 声网RTM登陆
	 */
	public void agoraLogin() {
		// Concatenating with "" turns the uid into a string; uids of "-1", "0" or empty mean no
		// user is logged in, so no RTM login is attempted.
		String account = "" + UserModel.getMyUid(BaseApplicasion.this);
		if(TextUtils.isEmpty(account)||"-1".equals(account)||"0".equals(account)){
			return;
		}
		LogUtil.d("agora","开始登录声网RTM:"+account);
		// mChatManager is created in onCreate, so this depends on onCreate having run first.
		mRtmClient = mChatManager.getRtmClient();
		mRtmClient.login(null, account, new ResultCallback<Void>() {
			@Override
			public void onSuccess(Void responseInfo) {
				LogUtil.d("agora","login success");
				// isLogin becomes true only on success; on failure it keeps its previous value and
				// only the error code is logged.
				isLogin = true;
			}

			@Override
			public void onFailure(ErrorInfo errorInfo) {
				LogUtil.d("agora","login failed: " + errorInfo.getErrorCode());
			}
		});
	}

	/**
	 * 声网RTM登陆退出后重新登陆
	 */
	public void exitRtm() {
		// Logs out and, only after logout succeeds, logs back in through agoraLogin; a failed
		// logout leaves isLogin and the session unchanged.
		mRtmClient = mChatManager.getRtmClient();
		LogUtil.d("agora","退出声网RTM登录");
		mRtmClient.logout(new ResultCallback<Void>() {
			@Override
			public void onSuccess(Void aVoid) {
				isLogin = false;
				agoraLogin();
			}

			@Override
			public void onFailure(ErrorInfo errorInfo) {
			}
		});
	}

	/**
	 * 退出登陆
	 */
	public void  exitLogin(){
		// Only the saved password is removed; other saved preferences stay in place.
		preferences.edit().remove(Constants.USER_PASSWORD).apply();
		BaseApplicasion.isLogining=false;
		// Clearing channelName makes the next joinChannel fetch a fresh name over HTTP instead of
		// rejoining the old channel.
		channelName="";
		// The channel leave and the client logout are both asynchronous and independent; isLogin
		// turns false only when logout reports success.
		if(mRtmChannel != null){
			LogUtil.d("agora","在线状态---退出声网房间");
			mRtmChannel.leave(new ResultCallback<Void>() {
				@Override
				public void onSuccess(Void aVoid) {

				}

				@Override
				public void onFailure(ErrorInfo errorInfo) {

				}
			});
		}
		mRtmClient = mChatManager.getRtmClient();
		LogUtil.d("agora","退出声网RTM登录");
		mRtmClient.logout(new ResultCallback<Void>() {
			@Override
			public void onSuccess(Void aVoid) {
				isLogin = false;
			}

			@Override
			public void onFailure(ErrorInfo errorInfo) {

			}
		});
	}
	/**
	 * Returns the cached client if one was already obtained, otherwise asks the chat manager
	 * without caching the result.
	 */
	public RtmClient getRtmClient(){
		if(mRtmClient!=null)
			return mRtmClient;
		return mChatManager.getRtmClient();
	}

	public void joinChannel(){
		// With no channel name this starts the HTTP lookup and returns; that lookup calls
		// joinChannel again once it has a non-empty channelId.
		if(TextUtils.isEmpty(channelName)){
			getOnlineChannelName();
			LogUtil.e("agora","在线状态----- 房间名为空");
			return;
		}
		LogUtil.e("agora","在线状态-----房间名："+channelName);
		if(mRtmClient==null){
			mRtmClient=mChatManager.getRtmClient();
		}
		// The listener only logs member-count changes and text messages; image, file, attribute
		// and membership events are ignored.
		mRtmChannel = mRtmClient.createChannel(channelName, new RtmChannelListener() {
			@Override
			public void onMemberCountUpdated(int memberCount) {
				LogUtil.e("agora","在线状态-----人数变化"+memberCount);
			}

			@Override
			public void onAttributesUpdated(List<RtmChannelAttribute> attributeList) {
			}

			@Override
			public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
				LogUtil.e("agora",message.getText());
			}

			@Override
			public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember rtmChannelMember) {

			}

			@Override
			public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {

			}

			@Override
			public void onMemberJoined(RtmChannelMember member) {

			}

			@Override
			public void onMemberLeft(RtmChannelMember member) {
			}
		});
		// createChannel can return null, for instance when the client cannot create it; the join
		// step is then skipped and OneByOneOnline keeps its value.
		if (mRtmChannel == null) {
			LogUtil.e("agora","在线状态-----———— 创建房间失败");
			return;
		}
		mRtmChannel.join(new ResultCallback<Void>() {
			@Override
			public void onSuccess(Void responseInfo) {
				// OneByOneOnline records whether this device is currently joined to its one-to-one
				// channel; the failure path resets it to false.
				OneByOneOnline = true;
				LogUtil.e("agora","在线状态-----———— 加入房间成功");
				// The member list is fetched only to log its size after a successful join.
				mRtmChannel.getMembers(new ResultCallback<List<RtmChannelMember>>() {
					@Override
					public void onSuccess(List<RtmChannelMember> members) {
						LogUtil.e("agora","在线状态------房间人数"+members.size());
					}

					@Override
					public void onFailure(ErrorInfo errorInfo) {
						Log.e("agora","在线状态-----, err: " + errorInfo.getErrorCode());
					}
				});
			}

			@Override
			public void onFailure(ErrorInfo errorInfo) {
				OneByOneOnline = false;
				LogUtil.e("agora","在线状态-----———— 失败"+errorInfo.toString());
			}
		});
	}
	/**
	 * A successful response with a channelId calls joinChannel again; an empty one ends here.
	 */
	public void getOnlineChannelName(){
		OkHttpUtils.get().url(URLConstants.URL_USER_ONEBYONE_ONLINE)
				.addParams("uid",UserModel.getMyUid(this))
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				LogUtil.e("agora","在线状态-----———— 房间名获取失败HTTP接口");
			}

			@Override
			public void onResponse(HttpResultBean response) {
				super.onResponse(response);
				// An isError value of 0 marks success; the channelId is read from the JSON string
				// held in the response's data field.
				if(response.getIsError()==0){
					try {
						// A data string that is not valid JSON throws and is logged, leaving
						// channelName as it was.
						JSONObject obj = new JSONObject(response.getData());
						channelName=obj.optString("channelId");
						if (!TextUtils.isEmpty(channelName)) joinChannel();
					} catch (Exception e) {
						e.printStackTrace();
						LogUtil.e("agora","在线状态-----http解析 "+e.toString());
					}
				}else{
					LogUtil.e("agora","在线状态-----———— 房间名获取失败HTTP接口"+response.getErrorMessage());
				}
			}
		});
	}

	@Override
	public void onCreate() {
		// MultiDex is installed before super.onCreate so classes in secondary dex files are
		// loadable during the rest of startup.
		MultiDex.install(this);
		super.onCreate();

		// The policy is applied from the builder before detectFileUriExposure is called, so
		// setVmPolicy receives the builder's state at build time.
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		builder.detectFileUriExposure();
		// Registering lifecycle callbacks this early lets appCount see the first activity's
		// onStart.
		initBackgroundCallBack();
		instance = this;
		// The chat manager must exist before any RTM method here runs, since they all fetch the
		// client from it.
		mChatManager = new ChatManager(this);
		mChatManager.init();

		// 获取SharedPreference对象
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		//获取当前版本
		BaseApplicasion.VERSION = Tools.getAppVersionName(this);

		// 网络框架
		OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
				.connectTimeout(15000L, TimeUnit.MILLISECONDS)
				.readTimeout(15000L, TimeUnit.MILLISECONDS)
				.cookieJar(new CookieJarImpl(new PersistentCookieStore(getApplicationContext())));
		//初始化Openinstall
		OpenInstall.init(this);
		// Every later OkHttpUtils request uses this client: 15-second connect and read timeouts
		// and cookies persisted across restarts.
		OkHttpUtils.initClient(clientBuilder.build());
		// OSS setup runs on a background thread, so onCreate does not wait for it; downloads
		// through OSSManager rely on it having finished.
		new AsyncTask<String, String, String>() {
			@Override
			protected String doInBackground(String... params) {
				OSSManager.getInstance().Init(getApplicationContext());
				return null;
			}
		}.execute(new String[0]);
		// 创建文件夹
		createFolder();
		// 初始化表情
		initEmoticons();
		/***
		 * 初始化地图sdk
		 */
		SDKInitializer.initialize(this);
		/** 创建录屏存短视频根目录 */
		File videoPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "yudao" + File.separator + "video");
		// The short-video directory is created under external storage on each start if it is
		// missing.
		if(!videoPath.exists())
			videoPath.mkdirs();
		// One-key login is initialized first, then phone info is pre-fetched; both results are
		// only logged.
		OneKeyLoginManager.getInstance().init(getApplicationContext(),
				"YOUR_SHANYAN_APP_ID", "YOUR_SHANYAN_APP_KEY", (code, result) ->
						Log.e("ttt", "初始化code=" + code + "result==" + result));
		OneKeyLoginManager.getInstance().getPhoneInfo((code, result) ->
				Log.e("ttt", "预取号code=" + code + "result=" + result));
		// Analytics is initialized with logging on and automatic page collection.
		UMConfigure.init(this, null, "Umeng", UMConfigure.DEVICE_TYPE_PHONE
				, "");
		UMConfigure.setLogEnabled(true);
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
		initThird();
	}

	/***
	 * 程序终止的时候执行
	 */
	@Override
	public void onTerminate() {
		super.onTerminate();

		// Android calls onTerminate only in emulated environments, so this reset cannot be relied
		// on during a normal process exit.
		PaaSSampleRegister.reset();
	}



	/**
	 * Finds the running process whose pid matches this one and compares its name with the package
	 * name; if none matches, the name stays empty and the result is false.
	 */
	public boolean isMainProcess() {
		int pid = android.os.Process.myPid();
		String processName = "";
		ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
			if (process.pid == pid) {
				processName = process.processName;
			}
		}
		boolean isMain = getApplicationInfo().packageName.equals(processName);
		return isMain;
	}


	/**
	 * Also written directly by back2App and leaveApp, outside the synchronized setter and getter.
	 */
	public static  boolean iscallIng = false;//是否正在接收呼叫或者处于视频通话

	/**
	 * 是否处于1v1不空闲状态
	 * @param iscalling
	 */
	public static synchronized void setCalling(boolean iscalling) {
		BaseApplicasion.iscallIng = iscalling;
	}

	/**
	 * 是否处于1v1空闲状态
	 * @return
	 */
	public static synchronized boolean getCalling() {
		return BaseApplicasion.iscallIng;
	}

	/**
	 * 检测声网登陆，videoCallActivity记录加载
	 * @return
	 */
	public boolean checkLogin() {
		// The return value is the current isLogin, not the result of the RTM check.
		StartAgoraTRMService.check(this);
		return isLogin;
	}

	/**
	 * 选着表情显示
	 */
	public static List<String> mEmoticons;
	public static List<String> mEmoticons_Zem;
	public static Map<String, Integer> mEmoticonsId;
	/**
	 * 灵魂表情
	 */
	public static List<String> mEmoticons_d;
	public static List<String> mEmoticons_Zem_d;
	public static Map<String, Integer> mEmoticonsId_d;


	/**
	 * Builds parallel tables for two emoticon sets; each visible string maps to a drawable named
	 * by its position, "zem" plus index for the first set and "zemd" plus index for the second.
	 */
	private void initEmoticons() {
		/* Emoticons */
		mEmoticonsId = new HashMap<String, Integer>();
		mEmoticons = new ArrayList<String>();
		mEmoticons_Zem = new ArrayList<String>();
		String[] emotionArray = this.getResources().getStringArray(
				R.array.emotion_str_q);

		// The index runs from 1 so drawable names start at zem1; getIdentifier returns 0 for a
		// name with no drawable, and that 0 is stored as the id.
		for (int i = 1; i < emotionArray.length + 1; i++) {
			String tempStr = emotionArray[i - 1];
			int resID = getResources().getIdentifier("zem" + i,"drawable", getPackageName());
			mEmoticons.add(tempStr);
			mEmoticons_Zem.add(tempStr);
			mEmoticonsId.put(tempStr, resID);
			// A delete entry is inserted after every 31st emoticon, one per page; for 40 emoticons
			// the list becomes items 1 to 31, delete, items 32 to 40, delete, which is 42 entries.
			if (i % 31 == 0 && i != 0) {
				resID = getResources().getIdentifier("selector_del_btn", "drawable", getPackageName());
				mEmoticons.add("删除");
				mEmoticons_Zem.add("删除");
				mEmoticonsId.put("删除", resID);
			}
			// The final emoticon always gets a trailing delete entry; if the count is a multiple
			// of 31, say 62, both conditions hold at i = 62 and two delete entries follow it.
			if (i == emotionArray.length) {
				resID = getResources().getIdentifier("selector_del_btn", "drawable", getPackageName());
				mEmoticons.add("删除");
				mEmoticons_Zem.add("删除");
				mEmoticonsId.put("删除", resID);
			}

		}

		/**
		 * d表情
		 */
		mEmoticonsId_d = new HashMap<String, Integer>();
		mEmoticons_d = new ArrayList<String>();
		mEmoticons_Zem_d = new ArrayList<String>();
		String[] emotionArray_d = this.getResources().getStringArray(R.array.emotion_str_d);

		// Same layout as the first set: a delete entry after every 31st item and one after the
		// last.
		for (int i = 1; i < emotionArray_d.length + 1; i++) {
			String tempStr = emotionArray_d[i - 1];
			int resID = getResources().getIdentifier("zemd" + i,"drawable", getPackageName());
			mEmoticons_d.add(tempStr);
			mEmoticons_Zem_d.add(tempStr);
			mEmoticonsId_d.put(tempStr, resID);
			if (i % 31 == 0 && i != 0) {
				resID = getResources().getIdentifier("selector_del_btn", "drawable", getPackageName());
				mEmoticons_d.add("删除");
				mEmoticons_Zem_d.add("删除");
				mEmoticonsId_d.put("删除", resID);
			}
			if (i == emotionArray_d.length) {
				resID = getResources().getIdentifier("selector_del_btn", "drawable", getPackageName());
				mEmoticons_d.add("删除");
				mEmoticons_Zem_d.add("删除");
				mEmoticonsId_d.put("删除", resID);
			}

		}
		// The cartoon list is built here, so it exists only after initEmoticons has run from
		// onCreate.
		getKatongList();
	}

	public static BaseApplicasion getInstance() {
		return instance;
	}

	/**
	 * 判断是否开起聊天界面
	 *
	 * @param oid
	 * @return
	 */
	public static boolean isChating(int oid) {
		// Returns true only when oid is not -1 and equals the window recorded by setCurChatOid.
		if (oid == -1)
			return false;
		return oid == curChatOid;
	}

	/**
	 * 设置当前聊天窗口
	 * @param oid 在某个界面设置-1
	 */
	public static void setCurChatOid(int oid) {
		BaseApplicasion.curChatOid = oid;
	}

	/**
	 * 获得当前聊天窗口
	 *
	 * @return
	 */
	public static int getCurChatOid() {
		return curChatOid;
	}

	// 多媒体相关
	/**
	 * 创建文件夹
	 */
	private void createFolder() {
		// IMAG_PATH is set only inside this block, so the paths are computed and the folders
		// created at most once per process.
		if (IMAG_PATH == null) {
			// All media folders sit under the app's internal files directory; the APP_PATH
			// constants come from Constants and are created alongside them.
			SAVE_PATH = instance.getFilesDir().toString();

			SAVE_PATH = SAVE_PATH + File.separator + "kill_woqu";
			IMAG_PATH = SAVE_PATH + File.separator + "image";
			THUMBNAIL_PATH = SAVE_PATH + File.separator + "thumbnail";
			VOICE_PATH = SAVE_PATH + File.separator + "voice";
			FILE_PATH = SAVE_PATH + File.separator + "file";
			GIFT_PATH_LUCKY = SAVE_PATH + File.separator + "livefile";

			if (!FileUtils.isFileExists(IMAG_PATH))
				FileUtils.createDirFile(IMAG_PATH);

			if (!FileUtils.isFileExists(THUMBNAIL_PATH))
				FileUtils.createDirFile(THUMBNAIL_PATH);

			if (!FileUtils.isFileExists(VOICE_PATH))
				FileUtils.createDirFile(VOICE_PATH);

			if (!FileUtils.isFileExists(FILE_PATH))
				FileUtils.createDirFile(FILE_PATH);

			if (!FileUtils.isFileExists(Constants.APP_PATH))
				FileUtils.createDirFile(Constants.APP_PATH);

			if (!FileUtils.isFileExists(Constants.APP_PATH_MP4))
				FileUtils.createDirFile(Constants.APP_PATH_MP4);

			if (!FileUtils.isFileExists(GIFT_PATH_LUCKY))
				FileUtils.createDirFile(GIFT_PATH_LUCKY);
		}
	}

	public DirBean dirBean;


	public static List<Integer> katongIdlist;
	public static List<String> katongNamelist;

	/**
	 * Fills two parallel lists of 16 entries, names katong1 to katong16 and their drawable ids; a
	 * missing drawable gives id 0.
	 */
	private void getKatongList() {
		katongIdlist = new ArrayList<>();
		katongNamelist = new ArrayList<>();
		for (int i = 1; i < 17; i++) {
			String mImgName = "katong" + i;
			int resId = getResources().getIdentifier("katong" + i, "drawable", getPackageName());
			katongNamelist.add(mImgName);
			katongIdlist.add(resId);
		}
	}

	public static void addActivity(Activity activity){
		activitylist.add(activity);
	}

	public static void removeActivity(Activity activity){
		activitylist.remove(activity);
	}

	/**
	 * 结束通话界面
	 */
	public static void removeCall(){
		// Finishes every VideoCallActivity in the list without removing it; removal relies on that
		// activity calling removeActivity.
		for (Activity activity : activitylist) {
			if(activity instanceof VideoCallActivity){
				activity.finish();
			}
		}
	}
	//程序退出
	public static void finishall(){
		for (Activity activity : activitylist) {
			activity.finish();
		}
		// The list is cleared after finish has been requested for every activity, then a garbage
		// collection is requested.
		activitylist.clear();
		System.gc();
	}


	/**
	 * 结束除首页外的所有界面
	 */
	public static void finishNoMain(){
		for (Activity activity : activitylist) {
			if(activity instanceof SlidMenuActivity){

			}else {
				activity.finish();
			}
		}
		// The list is cleared even though SlidMenuActivity instances were not finished, so they
		// are no longer tracked.
		activitylist.clear();
	}

	/**
	 * 是否呼叫
	 * @return
	 */
	public static boolean isCalling(){
		// Finishes the first VideoCallActivity found and returns true; any later VideoCallActivity
		// instances remain open.
		for (Activity activity : activitylist) {
			if(activity instanceof VideoCallActivity){
				activity.finish();
				return true;
			}
		}
		return false;
	}

	/**
	 * During a switch between activities the new one starts before the old one stops, so appCount
	 * stays above 0 and only leaving the whole app counts as a background move.
	 */
	private void initBackgroundCallBack() {
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityStarted(Activity activity) {
				// isRunInBackground was set by leaveApp; a start while it is true means the app
				// returned to the foreground.
				appCount ++;
				if(isRunInBackground) {
					//应用从后台回到前台
					back2App(activity);
				}
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
				// Example: A starts (1), B starts (2), A stops (1), B stops (0); only the last
				// stop calls leaveApp.
				appCount--;
				if(appCount==0) {
					//应用进入后台
					leaveApp(activity);
				}
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}
		});
	}

	private void back2App(Activity activity) {
		LogUtil.i("ttt", "-----back2App------" + activity.getClass() + "----" + Thread.currentThread().getName());
		isRunInBackground = false;

		// The check is delayed 200 ms on a one-shot timer, then moved to the UI thread because it
		// may start an activity.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
				activity.runOnUiThread(() -> {
					// an offer kept in the background set the calling flag: cleared, checkCall opens it
					if(!(activity instanceof VideoCallActivity))
						iscallIng=false;
					// checkLogin runs before checkCall, so the RTM state is checked before a
					// stored offer is replayed.
					checkLogin();
					checkCall(activity);
				});
			}
		}, 200);
	}

	private void checkCall(Activity activity) {
		// Inside a call screen no offer is replayed, so a second call screen is not opened.
		if(activity instanceof VideoCallActivity) {
			return;
		}

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		// The offer is a JSON string stored under "offer" in default preferences; an empty value
		// means nothing to replay.
		String initiatorData = preferences.getString("offer", "");
		try {
			if (!TextUtils.isEmpty(initiatorData)) {
				JSONObject initiatorJson = new JSONObject(initiatorData);
				// Only messages whose type is exactly "offer" are replayed; others return without
				// starting anything.
				if (!initiatorJson.optString("type").equals("offer")) {
					return;
				}

				// Offers older than 20 seconds are ignored; for a call time 25 000 ms before now
				// the difference exceeds 20 000, so nothing opens.
				long calltime = Tools.getCallTime(initiatorJson.getString("apsidentifier"));
				if (System.currentTimeMillis() - calltime > 20 * 1000) {
					//过期offer
					return;
				}

				UserData data = new UserData();
				data.setUid(initiatorJson.optInt("uid"));
				data.setNick(initiatorJson.optString("nickname"));
				data.setHead(initiatorJson.optString("avater"));
				boolean isVideo = initiatorJson.optString("mediaType").equals("video");
				String callId = initiatorJson.optString("apsidentifier");
				// An identifier without "-" is a plain number and is turned into a call key with
				// the caller's uid; a non-numeric value throws and is caught below, so no call
				// opens.
				if(!callId.contains("-"))
					callId = Tools.getCallKey(Long.parseLong(callId), data.getUid());

				int ftm = 1;
				try {
					// optInt returns 0 when "ftm" is absent, so the initial 1 holds only if this
					// line throws.
					ftm = initiatorJson.optInt("ftm");
					LogUtil.e("VideoCallActivity ===" + ftm);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// When the calling flag is already set, the offer is dropped so two call screens
				// cannot open at once.
				if(getCalling())
					return; //处于通话中

				// The flag is set before the activity starts, so a second trigger in between sees
				// it and returns.
				setCalling(true);
				Intent intent = new Intent(this, VideoCallActivity.class);
				intent.putExtra("org.appspot.apprtc.ROOMID", data.getUid());    //对方ID
				intent.putExtra("org.appspot.apprtc.VIDEO_CALL", isVideo);
				intent.putExtra("com.yudao.initator", initiatorData);    //offer数据
				intent.putExtra("extra_userdata", data);
				intent.putExtra("ftm", ftm);
				intent.putExtra("calltime", callId);
				// NEW_TASK is set because the intent is built with the application as its context.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void leaveApp(Activity activity) {
		LogUtil.i("ttt", "-----leaveApp------" + activity.getClass());
		isRunInBackground = true;

		// The calling flag is cleared on entering the background unless the last stopped screen
		// was the call screen.
		if(!(activity instanceof VideoCallActivity))
			iscallIng=false;
	}

	public static void downLuckyEnd(Context context) {
		// Sends the LUCKY_STATUS broadcast; downLuckyImg calls this once its list is empty.
		context.sendBroadcast(new Intent(Constants.LUCKY_STATUS));
	}

	/**
	 * 幸运礼物下载
	 */
	public void downLuckyImg() {
		// Each call handles only the head of giftlist; the next file starts from the callback or
		// the skip branch, so downloads run one after another.
		if (giftlist != null && giftlist.size() > 0) {
			String fileName = giftlist.get(0);
			LogUtil.e("Lucky ----", fileName);
			// The local name is the last path segment; for "gift/a/b.svga" the file is saved as
			// GIFT_PATH_LUCKY/b.svga.
			String filename = fileName.substring(fileName.lastIndexOf("/") + 1);
			// A file already on disk is not downloaded again; its entry is dropped and the next
			// one is processed.
			if (!FileUtils.isFileExists(GIFT_PATH_LUCKY + "/" + filename)) {
				LogUtil.e("Lucky", "开始下载:" + GIFT_PATH_LUCKY + "/" + filename);
				GetObjectRequest get = OSSManager.getDatadownloadToInBackground(giftlist.get(0));
				OSSManager.getInstance().getOssService().asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
					@Override
					public void onSuccess(GetObjectRequest putObjectRequest, GetObjectResult getObjectResult) {
						Log.e("Lucky", "HelloMoonFragment--onSuccess--");
						InputStream inputStream = null;
						FileOutputStream fos = null;
						byte[] buffer = new byte[2048];
						try {
							inputStream = getObjectResult.getObjectContent();
							File file = new File(GIFT_PATH_LUCKY + "/" + filename);
							if (!file.exists()) {
								file.createNewFile();
							}
							fos = new FileOutputStream(file);
							int len = 0;
							// The object stream is copied in 2 KB chunks; an IOException stops the
							// copy, and any part already written stays on disk.
							while ((len = inputStream.read(buffer)) != -1) {
								fos.write(buffer, 0, len);
							}
							fos.flush();
						} catch (IOException e) {
							e.printStackTrace();
						} finally {
							if (null != inputStream) {
								try {
									inputStream.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
							if (null != fos) {
								try {
									fos.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}

						}
						// This success path removes the entry equal to the bare file name, while
						// the failure and skip paths remove index 0.
						giftlist.remove(filename);
						downLuckyImg();
					}

					@Override
					public void onFailure(GetObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
						if (clientException != null) {
							Log.e("Lucky", "HelloMoonFragment--ErrorCode--clientException" + clientException.getMessage());
							clientException.printStackTrace();
						}
						if (serviceException != null) {
							Log.e("AgoraRTMService", "HelloMoonFragment--ErrorCode--" + serviceException.getErrorCode());
							Log.e("AgoraRTMService", "HelloMoonFragment--RequestId--" + serviceException.getRequestId());
							Log.e("AgoraRTMService", "HelloMoonFragment--HostId--" + serviceException.getHostId());
							Log.e("AgoraRTMService", "HelloMoonFragment--RawMessage--" + serviceException.getRawMessage());
						}
						// A failed download is dropped rather than retried, so the remaining files
						// still proceed.
						giftlist.remove(0);
						downLuckyImg();
						LogUtil.e("Lucky", "文件存在-" + giftlist.size());
					}
				});
			} else {
				giftlist.remove(0);
				downLuckyImg();
				LogUtil.e("Lucky", "文件存在-" + giftlist.size());
			}
		} else {
			BaseApplicasion.downLuckyEnd(BaseApplicasion.this);
		}
	}

	/**
	 * Paths of SVGA animations for downLoadSvga; entries are removed from the front as each is
	 * handled.
	 */
	public List<String> svgaList = new ArrayList<>();

	/**
	 * 下载svga动画
	 */
	public void downLoadSvga() {
		// Same one-at-a-time chain as downLuckyImg, but files go to Constants.GIFT_PATH and no
		// broadcast is sent when the list empties.
		if (svgaList != null && svgaList.size() > 0) {
			String fileName = svgaList.get(0);
			LogUtil.e("AgoraRTMService", fileName);
			String filename = fileName.substring(fileName.lastIndexOf("/") + 1);
			// An already saved animation is skipped by dropping the head entry and moving on.
			if (!FileUtils.isFileExists(Constants.GIFT_PATH + "/" + filename)) {
				LogUtil.e("AgoraRTMService", "开始下载:" + Constants.GIFT_PATH + "/" + filename);
				GetObjectRequest get = OSSManager.getDatadownloadToInBackground(svgaList.get(0));
				OSSManager.getInstance().getOssService().asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
					@Override
					public void onSuccess(GetObjectRequest putObjectRequest, GetObjectResult getObjectResult) {
						Log.e("AgoraRTMService", "HelloMoonFragment--onSuccess--");
						InputStream inputStream = null;
						FileOutputStream fos = null;
						byte[] buffer = new byte[2048];
						try {
							inputStream = getObjectResult.getObjectContent();
							File file = new File(Constants.GIFT_PATH + "/" + filename);
							if (!file.exists()) {
								file.createNewFile();
							}
							fos = new FileOutputStream(file);
							int len = 0;
							while ((len = inputStream.read(buffer)) != -1) {
								fos.write(buffer, 0, len);
							}
							fos.flush();
						} catch (IOException e) {
							e.printStackTrace();
						} finally {
							if (null != inputStream) {
								try {
									inputStream.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
							if (null != fos) {
								try {
									fos.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}

						// The head entry is removed after writing, whether or not the copy
						// succeeded, and the next download starts.
						svgaList.remove(0);
						downLoadSvga();
					}

					@Override
					public void onFailure(GetObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
						if (clientException != null) {
							Log.e("AgoraRTMService", "HelloMoonFragment--ErrorCode--clientException" + clientException.getMessage());
							clientException.printStackTrace();
						}
						if (serviceException != null) {
							Log.e("AgoraRTMService", "HelloMoonFragment--ErrorCode--" + serviceException.getErrorCode());
							Log.e("AgoraRTMService", "HelloMoonFragment--RequestId--" + serviceException.getRequestId());
							Log.e("AgoraRTMService", "HelloMoonFragment--HostId--" + serviceException.getHostId());
							Log.e("AgoraRTMService", "HelloMoonFragment--RawMessage--" + serviceException.getRawMessage());
						}
						svgaList.remove(0);
						downLoadSvga();
					}
				});
			} else {
				svgaList.remove(0);
				downLoadSvga();
				LogUtil.e("AgoraRTMService", "文件存在-");
			}
		}
	}

	private void initThird() {
	}
}

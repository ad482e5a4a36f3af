/*
 * Starts an outgoing video call to one user. It asks the server for call cost data, may warn about
 * a low balance, and then either opens VideoCallActivity directly or first posts a push request
 * and opens the call screen on success. The videoClick flag blocks a second call attempt while the
 * cost request is pending and is cleared on any response or error. CalleePay, taken from the cost
 * response's ftm, is shared by the balance check and the call screen's extras.
 */
package com.pribero.shouhulife.ui.logic;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pribero.shouhulife.entity.CallData;
import com.pribero.shouhulife.entity.Expensesbean;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.VideoCallActivity;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.ToastUtils;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.widget.YDDialog;
import com.okhttp.OkHttpUtils;
import com.okhttp.builder.PostJsonBuilder;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import okhttp3.Call;

public class VideoCallLogic {
	private Activity activity;
	private UserData user;
	/**
	 * Holds ftm from the latest cost response; a value of 0 allows the low-balance warning.
	 */
	private int CalleePay=0;
	private boolean videoClick=false;
	private String videoUrl="";
	private int userType=0;
	public VideoCallLogic( Activity activity,UserData user) {
		this.activity=activity;
		this.user=user;
	}
	
	/**
	 * Same as the two-argument form with ftm 0.
	 */
	public void outGoingCall(int userType) {
		outGoingCall(userType, 0);
	}
	
	public void outGoingCall(int userType, int ftm) {

		// A repeated tap returns here until the pending cost request ends.
		if (videoClick) {
			return;
		} else {
			videoClick = true;
		}

		// This key is sent with the cost request and later passed on as calltime.
		String key = Tools.getCallKey(Tools.getgenerateTime(),
				UserModel.getMyUid(activity));

		OkHttpUtils.get(VideoCallLogic.this).url(URLConstants.URL_GET_EXPENSES)
				.addParams("uid", UserModel.getMyUid(activity))
				.addParams("oid", user.getUid())
				.addParams("type", userType).addParams("ftm", ftm)
				.addParams("key", key).addParams("plat", "Android")
				.addParams("ver", Tools.getAppVersionName(activity))
				.addParams("isfree", 0).build()
				.execute(new DialogCallback(activity) {

							@Override
							public void onError(Call call, Exception e, int id) {
								videoClick = false;
							}

							@Override
							public void onResponse(HttpResultBean bean) {
								super.onResponse(bean);
								videoClick = false;
								if (bean.getIsError() == 0) {
									Expensesbean expenses = JSON.parseObject(
											bean.getData(), Expensesbean.class);
									CalleePay = expenses.getFtm();

									// Only the first CallData entry is used; an empty list shows a
									// dial failure toast.
									if (expenses.getCallData().size() > 0) {
										CallData callData = (CallData) expenses
												.getCallData().get(0);
										if (callData.getIscall() == 1) {

											// The mode string is chosen here. If additional is
											// "0", res 1 gives "callandroid" and any other res
											// gives "callios"; any other additional gives
											// "normal". For example, additional "0" with res 2
											// gives "callios".
											checkMins(
													true,
													Constants.DEFUALT_TYPE,
													"0".equals(bean.getAdditional()) ? expenses
															.getRes() == 1 ? "callandroid"
															: "callios"
															: "normal",
													key, callData.getMins());
										} else {
											// An iscall value other than 1 shows the server's text
											// from data instead of calling.
											showResultToast(
													callData.getData(), 1);
										}
									} else {
										showResultToast("拨号失败", 1);
									}
								} else {
									showResultToast(bean.getErrorMessage(),
											1);
								}
							}
						});
	}
	protected void showResultToast(String resultString, int time) {

		try {
			// Empty text is ignored, and exceptions from the toast are swallowed.
			if (TextUtils.isEmpty(resultString))
				return;
			ToastUtils.showToast2(activity, resultString, time);

		} catch (Exception e) {
		}
	}
	private void checkMins(final boolean ischarge, int callType,
			final String expenses, final String calltime, int mins) {
		// The warning appears only when mins is at most 5 and CalleePay is 0. For example, mins 3
		// with ftm 0 shows the dialog, while mins 3 with ftm 1 goes straight to the call. "Charge"
		// opens the charge flow without calling; "continue" proceeds with the call.
		if (mins <= 5&&CalleePay==0) {
			new YDDialog.Builder(activity)
		    .setTitle("提示")
		    .setLeftOk(false)
            .setMessage("你的余额不多啦，只能与Ta通话"+mins+"分钟，是否前往充值？")
            .setPositiveButton("前往充值",(dialog,which)->{
            	Tools.gotoCharge(activity);
            })
            .setNegativeButton("继续通话",(dialog,which)->{
            	if(expenses.equals("callios")||expenses.equals("callandroid")){
                	callIos(ischarge,callType,expenses,calltime);
                }else{
                	gotoCall(ischarge,callType,expenses,calltime);
                }
            })
            .show();
		} else {
			// "callios" and "callandroid" go through the push request first; "normal" opens the
			// call screen directly.
			if (expenses.equals("callios")||expenses.equals("callandroid")) {
				callIos(ischarge, callType, expenses,calltime);
			} else {
				gotoCall(ischarge, callType, expenses,calltime);
			}
		}
	}
	
private void gotoCall(boolean ischarge,int type,String expenses,String calltime) {
		
		System.gc();
		Intent intent = new Intent(activity, VideoCallActivity.class);
		intent.putExtra("ftm", CalleePay);
		// The room id is the callee's uid.
		intent.putExtra("org.appspot.apprtc.ROOMID", user.getUid());
		intent.putExtra("org.appspot.apprtc.VIDEO_CALL", true);
		intent.putExtra("com.yudao.initator",
				"");
		intent.putExtra("extra_userdata",user);
		intent.putExtra("charge", ischarge);
		intent.putExtra("chargeCallingType",
				type);
		intent.putExtra("expenses",
				expenses);
		intent.putExtra("calltime",
				calltime);
		intent.putExtra("free", false);
		// The call screen starts with request code 998, so its result returns to the caller
		// activity. The click guard is then cleared and the app-wide calling state is set.
		activity.startActivityForResult(intent,998);
		videoClick = false;
		BaseApplicasion.setCalling(true);
	}
	
/**
 * Posts a push message with both uids, the user's nick and head, and the calltime. On success, the
 * call opens with "callios" kept as it is and "callandroid" mapped to "normal".
 */
private void callIos(final boolean ischarge,final int type,final String expenses,String calltime){
		
		((PostJsonBuilder) OkHttpUtils.postJson(VideoCallLogic.this)
		.url(URLConstants.URL_PULLVOIPMSG))
		.params(CallIosParameter.getCallIosP(""+UserModel.getMyself(activity).getUid(),
				""+user.getUid(),
				UserModel.getMyself(activity).getNick(),
				UserModel.getMyself(activity).getHead(),
				calltime,
				true))
        .build()
        .execute(new DialogCallback(activity) {

			@Override
			public void onError(Call call, Exception e, int id) {
				// A network error shows a toast, and no call is started.
				showResultToast("网络异常", 1);
			}

			@Override
			public void onResponse(HttpResultBean bean) {
				super.onResponse(bean);
				if(bean.getIsError()==0){
					gotoCall(ischarge, type,
						expenses.equals("callios") ? "callios" : "normal", calltime);
				}else{
					showResultToast(bean.getErrorMessage(), 1);
				}
				
			}
		});

	}
}

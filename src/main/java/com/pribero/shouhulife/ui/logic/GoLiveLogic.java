/*
 * Opens the live voice room for a given owner id, but shows a toast instead while the app-wide
 * isLiveRoom flag is set. If the id is the user's own uid, the room opens in anchor mode;
 * otherwise the id is passed as "oid".
 */
package com.pribero.shouhulife.ui.logic;

import android.app.Activity;
import android.content.Intent;

import com.pribero.shouhulife.util.ToastUtils;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.LiveVoiceActivity;
import com.pribero.shouhulife.util.LogUtil;

public class GoLiveLogic {

	
	/** 前往直播间
	* @param oid 
	*/
	
	public static void goLiveActivity(Activity activity,int oid) {
		BaseApplicasion app = (BaseApplicasion) activity.getApplication();
		if (BaseApplicasion.isLiveRoom) {
			ToastUtils.showToast2(activity, "请退出当前直播间", 2);
		} else {
			LogUtil.e("======------ " + BaseApplicasion.isLiveRoom);
			Intent intent2 = new Intent(activity, LiveVoiceActivity.class);
			if (UserModel.getMyUid(activity) == oid) {
				intent2.putExtra("isanchor", true);
			} else {
				intent2.putExtra("oid", oid);
			}
			// Finishes any tracked live activity before starting the new one.
			if (BaseApplicasion.liveActivity != null)
				BaseApplicasion.liveActivity.finish();
			activity.startActivity(intent2);
		}
	}
	
}

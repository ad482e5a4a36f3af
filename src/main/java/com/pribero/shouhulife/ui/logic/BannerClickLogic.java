/*
 * Routes a tapped banner to a destination chosen by its link string. Small numeric codes open
 * fixed in-app screens or the charge flow. Code "4" shows a dialog that copies text to the
 * clipboard and launches another app. Any other link longer than two characters is treated as a
 * URL, and the banner's target field picks between the in-app WebActivity and an external VIEW
 * intent. All navigation starts from the caller's Activity, and the class keeps no state.
 */
package com.pribero.shouhulife.ui.logic;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;
import android.text.TextUtils;

import com.pribero.shouhulife.entity.BannerBean;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.CertiStatusActivity;
import com.pribero.shouhulife.ui.activity.LuckDrawActivity;
import com.pribero.shouhulife.ui.activity.PhoneGuideActivity;
import com.pribero.shouhulife.ui.activity.RankingActivity;
import com.pribero.shouhulife.ui.activity.ShareActivity;
import com.pribero.shouhulife.ui.activity.TurntableActivity;
import com.pribero.shouhulife.ui.activity.WebActivity;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.widget.YDDialog;

public class BannerClickLogic {

	/** Banner点击跳转
	* @param activity
	* @param bean 
	*/
	
	public static void click(Activity activity, BannerBean bean) {

		// Codes are compared as exact strings, and each code matches exactly one branch, so the
		// order of the checks does not change the outcome; "5" and "6" both open LuckDrawActivity.
		if (bean.getLinks().equals("1")) {
			startActivity(CertiStatusActivity.class, activity);
		} else if (bean.getLinks().equals("2")) {
			startActivity(PhoneGuideActivity.class, activity);
		} else if (bean.getLinks().equals("3")) {
			startActivity(ShareActivity.class, activity);
		} else if (bean.getLinks().equals("5")) {
			startActivity(LuckDrawActivity.class, activity);
		} else if (bean.getLinks().equals("6")) {
			startActivity(LuckDrawActivity.class, activity);
		} else if (bean.getLinks().equals("7")) {
			startActivity(RankingActivity.class, activity);
		} else if (bean.getLinks().equals("8")) {
			Tools.gotoCharge(activity);
		} else if (bean.getLinks().equals("9")) {
			startActivity(TurntableActivity.class, activity);
		} else if (bean.getLinks().equals("4")) {
			// The negative button only dismisses the dialog; the positive button copies the text
			// and then starts the other app.
			new YDDialog.Builder(activity)
				    .setTitle("关注“窝趣”公众号")
		            .setMessage("1.“窝趣”已复制\n2.前往微信->添加朋友->公众号\n3.粘贴-关注窝趣公众号")
		            .setPositiveButton("去微信",(dialog,which)->{
		            	// This is the legacy android.text.ClipboardManager, whose setText replaces
		            	// the clipboard contents with plain text.
		            	ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		                cm.setText("窝趣");
		                
		                Intent intent = new  Intent();
		                // An explicit component combined with ACTION_MAIN and CATEGORY_LAUNCHER
		                // opens that package's launcher screen as if it were started from the home
		                // screen. FLAG_ACTIVITY_NEW_TASK gives it its own task.
		                ComponentName cop=new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
		                intent.setAction(Intent.ACTION_MAIN);    
		                intent.addCategory(Intent.CATEGORY_LAUNCHER); 
		                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                intent.setComponent(cop);
		                activity.startActivity(intent);
		            })
		            .setNegativeButton("取消",null).show();
			
			
		} else {
			// Only links longer than two characters count as URLs, so an empty link or an unlisted
			// short code such as "10" does nothing.
			if (!TextUtils.isEmpty(bean.getLinks())
					&& bean.getLinks().length() > 2) {//数据过滤
				// A target of 0 opens the URL in WebActivity with the banner title; any other
				// value hands the URL to whichever app handles VIEW.
				if(bean.getTarget()==0){

				Intent intent = new Intent(activity, WebActivity.class);
				intent.putExtra("url", bean.getLinks());
				intent.putExtra("title", bean.getTitle());
				activity.startActivity(intent);

				}else{

					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					intent.setData(Uri.parse(bean.getLinks()+"?uid="+ UserModel.getMyUid(activity)));
					activity.startActivity(intent);

				}	
			}
		}
	}

	/**
	 * Starts the given class with an explicit intent that carries no extras.
	 */
	private static void startActivity(Class<?> c, Activity activity) {
		Intent intent = new Intent(activity, c);
		activity.startActivity(intent);
	}
	
}

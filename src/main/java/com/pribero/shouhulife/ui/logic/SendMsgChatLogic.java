/*
 * Builds an outgoing chat message to one fixed peer, stores it in the local message and
 * conversation-record stores, then pushes it to the server over HTTP. dealsendMsg is the entry
 * point. sendHi picks a random stored greeting and sends it as text through dealsendMsg.
 * sendMessage turns the stored message into a JSON payload for its chat type and posts it. The
 * response callback stores the same message again with a success or failure status and refreshes
 * the message view. The peer's id, nick and head are fixed for each instance.
 */
package com.pribero.shouhulife.ui.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.db.MessageDao;
import com.pribero.shouhulife.db.RecordDao;
import com.pribero.shouhulife.entity.MapData;
import com.pribero.shouhulife.entity.MyMessagebean;
import com.pribero.shouhulife.entity.PointInfo;
import com.pribero.shouhulife.entity.Recordbean;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.helper.YDMessageManager;
import com.pribero.shouhulife.util.ChannelUtil;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.NetworkUtils;
import com.pribero.shouhulife.util.SexUtil;
import com.pribero.shouhulife.util.ToastUtils;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.io.File;
import java.util.Date;
import java.util.Random;

import okhttp3.Call;

public class SendMsgChatLogic {
        /**
         * The peer uid is compared with Constants.KEFU to choose the record type, and with the
         * user's own uid to drop messages sent to oneself.
         */
        private int oid;
        private String oNick;
		private String oHead;
		private SharedPreferences sp;
		private Context activity;

    	public SendMsgChatLogic(Context activity, int oid,
    			String oNick, String oHead) {
    		this.oid = oid;
    		this.oNick = oNick;
    		this.oHead = oHead;
    		// The default shared preferences hold the greeting lists that sendHi reads.
    		sp = PreferenceManager.getDefaultSharedPreferences(activity);
    		this.activity = activity;
    	}

    	/**
    	 *
    	 * @description:发送打招呼消息
    	 * @param sex
    	 */

    	public void sendHi(String sex) {
    		String s;
    		// The greeting list is chosen by sex: one key when SexUtil.isNan returns true, the
    		// other key otherwise. A missing or empty list sends nothing.
    		if(SexUtil.isNan(sex)){
    			s = sp.getString(Constants.USER_CHAT_HI_, "");
    			
    		}else{
    			s = sp.getString(Constants.USER_CHAT_HI, "");
    		}
			if(TextUtils.isEmpty(s)){
				return;
			}
			//回车分割字符串
			String[] split = s.split("\\r?\\n");
			int length = split.length;
			
			//生成随机数
			int nextInt = new Random().nextInt(length);
			
			String message = split[nextInt];
    		// The greeting goes out as chat type 100 (text) with status MSG_SENDING, no file and a
    		// duration of 0.
    		dealsendMsg(Constants.MSG_SENDING, message, 100, "", 0);
    	}

    	/**
    	 *
    	 * @description:发送信息
    	 * @param sendStatus
    	 *            发送状态
    	 * @param body
    	 *            正文 如果是语音或图片写自定义文案
    	 * @param chatType
    	 *            聊天类型 文本100 图片200 语音300 定位信息800
    	 * @param filePath
    	 *            语音文件路径 如果是语音文件有用
    	 * @param voiceDuration
    	 *            语音时长
    	 */
    	public void dealsendMsg(int sendStatus, String body, int chatType,
    			String filePath, int voiceDuration) {

    		// The conversation record uses KEFU_TYPE when the peer is the KEFU id and MSG_TYPE
    		// otherwise.
    		int type = Constants.MSG_TYPE;
    		if (oid == Constants.KEFU) {
    			type = Constants.KEFU_TYPE;
    		}

    		// One generated time is both the message id and, once formatted, its timestamp; later
    		// status updates find the stored row by this id.
    		long generateTime = Tools.getgenerateTime();
    		// Voice and image messages store a fixed placeholder as the body. Type 800 replaces
    		// the body with the location data of the parsed MapData, and type 900 stores the file
    		// path as the body.
    		if (chatType == 300) {
    			body = "[语音消息]";
    		} else if (chatType == 200) {
    			body = "[图片]";
    		} else if (chatType == 800) {
    			try {
    				MapData mapData = JSONObject.parseObject(body, MapData.class);
    				body = mapData.getLocationData();
    				String[] tp = filePath.split(File.separator);
    			} catch (Exception e) {
    				// If parsing fails, the error is printed and the original body is kept.
    				e.printStackTrace();
    			}
    		} else if (chatType == 900) {
    			body = filePath;
    		}

    		MyMessagebean messagebean = new MyMessagebean();
    		messagebean.setIssendSucess(sendStatus);
    		UserData me = UserModel.getMyself(activity);
    		// A message addressed to oneself returns before anything is stored or sent.
    		if(me.getUid()==oid){
    			return;
    		}
    		messagebean.setUid(me.getUid());
    		messagebean.setForm(me.getUid());
    		messagebean.setNick(me.getNick());
    		messagebean.setHead(me.getHead());
    		messagebean.setBody(body);
    		messagebean.setChatType(chatType);
    		messagebean.setMessageID(generateTime);
    		messagebean.setVoiceDuration(voiceDuration);
    		messagebean
    				.setMsgtime(Tools.formatDate(new Date(generateTime)));
    		messagebean.setFilePath(filePath);
    		messagebean.setOid(oid);
    		messagebean.setRead(true);
    		Log.i("shouhulife", "MessageDao:" + chatType);
    		MessageDao.getInstance().addMessage(messagebean);
    		// The record for a location message keeps only the address parsed from the body as
    		// PointInfo, while the message row keeps the full body.
    		if (chatType == 800) {
    			PointInfo p = JSONObject.parseObject(body, PointInfo.class);
    			body = p.getAddress();
    		}
    		Recordbean record = new Recordbean(type, me.getUid(),
    				oid, messagebean.getMsgtime(), body, oNick,
    				oHead);
    		RecordDao.getInstance().addMessage(record);
    		// When offline, the message and record stay stored, the message is marked MSG_FAILD by
    		// id and time, and no request is made.
    		if (!NetworkUtils.isNetworkAvailable(activity)) {
    			MessageDao.getInstance().updateMyMessageByMessageID(
    					messagebean.getMessageID(),
    					messagebean.getMsgtime(), Constants.MSG_FAILD);
    			return;
    		}

    		// Types 400, 901 and 902 only refresh the local message view; every other type is
    		// pushed to the server.
    		switch (chatType) {
    		// 这些类型只在本地刷新，不推送
    		case 902:
    		case 901:
    		case 400:
    			YDMessageManager.refreshMessage(activity);
    			break;

    		default:
    			sendMessage(messagebean);
    			break;
    		}

    	}
    	/**
    	 *
    	 * @description:发送信息
    	 * @param msgbean
    	 */

    	private void sendMessage(final MyMessagebean msgbean) {

    		JSONObject sendobj = new JSONObject();
    		sendobj.put("uid", msgbean.getUid());
    		sendobj.put("nick", msgbean.getNick());
    		sendobj.put("head", msgbean.getHead());
    		sendobj.put("chatType", msgbean.getChatType());
    		sendobj.put("messageID", msgbean.getMessageID());//通过他改变发送状态
    		sendobj.put("near", 0);

    		// Type-specific fields: 100 sends the body text; 300 sends the file path, duration and
    		// a placeholder; 800 sends coordinates and address; 900 sends the body as filePath.
    		// Other types carry only the common fields.
    		switch (msgbean.getChatType()) {
    		case 100:
    			sendobj.put("content", msgbean.getBody());
    			break;

    		case 300:
    			sendobj.put("filePath", msgbean.getFilePath());
    			sendobj.put("voiceDuration", msgbean.getVoiceDuration());
    			sendobj.put("content", "[语音消息]");
    			break;

    		case 800:

    			// A type 800 body must be JSON with a "location" object holding latitude and
    			// longitude, plus an "address" string.
    			JSONObject obj = JSONObject.parseObject(msgbean.getBody());//将消息转齐json格式
    			sendobj.put("latitude",
    					obj.getJSONObject("location").getDouble("latitude"));
    			sendobj.put("longitude",
    					obj.getJSONObject("location").getDouble("longitude"));
    			sendobj.put("content", obj.getString("address"));
    			sendobj.put("filePath", msgbean.getFilePath());
    			break;

    		case 900:
    			sendobj.put("filePath", msgbean.getBody());
    			break;

    		default:
    			break;
    		}

    		// The request is tagged with this object and posts type 1, the JSON data string, the
    		// to and from uids, the channel and the source.
    		OkHttpUtils.postJson(SendMsgChatLogic.this)//发送http post请求
    				.url(URLConstants.URL_CHAT_PUSH)
    				.addParams("type", 1)
    				.addParams("data", sendobj.toJSONString())
    				.addParams("to", msgbean.getOid())
    				.addParams("from", msgbean.getUid())
    				.addParams("channel", ChannelUtil.getChannel(activity))
    				.addParams("source", ChannelUtil.getSource(activity))
    				.build().execute(new DialogCallback(activity, false) {

    					// On a transport error, the message is stored again with MSG_FAILD and the
    					// view refreshes.
    					@Override
    					public void onError(Call call, Exception e, int id) {
    						msgbean.setIssendSucess(Constants.MSG_FAILD);
    						MessageDao.getInstance().addMessage(msgbean);
    						YDMessageManager.refreshMessage(SendMsgChatLogic.this.activity);
    					}

    					@Override
    					public void onResponse(HttpResultBean bean) {

    						super.onResponse(bean);
    						// isError 0 marks the message MSG_SUCCESS. Any other value marks it
    						// MSG_FAILD and shows the server's error text. Both paths store the
    						// message again and refresh the view.
    						if (bean.getIsError() == 0) {
    							msgbean.setIssendSucess(Constants.MSG_SUCCESS);
    							MessageDao.getInstance().addMessage(msgbean);
    							YDMessageManager.refreshMessage(SendMsgChatLogic.this.activity);
    							ToastUtils.showToast2(SendMsgChatLogic.this.activity, "发送成功", 0);
    						} else {
    							msgbean.setIssendSucess(Constants.MSG_FAILD);
    							MessageDao.getInstance().addMessage(msgbean);
    							YDMessageManager.refreshMessage(SendMsgChatLogic.this.activity);
    							ToastUtils.showToast2(SendMsgChatLogic.this.activity, bean.getErrorMessage(), 1);
    						}

    					}
    				});

    		// This runs as soon as the request is queued, before any response, so the message
    		// first shows in its sending state.
    		YDMessageManager.refreshMessage(activity);

    	}

		
}

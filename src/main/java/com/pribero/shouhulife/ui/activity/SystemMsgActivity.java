/*
 * Shows one conversation's stored messages as a list, marks them read and keeps the list current
 * while the screen is open. onCreate loads the messages for the given user and the current uid
 * from MessageDao, marks them read and registers for the new-message broadcast. Each broadcast
 * reloads the whole list and marks it read again. Tapping an item's child view parses that
 * message's body as JSON and opens YudaoDetailsActivity for the user it names. onDestroy stops
 * listening and calls YDMessageManager.refreshMessage.
 */
package com.pribero.shouhulife.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.db.MessageDao;
import com.pribero.shouhulife.entity.SystemMsgbean;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.helper.YDMessageManager;
import com.pribero.shouhulife.ui.adapter.SystemAdapter;
import com.pribero.shouhulife.util.Constants;

/**
 * 系统消息
 */
public class SystemMsgActivity extends BaseActivity {
    private UserData user;
    private int myUid;
    private SystemAdapter adapter;
    private MessageReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a "user" extra the screen falls back to a fixed system sender, so every later
        // lookup keyed by user.getUid() still has a value.
        user = (UserData) getIntent().getSerializableExtra("user");
        if (user == null) {
            user = new UserData(10000, "系统消息", Constants.SYSXX_HEAD);
        }
        myUid = UserModel.getMyUid(this);
        ((TextView) findViewById(R.id.tv_title)).setText(user.getNick());
        findViewById(R.id.bt_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SystemAdapter(this, MessageDao.getInstance().getMessageList(user.getUid(), myUid, true), R.layout.item_system_msg);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // Assumes the body holds a SystemMsgbean JSON object; position indexes the adapter's
            // current data, which the receiver may have replaced since the list was first shown.
            SystemMsgbean systembean = JSONObject.parseObject(adapter.getData().get(position).getBody(), SystemMsgbean.class);
            Intent intent = new Intent(this, YudaoDetailsActivity.class);
            intent.putExtra("user", new UserData(systembean.getUid(), systembean.getNick(), systembean.getHead()));
            startActivity(intent);
        });
        // Runs after the adapter is set, so the scroll inside readAll can reach the newest
        // message.
        readAll();
        receiver = new MessageReceiver();
        registerReceiver(receiver, new IntentFilter(Constants.HAVE_NEW_MSG));
    }

    private void readAll() {
        MessageDao.getInstance().readAllmsg(user.getUid(), myUid);
        // Skipping an empty list avoids scrolling to position -1.
        if (adapter.getData().size() > 0) {
            ((RecyclerView) findViewById(R.id.recyclerView)).scrollToPosition(adapter.getData().size() - 1);
        }
    }

    private class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any HAVE_NEW_MSG broadcast, whoever it is from, triggers a full reload from
            // MessageDao rather than appending one message.
            adapter.setNewData(MessageDao.getInstance().getMessageList(user.getUid(), myUid, true));
            readAll();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) unregisterReceiver(receiver);
        // Runs on every destroy, after readAll has marked this conversation read.
        YDMessageManager.refreshMessage(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_system_msg;
    }
}

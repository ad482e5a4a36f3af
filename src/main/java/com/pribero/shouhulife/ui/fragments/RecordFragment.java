/*
 * Lists the user's conversation records from the local database and opens the matching screen when
 * a row is tapped. initView reads the current user, binds RecordAdapter to mList and installs
 * swipe and click handlers, then calls getData, which rebuilds mList from RecordDao and MessageDao
 * and sorts it. Deleting a row and clearing everything through clearList both change the database.
 * These, and a return from a screen started with request code 2, reload or trim mList and call
 * YDMessageManager.refreshMessage.
 */
package com.pribero.shouhulife.ui.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.db.MessageDao;
import com.pribero.shouhulife.db.RecordDao;
import com.pribero.shouhulife.entity.Recordbean;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.helper.YDMessageManager;
import com.pribero.shouhulife.ui.activity.ChatActivity;
import com.pribero.shouhulife.ui.activity.SystemMsgActivity;
import com.pribero.shouhulife.ui.adapter.RecordAdapter;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.widget.YDDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecordFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Backing list given to RecordAdapter; getData clears and refills this same object, so the
     * adapter must be notified after each change.
     */
    private List<Recordbean> mList = new ArrayList<>();
    private RecordAdapter adapter;
    /**
     * Current user; its uid selects which records getData loads and which ones the delete paths
     * remove.
     */
    private UserData myData;

    public static RecordFragment getInstance() {
        return new RecordFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.record_fragment_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // myData must be set before the getData call at the end of initView, because getData reads
        // its uid.
        myData = UserModel.getMyself(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).color(getResources().getColor(R.color.background_dark)).build());
        adapter = new RecordAdapter(getActivity(), mList);
        recyclerView.setAdapter(adapter);
        adapter.setOnSwipeListener(new RecordAdapter.onSwipeListener() {
            @Override
            public void onItemMenuClick(int position) {
                // 右滑 ITEM 时 position 可能超出列表范围
                if (position >= mList.size()) {
                    return;
                }
                // Messages with the row's oid are deleted for every record type, but only a type-1
                // row is removed from the record table and from the list; rows of other types stay
                // in the list.
                Recordbean recordbean = adapter.getDatas().get(position);
                MessageDao.getInstance().deleteByUid(myData.getUid(), recordbean.getOid());
                if (recordbean.getRecordType() == 1) {
                    RecordDao.getInstance().deleteMsg(adapter.getDatas().get(position));
                    mList.remove(position);
                    // Calling notifyItemRemoved right after the remove keeps the adapter's
                    // positions in step with mList.
                    adapter.notifyItemRemoved(position);
                }
                YDMessageManager.refreshMessage(getContext());
            }

            @Override
            public void onItemClick(int position) {
                if (position >= mList.size() || position < 0) {
                    return;
                }
                Recordbean recordbean = mList.get(position);
                // Type 4 opens the system message screen only for oid 10000, and type 3 opens chat
                // with the Constants.KEFU user. Type 1 opens chat with the record's own user when
                // its oid is non-zero; any other case does nothing. All use request code 2, so
                // onActivityResult reloads the list.
                if (recordbean.getRecordType() == 4) {
                    if (10000 == recordbean.getOid()) {
                        Intent it = new Intent(getContext(), SystemMsgActivity.class);
                        UserData user = new UserData(10000, "系统消息", Uri.parse(Constants.SYSXX_HEAD) + "");
                        it.putExtra("user", user);
                        startActivityForResult(it, 2);
                    }
                } else if (recordbean.getRecordType() == 3) {
                    Intent intent = new Intent(getContext(), ChatActivity.class);
                    UserData user = new UserData(Constants.KEFU, getActivity().getResources().getString(R.string.appmoduikefu), Uri.parse(Constants.KFXX_HEAD) + "");
                    intent.putExtra("user", user);
                    startActivityForResult(intent, 2);
                } else if (recordbean.getRecordType() == 1) {
                    if (recordbean.getOid() != 0) {
                        Intent intent = new Intent(getContext(), ChatActivity.class);
                        intent.putExtra("user", new UserData(recordbean.getOid(), recordbean.getNick(), recordbean.getHead()));
                        startActivityForResult(intent, 2);
                    }
                }
            }
        });

        getData();
    }

    /**
     * Rebuilds mList from scratch. A record whose conversation has no messages is kept only for
     * oid 10000 or Constants.KEFU, and for those a system or service record is also written. Any
     * other empty record is deleted. A record with messages gets its unread count set and is kept.
     */
    public void getData() {
        mList.clear();
        List<Recordbean> list = RecordDao.getInstance().getAllMessageByUid(myData.getUid());
        for (Recordbean item : list) {
            if (MessageDao.getInstance().getMessageCount(item.getUid(), item.getOid()) == 0) {
                if (10000 == item.getOid()) {
                    RecordDao.getInstance().addMessage(Recordbean.getSystemRecord(myData.getUid(), item.getCallTime(), item.getNewmsg()));
                    mList.add(item);
                } else if (Constants.KEFU == item.getOid()) {
                    RecordDao.getInstance().addMessage(Recordbean.getServiceRecord(myData.getUid()));
                    mList.add(item);
                } else {
                    RecordDao.getInstance().deleteMsg(item);
                }
            } else {
                item.setNotReadMsg(MessageDao.getInstance().getNotReadMsgCount(item.getOid(), item.getUid()));
                mList.add(item);
            }
        }
        // Sorting uses Recordbean's own ordering, then the whole list is redrawn because rows may
        // have been added, dropped or reordered.
        Collections.sort(mList);
        adapter.notifyDataSetChanged();
    }

    public void clearList() {
        new YDDialog.Builder(getContext()).setTitle("提示")
                .setMessage("是否清空所有消息？")
                .setPositiveButton("清空", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MessageDao.getInstance().deleteByUid(myData.getUid());
                        RecordDao.getInstance().deleteAllMsg(myData.getUid());
                        // Deletion and creatSystemMsg finish before getData reads the tables, so
                        // the reloaded list reflects the cleared state.
                        UserModel.creatSystemMsg(myData.getUid());

                        YDMessageManager.refreshMessage(getContext());
                        getData();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity started from onItemClick uses request code 2; the result code and data
        // are ignored, so any return from those screens reloads the records.
        if (requestCode == 2) {
            getData();
            YDMessageManager.refreshMessage(getContext());
        }
    }

}

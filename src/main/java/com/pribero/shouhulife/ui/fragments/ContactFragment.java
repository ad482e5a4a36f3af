/*
 * Builds a screen of three tabs. The first is a message list read from the local RecordDao and
 * MessageDao tables, and the other two, CallRecordFragment and FocusFragment, are shown in the
 * ll_content_msg container. init creates both child fragments, and initView sets up the message
 * list, after which getData rebuilds mList from the stored records. getData runs again after
 * clearing, after any activity started with request code 2 returns, and when refrshtag is called.
 * Swiping or clearing deletes rows from the local tables and then calls
 * YDMessageManager.refreshMessage.
 */
package com.pribero.shouhulife.ui.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribero.mylibrary.utils.FragmentUtilKt;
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
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.widget.YDDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactFragment extends BaseFragment {
    @BindView(R.id.tv_msg)
    TextView tvMSG;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_guanzhufensi)
    TextView tvGZFS;
    @BindView(R.id.ll_content_msg)
    FrameLayout flContent;
    @BindView(R.id.title_layout)
    ConstraintLayout title_layout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    /**
     * Created once in init and reused, so each tab click adds the same instance to ll_content_msg.
     */
    private FocusFragment focusFragment;
    private CallRecordFragment callRecordFragment;
    private UserData myData;
    /**
     * The rows RecordAdapter shows. getData clears and refills it, and a swipe deletion removes
     * single rows from it by position.
     */
    private List<Recordbean> mList = new ArrayList<>();
    private RecordAdapter adapter;

    public static ContactFragment getInstance() {
        return new ContactFragment();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // initView sets myData, which getData needs, and ends by calling getData, so the first
        // list load happens here.
        initView();
    }

    private void init() {
        callRecordFragment = CallRecordFragment.getInstance();
        focusFragment = FocusFragment.getInstance(false);

        // When visible() returns true, the call-records tab is hidden.
        if (visible()) {
            tvCall.setVisibility(View.GONE);
        }
    }

    //重置间距
    private void initMargin() {
        ConstraintLayout.LayoutParams linearParams = new ConstraintLayout.LayoutParams(title_layout.getLayoutParams());
        linearParams.setMargins(0, Tools.getStatusHeight(getActivity()), 0, 0);
        title_layout.setLayoutParams(linearParams);
    }

    /**
     * Public way in for reloading the message list from the local tables.
     */
    public void refrshtag() {
        getData();
    }

    @OnClick(R.id.tv_clear)
    public void clearClick() {
        clearList();
    }

    @OnClick(R.id.tv_msg)
    public void msgClick() {
        // The selected tab gets colour c_10 at size 18 and the others c_666 at size 14. The
        // message tab shows the list and the clear button and hides the child-fragment container.
        tvMSG.setTextColor(getResources().getColor(R.color.c_10));
        tvCall.setTextColor(getResources().getColor(R.color.c_666));
        tvGZFS.setTextColor(getResources().getColor(R.color.c_666));
        tvMSG.setTextSize(18);
        tvCall.setTextSize(14);
        tvGZFS.setTextSize(14);
        tvClear.setVisibility(View.VISIBLE);
        flContent.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_call)
    public void callClick() {
        // Puts the call-record fragment into the shared container, then swaps visibility so the
        // container replaces the message list and the clear button is hidden.
        FragmentUtilKt.addFragmentToActivity(getFragmentManager(), callRecordFragment, R.id.ll_content_msg);
        tvMSG.setTextColor(getResources().getColor(R.color.c_666));
        tvGZFS.setTextColor(getResources().getColor(R.color.c_666));
        tvCall.setTextColor(getResources().getColor(R.color.c_10));
        tvMSG.setTextSize(14);
        tvCall.setTextSize(18);
        tvGZFS.setTextSize(14);
        tvClear.setVisibility(View.GONE);
        flContent.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

    }

    @OnClick(R.id.tv_guanzhufensi)
    public void gzfsClick() {
        // The same tab switch as callClick, but with focusFragment in the container.
        FragmentUtilKt.addFragmentToActivity(getFragmentManager(), focusFragment, R.id.ll_content_msg);

        tvGZFS.setTextColor(getResources().getColor(R.color.c_10));
        tvMSG.setTextColor(getResources().getColor(R.color.c_666));
        tvCall.setTextColor(getResources().getColor(R.color.c_666));
        tvGZFS.setTextSize(18);
        tvMSG.setTextSize(14);
        tvCall.setTextSize(14);
        tvClear.setVisibility(View.GONE);
        flContent.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }


    private void initView() {
        myData = UserModel.getMyself(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).color(getResources().getColor(R.color.background_dark)).build());
        adapter = new RecordAdapter(getActivity(), mList);
        recyclerView.setAdapter(adapter);
        adapter.setOnSwipeListener(new RecordAdapter.onSwipeListener() {
            @Override
            public void onItemMenuClick(int position) {
                if (position >= mList.size()) {
                    return;
                }
                Recordbean recordbean = adapter.getDatas().get(position);
                // Messages with this peer are deleted for every record type, but the record row
                // itself is removed only for type 1, and rows of other types stay in the list.
                MessageDao.getInstance().deleteByUid(myData.getUid(), recordbean.getOid());
                if (recordbean.getRecordType() == 1) {
                    RecordDao.getInstance().deleteMsg(adapter.getDatas().get(position));
                    // Removing from mList and calling notifyItemRemoved updates just that row.
                    // This relies on adapter.getDatas() and mList keeping the same order, since
                    // the row is read from one and removed from the other.
                    mList.remove(position);
                    adapter.notifyItemRemoved(position);
                }
                YDMessageManager.refreshMessage(getContext());
            }

            @Override
            public void onItemClick(int position) {
                // Guards against a stale click position outside the current list.
                if (position >= mList.size() || position < 0) {
                    return;
                }
                Recordbean recordbean = mList.get(position);
                // A type 4 row opens something only when its oid is 10000, the id getData pairs
                // with Recordbean.getSystemRecord. Any other type 4 row does nothing.
                if (recordbean.getRecordType() == 4) {
                    if (10000 == recordbean.getOid()) {
                        Intent intent = new Intent(getContext(), SystemMsgActivity.class);
                        intent.putExtra("user", new UserData(10000, "系统消息", "" + Uri.parse(Constants.SYSXX_HEAD)));
                        // Request code 2 makes onActivityResult reload the list and message state
                        // when the started screen closes.
                        startActivityForResult(intent, 2);
                    }
                } else if (recordbean.getRecordType() == 3) {
                    Intent intent = new Intent(getContext(), ChatActivity.class);
                    intent.putExtra("user", new UserData(Constants.KEFU, getActivity().getResources().getString(R.string.appmoduikefu), "" + Uri.parse(Constants.KFXX_HEAD)));
                    startActivityForResult(intent, 2);
                } else if (recordbean.getRecordType() == 1) {
                    // A type 1 row with oid 0 ignores the tap.
                    if (recordbean.getOid() == 0) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), ChatActivity.class);
                    intent.putExtra("user", new UserData(recordbean.getOid(), recordbean.getNick(), recordbean.getHead()));
                    startActivityForResult(intent, 2);
                }
            }
        });
        getData();
    }

    public void getData() {
        // Rebuilds from scratch on every call, so rows deleted from the tables disappear here.
        mList.clear();
        List<Recordbean> mData = RecordDao.getInstance().getAllMessageByUid(myData.getUid());
        for (Recordbean recordbean : mData) {
            // A record with no messages between its uid and oid is kept only when its oid is 10000
            // or Constants.KEFU, and for those a fresh system or service record is also written.
            // Any other empty record is deleted from RecordDao and not shown. For example, a
            // non-type-1 row whose messages a swipe removed is dropped here on the next load
            // unless its oid is one of those two.
            if (MessageDao.getInstance().getMessageCount(recordbean.getUid(), recordbean.getOid()) == 0) {
                if (10000 == recordbean.getOid()) {
                    RecordDao.getInstance().addMessage(Recordbean.getSystemRecord(myData.getUid(), recordbean.getCallTime(), recordbean.getNewmsg()));
                    mList.add(recordbean);
                } else if (Constants.KEFU == recordbean.getOid()) {
                    RecordDao.getInstance().addMessage(Recordbean.getServiceRecord(myData.getUid()));
                    mList.add(recordbean);
                } else {
                    RecordDao.getInstance().deleteMsg(recordbean);
                }
            } else {
                // A record that has messages keeps its row and gets an unread count from
                // MessageDao.
                recordbean.setNotReadMsg(MessageDao.getInstance().getNotReadMsgCount(recordbean.getOid(),recordbean.getUid()));
                mList.add(recordbean);
            }
        }
        // The order comes from Recordbean's own compareTo.
        Collections.sort(mList);
        adapter.notifyDataSetChanged();
    }

    public void clearList() {
        // Nothing is deleted until the positive button is pressed, and the negative button has no
        // listener.
        new YDDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("是否清空所有消息？")
                .setPositiveButton("清空", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Wipes every message and record of the signed-in user, then recreates the
                        // system message through UserModel.creatSystemMsg before refreshing and
                        // reloading the list.
                        MessageDao.getInstance().deleteByUid(myData.getUid());
                        RecordDao.getInstance().deleteAllMsg(myData.getUid());
                        UserModel.creatSystemMsg(myData.getUid());
                        YDMessageManager.refreshMessage(getContext());
                        getData();
                    }
                })
                .setNegativeButton("取消",null)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity this fragment starts for a result uses code 2. resultCode and data are
        // ignored, so the list reloads however the activity finished.
        if (requestCode == 2) {
            getData();
            YDMessageManager.refreshMessage(getContext());
        }
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_contact;
    }
}

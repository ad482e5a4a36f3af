/*
 * Lists one user's private photos in a two-column grid, loaded page by page from
 * URL_GET_PHOTO_ALBUM_PRIVATE. Pull-to-refresh resets to page 1 and the adapter's load-more raises
 * the page; both call getPhotoAlbumPrivatePhoto, which fills albums and hands it to the adapter.
 * Tapping opens PictureViewActivity directly for the owner or the fixed uid, and otherwise only
 * after the private-photo unlock dialog succeeds. The delete icon asks for confirmation and
 * removes the photo when the server succeeds.
 */
package com.pribero.shouhulife.ui.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.ListBean;
import com.pribero.shouhulife.entity.PhotoAlbumPrivate;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.PictureViewActivity;
import com.pribero.shouhulife.ui.adapter.AlbumPrivateAdapter;
import com.pribero.shouhulife.util.MessageUnlockUtils;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.widget.MyLoadMoreView;
import com.pribero.shouhulife.widget.YDDialog;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 私密相册Fragment
 */
public class AlbumPrivateFragment extends BaseFragment {

    /**
     * The argument key under which getInstance stores the album owner's uid.
     */
    public static String PARAMOID = "paramoid";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private AlbumPrivateAdapter mAdapter;
    /**
     * The pages collected so far. The click handlers read addresses from it by adapter position,
     * which relies on it being the list given to setNewData.
     */
    List<PhotoAlbumPrivate> albums = new ArrayList<>();

    /**
     * The page being requested, starting at 1; it is lowered again when a request for a later page
     * fails.
     */
    private int page = 1;
    /**
     * The album owner's uid, which is 0 until read from the arguments.
     */
    private int oid = 0;


    public AlbumPrivateFragment() {
    }

    public static AlbumPrivateFragment getInstance(int oid) {
        AlbumPrivateFragment fragment = new AlbumPrivateFragment();
        Bundle args = new Bundle();
        args.putInt(PARAMOID, oid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.frg_album;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The owner id must be read before initViewList, because the adapter is built with it.
        if (getArguments() != null) {
            oid = getArguments().getInt(PARAMOID);
        }
        initViewList();
    }

    private void initViewList() {

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getPhotoAlbumPrivatePhoto();
        });
        // Paging is driven by the adapter's load-more, so the refresh layout's own load-more is
        // off.
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new AlbumPrivateAdapter(oid);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 非本人相册且非指定账号时需先解锁
            if (oid != UserModel.getMyUid(getActivity()) && UserModel.getMyUid(getActivity()) != 1413655) {
                // The unlock callback marks the tapped item unlocked, then builds the viewer array
                // from unlocked photos only, with current set to the tapped photo's place among
                // them. If items 0 and 2 are unlocked and 2 was tapped, the array is [addr0,
                // addr2] and current is 1.
                MessageUnlockUtils.showUnlockDialogPrivatePhoto(getActivity(), mAdapter.getData().get(position), oid,
                        (bean) -> {
                            // Marking the item and redrawing shows it as unlocked in the grid
                            // without a reload.
                            mAdapter.getData().get(position).setIs_unlock(1);
                            mAdapter.notifyDataSetChanged();
                            int count = 0;
                            for (int i = 0; i < mAdapter.getData().size(); i++) {
                                if (mAdapter.getData().get(i).getIs_unlock() != 0) {
                                    count++;
                                }
                            }
                            String[] strings1 = new String[count];
                            int num = 0;
                            int current = 0;
                            for (int i = 0; i < mAdapter.getData().size(); i++) {
                                if (mAdapter.getData().get(i).getIs_unlock() != 0) {
                                    if (i == position) {
                                        current = num;
                                    }
                                    strings1[num] = albums.get(i).getPhoto_addr();
                                    num++;
                                }
                            }
                            // count is at least 1 here, because the tapped item was just marked
                            // unlocked.
                            if (count == 0)
                                return;
                            Intent intent = new Intent(getActivity(), PictureViewActivity.class);
                            intent.putExtra("imgUrlListb", (Serializable) strings1);
                            intent.putExtra("position", current);
                            intent.putExtra("isDelete", false);
                            startActivityForResult(intent, 10);
                        });
                return;
            }
            // On the owner or fixed-uid path every photo can be viewed, so the tapped position is
            // used as it is.
            int count = albums.size();
            String[] strings = new String[count];
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                strings[i] = albums.get(i).getPhoto_addr();
            }
            if (count == 0)
                return;
            Intent intent = new Intent(getActivity(), PictureViewActivity.class);
            intent.putExtra("imgUrlListb", (Serializable) strings);
            intent.putExtra("position", position);
            intent.putExtra("isDelete", false);
            startActivityForResult(intent, 10);
        });
        // Only the iv_delete child click is handled, and the item is fetched before the dialog
        // opens.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PhotoAlbumPrivate item = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_delete:
                    deleteClick(item);
                    break;
            }
        });

        recyclerView.setAdapter(mAdapter);
        // With a preload number of 1, the next page is requested when the list is one item from
        // its end; each load-more raises page before the request.
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setPreLoadNumber(1);
        mAdapter.setOnLoadMoreListener(() -> {
            page = page + 1;
            getPhotoAlbumPrivatePhoto();
        }, recyclerView);
        // autoRefresh fires the refresh listener, which does the first page-1 load.
        refreshLayout.autoRefresh();
    }

    private void deleteClick(PhotoAlbumPrivate item) {
        new YDDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("确认删除该照片？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteDynamic(item);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Sends the owner uid and the photo id. On success the same item object is found in the
     * adapter data and removed; on failure the server message is shown.
     */
    private void deleteDynamic(PhotoAlbumPrivate item) {
        OkHttpUtils.postJson(this)
                .url(URLConstants.URL_DELETE_PRIVATE_PHOTO)
                .addParams("uid", oid)
                .addParams("beautid", item.getId())
                .build()
                .execute(new DialogCallback(getContext()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean result) {
                        super.onResponse(result);
                        if (result.getIsError() == 0) {
                            //从列表中移除已删除的照片
                            mAdapter.remove(mAdapter.getData().indexOf(item));
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showResultToast(result.getErrorMessage(), 1);
                        }
                    }
                });
    }

    private void getPhotoAlbumPrivatePhoto() {
        OkHttpUtils.get(this)
                .url(URLConstants.URL_GET_PHOTO_ALBUM_PRIVATE)
                .addParams("uid", UserModel.getMyUid(getActivity()))
                .addParams("oid", oid)
                .addParams("page", page)
                .addParams("size", 10)
                .build()
                .execute(new DialogCallback(getActivity()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常", 1);
                        refreshLayout.finishRefresh();
                        // Rolling page back makes the next load-more request the failed page
                        // again; page 1 is never lowered.
                        if (page > 1) {
                            page = page - 1;
                        }
                        mAdapter.loadMoreFail();
                        // The empty view is added only once, on the first failure that finds none
                        // in place.
                        if (mAdapter.getEmptyViewCount() == 0) {
                            View emptyView = View.inflate(getActivity(), R.layout.emty_view_layout, null);
                            mAdapter.setEmptyView(emptyView);
                        }
                    }

                    @Override
                    public void onResponse(HttpResultBean result) {
                        super.onResponse(result);
                        refreshLayout.finishRefresh();
                        if (result.getIsError() == 0) {
                            List<PhotoAlbumPrivate> list = JSONObject.parseArray(new ListBean(result.getData()).getEntity(), PhotoAlbumPrivate.class);
                            if (list != null) {
                                // A page-1 response replaces the list and later pages append to
                                // it; a null parse leaves the list as it was but still completes
                                // the load-more.
                                if (page == 1) {
                                    albums.clear();
                                }
                                albums.addAll(list);
                                mAdapter.setNewData(albums);
                            }
                            mAdapter.loadMoreComplete();
                        } else if (result.getErrorCode() == -995) {
                            //第一页没有数据时清空列表
                            if (result.getErrorCode() == -995 && page == 1) {
                                albums.clear();
                                mAdapter.setNewData(albums);
                            }
                            // Error code -995 ends paging through loadMoreEnd, so no further pages
                            // are requested; any other error only stops the refresh animation.
                            mAdapter.loadMoreEnd();
                        }
                    }
                });
    }
}

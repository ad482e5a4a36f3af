/*
 * Shows a supplied photo list in a two-column grid and opens PictureViewActivity over the whole
 * list when a photo with nonzero status is tapped. The list comes in through the constructor, and
 * getInstance builds the fragment with the empty default list instead.
 */
package com.pribero.shouhulife.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.PhotoAlbum;
import com.pribero.shouhulife.ui.activity.PictureViewActivity;
import com.pribero.shouhulife.ui.adapter.AlbumAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册Fragment
 */
public class AlbumFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private AlbumAdapter mAdapter;
    /**
     * Passed to AlbumAdapter; the click handler uses tapped positions directly as indexes into it.
     */
    List<PhotoAlbum> albums = new ArrayList<>();

    public AlbumFragment() {
    }

    public AlbumFragment(List<PhotoAlbum> albums) {
        this.albums = albums;
    }

    public static AlbumFragment getInstance() {
        return new AlbumFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.frg_album;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewList();
    }

    private void initViewList() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new AlbumAdapter(albums);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping a status-zero photo does nothing. The viewer still gets every address,
            // status-zero ones included, so the tapped position is the same index in the array.
            if (albums.get(position).getStatus() != 0) {
                String[] strings = new String[albums.size()];
                for (int i = 0; i < albums.size(); i++) {
                    strings[i] = albums.get(i).getPhoto_addr();
                }
                Intent intent = new Intent(getActivity(), PictureViewActivity.class);
                intent.putExtra("imgUrlListb", (Serializable) strings);
                intent.putExtra("position", position);
                intent.putExtra("isDelete", false);
                // Request code 10, with deletion disabled in the viewer.
                startActivityForResult(intent, 10);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }
}

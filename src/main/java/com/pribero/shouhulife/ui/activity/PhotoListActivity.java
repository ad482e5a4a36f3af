/*
 * Lets the user pick local images or videos from MediaStore and returns their file paths to the
 * caller. onCreate reads type, max and isprivate from the intent, fills a three-column grid from
 * query and toggles the selection on each tap. done packs the selected paths, plus a price when
 * the price field is shown, into the result. With max 1, the first pick returns at once.
 */
package com.pribero.shouhulife.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.util.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册选择：type 1 图片，type 2 视频，最多选max个，结果以"images"（本地路径列表）返回；
 * isprivate 时还要设置价格，以"coin"返回
 */
public class PhotoListActivity extends BaseActivity {
    /**
     * Keeps insertion order, so paths come back in the order the user tapped them.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private int max;
    private EditText coin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isVideo = getIntent().getIntExtra("type", 1) == 2;
        max = getIntent().getIntExtra("max", 9);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(isVideo ? "选择视频" : "选择图片");
        findViewById(R.id.tv_done).setOnClickListener(v -> done());
        coin = findViewById(R.id.et_coin);
        // The price field shows only for isprivate, and done uses its visibility to decide whether
        // a price is required.
        if (getIntent().getBooleanExtra("isprivate", false)) coin.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Cells are squares one third of the screen width wide: on a 1080-pixel screen, each is
        // 360 by 360.
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        // Layout id 0 is passed because onCreateDefViewHolder is overridden to build each cell in
        // code.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(0, query(isVideo)) {
            @Override
            protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(2, 2, 2, 2);
                imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
                return new BaseViewHolder(imageView);
            }

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView imageView = (ImageView) helper.itemView;
                ImageUtils.loadImage(new File(item), imageView);
                // Selected cells are dimmed to half opacity.
                imageView.setAlpha(selected.contains(item) ? 0.5f : 1f);
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> {
            String path = adapter.getItem(position);
            // Tapping a selected path unselects it. A new path is added only while the count is
            // below max: with max 9, the tenth tap is refused with a toast.
            if (selected.contains(path)) {
                selected.remove(path);
            } else if (selected.size() < max) {
                selected.add(path);
            } else {
                showResultToast("最多只能选择" + max + "个", 2);
            }
            // In single-pick mode the result is returned without waiting for the done button.
            if (max == 1 && selected.size() == 1) {
                done();
                return;
            }
            adapter.notifyItemChanged(position);
        });
        recyclerView.setAdapter(adapter);
    }

    private List<String> query(boolean isVideo) {
        List<String> paths = new ArrayList<>();
        Uri uri = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Rows come newest first, and try-with-resources closes the cursor.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose DATA path is null, or whose file no longer exists, are skipped.
                if (path != null && new File(path).exists()) paths.add(path);
            }
        } catch (Exception e) {
            // A failed query is only logged; the paths gathered so far are returned, possibly
            // none.
            e.printStackTrace();
        }
        return paths;
    }

    private void done() {
        if (selected.isEmpty()) {
            showResultToast(max == 1 ? "请选择" : "请至少选择一个", 2);
            return;
        }
        // The selected ArrayList itself goes into the result under "images".
        Intent data = new Intent().putExtra("images", selected);
        if (coin.getVisibility() == View.VISIBLE) {
            // The price is sent as raw text under "coin"; the only check is that it is not empty.
            if (coin.getText().toString().isEmpty()) {
                showResultToast("请设置价格", 2);
                return;
            }
            data.putExtra("coin", coin.getText().toString());
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_photo_list;
    }
}

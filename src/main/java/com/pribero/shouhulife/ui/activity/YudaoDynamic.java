/*
 * Hosts UserDynamicFragment to show one user's posts. The owner is the uid of the "user" extra, or
 * the current user when that extra is absent. The title reads "我的动态" whenever the owner is the
 * current user, even if that user was passed in explicitly, and "Ta的动态" otherwise. The "type"
 * extra defaults to -1.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.fragments.UserDynamicFragment;

/**
 * 某个用户的动态列表（type -1 为全部）
 */
public class YudaoDynamic extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserData user = (UserData) getIntent().getSerializableExtra("user");
        int oid = user == null ? UserModel.getMyUid(this) : user.getUid();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(oid == UserModel.getMyUid(this) ? "我的动态" : "Ta的动态");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, UserDynamicFragment.getInstance(oid, getIntent().getIntExtra("type", -1))).commit();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_fragment_host;
    }
}

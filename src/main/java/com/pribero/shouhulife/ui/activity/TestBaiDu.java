/*
 * Shows the stored UID and offers two buttons that open other screens, one of them passing an
 * extra "form" of 1. On each resume it asks the application object to check the login state.
 */
package com.pribero.shouhulife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.helper.UserModel;

public class TestBaiDu extends BaseActivity {


    @BindView(R.id.tv_uid)
    TextView tvUid;

    @Override
    protected int getContentView() {
        return R.layout.aty_test_baidu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvUid.setText("UID:" + UserModel.getMyUid(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs in onResume rather than onCreate so the check repeats whenever the screen
        // returns to the foreground.
        app.checkLogin();
    }

    @OnClick(R.id.button2)
    public void BtnClick() {
        startActivity(TestVideoActivity.class);
    }

    @OnClick(R.id.button3)
    public void btnClick() {
        Intent intent = new Intent(getApplicationContext(), SlidMenuActivity.class);
        intent.putExtra("form", 1);
        startActivity(intent);
    }
}

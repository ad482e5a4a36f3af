/*
 * Lets the user show or hide their location. The switch starts from the cached USER_LOCATION and
 * is checked when that value is 0. Each change sends location_open to the server, and only a
 * success writes the new value into prefs. Any failure calls reset, which puts the switch back to
 * the cached value.
 */
package com.pribero.shouhulife.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.URLConstants;

import okhttp3.Call;

/**
 * 距离显示：location_open 0为显示位置，其它为隐藏
 */
public class LocationActivity extends BaseActivity {
    private CompoundButton swLocation;

    @Override
    protected int getContentView() {
        return R.layout.activity_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_city)).setText(sp.getString(Constants.USER_CITYNAME, ""));
        findViewById(R.id.bt_back).setOnClickListener(v -> finish());
        swLocation = findViewById(R.id.sw_location);
        // Checked means the location is shown, which is stored as 0; unchecked is stored as 1.
        swLocation.setChecked(sp.getInt(Constants.USER_LOCATION, 0) == 0);
        swLocation.setOnCheckedChangeListener((buttonView, isChecked) -> change(isChecked ? 0 : 1));
    }

    private void change(int open) {
        OkHttpUtils.postJson(this).url(URLConstants.URL_CHANGE_USER_DATA)
                .addParams("uid", UserModel.getMyUid(this))
                .addParams("location_open", open)
                .build().execute(new DialogCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常", 1);
                reset();
            }

            @Override
            public void onResponse(HttpResultBean bean) {
                super.onResponse(bean);
                if (bean.getIsError() == 0) {
                    SharedPreferences.Editor edit = sp.edit();
                    // Prefs keep only the last value the server accepted, which reset depends on.
                    edit.putInt(Constants.USER_LOCATION, open);
                    edit.apply();
                } else {
                    showResultToast(bean.getErrorMessage(), 1);
                    reset();
                }
            }
        });
    }

    private void reset() {
        // The listener is removed while the switch is restored, so setChecked does not call
        // change() and send another request, and then it is reattached. For example, with a cached
        // 0, if the user unchecks and the server fails, the switch returns to checked without a
        // second post.
        swLocation.setOnCheckedChangeListener(null);
        swLocation.setChecked(sp.getInt(Constants.USER_LOCATION, 0) == 0);
        swLocation.setOnCheckedChangeListener((buttonView, isChecked) -> change(isChecked ? 0 : 1));
    }
}

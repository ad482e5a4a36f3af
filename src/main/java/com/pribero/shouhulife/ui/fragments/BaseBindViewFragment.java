/*
 * Base for fragments that inflate their own views. In onCreate it loads the default
 * SharedPreferences into sp and keeps the BaseApplicasion, and in onDestroy it cancels OkHttp
 * requests tagged with the fragment; it also offers a channel visibility check and toast helpers.
 */
package com.pribero.shouhulife.ui.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.util.ChannelUtil;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.ToastUtils;
import com.okhttp.OkHttpUtils;

public abstract class BaseBindViewFragment extends Fragment {
    protected SharedPreferences sp;
    protected BaseApplicasion app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, so sp and app are ready before onCreateView; the host activity's
        // application must be a BaseApplicasion or the cast throws.
        sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        app = (BaseApplicasion) getActivity().getApplication();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
    }

    public boolean visible() {
        String visible = sp.getString(Constants.CONTENT_VISIBLE, "");
        if (TextUtils.isEmpty(visible)) return false;
        // True only when the stored CONTENT_VISIBLE string contains this build's source from
        // ChannelUtil; a missing or empty value gives false.
        return visible.contains(ChannelUtil.getSource(getContext()));
    }

    protected void startActivity(Class<?> pClass) {
        startActivity(new Intent(getContext(), pClass));
    }

    protected void startActivityForResult(Class<?> pClass, int requestCode) {
        startActivityForResult(new Intent(getContext(), pClass), requestCode);
    }


    protected void showToast(String content) {
        if (TextUtils.isEmpty(content)) return;
        ToastUtils.showToast(getContext(), content);
    }

    protected void showToast(int content) {
        showToast(getString(content));
    }

    protected void showResultToast(String content, int flag) {
        // Empty messages are skipped, and any exception from showing the toast is printed rather
        // than thrown.
        try {
            if (TextUtils.isEmpty(content)) return;
            ToastUtils.showToast2(getContext(), content, flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Base for ButterKnife-bound fragments: onCreateView inflates the layout id from getContentView,
 * binds the annotated views, and loads sp and app for subclasses to use once their view exists.
 * onResume and onPause report page start and end to MobclickAgent under the class's simple name.
 * onDestroy unbinds and cancels OkHttp requests tagged with the fragment.
 */
package com.pribero.shouhulife.ui.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.util.ChannelUtil;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.ToastUtils;
import com.okhttp.OkHttpUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {
    protected BaseApplicasion app;
    protected SharedPreferences sp;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getContentView(), container, false);
        // If inflation gives no view, the default Fragment behaviour is used and unbinder, sp and
        // app stay unset.
        if (root == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        unbinder = ButterKnife.bind(this, root);
        // sp is assigned here rather than in onCreate, so it is not available before the view is
        // created.
        sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        app = (BaseApplicasion) getActivity().getApplication();
        return root;
    }

    protected abstract int getContentView();

    @Override
    public void onResume() {
        super.onResume();
        // Start and end use the same simple class name, so each resume is paired with the
        // following pause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding after the fragment is done releases the bound view references it holds.
        unbinder.unbind();
        OkHttpUtils.getInstance().cancelTag(this);
    }

    public boolean visible() {
        String visible = sp.getString(Constants.CONTENT_VISIBLE, "");
        if (TextUtils.isEmpty(visible)) return false;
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

    /**
     * Same as showToast but passes a flag to ToastUtils.showToast2; empty text is skipped and
     * exceptions are dropped without output.
     */
    protected void showResultToast(String content, int flag) {
        try {
            if (TextUtils.isEmpty(content)) return;
            ToastUtils.showToast2(getContext(), content, flag);
        } catch (Exception e) {
        }
    }
}

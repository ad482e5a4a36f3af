/*
 * Reuses the invite-detail screen, with its list loaded from the labour share endpoint through the
 * getUrl hook.
 */
package com.pribero.shouhulife.ui.activity;

import com.pribero.shouhulife.util.URLConstants;

/**
 * 推广统计（推广员）：推广的用户及收益，界面同邀请详情
 */
public class ShareDetailLabourActivity extends ShareDetailActivity {

    @Override
    protected String getUrl() {
        return URLConstants.URL_SHARE_LABOUR_INFO;
    }
}

/*
 * Hosts the nearby-people list: a titled screen with a back button, on the shared fragment-host
 * layout, whose content area holds the NearFragment instance.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;
import android.widget.TextView;
import com.pribero.shouhulife.ui.fragments.NearFragment;
import com.pribero.shouhulife.R;

/**
 * 附近的人
 */
public class Near2Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("附近的人");
        // replace clears whatever fragment is already in fl_content before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, NearFragment.getInstance()).commit();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_fragment_host;
    }
}

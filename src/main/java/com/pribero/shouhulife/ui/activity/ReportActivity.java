/*
 * Report form: the user picks a reason from a radio group and adds optional text, and submit hands
 * both to UserModel.report for the user in the "oid" extra.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.helper.UserModel;

/**
 * 举报：选择举报原因并补充说明，被举报人为 extra "oid"（无则为0）
 */
public class ReportActivity extends BaseActivity {
    private static final String[] REASONS = {"色情低俗", "政治敏感", "诈骗广告", "辱骂攻击", "其他"};

    @Override
    protected int getContentView() {
        return R.layout.activity_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RadioGroup group = findViewById(R.id.rg_reason);
        EditText etContent = findViewById(R.id.et_content);
        findViewById(R.id.bt_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // The checked button's position in the group serves as the reason index; with nothing
            // checked the id is -1, no view is found and indexOfChild returns -1.
            int index = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
            if (index < 0) {
                showResultToast("请选择举报原因", 2);
                return;
            }
            // The reason code is the index plus one, so the first button sends 1 with "色情低俗";
            // REASONS must match the radio buttons in count and order.
            UserModel.report(this, getIntent().getIntExtra("oid", 0), index + 1, "", REASONS[index], etContent.getText().toString().trim());
        });
    }
}

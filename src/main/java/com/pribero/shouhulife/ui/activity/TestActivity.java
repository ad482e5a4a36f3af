package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribero.shouhulife.R;

public class TestActivity extends BaseActivity {


    @BindView(R.id.text_info)
    TextView tvInfo;
    @BindView(R.id.edittext)
    EditText editText;

    @Override
    protected int getContentView() {
        return R.layout.activity_test;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate is expected to inflate getContentView() and bind views, so tvInfo and
        // editText are usable only after this call.
        super.onCreate(savedInstanceState);
        // 按位运算符  数据只能是byte（字节）、short（短整型）、int（整型）、long（长整型）
        // 与(&) 或(|) 异或(^) 取反(~)

    }

    @OnClick(R.id.button)
    public void buttonClick() {
        // The labelled results are joined with no separator between them.
        String info = "";
        String inputInfo = editText.getText().toString().trim();
        if (inputInfo.contains("+")) {
            // Only the first two split pieces are read. Non-numeric text or fewer than two pieces
            // shows the same error as input without a plus sign.
            try {
                String[] temp = inputInfo.split("\\+");
                int data1 = Integer.parseInt(temp[0]);
                int data2 = Integer.parseInt(temp[1]);
                info += "按位与(&)：" + (data1 & data2);
                info += "按位或(|)：" + (data1 | data2);
                info += "按位异或(^)：" + (data1 ^ data2);
                // Bitwise NOT equals -x-1, e.g. ~5 = -6 and ~-1 = 0.
                info += "取反(~)：" + (~data1) + "---" + (~data2);
                tvInfo.setText(info);
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                showToast("Error");
            }
        } else {
            showToast("Error");
        }

    }
}

/*
 * Lets the user edit their personal sign. The field is pre-filled from the value stored under
 * Constants.USER_SIGN in sp, capped at 30 characters while typing, and sent to the server with the
 * user's uid on send. Only a successful reply writes the new sign back to sp, returns RESULT_OK
 * and closes the screen.
 */
package com.pribero.shouhulife.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.builder.PostJsonBuilder;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/*
修改个人描述
 */
public class UpdateMyselfDiscribtionsActivity extends BaseActivity {
    @BindView(R.id.deliver_activity_edit_text)
    EditText edite;

    /**
     * Read once in onCreate; sendClick refuses to send while it is null, since updateSign needs
     * its uid.
     */
    UserData mydata;

    @Override
    protected int getContentView() {
        return R.layout.update_mydiscribtion;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mydata = UserModel.getMyself(this);
        edite.setText(sp.getString(Constants.USER_SIGN,""));
        // Places the cursor after the pre-filled text.
        edite.setSelection(edite.length());
        edite.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Over-long input is cut to its first 30 chars, so pasting 35 keeps characters 0
                // to 29. The setText call re-enters this watcher, but the new length is 30, so
                // this branch does not run again.
                if(s.length() > 30){
                    showResultToast("最多输入30个文字", 2);
                    edite.setText(s.subSequence(0, 30));
                    edite.setSelection(edite.getText().length());
                }
            }
        });
    }

    @OnClick(R.id.deliver_send)
    public void sendClick() {
        // The sign is sent as typed, without trimming, and an empty field is sent as an empty
        // sign.
        String str = edite.getText().toString();
        if(mydata == null){
            showResultToast("获取自己信息失败", 2);
            return;
        }
        updateSign(str);
    }

    @OnClick(R.id.deliver_bakc)
    public void backClick() {
        Tools.hideSoftKeyboard(this);
        finish();
    }

    /**
     * Sends uid and sign. The sign is saved locally only after the server confirms it, so a failed
     * request leaves the stored value and the open screen unchanged.
     */
    void updateSign(final String sign){
        Map<String, String> params = new HashMap<>();
        params.put("uid", mydata.getUid()+"");
        params.put("sign", sign);

        ((PostJsonBuilder) OkHttpUtils.postJson(this).url(URLConstants.URL_CHANGE_USER_DATA))
                .params(params)
                .build()
                .execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        if(response.getIsError() == 0){
                            showResultToast("修改成功", 0);
                            sp.edit().putString(Constants.USER_SIGN, sign).apply();
                            // RESULT_OK tells the calling screen that the sign changed.
                            setResult(Activity.RESULT_OK);
                            finish();
                        }else{
                            showResultToast(response.getErrorMessage(), 1);
                        }
                    }
                });
    }

}

/*
 * Lets the user bind a bank card by entering the card number, the holder's name and an SMS code,
 * while the bank name is filled in from the card number. For users whose stored type is not 1, the
 * phone comes from stored preferences and is shown masked and read-only; type 1 users type it in.
 * getCodeClick requests a code for that phone, and on success starttime locks the button in a
 * two-minute countdown. commitClick checks the fields, posts the binding and returns RESULT_OK to
 * the caller on success.
 */
package com.pribero.shouhulife.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.StringUtills;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.widget.bankcard.BandCardEditText;
import com.pribero.shouhulife.widget.bankcard.BankCardListener;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import okhttp3.Call;

public class BindBankActivity extends BaseActivity {

  @BindView(R.id.alipay_card)
  BandCardEditText etCard;
  @BindView(R.id.alipay_bank)
  EditText tvBank;
  @BindView(R.id.alipay_homeName)
  EditText etName;
  @BindView(R.id.alipay_phone)
  EditText etPhone;
  @BindView(R.id.alipay_authcode)
  EditText etCode;
  @BindView(R.id.alipay_getcode)
  TextView tvCode;

  /**
   * Non-null only while a countdown runs; onFinish sets it back to null.
   */
  private CountDownTimer countDownTimer;

  /**
   * Stored user type: 1 means the phone is typed by hand, and any other value uses the stored
   * number.
   */
  private int type;

  @Override
  protected int getContentView() {
    return R.layout.activity_bind_bank;
  }

  @Override
  public int statusBarColor() {
    return R.color.text_color_7;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    type = sp.getInt(Constants.USER_TYPE, 0);
    if (type != 1) {
      // The field only shows a masked copy, so getCodeClick reads the real number from preferences
      // instead of from this field.
      etPhone.setText(StringUtills.getXinghao(sp.getString(Constants.USER_CELL, "")));
      etPhone.setEnabled(false);
    }
    // Keeps the bank field in step with the card number: a success callback fills in the bank
    // name, and a failure empties it, which commitClick then rejects.
    etCard.setBankCardListener(new BankCardListener() {
      @Override
      public void success(String bankName) {
        tvBank.setText(bankName);
      }

      @Override
      public void failure() {
        tvBank.setText("");
      }
    });
  }

  @OnClick(R.id.bt_back)
  public void backClick() {
    finish();
  }

  @OnClick(R.id.alipay_getcode)
  public void getCodeClick() /*获取验证码*/ {
    String phone;
    if (type == 1) {
      phone = etPhone.getText().toString();

      if (TextUtils.isEmpty(phone)) {
        showResultToast("请输入手机号码", 2);

        return;
      } else if (!phone.startsWith("1") || phone.length() != 11) {
        showResultToast("请输入正确的手机号码", 2);

        return;
      }
    } else {
      phone = sp.getString(Constants.USER_CELL, "");
    }
    OkHttpUtils.get(this)
      .url(URLConstants.URL_SET_A_CODE2)
      .addParams("uid", UserModel.getMyUid(this))
      .addParams("cell", phone)
      .build()
      .execute(new DialogCallback(this) {
        @Override
        public void onError(Call call, Exception exception, int code) {
          showResultToast("网络异常", 1);
        }

        @Override
        public void onResponse(HttpResultBean response) {
          showResultToast(response.getErrorMessage(), 0);
          if (response.getIsError() == 0) {
            // The countdown starts only when the server reports no error, but the server's message
            // is shown either way.
            starttime();
          }
        }
      });
  }

  private void starttime() {
    tvCode.setBackgroundResource(R.drawable.icon_ract_gray);
    tvCode.setTextColor(Color.parseColor("#aaaaaa"));
    // A running timer is left as it is, so a second success cannot start a parallel countdown.
    if (countDownTimer == null) {
      // 120,000 ms in 1,000 ms steps, so the label counts down from about 120 in whole seconds.
      countDownTimer = new CountDownTimer(120 * 1000, 1000) {
        @Override
        public void onTick(long l) {
          tvCode.setText(l / 1000 + "秒");
          tvCode.setEnabled(false);
          tvCode.setTextColor(Color.parseColor("#aaaaaa"));
        }

        @Override
        public void onFinish() {
          tvCode.setText("验证码");
          tvCode.setEnabled(true);
          tvCode.setBackgroundResource(R.drawable.bg_ract_blue_border);
          tvCode.setTextColor(Color.parseColor("#2EC5F7"));
          countDownTimer = null;
        }
      }.start();
    }
  }

  @OnClick(R.id.update_compelet_tv)
  public void commitClick() {
    String card = etCard.getText().toString().trim();

    if (TextUtils.isEmpty(card)) {
      showResultToast("请输入卡号", 2);
      return;
    }
    String bank = tvBank.getText().toString().trim();
    // The text "未知" counts as no bank, as does an empty field.
    if (TextUtils.isEmpty(bank) || bank.equals("未知")) {
      showResultToast("请输入发卡银行", 2);
      return;
    }
    String name = etName.getText().toString().trim();
    if (TextUtils.isEmpty(name)) {
      showResultToast("请输入姓名", 2);
      return;
    }
    String code = etCode.getText().toString().trim();
    if (TextUtils.isEmpty(code)) {
      showResultToast("请输入验证码", 2);
      return;
    }

    OkHttpUtils.postJson(this)
      .url(URLConstants.URL_ALIPAY2)
      .addParams("uid", UserModel.getMyUid(this))
      .addParams("code", code)
      .addParams("realname", name)
      .addParams("bankname", bank)
      .addParams("paytype", 2)
      .addParams("cell", "")
      .addParams("identno", "")
      .addParams("picture", "")
      .addParams("alipayno", card.replace(" ", ""))
      .build()
      .execute(new DialogCallback(this) {
        @Override
        public void onError(Call call, Exception exception, int code) {
          showResultToast("提交失败", 1);
        }

        @Override
        public void onResponse(HttpResultBean response) {
          if (response.getIsError() == 0) {
            showResultToast("绑定成功", 0);
            // RESULT_OK tells the calling screen that a card was bound.
            setResult(RESULT_OK);
            finish();
          } else {
            showResultToast(response.getErrorMessage(), 1);
          }
        }
      });
  }
}

// Stand-in for Shanyan's GetPhoneInfoListener: the outcome of fetching the SIM's number for one-tap sign-in.
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}

// Stand-in for Shanyan's InitListener: the outcome of one-tap sign-in setup.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}

// Stand-in for Alipay's PayTask (billing): every payment answers cancelled (unpaid); only a test may set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String CANCELLED = "resultStatus={6001};memo={用户取消};result={}";
    private static volatile String testResult;

    public PayTask(Activity activity) {
    }

    /** For tests only: the raw result string pay answers next; null restores the cancelled answer. */
    public static void setTestResult(String rawResult) {
        testResult = rawResult;
    }

    /**
     * orderInfo and the loading flag are ignored; no payment is started.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        String result = testResult;
        return result != null ? result : CANCELLED;
    }
}

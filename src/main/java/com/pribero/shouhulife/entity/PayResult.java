/*
 * Extracts resultStatus from a semicolon-separated payment result string. The other items are
 * scanned but ignored.
 */
package com.pribero.shouhulife.entity;

import android.text.TextUtils;

/**
 * 支付宝返回的结果串，形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) return;
        // For "resultStatus={42};memo={}" the first item matches, and substring(14, length - 1)
        // strips the 14-character prefix and the closing brace, giving "42". Empty input leaves
        // resultStatus null, a later matching item overwrites an earlier one, and a value that
        // contains ';' is split apart and never matches.
        for (String item : rawResult.split(";")) {
            String key = "resultStatus={";
            if (item.startsWith(key) && item.endsWith("}")) {
                resultStatus = item.substring(key.length(), item.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}

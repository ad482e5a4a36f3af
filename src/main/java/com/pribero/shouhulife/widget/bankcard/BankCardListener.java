/*
 * Receives the result of each card-number check: success with the bank name, or failure.
 */
package com.pribero.shouhulife.widget.bankcard;

public interface BankCardListener {

    void success(String bankName);

    void failure();
}

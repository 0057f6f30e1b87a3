/*
 * Single-method callback that receives an integer result code together with a token string.
 */
package com.elvano.fengkong.callback;

public interface RiskAppealCallback {
    void onResult(int resultCode, String token);
}

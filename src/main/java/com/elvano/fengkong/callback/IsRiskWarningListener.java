/*
 * Callback the warning layout calls to start counting down a medium-risk wait.
 */
package com.elvano.fengkong.callback;

public interface IsRiskWarningListener {
    void isCountDown();
}

/*
 * Callback that splits a risk check's result into four methods, each given an integer code and
 * message text.
 */
package com.elvano.fengkong.callback;

public interface RiskControlCallBack {

    /**
     * 无风险
     */
    void onSuccess(int errorCode, String msg);

    /**
     * 风险拦截
     */
    void onReject(int errorCode, String msg);

    /**
     * 永久风险拦截
     */
    void onRejectForever(int errorCode, String msg);

    /**
     * 接口请求失败
     */
    void onFailed(int errorCode, String msg);
}

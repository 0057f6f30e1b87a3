package com.elvano.fengkong.callback;

/**
 * Success passes the fetched information as JSON; failure passes only a message.
 */
public interface RiskInfoCallback {
    /**
     * 信息获取成功
     * @param json
     */
    void onSuccess(String json);

    /**
     * 信息获取失败
     * @param msg
     */
    void onFailed(String msg);
}

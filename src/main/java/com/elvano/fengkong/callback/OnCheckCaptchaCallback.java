package com.elvano.fengkong.callback;

/**
 * Result of the second check; success delivers the reply as JSON text.
 */
public interface OnCheckCaptchaCallback {
    /**
     * 二次验证成功
     * @param json
     */
    void onSuccess(String json);

    /**
     * 二次验证失败
     * @param msg
     */
    void onFailed(String msg);
}

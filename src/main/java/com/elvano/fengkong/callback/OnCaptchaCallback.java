package com.elvano.fengkong.callback;

/**
 * Result of a captcha check; success hands over the reply as JSON text.
 */
public interface OnCaptchaCallback {
    /**
     * 验证成功
     * @param json
     */
    void onSuccess(String json);

    /**
     * 验证失败
     * @param msg
     */
    void onFailed(String msg);
}

/*
 * Shared constants for the risk-control module: request endpoints, intent extra keys, activity
 * request and result codes, risk levels and the show or hide codes for the risk view.
 */
package com.elvano.fengkong.constant;

public class WindControlConstant {
    public static final String DOMAIN_HTTPS = "https://api-cn.sample-vendor.example/api/";
    public static final String DOMAIN_HW_HTTPS = "https://api-global.sample-vendor.example/api/";
    /**
     * Both check endpoints build on the global domain; neither uses the mainland domain declared
     * above.
     */
    public static final String CHECK_URL = DOMAIN_HW_HTTPS + "server/check";
    public static final String DOUBLE_CHECK_URL = DOMAIN_HW_HTTPS + "validateNECaptcha";
    public static final String HOST = "http://fp-na-it-acc.fengkongcloud.com";
    public static final String REPORT_URL = "https://sdk.sample-vendor.example/loginRisk/reportData";

    public static final String PARAMETER = "parameter";
    public static final String KEY_LIST_PARAMETER = "list_parameter";
    public static final String RISK_VERSION = "1.1.0";
    public static final String YIDUN_RISK_CONTROL_MODEL = "com.elvano.fengkong.model.ui.YiDunRiskControlModel";
    public static final int ACTIVITY_REQUEST_SUCCESS_CODE = 9;
    /**
     * YiDunRiskControlModel sets this result code when its countdown finishes, just before it
     * closes the activity.
     */
    public static final int ACTIVITY_RESULT_SUCCESS_CODE = 10;


    public static int mThemeType = 0;

    /**
     * YiDunRiskControlLayout starts a countdown for MEDIUM_RISK and shows the stop text for
     * HIGH_RISK.
     */
    public static class ErrorCode {
        public static final int LOW_RISK = 1;
        public static final int MEDIUM_RISK = 2;
        public static final int HIGH_RISK = 3;
        public static final int NO_RISK = 0;

    }

    public static class HideSdkRiskViewCode {
        public static final String SHOW = "0";
        public static final String HIDE = "1";
        public static final String SHOW_YD = "2";
    }

}

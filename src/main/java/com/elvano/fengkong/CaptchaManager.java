package com.elvano.fengkong;

import android.app.Activity;
import android.content.Intent;

import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.fengkong.callback.OnCaptchaCallback;
import com.elvano.fengkong.callback.RiskControlCallBack;
import com.elvano.fengkong.constant.WindControlConstant;
import com.elvano.fengkong.util.CaLog;
import com.elvano.fengkong.util.CaptchaHttp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry of the risk-control SDK: reports the player's data, asks the risk server for its decision,
 * and opens the risk window (CaptchaDiaLogActivity) over the activity given to init.
 */
public class CaptchaManager {
    private Activity mActivity;
    private String mAppKey = "";
    private String mAppId = "";
    private String mCfgId = "";

    // The last risk window, so that showRiskWindow() can open it again.
    private int mType;
    private long mLimitDuration;
    private long mRemainingTime;
    private String mLanguage;

    private static class InstanceImpl {
        private static final CaptchaManager mInstance = new CaptchaManager();
    }

    private CaptchaManager() {}

    public static CaptchaManager getInstance() {
        return InstanceImpl.mInstance;
    }

    public void init(Activity activity, String appkey, String appid, String cfgId) {
        mActivity = activity;
        mAppKey = appkey;
        mAppId = appid;
        mCfgId = cfgId;
        CaLog.d("CaptchaManager init appid:" + appid + ", cfgId:" + cfgId);
    }

    private RequestParams newParams() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("appid", mAppId);
        params.addBodyParameter("appkey", mAppKey);
        return params;
    }

    /**
     * Sends the player's data to REPORT_URL; the reply's text goes to onSuccess, a failure's
     * message to onFailed.
     */
    public void report(String gameId, String account, String opId, String channelId, String appVersion,
                       String configId, String ip, String isForeign, final OnCaptchaCallback callback) {
        RequestParams params = newParams();
        params.addBodyParameter("gameId", gameId);
        params.addBodyParameter("account", account);
        params.addBodyParameter("opId", opId);
        params.addBodyParameter("channelId", channelId);
        params.addBodyParameter("appVersion", appVersion);
        params.addBodyParameter("configId", configId);
        params.addBodyParameter("ip", ip);
        params.addBodyParameter("isForeign", isForeign);
        new CaptchaHttp().send(HttpRequest.HttpMethod.POST, WindControlConstant.REPORT_URL, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Exception error, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * Asks CHECK_URL for the account's risk level and hands the reply's JSON text on by level:
     * NO_RISK and LOW_RISK to onSuccess, MEDIUM_RISK to onReject, HIGH_RISK to onRejectForever. With
     * HideSdkRiskViewCode.SHOW a MEDIUM or HIGH decision also opens the risk window. A failed
     * request, or a reply without a known level, goes to onFailed as {"msg": ...}.
     */
    public void riskCheck(String account, String gameId, String ip, final String language,
                          final String hideSDKRiskView, final RiskControlCallBack callBack) {
        RequestParams params = newParams();
        params.addBodyParameter("cfgId", mCfgId);
        params.addBodyParameter("account", account);
        params.addBodyParameter("gameId", gameId);
        params.addBodyParameter("ip", ip);
        params.addBodyParameter("language", language);
        new CaptchaHttp().send(HttpRequest.HttpMethod.POST, WindControlConstant.CHECK_URL, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                int level;
                long countDown;
                try {
                    JSONObject decision = new JSONObject(result);
                    level = decision.getInt("riskLevel");
                    countDown = decision.optLong("countDown");
                } catch (JSONException e) {
                    onFailure(e, "bad risk reply: " + result);
                    return;
                }
                boolean show = WindControlConstant.HideSdkRiskViewCode.SHOW.equals(hideSDKRiskView);
                switch (level) {
                    case WindControlConstant.ErrorCode.NO_RISK:
                    case WindControlConstant.ErrorCode.LOW_RISK:
                        callBack.onSuccess(level, result);
                        break;
                    case WindControlConstant.ErrorCode.MEDIUM_RISK:
                        if (show) {
                            showRiskWindow(level, 0L, countDown, language);
                        }
                        callBack.onReject(level, result);
                        break;
                    case WindControlConstant.ErrorCode.HIGH_RISK:
                        if (show) {
                            showRiskWindow(level, 0L, countDown, language);
                        }
                        callBack.onRejectForever(level, result);
                        break;
                    default:
                        onFailure(null, "unknown risk level: " + result);
                }
            }

            @Override
            public void onFailure(Exception error, String msg) {
                callBack.onFailed(-1, "{\"msg\":" + JSONObject.quote(msg) + "}");
            }
        });
    }

    /**
     * Opens the risk window: type 2 counts remainingTime (seconds) down, type 3 stops the game.
     */
    public void showRiskWindow(int type, long limitDuration, long remainingTime, String language) {
        mType = type;
        mLimitDuration = limitDuration;
        mRemainingTime = remainingTime;
        mLanguage = language;
        Intent intent = new Intent(mActivity, CaptchaDiaLogActivity.class);
        intent.putExtra("content_type", type);
        intent.putExtra("limitDuration", limitDuration);
        intent.putExtra("remainingTime", remainingTime);
        intent.putExtra("themeType", WindControlConstant.mThemeType);
        intent.putExtra("lanaguage", language);
        mActivity.startActivityForResult(intent, WindControlConstant.ACTIVITY_REQUEST_SUCCESS_CODE);
    }

    /** Opens the last risk window again. */
    public void showRiskWindow() {
        showRiskWindow(mType, mLimitDuration, mRemainingTime, mLanguage);
    }
}

/*
 * Carries the risk module's calls to CaptchaManager. init merges the extr maps of sdk_list entries
 * into mRiskConfig. riskReport gathers account, ip and foreign flag from its params, plus game id,
 * config id, opid, channel and app version, stores four of them statically and sends them to
 * report. riskCheck queries risk with those stored values as fallbacks and wraps each outcome as
 * JSON, and showRiskWindow opens the window for two risk levels. Results reach the listener that
 * RiskModule.getModuleListener returns at call time, and exceptions are printed rather than
 * thrown.
 */
package com.elvano.bcore.module.risk;

import android.os.Build;
import android.text.TextUtils;

import com.supersdk.openapi.SuperSDK;
import com.elvano.android.framework.JsonUtils;
import com.elvano.android.framework.json.JSONArray;
import com.elvano.android.framework.json.JSONObject;
import com.elvano.bcore.base.BCoreLog;
import com.elvano.bcore.base.OnModuleListener;
import com.elvano.bcore.module.config.ConfigHandler;
import com.elvano.bcore.utils.AppUtils;
import com.elvano.bcore.utils.StringUtil;
import com.elvano.fengkong.CaptchaManager;
import com.elvano.fengkong.callback.OnCaptchaCallback;
import com.elvano.fengkong.callback.RiskControlCallBack;
import com.elvano.fengkong.constant.WindControlConstant;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Holds the last riskReport values so riskCheck can reuse them.
 */
public class RiskHandler {
    /**
     * Keys from later sdk_list entries overwrite earlier ones, and a second init adds to the same
     * map rather than replacing it.
     */
    private Map<String, String> mRiskConfig = new HashMap<>();

    /**
     * Static, shared by all calls; null until riskReport has run once.
     */
    private static String mReportAccount = null;
    private static String mReportIp = null;
    /**
     * Set from config on every riskReport, even to an empty string, in which case riskCheck reads
     * config again.
     */
    private static String mGameId = null;
    private static String mReportIsForeign = null;

    private static class InstanceImpl {
        private static final RiskHandler mInstance = new RiskHandler();
    }

    private RiskHandler() {}

    public static final RiskHandler getInstance() {
        return InstanceImpl.mInstance;
    }

    /**
     * Returns false only for a null or empty config string; a non-empty string without sdk_list
     * still returns true.
     */
    public boolean init(String configInfo) {
        boolean ret = true;

        if (TextUtils.isEmpty(configInfo)) {
            BCoreLog.w("risk moudle config is empty");
            ret = false;
        } else {
            JSONObject configObj = JsonUtils.parseObject(configInfo);
            JSONArray sdkList = configObj.getJSONArray("sdk_list");
            if (sdkList != null && !sdkList.isEmpty()) {
                for (Object sdkObj : sdkList) {
                    // Non-object entries are skipped; each object is reparsed from its string form
                    // before its extr map is merged.
                    if (sdkObj instanceof JSONObject) {
                        JSONObject sdk = JsonUtils.parseObject(sdkObj.toString());
                        mRiskConfig.putAll(StringUtil.jsonToMap(sdk.getJSONObject("extr")));
                    }
                }
            }
        }

        return ret;
    }

    private String getStringData(Map<String, Object> data, String key) {
        Object object = data.get(key);
        return StringUtil.toString(object);
    }

    public void riskReport(Map<String, Object> params) {
        try {
            // A null params map throws here and ends in the catch block, so nothing is stored or
            // reported.
            BCoreLog.d("RiskHandler() riskReport params is " + params.toString());

            //监听上报信息
            final OnModuleListener listener = RiskModule.getInstance().getModuleListener();

            // These statics are overwritten before the report is sent, so riskCheck sees them even
            // when the report itself later fails.
            mReportIsForeign = getStringData(params, "is_foreign");
            mReportAccount = getStringData(params, "account");
            mReportIp  =  getStringData(params, "token_ip");
            mGameId = ConfigHandler.getInstance().getConfigInfo("yz_game_id", "");
            String configId = ConfigHandler.getInstance().getConfigInfo("osdk_conf_id", "");


            //获取opid
            Map<String, Object> val = new HashMap<>();
            val.put("key", "opid");
            // The opid is read through SuperSDK's generic invoke, with a single key entry naming
            // the value wanted.
            String osdkOpenId = SuperSDK.invokeString("elvano", "getValue", val);

            String channelId = AppUtils.getChannelId();
            int configVersion = SuperSDK.invokeInt("tools", "getVersionCode", null);
            String gameVersion ;
            // A version code of 0 is sent as "1"; any other value is sent as its decimal string,
            // e.g. 42 gives "42".
            if (configVersion == 0){
                gameVersion = "1";
            }else{
                gameVersion = "" + configVersion;
            }

            BCoreLog.d("RiskHandler()... riskReport data {mGameId:" + mGameId
                    + ", mReportAccount:" +  mReportAccount
                    + ", opId:" + osdkOpenId
                    + ", channelId:" + channelId
                    + ", appVersion:" + gameVersion
                    + ", configId:" + configId
                    + ", mReportIp:" + mReportIp
                    + ", mReportIsForeign:" + mReportIsForeign + "}");
            CaptchaManager.getInstance().report(mGameId, mReportAccount, osdkOpenId, channelId,
                    gameVersion, configId, mReportIp, mReportIsForeign, new OnCaptchaCallback() {
                        @Override
                        public void onSuccess(String message) {
                            BCoreLog.d("riskReport() onSuccess msg :" +  message);
                            // Success and failure both reach the listener under REPORT_RISK with
                            // the raw message, null turned into empty, so the interface name alone
                            // does not tell them apart.
                            listener.onModule(RiskConstant.MODULE_NAME, RiskConstant.REPORT_RISK, null != message ? message : "");
                        }

                        @Override
                        public void onFailed(String message) {
                            BCoreLog.d("riskReport() onFailed msg :" +  message);
                            listener.onModule(RiskConstant.MODULE_NAME, RiskConstant.REPORT_RISK, message != null ? message : "");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks a language code from the default locale's display name: Chinese naming China gives
     * "cn", other Chinese gives "zh", and anything else gives the locale's ISO language code.
     */
    private String getLanguage(){
        String loadLanguage;
        Locale localeVal = Locale.getDefault();

        //根据系统语言确定语言类型
        if (! TextUtils.isEmpty(localeVal.getDisplayName()) && localeVal.getDisplayName().contains("中文")){
            if (localeVal.getDisplayName().contains("中国")){
                loadLanguage = "cn";
            }else{
                loadLanguage = "zh";
            }
        }else if (! TextUtils.isEmpty(localeVal.getDisplayName()) && localeVal.getDisplayName().contains("简体中文")){
            loadLanguage = "cn";
        }else if (! TextUtils.isEmpty(localeVal.getDisplayName()) && localeVal.getDisplayName().contains("繁體中文")){
            loadLanguage = "zh";
        }else{
            // From Lollipop on the language code is lowercased; below it the code is returned as
            // the locale gives it.
            if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP) {
                loadLanguage = localeVal.getLanguage().toLowerCase();
            } else {
                loadLanguage = localeVal.getLanguage();
            }
        }
        return  loadLanguage;
    }

    /**
     * Empty userId and ip fall back to the last riskReport values. Those are null if riskReport
     * never ran.
     */
    public void riskCheck(Map<String, Object> params) {
        try {
            BCoreLog.d("RiskHandler()... riskCheck params is " + params.toString());
            //监听回调数据
            final OnModuleListener listener = RiskModule.getInstance().getModuleListener();

            //参数
            String userId = getStringData(params, "userId");
            String ip = getStringData(params, "ip");
            String hideSDKRiskView = getStringData(params, "hideSDKRiskView");
            if (userId == null || userId.isEmpty()) {
                userId = mReportAccount;
            }

            if (ip == null || ip.isEmpty()) {
                ip = mReportIp;
            }

            //是否隐藏验证弹窗，默认"0"
            if (hideSDKRiskView == null || hideSDKRiskView.isEmpty()) {
                hideSDKRiskView = "0";
            }

            // Prefers the game id stored by riskReport and reads config only when none is stored.
            String gameId = mGameId;
            if (gameId == null || gameId.isEmpty()) {
                gameId = ConfigHandler.getInstance().getConfigInfo("yz_game_id", "");
            }

            String loadLanguage = getLanguage();

            BCoreLog.d("RiskHandler()... riskCheck data {account:" + userId
                    + ", gameId:" + gameId
                    + ", tokenIp:" +  ip
                    + ", languageType:" + loadLanguage
                    + ", hideSDKRiskView:" + hideSDKRiskView + "}");
            // Four outcomes map to two codes: success, reject and reject-forever all send code 1
            // with the success message, only onFailed sends 0, and errorCode is never passed on.
            CaptchaManager.getInstance().riskCheck(userId, gameId, ip, loadLanguage,
                    hideSDKRiskView, new RiskControlCallBack() {
                        // 请求风控成功
                        @Override
                        public void onSuccess(int errorCode, String data) {
                            //1成功，0失败
                            riskCheckCallBack("风控请求成功", data, 1, listener);
                        }

                        // 请求风控失败
                        @Override
                        public void onFailed(int errorCode, String data) {
                            //1成功，0失败
                            riskCheckCallBack("风控请求失败", data, 0, listener);
                        }

                        // 请求风控成功，但是被拒绝了
                        @Override
                        public void onReject(int errorCode, String data) {
                            //1成功，0失败
                            riskCheckCallBack("风控请求成功", data, 1, listener);
                        }

                        // 请求风控成功，但是被永久拒绝了
                        @Override
                        public void onRejectForever(int errorCode, String data) {
                            //1成功，0失败
                            riskCheckCallBack("风控请求成功", data, 1, listener);
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nests the parsed data under "data" beside msg and code and sends the string under
     * RISK_CHECK; if parsing or building throws, the listener is not called.
     */
    private void riskCheckCallBack(String msg,  String data, int code, OnModuleListener listener){
        try {
            //string 转成json对象
            JSONObject riskData = JSONObject.parseObject(data);

            JSONObject riskCheckJson = new JSONObject();
            riskCheckJson.put("msg", msg);
            riskCheckJson.put("data" , riskData);
            riskCheckJson.put("code", code);

            BCoreLog.d("riskCheckCallBack()... riskCheckJson:" + riskCheckJson
                    + ",riskCheckJson.toJSONString:" + riskCheckJson.toJSONString());
            listener.onModule(RiskConstant.MODULE_NAME, RiskConstant.RISK_CHECK, riskCheckJson.toJSONString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showRiskWindow(Map<String, Object> params) {
        try {
            // Both values must arrive as Integer objects; a missing key or another type throws,
            // and the catch leaves the window unshown.
            int riskLevel =(int) params.get("riskLevel");
            int countDown = (int) params.get("countDown");

            BCoreLog.d("RiskHandler()... showRiskWindow data {riskLevel:" + riskLevel
                    + ", countDown:" + countDown + "}");
            // Only MEDIUM_RISK and HIGH_RISK open a window, both with the same 0L argument; any
            // other level does nothing.
            if (WindControlConstant.ErrorCode.MEDIUM_RISK == riskLevel) {
                CaptchaManager.getInstance().showRiskWindow(riskLevel, 0L, countDown, getLanguage());
            } else if (WindControlConstant.ErrorCode.HIGH_RISK == riskLevel) {
                CaptchaManager.getInstance().showRiskWindow(riskLevel, 0L, countDown, getLanguage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

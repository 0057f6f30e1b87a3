/*
 * Fits the risk module into the BCore module framework. attachBaseContext hands the config to
 * RiskHandler.init and marks the module forbidden when that fails. It then reads appid and appkey
 * from the sdk_list entry with sdk_id "0190001". init passes those two values and the yz_game_id
 * config value to CaptchaManager.init, so attachBaseContext has to run first or empty strings are
 * passed. callFunction gives the key and value to ClassUtils.invoke with the RiskHandler instance,
 * and onActivityResult reopens the risk window on a non-success result.
 */
package com.elvano.bcore.module.risk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.elvano.android.framework.JsonUtils;
import com.elvano.android.framework.json.JSONArray;
import com.elvano.android.framework.json.JSONObject;
import com.elvano.bcore.base.BCoreLog;
import com.elvano.bcore.base.BCoreModule;
import com.elvano.bcore.base.BCoreModuleManager;
import com.elvano.bcore.base.OnModuleListener;
import com.elvano.bcore.module.config.ConfigHandler;
import com.elvano.bcore.utils.ClassUtils;
import com.elvano.bcore.utils.StringUtil;
import com.elvano.fengkong.CaptchaManager;
import com.elvano.fengkong.constant.WindControlConstant;

import java.util.Map;

public class RiskModule extends BCoreModule {
    // 定义模块配置参数
    private String appid = "";
    private String appkey = "";

    private RiskModule() {}

    private static class InstanceImpl {
        private static final RiskModule mInstance = new RiskModule();
    }

    public static final RiskModule getInstance() {
        return InstanceImpl.mInstance;
    }

    @Override
    public void attachBaseContext(Application application, Context context, String configInfo) {
        BCoreLog.d("attachBaseContext");
        if (! RiskHandler.getInstance().init(configInfo)) {
            BCoreLog.w("riskControl moudle init failed");
            BCoreModuleManager.getInstance().setModuleForbid(RiskConstant.MODULE_NAME);
        }

        // Runs even after a failed RiskHandler.init; a parse error is printed and leaves appid and
        // appkey as far as they were set.
        try {
            JSONObject configObj = JsonUtils.parseObject(configInfo);
            JSONArray sdkList = configObj.getJSONArray("sdk_list");
            if (sdkList != null && sdkList.size() > 0) {
                for (int i = 0; i < sdkList.size(); i++) {
                    JSONObject sdk = JsonUtils.parseObject(StringUtil.toString(sdkList.get(i)));
                    String sdkId = sdk.getString("sdk_id");
                    // If several entries share this id, the values of the last one are kept.
                    if ("0190001".equals(sdkId)) {
                        JSONObject extrObj = sdk.getJSONObject("extr");
                        this.appid = extrObj.getString("appid");
                        this.appkey = extrObj.getString("appkey");
                        BCoreLog.d("appid===" + this.appid);
                        // The key is masked in the log, which only shows whether it is set.
                        BCoreLog.d("appkey===" + (this.appkey == null || this.appkey.isEmpty() ? "" : "***"));
                    }
                }
            }
        }catch(Exception e ){
            e.printStackTrace();
        }

    }

    @Override
    public Object callFunction(String key, Map<String, Object> value) {
        BCoreLog.d("callFunction");
        return ClassUtils.invoke(RiskHandler.getInstance(), RiskConstant.MODULE_NAME, key, value);
    }

    @Override
    public void init(Activity activity, Map<String, String> params, OnModuleListener listener) {
        super.init(activity, params, listener);
        // 调用风控sdk的初始化方法
        String cfgId = ConfigHandler.getInstance().getConfigInfo("yz_game_id", "");
        CaptchaManager.getInstance().init(activity, appkey, appid, cfgId);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BCoreLog.d("onActivityResult requestCode="+requestCode+",resultCode="+resultCode+",data"+data);
        // The window reopens only for the risk activity's request code and only when its result
        // code is anything but success.
        if (requestCode == WindControlConstant.ACTIVITY_REQUEST_SUCCESS_CODE && resultCode != WindControlConstant.ACTIVITY_RESULT_SUCCESS_CODE){
            // 弹出风控窗口
            CaptchaManager.getInstance().showRiskWindow();
        }
    }

    @Override
    public String getModuleName() {
        return RiskConstant.MODULE_NAME;
    }

    @Override
    public String getModuleVersion() {
        return "1.0.0";
    }

}

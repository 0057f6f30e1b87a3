/*
 * Push module wrapping a YZPushManager: attachBaseContext reads appid and appkey from the config
 * JSON and the game id from the config module, and init packs them with an opid read from a
 * bundled asset into a YZRequestConfig. Each lifecycle override runs the base class step and then
 * the manager's. attachBaseContext has to precede init, or the request config carries nulls.
 * Notifications reported to mListener before registerPush are held in callResult and delivered by
 * registerPush; afterwards they go straight to PushCallback.
 */
package com.elvano.bcore.module.push.fcm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvano.bcore.base.BCoreLog;
import com.elvano.bcore.base.BCoreModuleManager;
import com.elvano.bcore.module.push.PushCallback;
import com.elvano.bcore.module.push.RemotePushBase;
import com.elvano.push.YZPushManager;
import com.elvano.push.bcore.config.YZRequestConfig;
import com.elvano.push.bcore.listener.YZPushListener;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FcmImpl extends RemotePushBase {

    /**
     * Created on the first getInstance call by a plain null check.
     */
    private static FcmImpl instance;
    private YZPushManager pushManager;
    private String appid;
    private String appkey;
    private String gameid;
    /**
     * Holds one undelivered notification payload; a newer one arriving before registration
     * overwrites it. Example: payloads A then B before registerPush leave only B to be delivered.
     */
    private String callResult;
    /**
     * Set by registerPush and never cleared, so from then on notifications bypass callResult.
     */
    private boolean isRegister;


    public static FcmImpl getInstance() {
        if (null == instance) {
            instance = new FcmImpl();
        }
        return instance;
    }

    public FcmImpl() {
        pushManager = YZPushManager.newInstance();
    }


    @Override
    public void attachBaseContext(Application app, Context base, String config) {
        super.attachBaseContext(app, base, config);

        // A missing appid or appkey throws JSONException, which is only logged; a field assigned
        // before the failing key keeps its value, later ones stay as they were, and the manager is
        // still attached below.
        try {
            JSONObject jsonConfig = new JSONObject(config);
            appid = jsonConfig.getString("appid");
            appkey = jsonConfig.getString("appkey");

            // The game id is fetched from the config module's getValue function under the key
            // yz_game_id and cast to String.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("key", "yz_game_id");
            gameid = (String) BCoreModuleManager.getInstance().invoke("config", "getValue", map);

            BCoreLog.d("appid:" + appid + "   " + "appkey:" + appkey + "   " + "config:" + config + "   " + "gameid:" + gameid);
        } catch (JSONException e) {
            BCoreLog.d("push config error:" + e.getMessage());
        }

        pushManager.attachBaseContext(app, base);
    }

    @Override
    public void init(Activity activity, Map<String, String> config) {
        super.init(activity, config);
        YZRequestConfig requestConfig = new YZRequestConfig();
        requestConfig.setAppid(appid);
        requestConfig.setAppkey(appkey);
        requestConfig.setGameid(gameid);

        // Falls back to "0" when the asset is absent or lacks the expected path.
        String opid = getOpid(activity);
        requestConfig.setOpid(opid);

        requestConfig.setmListener(mListener);
        YZPushManager.newInstance().init(activity, requestConfig);
    }


    @Override
    public void bindUser(Map<String, Object> params) {
        pushManager.bindUser(params);
    }


    @Override
    public void registerPush(Map<String, Object> map) {
        super.registerPush(map);
        // The buffered payload is delivered before isRegister is set and then cleared, so it
        // reaches PushCallback once.
        if (null != callResult) {
            PushCallback.getInstance().pushCallback(callResult);
            callResult = null;
        }
        isRegister = true;
        pushManager.registerPush(map);
    }

    @Override
    public void onStart() {
        super.onStart();
        pushManager.onStart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        pushManager.onNewIntent(intent);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pushManager.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        pushManager.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        pushManager.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        pushManager.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        pushManager.onStop();
    }

    /**
     * Only receiveRemoteNotification is acted on; every other name is logged and ignored.
     */
    private YZPushListener mListener = new YZPushListener() {
        @Override
        public void onResult(final String name, final String result) {
            BCoreLog.d("onResult:" + name + "    " + "result:" + result);
            switch (name) {
                case "receiveRemoteNotification":
                    if (isRegister) {
                        PushCallback.getInstance().pushCallback(result);
                    } else {
                        callResult = result;
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Looks up yz_sdk.sdk_list[0].extr.opid in the bcore_module_config.json asset; a missing
     * level, an empty array or invalid JSON lands in the catch and yields "0", as does an empty
     * read.
     */
    private String getOpid(Context context) {
        String opid = "0";
        String config = readFileToString(context, "bcore_module_config.json");
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject object = new JSONObject(config);
                opid = object.getJSONObject("yz_sdk").getJSONArray("sdk_list").getJSONObject(0).getJSONObject("extr").getString("opid");
            } catch (Exception e) {
                opid = "0";
                e.printStackTrace();
            }
        }
        return opid;
    }

    /**
     * Joins the asset's lines with no separator and swallows every exception, returning whatever
     * was read so far, an empty string if opening failed. An empty asset makes the first readLine
     * return null, which StringBuffer appends as the text null; getOpid then fails to parse it and
     * keeps "0".
     */
    private static String readFileToString(Context mContext, String file) {
        StringBuffer sb = new StringBuffer();
        try {
            InputStream inputStream = mContext.getAssets().open(file);
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            sb.append(br.readLine());
            while (br.ready()) {
                String line = br.readLine();
                if (line == null) line = "";
                sb.append(line);
            }
            br.close();
            inputStream.close();
        } catch (Exception e) {
        }
        return sb.toString();

    }

}

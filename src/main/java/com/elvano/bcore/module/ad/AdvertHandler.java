/*
 * Forwards the host app's ad lifecycle, tracking and link/campaign calls to an ad plugin that
 * attachBaseContext obtains through ClassUtils by class name, passing along the sdk_list string
 * taken from the config JSON. attachBaseContext must run first: until it sets plugin, every
 * forwarding method finds it null and does nothing. The open flag starts true and can be changed
 * with open(boolean). It gates only appOnCreate through onNewIntent; track, getRecommendLink and
 * getCampaign depend only on plugin being present.
 */
package com.elvano.bcore.module.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvano.android.framework.JsonUtils;
import com.elvano.android.framework.json.JSONObject;
import com.elvano.bcore.base.BCoreLog;
import com.elvano.bcore.base.OnModuleListener;
import com.elvano.bcore.utils.ClassUtils;
import com.elvano.bcore.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class AdvertHandler {

    /**
     * When false, each lifecycle forwarder logs and returns before touching plugin.
     */
    private boolean open;
    /**
     * The sdk_list value from the last non-empty, parseable config; stays null if none arrived,
     * and is handed unchanged to each plugin call that takes it.
     */
    private String mAdInfo;
    /**
     * Null until attachBaseContext finds the plugin class; every forwarding method checks it, so a
     * missing plugin turns them into no-ops.
     */
    private AdvertTemplate plugin;

    public AdvertHandler() {
        open = true;
    }

    public final static AdvertHandler getInstance() {
        return InstanceImpl.mInstance;
    }

    /**
     * Holder idiom: the JVM creates mInstance when getInstance first touches this class, giving
     * lazy, once-only construction without explicit locking.
     */
    private static class InstanceImpl {
        private static final AdvertHandler mInstance = new AdvertHandler();
    }


    /**
     * Returns true only when the plugin was obtained and attached. An empty or unparseable config
     * leaves mAdInfo as it was, yet the plugin lookup still runs and receives that value; open is
     * not checked here.
     */
    public boolean attachBaseContext(final Application app, Context context,
                                     String config) {
        if (!TextUtils.isEmpty(config)) {
            JSONObject obj = JsonUtils.parseObject(config);
            if (obj != null) {
                this.mAdInfo = obj.getString("sdk_list");
            }
        }

        BCoreLog.v("advert info: " + this.mAdInfo);

        plugin = ClassUtils.getInstance(
                "com.elvano.adsdk.PluginImplAds", AdvertTemplate.class);
        if (null != plugin) {
            plugin.attachBaseContext(app, context, this.mAdInfo);
            return true;
        }
        return false;
    }

    /**
     * Same pattern as the lifecycle forwarders below: return early when open is false, otherwise
     * pass the call to plugin if present.
     */
    public void appOnCreate(Context context) {
        if (open) {
            BCoreLog.d("appOnCreate: ad module is open, start");
        } else {
            BCoreLog.d("appOnCreate: ad module is close, finish");
            return;
        }

        if (null != plugin) {
            plugin.appOnCreate(context, this.mAdInfo);
        }
    }

    public void init(Activity activity, OnModuleListener listener) {
        if (open) {
            BCoreLog.d("init: ad module is open, start");
        } else {
            BCoreLog.d("init: ad module is close, finish");
            return;
        }

        if (null != plugin) {
            plugin.init(activity, this.mAdInfo);
        }
    }

    public void onStart() {
        if (open) {
            BCoreLog.d("onStart: ad module is open, start");
        } else {
            BCoreLog.d("onStart: ad module is close, finish");
            return;
        }

        if (null != plugin) {
            plugin.onStart();
        }
    }

    public void onStop() {
        if (open) {
            BCoreLog.d("onStop: ad module is open, start");
        } else {
            BCoreLog.d("onStop: ad module is close, finish");
            return;
        }

        if (null != plugin) {
            plugin.onStop();
        }
    }

    public void onResume() {
        if (open) {
            BCoreLog.d("onResume: ad module is open, start");
        } else {
            BCoreLog.d("onResume: ad module is close, finish");
            return;
        }

        if (null != plugin) {
            plugin.onResume();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (open) {
            BCoreLog.d("onActivityResult: ad module is open, start");
        } else {
            BCoreLog.d("onActivityResult: ad module is close, finish");
            return;
        }

        if (null != plugin) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onPause() {
        if (open) {
            BCoreLog.d("onPause: ad module is open, start");
        } else {
            BCoreLog.d("onPause: ad module is close, finish");
            return;
        }

        if (null != plugin) {
            plugin.onPause();
        }
    }

    public void onNewIntent(Intent intent) {
        if (open) {
            BCoreLog.d("onNewIntent: ad module is open, start");
        } else {
            BCoreLog.d("onNewIntent: ad module is close, finish");
            return;
        }

        if (null != plugin) {
            plugin.onNewIntent(intent);
        }
    }

    /**
     * Needs a non-null map with a non-null event_id, otherwise it logs and returns. Every entry,
     * event_id included, is copied into a new map with its value converted by StringUtil.toString,
     * so the plugin gets an all-string map plus the event id as its action; open is not consulted.
     */
    public void track(Map<String, Object> param) {
        if (null == param || param.get("event_id") == null) {
            BCoreLog.d("event: params is null, finish");
            return;
        }
        String action = StringUtil.toString(param.get("event_id"));
        BCoreLog.d("action: event_id is " + action + ", start");
        if (null != plugin) {
            Map<String, String> stringParam = new HashMap<String, String>();
            for (Map.Entry<String, Object> entry : param.entrySet()) {
                stringParam.put(entry.getKey(), StringUtil.toString(entry.getValue()));
            }
            plugin.track(action, stringParam);
        }
    }

    /**
     * Affects only the lifecycle forwarders; attachBaseContext, track, getRecommendLink and
     * getCampaign still reach the plugin while this is false.
     */
    public void open(boolean open) {
        this.open = open;
    }

    /**
     * Passes config through untouched and returns nothing; skipped only when plugin is null.
     */
    public void getRecommendLink(Map<String, Object> config) {
        if (null != this.plugin) {
            plugin.getRecommendLink(config);
        }
    }

    public void getCampaign(Map<String, Object> config) {
        if (null != this.plugin) {
            plugin.getCampaign(config);
        }
    }
}

/*
 * Calls have no effect beyond Log.d, so tests read them back from the log; init records only the
 * activity's simple class name.
 */
package com.elvano.adsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.elvano.bcore.module.ad.AdvertTemplate;

import java.util.Map;

/**
 * Stand-in for the ad SDK's plugin: no ad service is rebuilt here. It implements AdvertTemplate
 * and logs each call with its arguments under the tag "PluginImplAds".
 */
public class PluginImplAds implements AdvertTemplate {
    private static final String TAG = "PluginImplAds";

    private static void log(String call) {
        Log.d(TAG, call);
    }

    @Override
    public void attachBaseContext(Application app, Context context, String adInfo) {
        log("attachBaseContext " + adInfo);
    }

    @Override
    public void appOnCreate(Context context, String adInfo) {
        log("appOnCreate " + adInfo);
    }

    @Override
    public void init(Activity activity, String adInfo) {
        log("init " + activity.getClass().getSimpleName() + " " + adInfo);
    }

    @Override
    public void onStart() {
        log("onStart");
    }

    @Override
    public void onStop() {
        log("onStop");
    }

    @Override
    public void onResume() {
        log("onResume");
    }

    @Override
    public void onPause() {
        log("onPause");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        log("onNewIntent " + intent);
    }

    @Override
    public void track(String action, Map<String, String> params) {
        log("track " + action + " " + params);
    }

    @Override
    public void getRecommendLink(Map<String, Object> config) {
        log("getRecommendLink " + config);
    }

    @Override
    public void getCampaign(Map<String, Object> config) {
        log("getCampaign " + config);
    }
}

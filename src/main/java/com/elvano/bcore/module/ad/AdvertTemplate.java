package com.elvano.bcore.module.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * The ad plugin, loaded by AdvertHandler by class name: it gets the app's and the activity's
 * lifecycle with the ad config's sdk_list text, and the game's events.
 */
public interface AdvertTemplate {
    void attachBaseContext(Application app, Context context, String adInfo);

    void appOnCreate(Context context, String adInfo);

    void init(Activity activity, String adInfo);

    void onStart();

    void onStop();

    void onResume();

    void onPause();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void track(String action, Map<String, String> params);

    void getRecommendLink(Map<String, Object> config);

    void getCampaign(Map<String, Object> config);
}

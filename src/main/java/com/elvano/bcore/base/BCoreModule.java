package com.elvano.bcore.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * Base of the framework's modules. BCoreModuleManager hands each module its config section at
 * attachBaseContext, the game's listener at init, and every activity result.
 */
public abstract class BCoreModule {
    private OnModuleListener mModuleListener;
    private boolean mInit;

    public void attachBaseContext(Application application, Context context, String configInfo) {
    }

    public void init(Activity activity, Map<String, String> params, OnModuleListener listener) {
        mModuleListener = listener;
        mInit = true;
    }

    public boolean isInit() {
        return mInit;
    }

    public OnModuleListener getModuleListener() {
        return mModuleListener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public abstract Object callFunction(String function, Map<String, Object> params);

    public abstract String getModuleName();

    public abstract String getModuleVersion();
}

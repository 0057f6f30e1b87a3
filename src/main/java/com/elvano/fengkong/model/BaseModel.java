package com.elvano.fengkong.model;

import android.app.Activity;

/**
 * Base of the dialog models: each one fills and closes the activity that shows it.
 */
public abstract class BaseModel {
    protected Activity mSdkActivity;

    /** Called when the activity is destroyed; releases what the model still holds. */
    public void onDestroy() {
    }
}

package com.elvano.fengkong.model;

import android.app.Activity;

/**
 * Base of the dialog models: each one fills and closes the activity that shows it.
 */
public abstract class BaseModel {
    protected Activity mSdkActivity;
}

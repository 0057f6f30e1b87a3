/*
 * Static helpers that write verbose, debug and warning messages to the Android log under the one
 * BCore tag.
 */
package com.elvano.bcore.base;

import android.util.Log;

/**
 * Log of the module framework, under one tag.
 */
public class BCoreLog {
    private static final String TAG = "BCore";

    public static void v(String msg) {
        // String.valueOf turns a null message into the text "null" instead of handing null to Log.
        Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}

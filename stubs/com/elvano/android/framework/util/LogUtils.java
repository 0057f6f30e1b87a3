package com.elvano.android.framework.util;

import android.util.Log;

/**
 * Stand-in for the SDK framework library's logger: writes to android.util.Log.
 */
public class LogUtils {
    private static final String TAG = "framework";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

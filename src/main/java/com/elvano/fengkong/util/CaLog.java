package com.elvano.fengkong.util;

import android.util.Log;

/**
 * Debug log of the risk-control SDK.
 */
public final class CaLog {
    private static final String TAG = "fengkong";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}

package com.elvano.android.framework;

import com.elvano.android.framework.json.JSONObject;
import com.elvano.android.framework.util.LogUtils;

/**
 * Stand-in for the SDK framework library's JSON helper: parses a JSON object's text.
 */
public class JsonUtils {
    /** Null when text is not a JSON object. */
    public static JSONObject parseObject(String text) {
        try {
            return JSONObject.parseObject(text);
        } catch (IllegalArgumentException e) {
            LogUtils.e(e.getMessage());
            return null;
        }
    }
}

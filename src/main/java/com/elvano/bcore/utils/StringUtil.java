package com.elvano.bcore.utils;

import com.elvano.android.framework.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class StringUtil {
    /** The object's text; null gives "". */
    public static String toString(Object object) {
        return object == null ? "" : object.toString();
    }

    /** Each key of the object with its value as text; null gives an empty map. */
    public static Map<String, String> jsonToMap(JSONObject object) {
        Map<String, String> map = new HashMap<>();
        if (object != null) {
            for (String key : object.keySet()) {
                map.put(key, object.getString(key));
            }
        }
        return map;
    }
}

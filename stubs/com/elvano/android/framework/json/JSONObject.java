package com.elvano.android.framework.json;

import java.util.Set;
import java.util.LinkedHashSet;
import java.util.Iterator;

/**
 * Stand-in for the SDK framework library's JSON object (no registry serves that library): just the
 * members this project calls, with parsing and writing handed on to Android's org.json.
 */
public class JSONObject {
    final org.json.JSONObject json;

    public JSONObject() {
        this(new org.json.JSONObject());
    }

    JSONObject(org.json.JSONObject json) {
        this.json = json;
    }

    /** Throws IllegalArgumentException when text is not a JSON object. */
    public static JSONObject parseObject(String text) {
        try {
            return new JSONObject(new org.json.JSONObject(text));
        } catch (org.json.JSONException | NullPointerException e) {
            throw new IllegalArgumentException("not a JSON object: " + text, e);
        }
    }

    static Object wrap(Object value) {
        if (value instanceof org.json.JSONObject) {
            return new JSONObject((org.json.JSONObject) value);
        }
        if (value instanceof org.json.JSONArray) {
            return new JSONArray((org.json.JSONArray) value);
        }
        return value == org.json.JSONObject.NULL ? null : value;
    }

    static Object unwrap(Object value) {
        if (value instanceof JSONObject) {
            return ((JSONObject) value).json;
        }
        if (value instanceof JSONArray) {
            return ((JSONArray) value).json;
        }
        return value;
    }

    /** The value as text (an object or array as its JSON text), or null when absent. */
    public String getString(String key) {
        Object value = wrap(json.opt(key));
        return value == null ? null : value.toString();
    }

    /** Null when absent or not an object. */
    public JSONObject getJSONObject(String key) {
        org.json.JSONObject value = json.optJSONObject(key);
        return value == null ? null : new JSONObject(value);
    }

    /** Null when absent or not an array. */
    public JSONArray getJSONArray(String key) {
        org.json.JSONArray value = json.optJSONArray(key);
        return value == null ? null : new JSONArray(value);
    }

    public Set<String> keySet() {
        Set<String> keys = new LinkedHashSet<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        return keys;
    }

    public void put(String key, Object value) {
        try {
            json.put(key, unwrap(value));
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String toJSONString() {
        return json.toString();
    }

    @Override
    public String toString() {
        return toJSONString();
    }
}

package com.elvano.android.framework.json;

import java.util.Iterator;

/**
 * Stand-in for the SDK framework library's JSON array: just the members this project calls, over
 * Android's org.json. Nested objects and arrays come back as this package's types.
 */
public class JSONArray implements Iterable<Object> {
    final org.json.JSONArray json;

    JSONArray(org.json.JSONArray json) {
        this.json = json;
    }

    public int size() {
        return json.length();
    }

    public boolean isEmpty() {
        return json.length() == 0;
    }

    public Object get(int index) {
        return JSONObject.wrap(json.opt(index));
    }

    @Override
    public Iterator<Object> iterator() {
        return new Iterator<Object>() {
            private int next = 0;

            @Override
            public boolean hasNext() {
                return next < size();
            }

            @Override
            public Object next() {
                return get(next++);
            }
        };
    }

    @Override
    public String toString() {
        return json.toString();
    }
}

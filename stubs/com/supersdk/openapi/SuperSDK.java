package com.supersdk.openapi;

import com.elvano.bcore.base.BCoreModuleManager;

import java.util.Map;

/**
 * Stand-in for the game SDK's open API, which is outside code: each call is routed to
 * BCoreModuleManager.invoke. A module that is not part of this project (such as "elvano", asked
 * for the opid) answers null.
 */
public class SuperSDK {
    public static String invokeString(String module, String function, Map<String, Object> params) {
        Object result = BCoreModuleManager.getInstance().invoke(module, function, params);
        return result == null ? null : result.toString();
    }

    /** 0 when the module answers null. */
    public static int invokeInt(String module, String function, Map<String, Object> params) {
        Object result = BCoreModuleManager.getInstance().invoke(module, function, params);
        return result instanceof Number ? ((Number) result).intValue() : 0;
    }
}

/*
 * Singleton holding the "config" section as string keys and values; init replaces the whole map,
 * and getConfigInfo reads it, falling back to the caller's default.
 */
package com.elvano.bcore.module.config;

import com.elvano.android.framework.JsonUtils;
import com.elvano.bcore.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's settings: the "config" section of bcore_module_config.json.
 */
public class ConfigHandler {
    /**
     * Starts empty, so lookups made before init return their defaults instead of failing.
     */
    private Map<String, String> mConfig = new HashMap<>();

    private static class InstanceImpl {
        private static final ConfigHandler mInstance = new ConfigHandler();
    }

    private ConfigHandler() {}

    public static ConfigHandler getInstance() {
        return InstanceImpl.mInstance;
    }

    public void init(String configInfo) {
        mConfig = StringUtil.jsonToMap(JsonUtils.parseObject(configInfo));
    }

    /** The setting, or defaultValue when it is not there. */
    public String getConfigInfo(String key, String defaultValue) {
        String value = mConfig.get(key);
        return value == null ? defaultValue : value;
    }
}

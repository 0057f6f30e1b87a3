package com.elvano.bcore.utils;

import com.elvano.bcore.module.config.ConfigHandler;

public class AppUtils {
    /** The channel id in the "config" section of bcore_module_config.json. */
    public static String getChannelId() {
        return ConfigHandler.getInstance().getConfigInfo("channel_id", "");
    }
}

package com.elvano.bcore.module.tools;

import android.content.Context;
import android.content.pm.PackageManager;

import com.elvano.bcore.base.BCoreLog;
import com.elvano.bcore.base.BCoreModuleManager;

import java.util.Map;

/**
 * The functions of the "tools" module, called by name through ToolsModule.
 */
public class ToolsHandler {
    private static class InstanceImpl {
        private static final ToolsHandler mInstance = new ToolsHandler();
    }

    private ToolsHandler() {}

    public static ToolsHandler getInstance() {
        return InstanceImpl.mInstance;
    }

    /** The app's versionCode from its manifest; 0 when the package cannot be read. */
    public int getVersionCode(Map<String, Object> params) {
        Context context = BCoreModuleManager.getInstance().getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            BCoreLog.w("no package info: " + e);
            return 0;
        }
    }
}

/*
 * Singleton that gathers the framework's modules and passes the game's calls out to them.
 * attachBaseContext must run first: it keeps the context, parses the asset config, feeds the
 * "config" section to ConfigHandler, then registers RiskModule and ToolsModule under their own
 * names, each with its own section. init and onActivityResult then reach every registered module
 * in registration order. invoke finds a module by name and refuses it once setModuleForbid has
 * listed it.
 */
package com.elvano.bcore.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.elvano.android.framework.JsonUtils;
import com.elvano.android.framework.json.JSONObject;
import com.elvano.bcore.module.config.ConfigHandler;
import com.elvano.bcore.module.risk.RiskModule;
import com.elvano.bcore.module.tools.ToolsModule;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The framework's start, called by the game: attachBaseContext reads the asset
 * bcore_module_config.json and hands each module the section under its name (ConfigHandler gets
 * "config"), init hands every module the game's activity and listener, and invoke routes a call to
 * a module's callFunction.
 */
public class BCoreModuleManager {
    private static final String CONFIG_ASSET = "bcore_module_config.json";

    /**
     * LinkedHashMap keeps registration order, so risk is always reached before tools; a second
     * attachBaseContext overwrites the entries under the same names instead of adding duplicates.
     */
    private final Map<String, BCoreModule> mModules = new LinkedHashMap<>();
    /**
     * Filled only by setModuleForbid; no method of this class removes a name, so a forbidden
     * module stays unreachable through invoke from then on.
     */
    private final Set<String> mForbidModules = new HashSet<>();
    private Context mContext;

    /**
     * Holder idiom: the class loader builds the single instance on the first getInstance call,
     * without explicit locking.
     */
    private static class InstanceImpl {
        private static final BCoreModuleManager mInstance = new BCoreModuleManager();
    }

    private BCoreModuleManager() {}

    public static BCoreModuleManager getInstance() {
        return InstanceImpl.mInstance;
    }

    public void attachBaseContext(Application application, Context context) {
        mContext = context;
        JSONObject config = JsonUtils.parseObject(readAsset(context, CONFIG_ASSET));
        // ConfigHandler is filled before any module attaches, so a module can already read
        // settings such as the channel id from its own attachBaseContext.
        ConfigHandler.getInstance().init(config.getString("config"));
        for (BCoreModule module : new BCoreModule[]{RiskModule.getInstance(), ToolsModule.getInstance()}) {
            mModules.put(module.getModuleName(), module);
            BCoreLog.d("attach module " + module.getModuleName() + " " + module.getModuleVersion());
            // Each module gets the text of the section named by its getModuleName, for example the
            // "risk" or "tools" section.
            module.attachBaseContext(application, context, config.getString(module.getModuleName()));
        }
    }

    public void init(Activity activity, Map<String, String> params, OnModuleListener listener) {
        for (BCoreModule module : mModules.values()) {
            module.init(activity, params, listener);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (BCoreModule module : mModules.values()) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The module's answer, or null for a module that is not there or forbidden.
     */
    public Object invoke(String module, String function, Map<String, Object> params) {
        BCoreModule target = mModules.get(module);
        // A forbidden module answers exactly like an unknown one: a warning and null, with
        // callFunction never reached.
        if (target == null || mForbidModules.contains(module)) {
            BCoreLog.w("module " + module + " is not available, " + function + " not called");
            return null;
        }
        return target.callFunction(function, params);
    }

    public void setModuleForbid(String module) {
        mForbidModules.add(module);
    }

    /** The context given to attachBaseContext. */
    public Context getContext() {
        return mContext;
    }

    private static String readAsset(Context context, String name) {
        // try-with-resources closes the asset stream on both success and failure.
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                text.write(buffer, 0, n);
            }
            // Decoding only after every byte has been collected keeps a UTF-8 character intact
            // even when it is split across two 4096-byte reads.
            return text.toString("UTF-8");
        } catch (IOException e) {
            // A missing asset stops attachBaseContext before any module is registered.
            throw new IllegalStateException("cannot read the asset " + name, e);
        }
    }
}

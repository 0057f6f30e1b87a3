/*
 * Tools module registered under the name "tools": callFunction forwards a function name and
 * parameters to the ToolsHandler singleton through ClassUtils.invoke, but only once isInit reports
 * the module initialised.
 */
package com.elvano.bcore.module.tools;

import com.elvano.bcore.base.BCoreLog;
import com.elvano.bcore.base.BCoreModule;
import com.elvano.bcore.utils.ClassUtils;

import java.util.Map;

public class ToolsModule extends BCoreModule {

    private ToolsModule() {
    }

    @Override
    public String getModuleName() {
        return "tools";
    }

    @Override
    public String getModuleVersion() {
        return "1.0.12";
    }

    public final static ToolsModule getInstance() {
        return InstanceImpl.mInstance;
    }

    private static class InstanceImpl {
        private static final ToolsModule mInstance = new ToolsModule();
    }

    @Override
    public Object callFunction(String fName, Map<String, Object> param) {
        BCoreLog.d("callFunction");
        // When uninitialised this returns null, the same value a call that legitimately yields
        // null would give, so callers cannot tell the two apart.
        if (isInit()) {
            return ClassUtils.invoke(ToolsHandler.getInstance(),
                    getModuleName(), fName, param);

        } else {
            BCoreLog.w("tool module uninit, please init");
            return null;
        }
    }


}

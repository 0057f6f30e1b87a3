package com.elvano.bcore.utils;

import com.elvano.bcore.base.BCoreLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class ClassUtils {
    /**
     * A new instance of the named class made with its no-argument constructor, or null when the
     * class is not in this build or is not of the given type.
     */
    public static <T> T getInstance(String className, Class<T> type) {
        try {
            return type.cast(Class.forName(className).newInstance());
        } catch (ClassNotFoundException | ClassCastException | InstantiationException | IllegalAccessException e) {
            BCoreLog.w("no instance of " + className + ": " + e);
            return null;
        }
    }

    /**
     * Calls target's public method named function that takes the params Map, and returns its
     * result; null, logged, when the module has no such function or it throws.
     */
    public static Object invoke(Object target, String module, String function, Map<String, Object> params) {
        try {
            Method method = target.getClass().getMethod(function, Map.class);
            return method.invoke(target, params);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            BCoreLog.w("module " + module + " cannot call " + function + ": " + e);
            return null;
        }
    }
}

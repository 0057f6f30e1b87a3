package com.elvano.bcore.base;

/**
 * The game's listener: a module hands it the result of one of its functions.
 */
public interface OnModuleListener {
    void onModule(String module, String function, String result);
}

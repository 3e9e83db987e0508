package com.sy.framework;

import android.app.Activity;

import com.s.core.plugin.PluginManager;
import com.s.core.util.Logger;
import com.s.plugin.platform.base.BasePlatformWrapper;

import java.util.Map;

/**
 * The framework's entry: loads the plugins, hands the game's config to the platform and attaches
 * the activity, which starts the platform's init.
 */
public final class SYSDK {

    private static final SYSDK instance = new SYSDK();

    public static SYSDK getInstance() {
        return instance;
    }

    public void setDebug(boolean debug) {
        Logger.debug = debug;
    }

    public void init(Activity activity, Map<String, String> config) {
        PluginManager manager = PluginManager.getInstance();
        // Plugins load first so the platform exists when its config is set. The cast requires the
        // loaded platform to extend BasePlatformWrapper.
        manager.loadDefaultPlugins();
        ((BasePlatformWrapper) manager.findPluginByType(BasePlatformWrapper.class)).setPlatformConfig(config);
        // Attached last, so the init it starts finds the config already in place.
        manager.attachActivity(activity);
    }
}

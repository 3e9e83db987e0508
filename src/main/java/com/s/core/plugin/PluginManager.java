/*
 * Holds the process-wide list of plugins and fans each Activity lifecycle call out to all of them
 * in the order they were added. Plugins are unique by exact runtime class name: addPlugin and
 * addPluginByClass refuse a second instance of the same class. loadDefaultPlugins adds the classes
 * named in wrapperClassNames by reflection and skips any that are not on the classpath.
 * attachActivity reaches only plugins already in the list, so it has to run after they are added.
 */
package com.s.core.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件管理器
 */
public final class PluginManager {
    /**
     * Fully qualified names loaded by reflection in loadDefaultPlugins; a missing class is skipped
     * rather than treated as an error.
     */
    private final String[] wrapperClassNames = new String[] {
            "com.s.plugin.platform.SPlatformWrapper", "com.s.plugin.share.SShareWrapper"
    };

    /**
     * Created lazily by getInstance without locking; the public constructor still allows separate
     * managers.
     */
    private static PluginManager instance;
    private List<Plugin> plugins;

    public static PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    public PluginManager() {
        plugins = new ArrayList<Plugin>();
    }

    /**
     * Returns false for null or when a plugin of the identical class is already registered.
     * Because findPlugin compares names exactly, an instance of a subclass of a registered class
     * still counts as new.
     */
    public boolean addPlugin(Plugin newPlugin) {
        if (newPlugin == null) {
            return false;
        }
        if (findPlugin(newPlugin.getClass()) == null) {
            return plugins.add(newPlugin);
        }
        return false;
    }

    /**
     * Instantiates through the no-argument constructor. A class that is abstract, not a Plugin, or
     * lacks an accessible constructor throws; the exception is printed and false is returned.
     */
    public boolean addPluginByClass(Class<?> clazz) {
        if (clazz == null) {
            return false;
        }
        // Checked here as well as in addPlugin so that no instance is created when one of that
        // class already exists.
        if (findPlugin(clazz) == null) {
            try {
                return addPlugin((Plugin) clazz.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Matches by exact class name, not by type. pluginClass must be non-null once the list has
     * entries, since getName is called on it inside the loop.
     */
    public Plugin findPlugin(Class<?> pluginClass) {
        for (Plugin plugin : plugins) {
            if (plugin.getClass().getName().equals(pluginClass.getName())) {
                return plugin;
            }
        }
        return null;
    }

    public Plugin findPluginByName(String pluginClassName) {
        for (Plugin plugin : plugins) {
            if (plugin.getClass().getName().equals(pluginClassName)) {
                return plugin;
            }
        }
        return null;
    }

    /**
     * Unlike findPlugin, returns the first plugin whose class is clazz or a subclass of it; for
     * example Plugin.class matches the first plugin added.
     */
    public Plugin findPluginByType(Class<?> clazz) {
        for (Plugin plugin : plugins) {
            if (clazz.isAssignableFrom(plugin.getClass())) {
                return plugin;
            }
        }
        return null;
    }

    /**
     * Plugins added after this call are not attached, and their getActivity stays null until it
     * runs again.
     */
    public void attachActivity(Activity activity) {
        for (Plugin plugin : plugins) {
            plugin.attach(activity);
        }
    }

    /**
     * A wrapper already registered by name is not loaded twice.
     */
    public void loadDefaultPlugins() {
        for (String className : wrapperClassNames) {
            if (findPluginByName(className) == null) {
                try {
                    // ClassNotFoundException is swallowed so an absent wrapper is skipped; other
                    // instantiation failures are printed inside addPluginByClass.
                    addPluginByClass(Class.forName(className));
                } catch (ClassNotFoundException ignored) {
                }
            }
        }
    }

    public void onStart() {
        for (Plugin plugin : plugins) {
            plugin.onStart();
        }
    }

    public void onPause() {
        for (Plugin plugin : plugins) {
            plugin.onPause();
        }
    }

    public void onResume() {
        for (Plugin plugin : plugins) {
            plugin.onResume();
        }
    }

    public void onStop() {
        for (Plugin plugin : plugins) {
            plugin.onStop();
        }
    }

    public void onDestroy() {
        for (Plugin plugin : plugins) {
            plugin.onDestroy();
        }
    }

    public void onRestart() {
        for (Plugin plugin : plugins) {
            plugin.onRestart();
        }
    }

    public void onNewIntent(Intent newIntent) {
        for (Plugin plugin : plugins) {
            plugin.onNewIntent(newIntent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Plugin plugin : plugins) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (Plugin plugin : plugins) {
            plugin.onConfigurationChanged(newConfig);
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        for (Plugin plugin : plugins) {
            plugin.onWindowFocusChanged(hasFocus);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (Plugin plugin : plugins) {
            plugin.onSaveInstanceState(outState);
        }
    }

    public void onBackPressed() {
        for (Plugin plugin : plugins) {
            plugin.onBackPressed();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (Plugin plugin : plugins) {
            plugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Only forwards release to each plugin; the list keeps every plugin, so later lifecycle calls
     * still reach them.
     */
    public void release() {
        for (Plugin plugin : plugins) {
            plugin.release();
        }
    }
}

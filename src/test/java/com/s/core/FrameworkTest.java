/*
 * Checks two rules on fresh instances. PluginManager keeps one plugin per class and finds a
 * registered subclass through its supertype. SNotificationCenter keeps only the last listener
 * added for each key.
 */
package com.s.core;

import com.s.core.notification.SNotificationCenter;
import com.s.core.plugin.Plugin;
import com.s.core.plugin.PluginManager;
import com.s.core.plugin.platform.PlatformPlugin;
import com.s.plugin.platform.SPlatformWrapper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/**
 * The rules of PluginManager and SNotificationCenter.
 */
public class FrameworkTest {

    @Test
    public void pluginManagerKeepsOnePluginPerClassAndFindsSubtypes() {
        PluginManager manager = new PluginManager();
        // A class that is not a Plugin is refused.
        assertFalse(manager.addPluginByClass(String.class));
        manager.loadDefaultPlugins();
        Plugin platform = manager.findPluginByType(PlatformPlugin.class);
        assertTrue(platform instanceof SPlatformWrapper);
        // A second load adds no second instance; the same object is still found by name.
        manager.loadDefaultPlugins();
        assertSame(platform, manager.findPluginByName(SPlatformWrapper.class.getName()));
        assertNull(manager.findPluginByName("com.s.plugin.share.SShareWrapper"));
        // Unlike findPluginByType, findPlugin does not match a supertype, so only the subclass is
        // registered and this returns null.
        assertNull(manager.findPlugin(PlatformPlugin.class));
        // A new instance of a class that is already registered is refused, whether it is added as
        // an object or by class.
        assertFalse(manager.addPlugin(new SPlatformWrapper()));
        assertFalse(manager.addPluginByClass(SPlatformWrapper.class));
    }

    @Test
    public void notificationCenterKeepsOneListenerPerKey() {
        SNotificationCenter center = new SNotificationCenter();
        List<String> got = new ArrayList<>();
        // Posting with no listener does not throw, and the value is not delivered to listeners
        // added later.
        center.post("k", "nobody listens");
        center.add("k", notification -> got.add("first " + notification.userObject));
        center.add("k", notification -> got.add("second " + notification.userObject));
        center.post("k", "a");
        assertEquals("[second a]", got.toString());
        // get returns the last notification posted under the key.
        assertEquals("a", center.get("k").userObject);
        // Removing a null or empty key is harmless.
        center.remove(null);
        center.remove("");
        assertNull(center.get(""));
        assertTrue(center.has("k"));
        center.remove("k");
        // A post after remove does not bring the key back.
        center.post("k");
        assertFalse(center.has("k"));
        center.add("x", notification -> got.add("x"));
        // clear drops every listener, so nothing more is appended to got.
        center.clear();
        assertFalse(center.has("x"));
        assertEquals("[second a]", got.toString());
    }
}

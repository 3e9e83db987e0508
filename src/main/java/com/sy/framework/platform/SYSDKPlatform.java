/*
 * Serves as the game's entry to the platform: each game call is passed to whichever PlatformPlugin
 * the PluginManager finds at that moment. setListener turns the notices that BasePlatformWrapper
 * posts into integer callback codes. The listener must be set before the platform posts, because a
 * notice posted earlier is not replayed to it.
 */
package com.sy.framework.platform;

import com.s.core.notification.SNotification;
import com.s.core.notification.SNotificationCenter;
import com.s.core.notification.SNotificationListener;
import com.s.core.plugin.PluginManager;
import com.s.core.plugin.platform.PlatformPlugin;
import com.sy.framework.SYSDKListener;

import java.util.Map;

import static com.s.plugin.platform.base.BasePlatformWrapper.*;

/**
 * The game's side of the platform: its calls go to the PlatformPlugin, and the platform's notices
 * come back to the game's listener as callback codes.
 */
public final class SYSDKPlatform {

    /**
     * The notices for the game, each at the index of its callback code.
     */
    private static final String[] NOTICES = {
            null, NOTIFY_INIT_SUCCESS, NOTIFY_INIT_FAILED, NOTIFY_LOGIN_SUCCESS, NOTIFY_LOGIN_FAILED,
            NOTIFY_LOGOUT, null, NOTIFY_PAY_SUCCESS, NOTIFY_PAY_FAILED, NOTIFY_CHANNEL_EXIT, NOTIFY_GAME_EXIT
    };

    private static final SYSDKPlatform instance = new SYSDKPlatform();

    public static SYSDKPlatform getInstance() {
        return instance;
    }

    public void setListener(final SYSDKListener listener) {
        // The index is the code, so NOTICES[3] (login success) reaches the game as code 3. The
        // null slots 0 and 6 are skipped, so those codes are never sent.
        for (int i = 0; i < NOTICES.length; i++) {
            if (NOTICES[i] != null) {
                final int code = i;
                // The center keeps one listener per key, so calling setListener again replaces the
                // previous game listener for every code.
                SNotificationCenter.getInstance().add(NOTICES[i], new SNotificationListener() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onNotificationReceived(SNotification notification) {
                        // A null userObject reaches the game as a null map, as with code 1.
                        listener.onCallBack(code, (Map<String, String>) notification.userObject);
                    }
                });
            }
        }
    }

    public boolean isLogined() {
        // True from a login success until a login failure or a logout clears the user.
        return getPlatform().getUser() != null;
    }

    public void doLogin() {
        getPlatform().doLogin();
    }

    public void doPay(Map<String, String> info) {
        getPlatform().doPay(info);
    }

    public void setRoleInfo(Map<String, String> info) {
        getPlatform().setRoleInfo(info);
    }

    public void onRoleLevelUpgrade(int newLevel) {
        getPlatform().onRoleLevelUpgrade(newLevel);
    }

    public void doExit() {
        getPlatform().doExit();
    }

    private PlatformPlugin getPlatform() {
        // The lookup matches subtypes, so the registered SPlatformWrapper is found for
        // PlatformPlugin.
        return (PlatformPlugin) PluginManager.getInstance().findPluginByType(PlatformPlugin.class);
    }
}

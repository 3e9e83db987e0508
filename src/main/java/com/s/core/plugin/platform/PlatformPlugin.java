/*
 * Abstract contract for a platform plugin handling login, account, payment, role reporting and
 * exit. Subclasses supply the platform name, SDK version, config and user data through the
 * abstract getters. They override the action methods, whose defaults here only log the call and
 * its argument.
 */
package com.s.core.plugin.platform;

import com.s.core.util.Logger;
import com.s.core.plugin.Plugin;

import java.util.Map;

/**
 * @Description 平台插件基类
 */
public abstract class PlatformPlugin extends Plugin {
    public abstract String getPlatformName();

    public abstract String getPlatformSDKVersion();

    public abstract Map<String, String> getPlatformConfig();

    public abstract boolean hasPlatformUserCenter();

    public abstract Map<String, String> getUser();

    public void doLogin() {
        Logger.d( getClass().getName() + "->doLogin");
    }

    public void doAccountSwitch() {
        Logger.d( getClass().getName() + "->doAccountSwitch");
    }

    public void onRoleLevelUpgrade(int newLevel) {
        Logger.d( getClass().getName() + "->onRoleLevelUpgrade newLevel:" + newLevel);
    }

    public void onRoleNameUpdate(String newName) {
        Logger.d( getClass().getName() + "->onRoleNameUpdate newName:" + newName);
    }

    /**
     * info must be non-null: toString is called on it for the log line, so a null map throws
     * NullPointerException here, including in overrides that call super.
     */
    public void doPay(Map<String, String> info) {
        Logger.d( getClass().getName() + "->doPay info:" + info.toString());
    }

    public void doExit() {
        Logger.d( getClass().getName() + "->doExit");
    }

    public void doAntiAddictionQuery() {
        Logger.d( getClass().getName() + "->doAntiAddictionQuery");
    }

    public void doEnterPlatform() {
        Logger.d( getClass().getName() + "->doEnterPlatform");
    }

    /**
     * Same rule as doPay: a null info map throws while building the log text.
     */
    public void setRoleInfo(Map<String, String> info) {
        Logger.d( getClass().getName() + "->setRoleInfo info:" + info.toString());
    }

    public void setHoverButtonLocation(int location) {
        Logger.d( getClass().getName() + "->setHoverButtonLocation location:" + location);
    }

    /**
     * Takes a boxed Boolean, so null is accepted and simply logged as null.
     */
    public void setHoverButtonHidden(Boolean isHidden) {
        Logger.d( getClass().getName() + "->setHoverButtonHidden isHidden:" + isHidden);
    }
}

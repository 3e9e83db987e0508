/*
 * Base for a platform plugin: attach starts initSdk, and the subclass reports each outcome through
 * the on* and notify* methods, which update the shared fields first and then post a notice.
 * Subclasses supply initSdk and doPayWithOrder, while doPay and setRoleInfo record PayInfo and
 * RoleInfo from the game's map before the platform-specific work runs.
 */
package com.s.plugin.platform.base;

import android.app.Activity;

import com.s.core.notification.SNotificationCenter;
import com.s.core.plugin.platform.PlatformPlugin;
import com.s.core.util.Logger;
import com.s.plugin.platform.data.Order;
import com.s.plugin.platform.data.PayInfo;
import com.s.plugin.platform.data.RoleInfo;

import java.util.Map;

/**
 * @Description 平台插件实现基类: keeps the platform's state, role and pay info, and sends every
 * notice for the game through SNotificationCenter, a key per notice with its result map.
 */
public abstract class BasePlatformWrapper extends PlatformPlugin {

    /**
     * SYSDKPlatform maps these keys to the game's callback codes by their index in its table.
     */
    public static final String NOTIFY_INIT_SUCCESS = "platform.initSuccess";
    public static final String NOTIFY_INIT_FAILED = "platform.initFailed";
    public static final String NOTIFY_LOGIN_SUCCESS = "platform.loginSuccess";
    public static final String NOTIFY_LOGIN_FAILED = "platform.loginFailed";
    public static final String NOTIFY_LOGOUT = "platform.logout";
    public static final String NOTIFY_PAY_SUCCESS = "platform.paySuccess";
    public static final String NOTIFY_PAY_FAILED = "platform.payFailed";
    public static final String NOTIFY_CHANNEL_EXIT = "platform.channelExit";
    public static final String NOTIFY_GAME_EXIT = "platform.gameExit";
    /**
     * Not in SYSDKPlatform's table, so the game's SYSDKListener never receives this notice.
     */
    public static final String NOTIFY_STATE = "platform.state";

    protected boolean initStarted;
    protected boolean initialized;
    /**
     * onInitSuccess reads and clears this flag.
     */
    protected boolean loginRequested;
    protected RoleInfo roleInfo;
    protected PayInfo payInfo;

    /**
     * SYSDK.init sets this before attaching the activity, so initSdk, which runs from attach, can
     * already read it.
     */
    private Map<String, String> platformConfig;
    /**
     * Set by onLoginSuccess and cleared by onLoginFailed and notifyLogout. SYSDKPlatform.isLogined
     * tests it for null.
     */
    private Map<String, String> user;

    protected abstract void initSdk();

    protected abstract void doPayWithOrder(Order order);

    /**
     * The SDK's init starts as soon as the plugin is attached to the activity.
     */
    @Override
    protected void attach(Activity activity) {
        super.attach(activity);
        initSdk();
    }

    public void setPlatformConfig(Map<String, String> config) {
        platformConfig = config;
    }

    @Override
    public Map<String, String> getPlatformConfig() {
        return platformConfig;
    }

    @Override
    public boolean hasPlatformUserCenter() {
        return false;
    }

    /**
     * The user of the last login success, or null while nobody is logged in.
     */
    @Override
    public Map<String, String> getUser() {
        return user;
    }

    /**
     * A login asked for before init ended is resumed once, before the game hears of the init.
     */
    protected void onInitSuccess() {
        // Set before onPlatformReady and the resumed doLogin, so both run with initialized already
        // true.
        initialized = true;
        onPlatformReady();
        if (loginRequested) {
            // Cleared before the call, so the pending login is resumed only once.
            loginRequested = false;
            doLogin();
        }
        post(NOTIFY_INIT_SUCCESS, null);
    }

    protected void onInitFailed(Map<String, String> error) {
        post(NOTIFY_INIT_FAILED, error);
    }

    protected void onLoginSuccess(Map<String, String> user) {
        // Stored before posting, so a listener that reacts to code 3 already sees isLogined as
        // true.
        this.user = user;
        post(NOTIFY_LOGIN_SUCCESS, user);
    }

    protected void onLoginFailed(Map<String, String> error) {
        // Cleared before posting, so isLogined is false inside a code 4 handler.
        user = null;
        post(NOTIFY_LOGIN_FAILED, error);
    }

    protected void onPaySuccess() {
        post(NOTIFY_PAY_SUCCESS, null);
    }

    protected void onPayFailed(Map<String, String> error) {
        post(NOTIFY_PAY_FAILED, error);
    }

    public void notifyLogout() {
        user = null;
        post(NOTIFY_LOGOUT, null);
    }

    protected void notifyChannelExit() {
        post(NOTIFY_CHANNEL_EXIT, null);
    }

    protected void notifyGameExit() {
        post(NOTIFY_GAME_EXIT, null);
    }

    protected void onPlatformReady() {
        Logger.d(getClass().getName() + "->onPlatformReady");
    }

    /**
     * Posts the platform's state (2: ready) under its own key.
     */
    protected void notifyState(int state) {
        post(NOTIFY_STATE, state);
    }

    @Override
    public void doPay(Map<String, String> info) {
        // Both objects are read from the same map. For example, {orderId=o1} gives order.orderId
        // "o1", payInfo.amount null and buyCount 0, and payInfo already holds this pay when
        // doPayWithOrder runs.
        super.doPay(info);
        payInfo = new PayInfo(info);
        doPayWithOrder(new Order(info));
    }

    @Override
    public void setRoleInfo(Map<String, String> info) {
        // Built before super.setRoleInfo, so roleInfo already holds the new role while the
        // superclass runs.
        roleInfo = new RoleInfo(info);
        super.setRoleInfo(info);
    }

    @Override
    public void onRoleLevelUpgrade(int newLevel) {
        // Before any setRoleInfo, the level is not kept anywhere, but super still runs; the
        // level-upgrade test then reports empty fields.
        if (roleInfo != null) {
            roleInfo.roleLevel = newLevel;
        }
        super.onRoleLevelUpgrade(newLevel);
    }

    private void post(String key, Object userObject) {
        // Every notice goes through the one shared center. userObject is null for init success,
        // pay success, logout and both exits.
        SNotificationCenter.getInstance().post(key, userObject);
    }
}

/*
 * Base class for components that follow an Android Activity's lifecycle. Every hook here only logs
 * the runtime class name and the event name, so a subclass overrides just the hooks it needs.
 * PluginManager hands over the Activity through attach and then forwards each lifecycle, result
 * and permission callback to every plugin it holds. getActivity returns null until attach has run.
 */
package com.s.core.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.s.core.util.Logger;

/**
 * 插件基类
 */
public class Plugin {

    /**
     * Set only by attach; subclasses reach it through getActivity, and it is replaced on each
     * later attach.
     */
    private Activity activity;

    protected Activity getActivity() {
        return activity;
    }

    protected void attach(Activity activity) {
        this.activity = activity;
        Logger.d( getClass().getName() + "->init");
    }

    protected void onStart() {
        Logger.d( getClass().getName() + "->onStart");
    }

    protected void onPause() {
        Logger.d( getClass().getName() + "->onPause");
    }

    protected void onResume() {
        Logger.d( getClass().getName() + "->onResume");
    }

    protected void onStop() {
        Logger.d( getClass().getName() + "->onStop");
    }

    protected void onDestroy() {
        Logger.d( getClass().getName() + "->onDestroy");
    }

    protected void onRestart() {
        Logger.d( getClass().getName() + "->onRestart");
    }

    protected void onNewIntent(Intent newIntent) {
        Logger.d( getClass().getName() + "->onNewIntent");
    }

    /**
     * Every registered plugin receives every activity result, so a subclass has to check
     * requestCode itself.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d( getClass().getName() + "->onActivityResult");
    }

    protected void onConfigurationChanged(Configuration newConfig) {
        Logger.d(getClass().getName() + "->onConfigurationChanged");
    }

    protected void onWindowFocusChanged(boolean hasFocus) {
        Logger.d(getClass().getName() + "->onWindowFocusChanged");
    }

    /**
     * Receives the same Bundle the Activity is saving, so a subclass can put its own state into
     * it.
     */
    protected void onSaveInstanceState(Bundle outState) {
        Logger.d(getClass().getName() + "->onSaveInstanceState");
    }

    protected void onBackPressed() {
        Logger.d(getClass().getName() + "->onBackPressed");
    }

    /**
     * Like activity results, permission results reach every plugin regardless of which one asked.
     */
    protected void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.d(getClass().getName() + "->onRequestPermissionsResult");
    }

    /**
     * Has no Activity counterpart; PluginManager.release fans it out to each plugin.
     */
    protected void release() {
        Logger.d(getClass().getName() + "->release");
    }
}

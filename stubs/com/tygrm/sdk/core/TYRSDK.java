/*
 * Stand-in for the channel's sign-in and billing SDK, which cannot be had here: only what the app
 * calls. See README.md.
 */
package com.tygrm.sdk.core;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.ITYRBackCallBack;
import com.tygrm.sdk.cb.TYRSDKListener;

import java.util.UUID;

/**
 * Answers as a channel would, later on the main thread: init succeeds, login signs in a local
 * guest (an sID kept per install, a fresh token each time), pay answers unpaid unless a test's own
 * call sets another answer. No server is asked.
 */
public final class TYRSDK {

    private static final String TAG = "TYRSDK";
    private static TYRSDK instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private int payAnswer = 5;

    /** What the app handed over last, kept for the start's output and the tests. */
    public TYRSDKListener listener;
    public TYRPayGameParams payParams;
    public TYRUploadInfo roleInfo;

    public static TYRSDK getInstance() {
        if (instance == null) {
            instance = new TYRSDK();
        }
        return instance;
    }

    public void TYRInit(Activity activity, final TYRSDKListener listener) {
        this.activity = activity;
        this.listener = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitChange(1, "init success");
            }
        });
    }

    public void login() {
        SharedPreferences preferences = activity.getSharedPreferences(TAG, Activity.MODE_PRIVATE);
        String sID = preferences.getString("sID", null);
        if (sID == null) {
            sID = "guest-" + UUID.randomUUID();
            preferences.edit().putString("sID", sID).apply();
        }
        final TYRLoginBean bean = new TYRLoginBean(sID, UUID.randomUUID().toString());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoginChange(2, bean);
            }
        });
    }

    public void setLogout() {
        listener.onLogout();
    }

    /** For tests only: the code that pay answers (4 paid, 5 unpaid, 6 cancelled, 7 unknown). */
    public void setPayAnswer(int code) {
        payAnswer = code;
    }

    public void pay(TYRPayGameParams params) {
        payParams = params;
        Log.d(TAG, "pay " + params);
        listener.onPayResult(payAnswer, new TYRPayBean(payAnswer == 4 ? "paid" : "unpaid: no billing here"));
    }

    public void reportedRoleInfo(TYRUploadInfo info) {
        roleInfo = info;
        Log.d(TAG, "reportedRoleInfo " + info);
    }

    /** This channel has no exit dialog of its own. */
    public void onKeyDown(Activity activity, ITYRBackCallBack callback) {
        callback.onGameExcit();
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
    }

    public void onNewIntent(Intent intent, Activity activity) {
    }

    public void onConfigurationChanged(Configuration newConfig, Activity activity) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
            Activity activity) {
    }
}

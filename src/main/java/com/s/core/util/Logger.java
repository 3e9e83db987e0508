package com.s.core.util;

import android.util.Log;

/**
 * 日志工具: writes to android.util.Log only while debug is on (SYSDK.setDebug).
 */
public final class Logger {

    private static final String TAG = "SYSDK";

    /**
     * Off unless SYSDK.setDebug turns it on; every call reads it afresh.
     */
    public static boolean debug;

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }
}

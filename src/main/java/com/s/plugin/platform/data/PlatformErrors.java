package com.s.plugin.platform.data;

import java.util.HashMap;
import java.util.Map;

/**
 * The result maps of the failure notices (codes 2, 4 and 8): the message under "msg", a plain
 * default where none is given.
 */
public final class PlatformErrors {

    public static Map<String, String> initFailure(String msg) {
        return error(msg, "初始化失败");
    }

    /**
     * Takes no message, so a login failure always carries the default text.
     */
    public static Map<String, String> loginFailure() {
        return error(null, "登录失败");
    }

    public static Map<String, String> payFailure() {
        return payFailure(null);
    }

    public static Map<String, String> payFailure(String msg) {
        return error(msg, "支付失败");
    }

    private static Map<String, String> error(String msg, String defaultMsg) {
        Map<String, String> error = new HashMap<>();
        // Only null falls back to the default; an empty message is kept as it is.
        error.put("msg", msg != null ? msg : defaultMsg);
        return error;
    }
}

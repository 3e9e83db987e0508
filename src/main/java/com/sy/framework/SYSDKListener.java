package com.sy.framework;

import java.util.Map;

/**
 * The game's callback: each platform notice arrives as its code with its result map.
 */
public interface SYSDKListener {

    /**
     * resultMap is null for notices posted without one, such as init or pay success.
     */
    void onCallBack(int code, Map<String, String> resultMap);
}

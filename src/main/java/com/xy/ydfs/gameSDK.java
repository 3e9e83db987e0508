package com.xy.ydfs;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.sy.framework.platform.SYSDKPlatform;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Methods marked JavascriptInterface are callable from page script once this object is added to a
 * web view.
 */
public class gameSDK {

    @JavascriptInterface
    public void pay(String json) {

        // A malformed JSON string passes null to the SDK.
        SYSDKPlatform.getInstance().doPay(getMap(json));

    }

    @JavascriptInterface
    public void setRoleInfo(String json) {

        SYSDKPlatform.getInstance().setRoleInfo(getMap(json));

    }

    @JavascriptInterface
    public void onRoleLevelUpgrade(int newLevel) {

        SYSDKPlatform.getInstance().onRoleLevelUpgrade(newLevel);

    }




    /**
     * Flattens top-level JSON fields to strings; nested objects become their JSON text. Returns
     * null on parse failure; an empty object "{}" also gives null because names() is null, making
     * names.length() throw inside the try.
     */
    private Map<String, String> getMap(String json) {

        Log.e(getClass().getName()  ,json);

        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObj = new JSONObject(json);
            JSONArray names = jsonObj.names();
            for (int i = 0; i < names.length(); i++) {
                // optString returns "" for JSON null values rather than dropping the key.
                map.put(names.optString(i), jsonObj.optString(names.optString(i)));
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

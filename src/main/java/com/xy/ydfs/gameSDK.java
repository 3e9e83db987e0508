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
    public void pay(String s) {

        // A malformed JSON string passes null to the SDK.
        SYSDKPlatform.getInstance().doPay(getMap(s));

    }

    @JavascriptInterface
    public void setRoleInfo(String s) {

        SYSDKPlatform.getInstance().setRoleInfo(getMap(s));

    }

    @JavascriptInterface


    public void onRoleLevelUpgrade(int s) {

        SYSDKPlatform.getInstance().onRoleLevelUpgrade(s);

    }




    /**
     * Flattens top-level JSON fields to strings; nested objects become their JSON text. Returns
     * null on parse failure; an empty object "{}" also gives null because names() is null, making
     * j.length() throw inside the try.
     */
    private Map<String, String> getMap(String s2) {

        Log.e(getClass().getName()  ,s2);

        Map<String, String> m = new HashMap<>();
        try {
            JSONObject jsonObj = new JSONObject(s2);
            JSONArray j = jsonObj.names();
            for (int i = 0; i < j.length(); i++) {
                // optString returns "" for JSON null values rather than dropping the key.
                m.put(j.optString(i), jsonObj.optString(j.optString(i)));
            }
            return m;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

package com.xy.ydfs;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The game's web view: JavaScript on, and the page's "gameSDK" interface added.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // Added under the name "gameSDK", the name the page and the tests look it up by.
        addJavascriptInterface(new gameSDK(), "gameSDK");
    }
}

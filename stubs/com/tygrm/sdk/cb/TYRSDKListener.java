/*
 * Stand-in for the channel's sign-in and billing SDK, which cannot be had here: only what the app
 * calls. See README.md.
 */
package com.tygrm.sdk.cb;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;

public interface TYRSDKListener {

    void onInitChange(int code, String msg);

    void onLoginChange(int code, TYRLoginBean tyrLoginBean);

    void onPayResult(int code, TYRPayBean tyrPayBean);

    void onLogout();

    void onSwitchAccount(TYRLoginBean data);
}

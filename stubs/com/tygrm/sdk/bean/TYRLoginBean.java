/*
 * Stand-in for the channel's sign-in and billing SDK, which cannot be had here: only what the app
 * calls. See README.md.
 */
package com.tygrm.sdk.bean;

public class TYRLoginBean {

    private final String sID;
    private final String token;

    public TYRLoginBean(String sID, String token) {
        this.sID = sID;
        this.token = token;
    }

    public String getsID() {
        return sID;
    }

    public String getToken() {
        return token;
    }
}

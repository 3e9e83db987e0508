/*
 * Stand-in for the channel's sign-in and billing SDK, which cannot be had here: only what the app
 * calls. See README.md.
 */
package com.tygrm.sdk.bean;

public class TYRPayBean {

    private final String msg;

    public TYRPayBean(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

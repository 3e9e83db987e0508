/*
 * Abstract base for share plugins offering three doShare overloads: no target, one target code, or
 * several. By default each one only logs its arguments.
 */
package com.s.core.plugin.share;

import com.s.core.util.Logger;
import com.s.core.plugin.Plugin;

import java.util.Map;

/**
 * @Description 分享插件基类
 */
public abstract class SharePlugin extends Plugin {

    /**
     * contents must be non-null in every overload, because each calls toString on it for the log
     * line.
     */
    public void doShare(Map<String, Object> contents) {
        Logger.d( getClass().getName() + "->doShare contents:" + contents.toString());
    }

    public void doShare(Map<String, Object> contents, int toSocial) {
        Logger.d( getClass().getName() + "->doShare contents:" + contents.toString() + "\ttoSocial:" + toSocial);
    }

    public void doShare(Map<String, Object> contents, int[] toSocials) {
        Logger.d( getClass().getName() + "->doShare contents:" + contents.toString() + "\ttoSocials:" + toSocials.toString());
    }
}

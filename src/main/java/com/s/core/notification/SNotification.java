/*
 * Holds one registration for the notification center: the key, the listener to call, and the
 * payload of the latest post.
 */
package com.s.core.notification;

/**
 * @Description 消息
 */
public final class SNotification {

    public String key;
    public Object userObject;

    public SNotificationListener listener;

    public SNotification(String key, Object userObject, SNotificationListener listener) {
        this.key = key;
        this.userObject = userObject;
        this.listener = listener;
    }
}

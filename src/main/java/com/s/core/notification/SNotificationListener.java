/*
 * Callback that SNotificationCenter runs with each notification posted under the key it was added
 * for.
 */
package com.s.core.notification;

/**
 * 消息监听
 */
public interface SNotificationListener {

    void onNotificationReceived(SNotification notification);
}

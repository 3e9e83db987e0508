/*
 * Keeps a list of key-to-listener registrations and delivers posts to them synchronously on the
 * caller's thread. For a non-empty key, add first removes any earlier entry with an equal key, so
 * that key holds at most one listener at a time. post looks the entry up with get, stores the
 * payload on the shared SNotification, then hands that same object to the listener.
 */
package com.s.core.notification;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public final class SNotificationCenter {

    /**
     * Created lazily by getInstance with no locking; the constructor is public, so separate
     * centers with their own lists can also exist.
     */
    private static SNotificationCenter instance;
    private List<SNotification> notifications;

    public static SNotificationCenter getInstance() {
        if (instance == null) {
            instance = new SNotificationCenter();
        }
        return instance;
    }

    public SNotificationCenter() {
        notifications = new ArrayList<SNotification>();
    }

    public void add(String key, SNotificationListener listener) {
        SNotification notification = new SNotification(key, null, listener);
        // 先移除
        remove(key);
        // 再添加
        notifications.add(notification);
    }

    /**
     * Removes only the first entry with an equal key and returns at once, which is why removing
     * from the list inside the for-each loop does not throw ConcurrentModificationException. Null
     * or empty keys are ignored.
     */
    public void remove(String key) {
        if (notifications != null && notifications.size() > 0 && key != null && key.length() > 0) {
            for (SNotification notification : notifications) {
                if (notification.key.equals(key)) {
                    notifications.remove(notification);
                    return;
                }
            }
        }
    }

    public void clear() {
        notifications.clear();
    }

    public void post(String key, Object userObject) {
        SNotification notification = get(key);
        if (notification != null) {
            // The payload is written onto the stored entry, so it stays there until the next post
            // for the same key replaces it.
            notification.userObject = userObject;
            notification.listener.onNotificationReceived(notification);
        }
    }

    public void post(String key) {
        post(key, null);
    }

    /**
     * Null or empty keys return null without scanning; otherwise the first entry with an equal key
     * wins.
     */
    public SNotification get(String key) {
        if (key != null && key.length() > 0) {
            for (SNotification notification : notifications) {
                if (notification.key.equals(key)) {
                    return notification;
                }
            }
        }
        return null;
    }

    public boolean has(String key) {
        return get(key) != null;
    }
}

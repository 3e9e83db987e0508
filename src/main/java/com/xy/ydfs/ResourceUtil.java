/*
 * Looks up resource ids by name and type in the app's own package. Android's getIdentifier returns
 * 0 when no such resource exists.
 */
package com.xy.ydfs;

import android.content.Context;

/**
 * Resource ids looked up by name in the app's package.
 */
public final class ResourceUtil {

    public static int getLayout(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}

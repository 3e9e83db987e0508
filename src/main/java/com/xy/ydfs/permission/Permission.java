/*
 * Groups of dangerous permission names that are passed together to XXPermissions.permission.
 */
package com.xy.ydfs.permission;

import android.Manifest;

/**
 * <p>desc   : 危险权限
 */
public final class Permission {

    public static final class Group {

        public static final String[] STORAGE = new String[] {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }
}

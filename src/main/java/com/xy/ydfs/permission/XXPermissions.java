/*
 * Builds one permission request: with(activity), then permission(groups), an optional
 * constantRequest, and finally request(callback). request first checks every name against the
 * manifest. If all are already granted it answers at once; otherwise it adds a fragment without a
 * view that asks Android in onCreate and turns the answer into hasPermission and noPermission
 * calls. Each builder keeps its own list, in the order the groups were given.
 */
package com.xy.ydfs.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>desc   : 动态权限申请
 */
public final class XXPermissions {

    /**
     * The same code is used for the first ask and for every repeat.
     */
    private static final int REQUEST_CODE = 1024;

    private final Activity activity;
    /**
     * Duplicates across groups are kept, and denied() checks each copy.
     */
    private final List<String> permissions = new ArrayList<>();
    private boolean constant;

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    /**
     * 被拒绝后继续申请，直到用户授权或者永久拒绝
     */
    public XXPermissions constantRequest() {
        constant = true;
        return this;
    }

    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) {
            // addAll copies the names, so later changes to the group array do not reach this list.
            permissions.addAll(Arrays.asList(group));
        }
        return this;
    }

    /**
     * Throws ManifestRegisterException for a permission that the manifest lacks. Answers at once
     * when all are granted, else asks Android through a fragment that receives its answer.
     */
    public void request(OnPermission callback) {
        checkManifest();
        // An empty list has no denied entries, so it is answered at once with hasPermission(empty,
        // true).
        if (denied(activity, permissions).isEmpty()) {
            callback.hasPermission(permissions, true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.constant = constant;
        fragment.callback = callback;
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state. The fragment has no view and no tag.
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    /**
     * 跳转到应用权限设置页面
     */
    public static void gotoPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // startActivity needs FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void checkManifest() {
        String[] registered;
        try {
            // requestedPermissions is null when the manifest requests no permissions; that case
            // and a missing package both throw with a null name.
            registered = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            registered = null;
        }
        if (registered == null) {
            throw new ManifestRegisterException(null);
        }
        for (String permission : permissions) {
            // MainActivityTest expects the exception message to begin with the missing name, for
            // example CAMERA.
            if (!Arrays.asList(registered).contains(permission)) {
                throw new ManifestRegisterException(permission);
            }
        }
    }

    private static List<String> denied(Activity activity, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // The result keeps the input order, so the fragment asks again for the denied names in
            // that order.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * A fragment without a view that asks Android and hands its answer to OnPermission, asking
     * again under constantRequest until all are granted or one is denied for good.
     */
    public static final class PermissionFragment extends Fragment {

        private List<String> permissions;
        private boolean constant;
        private OnPermission callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The ask starts when the fragment is created, which follows the commit in request.
            requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            // Worked out again from checkSelfPermission over the whole list rather than from
            // grantResults.
            List<String> denied = denied(getActivity(), permissions);
            boolean never = false;
            for (String permission : denied) {
                // never is true if any denied name has no rationale to show. For example, if READ
                // and WRITE storage are both denied and only WRITE returns false, never is true.
                never |= !shouldShowRequestPermissionRationale(permission);
            }
            // Only the still-denied names are asked again, and the fragment stays in place until
            // everything is granted or one name is denied for good.
            if (constant && !denied.isEmpty() && !never) {
                requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
                return;
            }
            // Removed before the callbacks run, so a callback that starts a new request does not
            // find this fragment still attached.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            List<String> granted = new ArrayList<>(permissions);
            granted.removeAll(denied);
            // A partial grant calls both callbacks. For example, with STORAGE and only WRITE
            // denied, hasPermission([READ], false) runs first, then noPermission([WRITE], never).
            if (!granted.isEmpty()) {
                callback.hasPermission(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.noPermission(denied, never);
            }
        }
    }
}

/*
 * Checks the camera, storage and phone permissions in order and asks for the first one missing,
 * leaving the answer to the activity's onRequestPermissionsResult, where isGranted reads it. A
 * refusal can be explained with showPermissionDialog. Calling hasPermissions again after each
 * answer works through the remaining permissions.
 */
package com.torrivik.helper;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torrivik.constant.Permission;

/**
 * The runtime permissions the app needs: camera (request code 100), storage (200, only below
 * Android 13, which grants it to no app) and phone state (300). They are asked one at a time.
 */
public class PermissionHelper {

    public static boolean hasPermissions() {
        if (!has(Manifest.permission.CAMERA, Permission.CAMERA)) return false;
        // Only below API level 33; on newer devices this check is skipped and storage never blocks
        // the result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !has(Manifest.permission.WRITE_EXTERNAL_STORAGE, Permission.STORAGE)) return false;
        return has(Manifest.permission.READ_PHONE_STATE, Permission.PHONE_STATE);
    }

    private static boolean has(String permission, int requestCode) {
        Activity activity = SharedInstance.getInstance().getContext();
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) return true;
        // Asks for this permission alone and reports false at once; the answer comes later under
        // requestCode.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    public static boolean isGranted(int[] grantResults) {
        // An empty array, as given when the request was interrupted, counts as refused.
        if (grantResults.length == 0) return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /**
     * Explains why the permission is needed and offers the app's settings to grant it.
     */
    public static void showPermissionDialog(String message) {
        // The dialog is not cancelable, and it replaces any open question dialog through
        // DialogHelper.show.
        DialogHelper.show(DialogHelper.builder("Toestemming nodig", message).setCancelable(false)
                .setPositiveButton("Instellingen", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Activity activity = SharedInstance.getInstance().getContext();
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                }));
    }
}

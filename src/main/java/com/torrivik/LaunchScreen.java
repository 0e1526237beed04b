/*
 * Splash screen that shows the logo. After each resume it waits 750 ms, and if no dialog is
 * showing and the permissions are held, it checks the session. With a stored session ID it asks
 * the API whether the session is active and opens the dashboard when the "sessionActive" broadcast
 * arrives; without one it opens the login screen. Permission results either count a grant or show
 * a dialog explaining the refused permission.
 */
package com.torrivik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.torrivik.constant.Permission;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.PermissionHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SessionHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.SnackbarHelper;

public class LaunchScreen extends ApplicationActivity {

    /**
     * canBePrompted limits the delayed check to one run per resume; appInForeground is cleared in
     * onPause, so a check that was posted before the screen went to the background does nothing.
     */
    boolean canBePrompted;
    boolean appInForeground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launchscreen);

        Glide.with(this)
                .load(Integer.valueOf(R.drawable.logo_splash))
                .into((ImageView) findViewById(R.id.logo));
    }

    private void permissionCheck() {
        // The session check is skipped while a dialog is showing or while PermissionHelper reports
        // a permission missing.
        if(!DialogHelper.isShowing() && PermissionHelper.hasPermissions()) checkSession();
    }

    private void checkSession() {
        SnackbarHelper.clearSnackBar();
        // An empty session ID goes straight to login without any call to the API.
        if(SessionHelper.getSessionID().length() > 0) {
            SharedInstance.getInstance().getAPI().isSessieActief();
            LocalBroadcastManager.getInstance(this).registerReceiver(sessionActive, new IntentFilter("sessionActive"));
        } else {
            ActivityHelper.open(LoginActivity.class, false);
        }
    }

    private BroadcastReceiver sessionActive = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // The receiver unregisters itself first, so a repeated broadcast cannot open the
            // dashboard a second time.
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(this);
            ActivityHelper.open(DashboardActivity.class, false);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver in case the session broadcast never arrived while this screen was
        // alive.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(sessionActive);
    }

    @Override
    protected void onResume() {
        super.onResume();
        appInForeground = true;
        canBePrompted = true;
        // The check runs 750 ms after resume, and only if the screen is still in front and has not
        // already checked since this resume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(canBePrompted && appInForeground) {
                    permissionCheck();
                    canBePrompted = false;
                }
            }
        }, 750);
    }

    @Override
    protected void onPause() {
        super.onPause();
        appInForeground = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int i = 0;

        // Camera permission
        if(requestCode == Permission.CAMERA) {
            if(PermissionHelper.isGranted(grantResults)) {
                i++;
            } else {
                PermissionHelper.showPermissionDialog(ResourceHelper.getString(R.string.error_camera_permission_dialog));
            }
        }

        // Storage permission
        if(requestCode == Permission.STORAGE) {
            if(!PermissionHelper.isGranted(grantResults)) {
                PermissionHelper.showPermissionDialog(ResourceHelper.getString(R.string.error_storage_permission_dialog));
            } else {
                i++;
            }
        }

        // Phone state permission
        if(requestCode == Permission.PHONE_STATE) {
            if(!PermissionHelper.isGranted(grantResults)) {
                PermissionHelper.showPermissionDialog(ResourceHelper.getString(R.string.error_phone_state_permission_dialog));
            } else {
                i++;
            }
        }

        if(i == 3) checkSession();
    }
}

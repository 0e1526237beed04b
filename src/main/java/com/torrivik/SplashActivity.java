/*
 * Runs at app start. onCreate empties a pictures directory on external storage. Each onResume sets
 * up Firebase and, when Google Play services are available, asks Play for an immediate in-app
 * update. The activity opens LaunchScreen and finishes in four cases: no immediate update is
 * offered, the lookup fails, the flow cannot start, or the flow reports success. A flow that ends
 * otherwise triggers another check. onActivityResult and onResume share skipNextCheck, so the
 * resume that follows a handled result does not start a second check.
 */
package com.torrivik;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.SharedInstance;

import java.io.File;

public class SplashActivity extends ApplicationActivity {

    AppUpdateManager appUpdateManager;
    /**
     * Request code that ties the result of the update flow back to onActivityResult.
     */
    int MY_REQUEST_CODE = 100;
    /**
     * Set when onActivityResult has handled the update flow, so the following onResume does not
     * run the check a second time.
     */
    boolean skipNextCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        File downloadDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.torrivik/files/Pictures/");
        // Only entries directly inside the directory are deleted; File.delete fails on a
        // subdirectory that still has contents.
        if (downloadDir.isDirectory()) {
            for (String child : downloadDir.list())
                new File(downloadDir, child).delete();
            Log.e("", "");
        }
    }


    private void checkForUpdate() {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            // Both conditions are needed: an update may be available while Play does not allow the
            // immediate type, and in that case the app continues without updating.
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
                try {
                    appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, this, MY_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                    ActivityHelper.open(LaunchScreen.class, false);
                    ActivityHelper.finish();
                }
            else {
                ActivityHelper.open(LaunchScreen.class, false);
                ActivityHelper.finish();
            }
        }).addOnFailureListener(e -> {
            ActivityHelper.open(LaunchScreen.class, false);
            ActivityHelper.finish();
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == MY_REQUEST_CODE) {
            skipNextCheck = true;
            // Any result other than RESULT_OK leads back to checkForUpdate, which starts the
            // immediate flow again if the update is still offered.
            if (resultCode != RESULT_OK)
                checkForUpdate();
            else {
                ActivityHelper.open(LaunchScreen.class, false);
                ActivityHelper.finish();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        FirebaseApp.initializeApp(this);
        SharedInstance.getInstance().mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Created on every resume, before any check runs; when onActivityResult calls
        // checkForUpdate, it relies on the instance from the preceding resume.
        appUpdateManager = AppUpdateManagerFactory.create(this);


        if (skipNextCheck)
            skipNextCheck = false;
        else if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS)
            checkForUpdate();
        else {
            ActivityHelper.open(LaunchScreen.class, false);
            ActivityHelper.finish();
        }

    }
}

/*
 * Base activity for the screens below. It stores itself as the context in the SharedInstance
 * singleton on create and again on every resume, so helpers that reach the context through that
 * singleton act on the screen currently in front. A subclass sets its layout first and then calls
 * one of the init overloads, which binds views, sets up the action bar and builds the drawer
 * helper. Each resume reapplies the orientation lock, the default font, the app-name title and the
 * slide-in transition, and pause and destroy both dismiss any dialog.
 */
package com.torrivik;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.DrawerHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.helper.TypeFaceHelper;

public class ApplicationActivity extends AppCompatActivity {

    public DrawerHelper drawerHelper;
    /**
     * Read by lockScreenOrientation on every resume: true locks portrait and false locks
     * landscape, so a subclass must set it before onResume for it to apply.
     */
    public boolean lockPortrait = true;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedInstance.getInstance().setContext(this);
    }

    /**
     * Must run after setContentView so ButterKnife can find the views; this overload passes
     * SHOW_BACK_ARROW, and the other lets the caller choose.
     */
    public void init() {
        ButterKnife.bind(this);
        ToolBarHelper.setupActionBar();
        drawerHelper = new DrawerHelper(DrawerHelper.SHOW_BACK_ARROW);
    }

    public void init(boolean backIcon) {
        ButterKnife.bind(this);
        ToolBarHelper.setupActionBar();
        drawerHelper = new DrawerHelper(backIcon);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void lockScreenOrientation() {
        setRequestedOrientation(lockPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void unlockScreenOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    @Override
    @SuppressWarnings("CheckResult")
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every options item, including the home button, goes to the drawer toggle and is reported
        // as handled, even when no drawer helper was built.
        if(drawerHelper != null) drawerHelper.handleToggle();
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lockScreenOrientation();
        // Set again here as well as in onCreate, so that coming back from another screen makes
        // this activity the shared context again; the transition call below goes through that
        // context.
        SharedInstance.getInstance().setContext(this);
        TypeFaceHelper.overrideDefaultFont();
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.app_name));
        SharedInstance.getInstance().getContext().overridePendingTransition(R.anim.transition_pull_in_right, R.anim.transition_push_out_left);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DialogHelper.destroyDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DialogHelper.destroyDialog();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the mirror-image slide animations of the ones applied in onResume.
        overridePendingTransition(R.anim.transition_pull_in_left, R.anim.transition_push_out_right);
    }
}

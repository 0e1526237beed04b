/*
 * Main screen after login. It parses the stored login JSON to set up the user roles, then either
 * shows a grid with one tile per role or, when there is exactly one role, opens that role's
 * dashboard directly. It also subscribes to the push topic "all", sends the push token to the
 * backend, and on API 33 and above asks for notification permission. On each resume it asks the
 * API for push messages and listens for the local "fetchInboxItems" broadcast, which shows or
 * hides the inbox icon; the receiver is removed again on pause.
 */
package com.torrivik;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.torrivik.api.response.Login;
import com.torrivik.helper.AnalyticsHelper;
import com.torrivik.helper.DivisionHelper;
import com.torrivik.helper.DrawerHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.SharedPreferencesHelper;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.helper.UserRoleHelper;
import com.torrivik.lib.AutoResizeTextView;

import pl.aprilapps.easyphotopicker.EasyImage;

public class DashboardActivity extends ApplicationActivity {

    @BindView(R.id.dashboardGrid) GridView dashboardGrid;

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dashboard);
        // Passes SHOW_HAMBURGER instead of the SHOW_BACK_ARROW that the no-argument init uses.
        init(DrawerHelper.SHOW_HAMBURGER);

        EasyImage.configuration(this)
                .setAllowMultiplePickInGallery(true);

        // The roles come from the JSON saved under "userRoles", read as a Login object, and must
        // be set up before the size checks below.
        UserRoleHelper.initRoles(new Gson().fromJson(SharedPreferencesHelper.getPreferenceString("userRoles"), Login.class).getRollen());
        // Two or more roles show the chooser grid, exactly one opens that role straight away with
        // false passed, and zero roles leaves the grid with no adapter.
        if(UserRoleHelper.getUserRoles().size() > 1) {
            setupGridViewAdapter();
        } else if(UserRoleHelper.getUserRoles().size() == 1) {
            UserRoleHelper.openRoleDashboard(false);
        }

        FirebaseMessaging.getInstance().subscribeToTopic("all");
        // The token arrives asynchronously; a failed task is ignored, and a successful one
        // forwards the token through the shared API.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }
                        // Send the push token to the backend
                        String token = task.getResult();
                        SharedInstance.getInstance().getAPI().wegschrijvenPushID(token);
                    }
                });

        // SDK_INT above 32 means API 33 or later, where POST_NOTIFICATIONS is a runtime
        // permission; no request is made when the system says a rationale should be shown.
        if (Build.VERSION.SDK_INT > 32 && !this.shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS))
            getNotificationPermission();
    }

    /**
     * Request code sent with the notification request; onRequestPermissionsResult only forwards to
     * super and never checks it.
     */
    private static final int PERMISSION_REQUEST_CODE = 960;

    public void getNotificationPermission() {
        // Any exception thrown by the permission request is swallowed, so onCreate carries on.
        try {
            if (Build.VERSION.SDK_INT > 32) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, PERMISSION_REQUEST_CODE);
            }
        } catch (Exception ignored) {
        }
    }

    private void setupGridViewAdapter() {
        // The adapter reads UserRoleHelper.getUserRoles() on every call instead of keeping its own
        // list, so its count and items follow that list as it is at the time of each call.
        dashboardGrid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return UserRoleHelper.getUserRoles().size();
            }

            @Override
            public UserRoleHelper.Role getItem(int i) {
                return UserRoleHelper.getUserRoles().get(i);
            }

            @Override
            public long getItemId(int i) {
                // Every item reports id 0; the click listener uses the position instead.
                return 0;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup viewGroup) {
                RelativeLayout itemView;
                // A recycled view is reused as is, and only a missing one is inflated from the
                // layout.
                if (convertView == null) {
                    itemView = (RelativeLayout) LayoutInflater.from(SharedInstance.getInstance().getContext()).inflate(R.layout.main_dashboard_item, viewGroup, false);
                } else {
                    itemView = (RelativeLayout) convertView;
                }

                ((AutoResizeTextView) itemView.findViewById(R.id.item_tag)).setText(getItem(i).getTag());

                // The role code picks the tile image. A code other than these six leaves the image
                // view untouched, so a recycled view keeps the image of the role it showed before.
                switch (getItem(i).getCode()) {
                    case "TD":
                        ((ImageView) itemView.findViewById(R.id.item_image)).setImageResource(R.drawable.td_blok);
                        break;
                    case "LAB":
                        ((ImageView) itemView.findViewById(R.id.item_image)).setImageResource(R.drawable.lab_blok);
                        break;
                    case "PRD":
                        ((ImageView) itemView.findViewById(R.id.item_image)).setImageResource(R.drawable.productie_blok);
                        break;
                    case "LDS":
                        ((ImageView) itemView.findViewById(R.id.item_image)).setImageResource(R.drawable.loods_blok);
                        break;
                    case "KNT":
                        ((ImageView) itemView.findViewById(R.id.item_image)).setImageResource(R.drawable.kantoor_blok);
                        break;
                    case "EXT":
                        ((ImageView) itemView.findViewById(R.id.item_image)).setImageResource(R.drawable.extern_blok);
                        break;
                }

                return itemView;
            }
        });

        dashboardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the tapped role by its code, passing true, while the single-role path in
                // onCreate passes false.
                UserRoleHelper.openRoleDashboard(UserRoleHelper.getUserRoles().get(i).getCode(), true);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume, which resets the title to the app name, so the division is
        // taken from the title that was showing before this resume.
        DivisionHelper.setCurrentDivision(ToolBarHelper.getTitle());
        super.onResume();
        AnalyticsHelper.trackScreen(ResourceHelper.getString(R.string.screen_title_main));
        // The receiver registered next reacts to the "fetchInboxItems" broadcast by updating the
        // inbox icon.
        SharedInstance.getInstance().getAPI().ophalenPushBerichten();
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchInboxItems, new IntentFilter("fetchInboxItems"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fetchInboxItems);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The receiver unregisters itself on the first broadcast, so each resume handles at most one
     * update; onPause unregisters it again.
     */
    private BroadcastReceiver fetchInboxItems = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(this);
            // The shared instance's hasUnreadMessages flag decides whether the inbox icon is shown
            // or hidden.
            if(SharedInstance.getInstance().hasUnreadMessages) {
                ToolBarHelper.showInboxIcon();
            } else {
                ToolBarHelper.hideInboxIcon();
            }
        }
    };
}

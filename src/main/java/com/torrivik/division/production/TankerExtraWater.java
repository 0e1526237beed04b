/*
 * Shows the tank autos for one selected day and lets the user move between days and filter the
 * rows by production location. showCurrentDate() displays selectedDate, requests that day's data
 * in yyyyMMdd form and registers requestExtraWaterTanker. That receiver ignores replies for any
 * other day. For the current day it replaces tankAutos, rebuilds the rows with initForm() and
 * reapplies the filter with filterChanged(). saveWaterCorrection stays registered from onCreate to
 * onDestroy and reloads the current day after each save. selectedDate and tankAutos are the state
 * shared by these paths.
 */
package com.torrivik.division.production;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.TankAuto;
import com.torrivik.api.response.OphalenTankautoWaterToevoegen;
import com.torrivik.constant.ProductieLocatie;
import com.torrivik.division.production.view.TankExtraWaterRow;
import com.torrivik.helper.AnalyticsHelper;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.FormatHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.ListHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.SnackbarHelper;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.helper.TypeFaceHelper;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMButton;
import com.torrivik.lib.view.WMTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TankerExtraWater extends ApplicationActivity {
    @BindView(R.id.no_orders_found) WMTextView noOrdersFound;
    @BindView(R.id.form) FormView form;
    @BindView(R.id.currentDate) WMTextView currentDate;
    @BindView(R.id.previousDate) WMButton previousBtn;
    @BindView(R.id.filterBtn) WMButton filterBtn;
    @BindView(R.id.nextDate) WMButton nextBtn;
    @BindView(R.id.tankorderDateLabel) WMTextView tankorderDateLabel;

    /**
     * Starts empty, so the initForm() call in onCreate shows the no-orders message until the first
     * reply arrives.
     */
    List<TankAuto> tankAutos = new ArrayList<>();
    /**
     * Starts at the current moment and is changed in place by previousDay() and nextDay().
     */
    Calendar selectedDate = Calendar.getInstance();

//region onCreate
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.production_extra_water);
        this.init();

        // init UI
        this.initForm();
        this.showCurrentDate();
        this.tankorderDateLabel.setTypeface(null, Typeface.BOLD);

        // Register BroadcastReceiver
        LocalBroadcastManager.getInstance(this).registerReceiver(saveWaterCorrection, new IntentFilter("saveWaterCorrection"));

        // init icons
        TypeFaceHelper.setFontAwesome(previousBtn);
        TypeFaceHelper.setFontAwesome(nextBtn);
    }

    private void initForm() {
        this.form.init();

        // An empty list adds no rows and only shows the no-orders message.
        if(tankAutos.size() > 0) {
            this.noOrdersFound.setVisibility(View.GONE);

            for (TankAuto tankAuto : tankAutos) {
                TankExtraWaterRow extraWaterRow = new TankExtraWaterRow(tankAuto);
                this.form.addView(extraWaterRow);
            }
        } else {
            this.noOrdersFound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The day is shown as dd-MM-yyyy but sent as yyyyMMdd, and requestExtraWaterTanker compares
     * replies against that same yyyyMMdd pattern.
     */
    private void showCurrentDate() {
        // Set current date
        this.currentDate.setText(new SimpleDateFormat("dd-MM-yyyy", FormatHelper.getDutchLocale()).format(selectedDate.getTime()));

        // Request Tankorders
        SharedInstance.getInstance().getAPI().ophalenTankautoWaterToevoegen(new SimpleDateFormat("yyyyMMdd", FormatHelper.getDutchLocale()).format(selectedDate.getTime()));
        // Registered again for every request, including each day change. The receiver removes
        // itself when the reply for the day shown arrives.
        LocalBroadcastManager.getInstance(this).registerReceiver(requestExtraWaterTanker, new IntentFilter("requestExtraWaterTanker"));
    }
//endregion

    //region OnBroadcastReceiver
    private BroadcastReceiver requestExtraWaterTanker = new BroadcastReceiver() {
        // Example: if the user moves from day D to D+1 before D's reply arrives, the datum extra
        // of D's reply no longer matches. The reply is then dropped, and the dialog and receiver
        // stay in place for D+1.
        @Override public void onReceive(Context context, Intent intent) {
            // A reply for a day the user has already left is skipped.
            if(!new SimpleDateFormat("yyyyMMdd", FormatHelper.getDutchLocale()).format(selectedDate.getTime()).equals(intent.getStringExtra("datum"))) return;
            DialogHelper.hideProgressDialog();
            // The receiver is removed only after a reply for the shown day.
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(requestExtraWaterTanker);
            OphalenTankautoWaterToevoegen response = IntentHelper.getResponse(intent, OphalenTankautoWaterToevoegen.class);
            // The list is replaced, not merged, and the rows are rebuilt from it and filtered again.
            tankAutos = response.getTankAutos();
            initForm();
            // The filter runs after the rebuild so it applies to the new rows.
            filterChanged();
        }
    };


    private BroadcastReceiver saveWaterCorrection = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            // Reloads the shown day so the saved correction appears in the rows.
            showCurrentDate();
            // If the broadcast carries no orderNo, the message shows 0.
            SnackbarHelper.showSuccessMessage("Tankorder " + intent.getIntExtra("orderNo", 0) + " succesvol weggeschreven!", SnackbarHelper.POSITION_TOP);
        }
    };
    //endregion

//region OnClick
    @OnTextChanged(R.id.filterBtn) public void filterChanged() {
        // When the button text equals the none string, no filter applies and the rows are rebuilt.
        // Otherwise the shown label is mapped back to its location key in
        // ProductieLocatie.getTypes().
        if(!filterBtn.getText().toString().equals(ResourceHelper.getString(R.string.none))) {
            String filter = ListHelper.getKeyByValue(ProductieLocatie.getTypes(), filterBtn.getText().toString());

            for (int i = 0; i < form.getChildCount(); i++) {
                TankExtraWaterRow tankExtraWaterRow = (TankExtraWaterRow) form.getChildAt(i);

                // A row without a tank auto, or a label with no matching key, keeps its current
                // visibility.
                if (tankExtraWaterRow.getTankAuto() != null && filter != null) {
                    // A row is visible only when its tank auto's location equals the selected key.
                    tankExtraWaterRow.setVisibility(filter.equals(tankExtraWaterRow.getTankAuto().getLocatie()) ? View.VISIBLE : View.GONE);
                }
            }
        } else {
            initForm();
        }
    }

    @OnClick(R.id.filterBtn) public void showLocationFilter() {
        // The location choices come from ProductieLocatie.getTypes(), and filterBtn is passed to
        // the dialog.
        DialogHelper.showChoiceDialog(ListHelper.hashmapToList(ProductieLocatie.getTypes()), filterBtn);
    }

    @OnClick(R.id.previousDate) public void previousDay() {
        // Calendar.add rolls across month and year borders, so going back from the first day of a
        // year gives the last day of the previous year.
        this.selectedDate.add(Calendar.DAY_OF_YEAR, -1);
        // Each day change sends a new request, and stale replies are dropped by the datum check.
        this.showCurrentDate();
    }

    @OnClick(R.id.nextDate) public void nextDay() {
        this.selectedDate.add(Calendar.DAY_OF_YEAR, 1);
        this.showCurrentDate();
    }
    //endregion

    @Override protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.screen_title_tanker_extra_water));
        AnalyticsHelper.trackScreen(ResourceHelper.getString(R.string.screen_title_tanker_extra_water));
    }

    /**
     * Both receivers are removed, so a reply or save broadcast that arrives after the screen
     * closes has no effect.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        // Unregister BroadcastReceiver
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(requestExtraWaterTanker);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(saveWaterCorrection);
    }
}

/*
 * Lists the damage reports of one batch, whose number comes from the "PartijNummer" intent extra.
 * Each onResume starts a chain: it requests damage descriptions, and that reply registers the
 * reports receiver and requests the batch's reports, whose reply rebuilds the list. A
 * "damageReportRemoved" broadcast reloads only the reports. The button opens DamageReport for this
 * batch.
 */
package com.torrivik.division.warehouse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.SchadeMelding;
import com.torrivik.api.models.SchadeOmschrijving;
import com.torrivik.api.response.OphalenSchadeOmschrijvingen;
import com.torrivik.api.response.OphalenSchademeldingen;
import com.torrivik.division.warehouse.view.DamageReportOverviewRow;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.AnalyticsHelper;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.form.FormRowLabel;
import com.torrivik.lib.form.FormRowLine;
import com.torrivik.lib.form.FormRowSpacer;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMButton;

import java.util.HashMap;
import java.util.List;

public class CheckUpDamageReport extends ApplicationActivity {

    @BindView(R.id.form) FormView form;
    @BindView(R.id.damageReport) WMButton damageReport;

    /**
     * Filled from the descriptions reply before the reports are requested.
     */
    private List<SchadeOmschrijving> schadeOmschrijvingen;
    private List<SchadeMelding> schadeMeldingen;
    private String partijNummer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.warehouse_checkup_damage_report);

        // Batch number passed in by the caller
        partijNummer = getIntent().getStringExtra("PartijNummer");
        init();

        // Registered for the activity's whole life and removed in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(damageReportRemoved, new IntentFilter("damageReportRemoved"));
    }

    @OnClick(R.id.damageReport)
    public void openDamageReport() {
        HashMap<String, String> params = new HashMap<>();
        // DamageReport receives the batch number together with a DamageReportType of "-1".
        params.put("DamageReportType", "-1");
        params.put("PartijNummer", partijNummer);
        ActivityHelper.open(DamageReport.class, params);
    }

    @Override
    protected void onResume() {
        super.onResume();

        ToolBarHelper.setTitle("Schademeldingen");
        AnalyticsHelper.trackScreen("Schademeldingen");
        // Registered right before the request; the receiver removes itself on its first reply, so
        // each resume handles one descriptions reply.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(fetchDamageDescriptions, new IntentFilter("fetchDamageDescriptions"));
        SharedInstance.getInstance().getAPI().ophalenSchadeOmschrijvingen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(damageReportRemoved);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchDamageReports);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchDamageDescriptions);
    }

    private BroadcastReceiver fetchDamageDescriptions = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering first keeps any later descriptions broadcast from restarting the
            // chain.
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(this);

            OphalenSchadeOmschrijvingen data = IntentHelper.getResponse(intent, OphalenSchadeOmschrijvingen.class);
            schadeOmschrijvingen = data.getSchadeOmschrijvingen();

            // Reports are requested only after the descriptions have arrived, which fixes the
            // order descriptions then reports.
            LocalBroadcastManager.getInstance(CheckUpDamageReport.this).registerReceiver(fetchDamageReports, new IntentFilter("fetchDamageReports"));
            SharedInstance.getInstance().getAPI().ophalenSchademeldingenVoorPartij(partijNummer);
        }
    };

    private BroadcastReceiver damageReportRemoved = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Here the request is sent before the receiver is registered, unlike in the
            // descriptions chain.
            SharedInstance.getInstance().getAPI().ophalenSchademeldingenVoorPartij(partijNummer);
            LocalBroadcastManager.getInstance(CheckUpDamageReport.this).registerReceiver(fetchDamageReports, new IntentFilter("fetchDamageReports"));
        }
    };

    /**
     * Never unregisters itself, so it stays active until onDestroy and rebuilds the list on every
     * "fetchDamageReports" broadcast.
     */
    private BroadcastReceiver fetchDamageReports = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DialogHelper.hideProgressDialog();

            OphalenSchademeldingen data = IntentHelper.getResponse(intent, OphalenSchademeldingen.class);
            schadeMeldingen = data.getSchadeMeldingen();
            initDamageReports();
        }
    };

    private void initDamageReports() {
        // Resets the form on every rebuild, so the rows of an earlier load do not pile up.
        form.init();

        // An empty list adds no rows and leaves the button's visibility as it was. The button is
        // made visible only when at least one report exists.
        if (schadeMeldingen.size() > 0) {
            form.addView(new FormRowLine());
            form.addView(new FormRowSpacer());
            form.addView(new FormRowLabel("Toegevoegde schade:"));
            form.addView(new FormRowSpacer());
            damageReport.setVisibility(View.VISIBLE);

            for (SchadeMelding schadeMelding : schadeMeldingen) {
                // Each report's labels are joined with ", ", so ["Deuk", "Kras"] shows as "Deuk,
                // Kras".
                form.addView(new DamageReportOverviewRow(schadeMelding, TextUtils.join(", ", schadeMelding.getLabels())));
            }
        }
    }
}

/*
 * Shows the loading progress of the tank truck held in SharedInstance as a list of step rows, and
 * opens the screen for the truck's current step. onCreate builds the step list once, choosing step
 * ids by isDbo(). updateLayoutSteps styles each row by comparing its id with getVoortgangLaden().
 * On every resume after the first, the truck is fetched again through the API. A local
 * "requestTanker" broadcast then delivers it, and its receiver replaces the shared truck and
 * either redraws the list or closes the screen.
 */
package com.torrivik.division.production;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.TankAuto;
import com.torrivik.division.production.tanker_wizard.LoadTankerBarrelControl;
import com.torrivik.division.production.tanker_wizard.LoadTankerProgressStep;
import com.torrivik.division.production.tanker_wizard.LoadTankerStepFilterArm;
import com.torrivik.division.production.tanker_wizard.LoadTankerStepFilterCondition;
import com.torrivik.division.production.tanker_wizard.LoadTankerStepFilterMachine;
import com.torrivik.division.production.tanker_wizard.LoadTankerStepHaccp;
import com.torrivik.division.production.tanker_wizard.LoadTankerStepPreparation;
import com.torrivik.division.production.tanker_wizard.LoadTankerStepSealCertificate;
import com.torrivik.division.production.tanker_wizard.LoadTankerStepSealPhotos;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.form.FormView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoadTankerProgress extends ApplicationActivity {
    /**
     * Display states passed to LoadTankerProgressStep.getView: DISABLED for steps after the
     * current progress, CURRENT for the step equal to it, SUCCESS for steps before it.
     */
    private static final int DISABLED = 0;
    private static final int CURRENT = 1;
    private static final int SUCCESS = 2;

    @BindView(R.id.step_list)
    FormView stepList;
    /**
     * Stays false until the first onResume, so the resume right after onCreate draws from the
     * truck already loaded, and only later resumes (after a step screen closes) fetch it again.
     */
    private boolean mayRefreshTankAuto = false;

    /**
     * Rows in display order, and the ids skip values by truck type: a non-DBO truck gets
     * 1,2,3,4,6,7,8 and a DBO truck gets 1,2,5,6,7,8. The ids must match the cases in
     * openProgressStep.
     */
    private List<LoadTankerProgressStep> progressSteps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.load_tanker_progress_screen);
        init();
        // currentlyProcessingTankAuto must already be set when this screen is created, because
        // onCreate reads it directly.
        ToolBarHelper.setTitle("Voortgang laden - " + SharedInstance.getInstance().currentlyProcessingTankAuto.getOrderNummer());
        progressSteps.add(new LoadTankerProgressStep(1, "Voorbereiding"));
        progressSteps.add(new LoadTankerProgressStep(2, "Filter conditie machine"));
        // DBO trucks replace the seal check (3) and the HACCP checklist (4) with the barrel check
        // (5).
        if (!SharedInstance.getInstance().currentlyProcessingTankAuto.isDbo()) {
            progressSteps.add(new LoadTankerProgressStep(3, "Controle reinigingszegels"));
            progressSteps.add(new LoadTankerProgressStep(4, "Haccp checklist"));
        } else {
            progressSteps.add(new LoadTankerProgressStep(5, "Controle vaten en deksels"));
        }
        // Steps 6 and 8 keep the same id for both truck types and only the label changes, so both
        // types open the same step screen.
        if (SharedInstance.getInstance().currentlyProcessingTankAuto.isDbo()) {
            progressSteps.add(new LoadTankerProgressStep(6, "Filter info opdrummen"));
        } else {
            progressSteps.add(new LoadTankerProgressStep(6, "Filter info laadarm"));
        }

        progressSteps.add(new LoadTankerProgressStep(7, "Controle afsluitzegels"));
        if (SharedInstance.getInstance().currentlyProcessingTankAuto.isDbo()) {
            progressSteps.add(new LoadTankerProgressStep(8, "Filter conditie na opdrummen"));
        } else {
            progressSteps.add(new LoadTankerProgressStep(8, "Filter conditie na verlading"));
        }
    }

    @OnClick(R.id.nextStep)
    public void openProgressStep() {
        // Opens the screen for the truck's current progress value. Values outside 1 to 8,
        // including 0 and negatives, match no case and open nothing.
        switch (SharedInstance.getInstance().currentlyProcessingTankAuto.getVoortgangLaden()) {
            case 1:
                ActivityHelper.open(LoadTankerStepPreparation.class);
                break;
            case 2:
                ActivityHelper.open(LoadTankerStepFilterMachine.class);
                break;
            case 3:
                ActivityHelper.open(LoadTankerStepSealCertificate.class);
                break;
            case 4:
                ActivityHelper.open(LoadTankerStepHaccp.class);
                break;
            case 5:
                ActivityHelper.open(LoadTankerBarrelControl.class);
                break;
            case 6:
                ActivityHelper.open(LoadTankerStepFilterArm.class);
                break;
            case 7:
                ActivityHelper.open(LoadTankerStepSealPhotos.class);
                break;
            case 8:
                ActivityHelper.open(LoadTankerStepFilterCondition.class);
                break;
        }
    }

    /**
     * Uses the same id-to-screen mapping as the click handler, but for a step id chosen by the
     * caller. The two switches have to stay in line with each other.
     */
    public void openProgressStep(int stepNumber) {
        switch (stepNumber) {
            case 1:
                ActivityHelper.open(LoadTankerStepPreparation.class);
                break;
            case 2:
                ActivityHelper.open(LoadTankerStepFilterMachine.class);
                break;
            case 3:
                ActivityHelper.open(LoadTankerStepSealCertificate.class);
                break;
            case 4:
                ActivityHelper.open(LoadTankerStepHaccp.class);
                break;
            case 5:
                ActivityHelper.open(LoadTankerBarrelControl.class);
                break;
            case 6:
                ActivityHelper.open(LoadTankerStepFilterArm.class);
                break;
            case 7:
                ActivityHelper.open(LoadTankerStepSealPhotos.class);
                break;
            case 8:
                ActivityHelper.open(LoadTankerStepFilterCondition.class);
                break;
        }
    }

    private void updateLayoutSteps() {
        // The rows are rebuilt from scratch on each call, because this runs on every resume and
        // after every fetch.
        stepList.removeAllViews();
        // Top-loaded tankers with collector photos and seals already present skip straight to the last step
        if (SharedInstance.getInstance().currentlyProcessingTankAuto.getOnderBovenGeladen() == 1 && SharedInstance.getInstance().currentlyProcessingTankAuto.getPresetCollectorFotos().size() > 0 && SharedInstance.getInstance().currentlyProcessingTankAuto.getZegels().size() > 0) {
            // This is set before the loop, so every step in this pass uses progress 8.
            SharedInstance.getInstance().currentlyProcessingTankAuto.setVoortgangLaden(8);
        }
        for (LoadTankerProgressStep step : progressSteps) {

            // Progress 0 is not below any step id, so every step is DISABLED.
            if (SharedInstance.getInstance().currentlyProcessingTankAuto.getVoortgangLaden() >= 0) {
                // Example: on a non-DBO truck at progress 4, steps 1 to 3 are SUCCESS, 4 is
                // CURRENT and 6 to 8 are DISABLED. On a DBO truck at progress 5, rows 1 and 2 are
                // SUCCESS and 5 is CURRENT.
                if (SharedInstance.getInstance().currentlyProcessingTankAuto.getVoortgangLaden() == step.getStepId()) {
                    stepList.addView(step.getView(CURRENT));
                } else if (step.getStepId() < SharedInstance.getInstance().currentlyProcessingTankAuto.getVoortgangLaden()) {
                    stepList.addView(step.getView(SUCCESS));
                } else {
                    stepList.addView(step.getView(DISABLED));
                }
            } else {
                // A negative progress shows every step as SUCCESS.
                stepList.addView(step.getView(SUCCESS));
            }
        }
        // Progress 0 hides the next-step button, matching the all-DISABLED list in which no step
        // screen would open.
        findViewById(R.id.nextStep).setVisibility(SharedInstance.getInstance().currentlyProcessingTankAuto.getVoortgangLaden() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing the title here picks up a truck that was replaced while this screen was in
        // the background.
        if (SharedInstance.getInstance().currentlyProcessingTankAuto != null) {
            updateLayoutSteps();
            ToolBarHelper.setTitle("Voortgang laden - " + SharedInstance.getInstance().currentlyProcessingTankAuto.getOrderNummer());
        }

        // The reply arrives as a local broadcast with action "requestTanker" and is handled by the
        // requestTanker receiver below, which also hides the progress dialog shown here.
        if (mayRefreshTankAuto) {
            DialogHelper.showProgressDialog();
            SharedInstance.getInstance().getAPI().ophalenTankAuto(String.valueOf(SharedInstance.getInstance().currentlyProcessingTankAuto.getOrderNummer()));
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(requestTanker, new IntentFilter("requestTanker"));
        } else {
            mayRefreshTankAuto = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters in case the screen is destroyed while a fetch is still waiting for its
        // reply.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(requestTanker);
        super.onDestroy();
    }

    /**
     * Handles one fetch reply: it unregisters itself so the next resume can register again, then
     * swaps the shared truck for the TankAuto parsed from the intent.
     */
    private BroadcastReceiver requestTanker = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DialogHelper.hideProgressDialog();
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(requestTanker);
            SharedInstance.getInstance().currentlyProcessingTankAuto = IntentHelper.getResponse(intent, TankAuto.class);
            // When isGeblokkeerd() is true for the fetched truck, the screen closes instead of
            // redrawing.
            if (!SharedInstance.getInstance().currentlyProcessingTankAuto.isGeblokkeerd()) {
                updateLayoutSteps();
            } else {
                finish();
            }
        }
    };
}

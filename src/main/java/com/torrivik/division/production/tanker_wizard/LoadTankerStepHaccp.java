/*
 * Shows the HACCP checklist step of the tanker loading wizard. It requests the questions from the
 * API and waits for the "fetchQuestions" local broadcast. It then turns each question into a
 * yes/no form row, followed by that question's hidden follow-up rows. The row listeners write
 * answers straight into the HACCPVraag and VervolgVraag objects, so haccpVragen is both the form
 * state and what gets saved. On submit, saveButton checks that the answers are complete and
 * correct, stores the list on the shared tank record and calls saveValue, which may advance the
 * loading progress before sending the record to the API.
 */
package com.torrivik.division.production.tanker_wizard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.response.OphalenHACCPVragen;
import com.torrivik.api.response.OphalenHACCPVragen.HACCPVraag;
import com.torrivik.api.response.OphalenHACCPVragen.HACCPVraag.VervolgVraag;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.form.FormYesNo;

import java.util.ArrayList;
import java.util.List;

public class LoadTankerStepHaccp extends ApplicationActivity {
    @BindView(R.id.form)
    FormView form;

    /**
     * Null until the broadcast arrives; onResume relies on that null to decide whether the
     * questions must be requested again.
     */
    List<HACCPVraag> haccpVragen;
    /**
     * Set on the first pause, so onResume only requests again after a pause and not on the first
     * resume that follows onCreate.
     */
    private boolean wasPaused = false;
    private BroadcastReceiver fetchQuestions = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DialogHelper.hideProgressDialog();

            // The receiver unregisters itself after one response, so a later broadcast with the
            // same action does not add every row a second time.
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(this);

            OphalenHACCPVragen response = IntentHelper.getResponse(intent, OphalenHACCPVragen.class);

            haccpVragen = response.getHACCPVragen();

            for (HACCPVraag vraag : haccpVragen) {
                // Follow-up rows of this question, kept in the same order as getVervolgvragen, so
                // the listener can pair the nth follow-up with the nth view by index.
                List<View> vervolgvragenViewList = new ArrayList<>();

                form.addView(new FormYesNo(vraag.getVraag(), new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        vraag.setAntwoord((checkedId == R.id.radio_yes));

                        int viewIndex = 0;
                        // A follow-up is shown when its trigger matches the answer (trigger 1 for
                        // yes, trigger 0 for no), so answering no shows only follow-ups with
                        // trigger 0 and hides the rest.
                        for (VervolgVraag vervolgVraag : vraag.getVervolgvragen()) {
                            if (checkedId == R.id.radio_yes && (vervolgVraag.getTrigger() == 1)
                                    || (checkedId == R.id.radio_no && vervolgVraag.getTrigger() == 0)) {
                                vervolgvragenViewList.get(viewIndex).setVisibility(View.VISIBLE);
                            } else {
                                vervolgvragenViewList.get(viewIndex).setVisibility(View.GONE);
                            }

                            viewIndex++;
                        }
                    }
                }));

                for (VervolgVraag vervolgVraag : vraag.getVervolgvragen()) {
                    FormYesNo box = new FormYesNo(vervolgVraag.getVraag(), new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            vervolgVraag.setAntwoord((checkedId == R.id.radio_yes));
                        }
                    });

                    // Follow-up rows start hidden until the main question gets the matching
                    // answer. The list is filled here, after the listener was created, which works
                    // because the listener only reads it on a later click.
                    box.setVisibility(View.GONE);
                    vervolgvragenViewList.add(box);
                    form.addView(box);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.load_tanker_haccp_screen);
        init();

        //Fetch the questions from the API.
        SharedInstance.getInstance().getAPI().ophalenHACCPVragen();

        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(fetchQuestions, new IntentFilter("fetchQuestions"));
    }

    @OnClick(R.id.submitButton)
    public void saveButton() {
        boolean valid = true;
        boolean juist = true;
        // A question counts as complete when it is answered and every follow-up whose trigger
        // equals its answer as an Integer is answered too; follow-ups belonging to the other
        // answer are ignored.
        for (int x = 0; x < haccpVragen.size(); x++) {
            if (!haccpVragen.get(x).isBeantwoord()) {
                valid = false;
            } else {

                // One answered question that is not the correct answer is enough to take the
                // blocking path below.
                if (!haccpVragen.get(x).isJuisteAntwoord()) {
                    juist = false;
                }

                for (HACCPVraag.VervolgVraag vervolgVraag : haccpVragen.get(x).getVervolgvragen()) {
                    if (vervolgVraag.getTrigger() == Integer.valueOf(haccpVragen.get(x).getAntwoord())) {
                        if (!vervolgVraag.isBeantwoord()) {
                            valid = false;
                        }
                    }
                }
            }
        }

        if (valid) {
            if (juist) {
                //Save all data
                SharedInstance.getInstance().currentlyProcessingTankAuto.setHACCPVragen(haccpVragen);

                saveValue(true);
            } else {
                // Only the confirming button saves, and then through saveValue(false), so the
                // record is uploaded without its loading progress moving on.
                DialogHelper.showQuestionDialog("HACCP Controle", "Je hebt aangegeven dat de HACCP controle NIET correct is uitgevoerd, als je doorgaat wordt de order geblokkeerd, wil je dit? ", null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //Upload all data without advancing the loading progress

                        SharedInstance.getInstance().currentlyProcessingTankAuto.setHACCPVragen(haccpVragen);

                        saveValue(false);
                    }
                });
            }

        } else {
            DialogHelper.showSimpleDialog("Niet alle vragen beantwoord", "Gelieve alle vragen beantwoorden!");
        }
    }

    private void saveValue(boolean isJuist) {
        if (isJuist) {
            // Progress moves from 4 to 6 only when it is exactly 4, so a record already further
            // along is never set back; with isJuist false the progress is left as it is.
            if (SharedInstance.getInstance().currentlyProcessingTankAuto.getVoortgangLaden() == 4) {
                SharedInstance.getInstance().currentlyProcessingTankAuto.setVoortgangLaden(6);
            }
        }

        DialogHelper.showProgressDialog();
        SharedInstance.getInstance().getAPI().wegschrijvenTankAuto(SharedInstance.getInstance().currentlyProcessingTankAuto);
    }

    @Override
    protected void onResume() {
        super.onResume();

        ToolBarHelper.setTitle("HACCP checklist");

        //Register the receiver.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(fetchQuestions, new IntentFilter("fetchQuestions"));

        // Questions may have been broadcast while paused; fetch them again if they never arrived.
        if (wasPaused && haccpVragen == null) {
            SharedInstance.getInstance().getAPI().ophalenHACCPVragen();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Because the receiver is unregistered here, a response arriving while paused is lost,
        // which is why onResume requests again when haccpVragen is still null.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchQuestions);
        wasPaused = true;
    }
}

/*
 * Lists damage reports per storage location. Each onResume resets the form with init, shows a
 * progress dialog, asks the API for locations with damage and registers fetchDamageLocations. That
 * receiver stores the list and opens the location picker, and the chosen location fills the form
 * through initForm. schadeLocaties is shared by the receiver, the picker and its click handler,
 * and its order ties each picker label to its location.
 */
package com.torrivik.division.laboratory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.SchadeLocatie;
import com.torrivik.api.models.SchadeMelding;
import com.torrivik.api.response.OphalenOverzichtLocatiesMetSchade;
import com.torrivik.division.laboratory.view.DamageControlOverviewRow;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.KeyboardHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMButton;
import com.torrivik.lib.view.WMTextView;

import java.util.ArrayList;
import java.util.List;

public class DamageControlOverview extends ApplicationActivity {


    @BindView(R.id.form)
    FormView form;

    @BindView(R.id.filter)
    WMButton filter;

    /**
     * Null until the first reply arrives, and replaced by each later one.
     */
    List<SchadeLocatie> schadeLocaties;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.damage_control_overview);
        init();
    }

    @OnClick(R.id.filter)
    public void showLocationFilter() {
        // Labels follow list order, so label i matches schadeLocaties i, which the click handler
        // relies on.
        final List<CharSequence> locationLabels = new ArrayList<>();
        for (SchadeLocatie location : this.schadeLocaties) {
            // Singular wording only for a count of exactly 1; cell "B4" with 3 gives "B4 (3
            // verpakkingen)".
            if (location.getAantalVaten() == 1) {
                locationLabels.add(location.getCel() + " (" + location.getAantalVaten() + " verpakking)");
            } else {
                locationLabels.add(location.getCel() + " (" + location.getAantalVaten() + " verpakkingen)");
            }
        }
        // After a pick the button text holds the chosen label, so that entry is preselected.
        // indexOf gives -1 on first use or after the count for that cell changes, leaving nothing
        // checked.
        final int checked = locationLabels.indexOf(filter.getText().toString());
        AlertDialog alertDialog = new AlertDialog.Builder(SharedInstance.getInstance().getContext())
                .setSingleChoiceItems(locationLabels.toArray(new CharSequence[locationLabels.size()]), checked,
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        filter.setText(locationLabels.get(which));
                        // Rebuilds the form for the location at the picked index before the dialog
                        // closes.
                        initForm(schadeLocaties.get(which));
                        dialog.dismiss();
                    }
                }).create();
        alertDialog.show();
    }


    private void initForm(SchadeLocatie location) {
        form.init();
        // A location without reports gets one text view instead of an empty form.
        if(location.getSchademeldingen().size() > 0) {
            for (SchadeMelding choice : location.getSchademeldingen()) {
                form.addView(new DamageControlOverviewRow(choice));
            }
        } else {
            form.addView(getNoChoicesMessage());
        }
    }


        private View getNoChoicesMessage() {
        WMTextView text = new WMTextView(SharedInstance.getInstance().getContext());
        text.setText("Geen meldingen beschikbaar");
        return text;
    }

    private BroadcastReceiver fetchDamageLocations = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Hides the dialog shown in onResume and unregisters, so each registration handles one
            // reply.
            DialogHelper.hideProgressDialog();
            KeyboardHelper.hideSoftKeyboard();
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchDamageLocations);
            schadeLocaties = IntentHelper.getResponse(intent, OphalenOverzichtLocatiesMetSchade.class).getSchadeLocaties();
            // Opens the picker at once, so no rows show until a location is chosen.
            showLocationFilter();
        }
    };


    public void onDestroy() {
        super.onDestroy();
        // Covers the case where the activity ends before a reply arrives; unregistering an already
        // removed receiver does nothing.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchDamageLocations);
    }

    @Override
    protected void onResume() {
        super.onResume();
        form.init();
        DialogHelper.showProgressDialog();
        SharedInstance.getInstance().getAPI().ophalenOverzichtLocatiesMetSchade();
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(fetchDamageLocations, new IntentFilter("fetchDamageLocations"));
        ToolBarHelper.setTitle("Schade controleren");
    }
}

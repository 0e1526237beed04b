/*
 * Activity screen for booking off an overrijd batch. It reads the OverrijdPartij passed in its
 * starting intent, asks the API for the location pick list, and builds the form only when the
 * "fetchBranchLocationList" local broadcast delivers that list. The stored list of sub-locations
 * is the shared state for everything else: it fills the location and LP choice dialogs, and the
 * submit handler uses it to turn the chosen texts back into a sub-location number and a cel-row
 * number. Submitting shows a progress dialog and calls the API, and an "updateBranchLocationList"
 * broadcast hides the dialog and finishes the activity.
 */
package com.torrivik.division.warehouse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.CelRijAantal;
import com.torrivik.api.models.OverrijdPartij;
import com.torrivik.api.models.PartijLocatieKeuzelijst;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.form.FormButton;
import com.torrivik.lib.form.FormInputField;
import com.torrivik.lib.form.FormRowSpacer;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMButton;

import java.util.ArrayList;
import java.util.List;

public class OverrideOrderCraWizard extends ApplicationActivity {
	@BindView(R.id.form) FormView				form;
	@BindView(R.id.submitBtn) WMButton			submitBtn;

	OverrijdPartij                overrijdPartij;
	CelRijAantal                  cra;
	/**
	 * Null until the fetch receiver stores it; the choice dialogs that read it belong to buttons
	 * that initForm creates only after it is set.
	 */
	List<PartijLocatieKeuzelijst.SubLocatie> partijLocatieKeuzelijst;

	/**
	 * The text shown on the location and cel buttons is the current choice, and the lookup helpers
	 * match on it, so the chosen description string is the only link back to the numbers in the
	 * list.
	 */
	FormButton		locationBtn, celBtn, positionBtn;
	FormInputField	ammount, comment;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.override_order_cra_wizard);
		init();
		overrijdPartij = IntentHelper.getResponse(getIntent(), OverrijdPartij.class);
		// A fresh CelRijAantal flagged as manually created; its remark seeds the comment field,
		// and getLocationForCra matches on its sub-location number.
		cra = new CelRijAantal();
		cra.manuallyCreated = true;

		DialogHelper.showProgressDialog();
		SharedInstance.getInstance().getAPI().partijLocatieKeuzelijst(true);
		// Both receivers are registered on the application-wide local broadcast manager under
		// their action strings, and each one unregisters itself on its first delivery.
		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(fetchBranchLocationList, new IntentFilter("fetchBranchLocationList"));
		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(updateBranchLocationList, new IntentFilter("updateBranchLocationList"));
	}

	private BroadcastReceiver fetchBranchLocationList = new BroadcastReceiver() {
		@Override public void onReceive(Context context, Intent intent) {
			// Unregistering first makes this a one-shot handler, so a later broadcast with the
			// same action does not build the form a second time.
			LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(this);
			partijLocatieKeuzelijst = IntentHelper.getResponse(intent, PartijLocatieKeuzelijst.class).getPartijLocatieKeuzelijst();
			DialogHelper.hideProgressDialog();
			initForm();
		}
	};

	/**
	 * Lists the descriptions of sub-locations that have a non-empty description and at least one
	 * cel; for example, 'Hal A' with two cels, an empty description with one cel and 'Hal B' with
	 * no cels yield just ['Hal A'].
	 */
	private List<String> getLocations(){
		List<String> locations = new ArrayList<>();
		for(PartijLocatieKeuzelijst.SubLocatie subLocatie: partijLocatieKeuzelijst){
			if(subLocatie.getSubLocatieOmschrijving().length() <= 0) continue;
			if(subLocatie.getCelGegevens().size() <= 0) continue;
			locations.add(subLocatie.getSubLocatieOmschrijving());
		}
		return locations;
	}

	/**
	 * Takes the first sub-location whose description equals the location button's text and lists
	 * its non-empty cel names that have at least one row. It returns an empty list when no
	 * description matches, and the break ignores any later sub-location with the same description.
	 */
	private List<String> getCelsForLocation(){
		List<String> celListVoorCel = new ArrayList<>();

		for(PartijLocatieKeuzelijst.SubLocatie subLocatie: partijLocatieKeuzelijst){
			if(!subLocatie.getSubLocatieOmschrijving().equals(locationBtn.getText())) continue;

			for(PartijLocatieKeuzelijst.SubLocatie.Cel cel : subLocatie.getCelGegevens()){
				if(cel.getCel().length() <= 0) continue;
				if(cel.getCelRijGegevens().size() <= 0) continue;
				celListVoorCel.add(cel.getCel());
			}
			break;
		}
		return celListVoorCel;
	}

	/**
	 * Makes the same match on location and then on cel, producing labels such as "Rij 3" for each
	 * row; only the first matching cel of the first matching location is used.
	 */
	private List<String> getRowsForCel(){
		List<String> rowListVoorRij = new ArrayList<>();
		for(PartijLocatieKeuzelijst.SubLocatie subLocatie: partijLocatieKeuzelijst){
			if(!subLocatie.getSubLocatieOmschrijving().equals(locationBtn.getText())) continue;

			for(PartijLocatieKeuzelijst.SubLocatie.Cel cel : subLocatie.getCelGegevens()){
				if(!cel.getCel().equals(celBtn.getText())) continue;

				for(PartijLocatieKeuzelijst.SubLocatie.Cel.Rij rij : cel.getCelRijGegevens()){
					rowListVoorRij.add("Rij " + rij.getRij());
				}
				break;
			}
			break;
		}
		return rowListVoorRij;
	}

	private List<String> getPositions(){
		List<String> positions = new ArrayList<>();
		positions.add("Links");
		positions.add("Rechts");
		positions.add("Buiten");
		positions.add("Anders zie opmerking");
		return positions;
	}

	/**
	 * Returns the description of the first sub-location whose number equals the cra's, or an empty
	 * string when none does.
	 */
	private String getLocationForCra(){
		for(PartijLocatieKeuzelijst.SubLocatie subLocatie : partijLocatieKeuzelijst){
			if(subLocatie.getSubLocatienr() != cra.getSubLocatienr()) continue;
			return subLocatie.getSubLocatieOmschrijving();
		}
		return "";
	}

	/**
	 * Maps the location button's text back to a sub-location number; 0 means no description
	 * matched, which submitCRA treats as no location chosen.
	 */
	private int getLocationNr(){

		for(PartijLocatieKeuzelijst.SubLocatie subLocatie : partijLocatieKeuzelijst){
			if(!subLocatie.getSubLocatieOmschrijving().equals(locationBtn.getText())) continue;
			return subLocatie.getSubLocatienr();
		}
		return 0;
	}


	/**
	 * Returns the cel-row number of the first row of the cel whose name matches the cel button,
	 * inside a sub-location matching the location button, or 0 when either match fails. Unlike the
	 * list helpers, it keeps scanning later sub-locations that share the description.
	 */
	private int getCelRijNr(){
		for(PartijLocatieKeuzelijst.SubLocatie subLocatie: partijLocatieKeuzelijst){
			if(!subLocatie.getSubLocatieOmschrijving().equals(locationBtn.getText())) continue;

			for(PartijLocatieKeuzelijst.SubLocatie.Cel cel : subLocatie.getCelGegevens()){
				if(!cel.getCel().equals(celBtn.getText())) continue;
				return cel.getCelRijGegevens().get(0).getCelRijNr();
			}
		}
		return 0;
	}

	/**
	 * Its broadcast ends the screen: it hides the progress dialog left up by submitCRA and closes
	 * the activity through ActivityHelper's delayed finish.
	 */
	private BroadcastReceiver updateBranchLocationList = new BroadcastReceiver() {
		@Override public void onReceive(Context context, Intent intent) {
			LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(this);
			DialogHelper.hideProgressDialog();
			ActivityHelper.delayedFinish();
		}
	};

	@Override
	protected void onResume(){
		super.onResume();
		ToolBarHelper.setTitle("Overrijdpartij afboeken");
	}

	/**
	 * Builds the form in display order: location button, LP button, amount field and remark field,
	 * each followed by a spacer.
	 */
	private void initForm(){
		form.init();
		locationBtn = new FormButton("Locatie", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The options are recomputed from the loaded list on each click.
				DialogHelper.showChoiceDialog(getLocations(),
						locationBtn);
			}
		});
		form.addView(locationBtn);
		form.addView(new FormRowSpacer());

		celBtn = new FormButton("LP", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cel options depend on the location chosen at click time; if no location
				// matches, the list is empty.
				DialogHelper.showChoiceDialog(getCelsForLocation(), celBtn);
			}
		});

		form.addView(celBtn);
		form.addView(new FormRowSpacer());
		ammount = new FormInputField("Aantal overgereden", "", numberInputHandler);
		form.addView(ammount);
		form.addView(new FormRowSpacer());
		comment = new FormInputField("Opmerking", String.valueOf(cra.getOpmerking()), inputHandler);
		form.addView(comment);
		form.addView(new FormRowSpacer());
	}

	private TextWatcher inputHandler = new TextWatcher() {
		@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
		@Override public void afterTextChanged(Editable s) {

		}
	};

	private TextWatcher numberInputHandler = new TextWatcher() {
		@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
		@Override public void afterTextChanged(Editable s) {

		}
	};


	/**
	 * Rejects the submission with a dialog when either lookup yields 0, so both a location and a
	 * cel must resolve. Otherwise it sends the batch number, both numbers and the raw amount and
	 * remark text to the API, and the progress dialog stays up until the update broadcast.
	 */
	@OnClick(R.id.submitBtn)
	public void submitCRA(){
		if(getLocationNr() == 0 || getCelRijNr() == 0){
			DialogHelper.showSimpleDialog("Ongeldig", "Er dient een locatie en LP gekozen te worden!");
			return;
		}
		DialogHelper.showProgressDialog();
		SharedInstance.getInstance().getAPI().overrijdOrderAfboeken(overrijdPartij.getPartijNummer(), getLocationNr(), getCelRijNr(), ammount.getText(), comment.getText());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This also removes a receiver whose broadcast never arrived before the activity was
		// destroyed.
		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchBranchLocationList);
		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(updateBranchLocationList);
	}
}

/*
 * Shows the batches of the override order chosen on another screen and offers a CMR print. On each
 * resume it registers for the "requestOverrideOrder" local broadcast and asks the API for the
 * order currently held in SharedInstance. The receiver replaces that shared order with the fetched
 * one, rebuilds the form with one OverrideBatchRow per batch, and shows the print button only when
 * the order has a Teloc number. currentlyProcessingOverrideOrder must be set before this activity
 * opens, because onResume reads it straight away.
 */
package com.torrivik.division.warehouse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.OverrijdOrder;
import com.torrivik.api.models.OverrijdPartij;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMButton;

public class OverrideOrderDetail extends ApplicationActivity {

	@BindView(R.id.form)
	FormView form;

	@BindView(R.id.printBtn)
	WMButton printBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.override_order_detail);
		init();
	}

	@Override
	public void onDestroy(){
		// Removes the receiver if a request is still pending when the screen is destroyed.
		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(requestOverrideOrder);
		super.onDestroy();
	}

	private BroadcastReceiver requestOverrideOrder = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// One-shot: it unregisters itself here, and onResume registers it again each time the
			// screen comes back.
			LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(this);

			SharedInstance
					.getInstance()
					.currentlyProcessingOverrideOrder = IntentHelper.getResponse(intent, OverrijdOrder.class);

			initForm();
			printBtn.setVisibility(
					SharedInstance.getInstance().currentlyProcessingOverrideOrder.hasTelocNummer() ? View.VISIBLE :
							View.GONE);
		}
	};

	private void initForm(){
		// Runs on every delivery, which means once per resume, because each resume fetches the
		// order again.
		form.init();
		if(SharedInstance.getInstance().currentlyProcessingOverrideOrder.getOverrijdPartijen().size() > 0){
			for(OverrijdPartij partijOmschrijving : SharedInstance.getInstance().currentlyProcessingOverrideOrder.getOverrijdPartijen()){
				form.addView(new OverrideBatchRow(partijOmschrijving));
			}
		}
	}

	@Override
	protected void onResume(){
		super.onResume();
		// Read before the request: the stored order's number and transport unit identify what to
		// fetch, and its number also goes into the toolbar title.
		OverrijdOrder order = SharedInstance.getInstance().currentlyProcessingOverrideOrder;
		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(requestOverrideOrder, new IntentFilter("requestOverrideOrder"));
		SharedInstance
				.getInstance()
				.getAPI()
				.ophalenOverrijdOrder(String.valueOf(order.getOrderNummer()), String.valueOf(order.getTransportEenheid()));
		ToolBarHelper.setTitle(ResourceHelper.getString(R.string.extern_override_orders) + " - " + order.getOrderNummer());
	}


	@OnClick(R.id.printBtn)
	public void submitPrintRequest(){
		// Repeats the visibility rule, so the confirmation appears only when a Teloc number
		// exists; confirming sends that number to the API for printing.
		if(SharedInstance.getInstance().currentlyProcessingOverrideOrder.hasTelocNummer()){
			DialogHelper.showSimpleDialog("Afdrukken CMR", "Weet je zeker dat je een CMR afdruk wilt maken?", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					SharedInstance
							.getInstance()
							.getAPI()
							.afdrukkenCmrOverrijdOrder(SharedInstance.getInstance().currentlyProcessingOverrideOrder.getTelocNummer());
				}
			});
		}
	}

}

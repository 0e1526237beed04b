/*
 * Lets the user pick an override order from a fetched list, or look one up by a scanned or typed
 * barcode, and then opens OverrideOrderDetail for it. onResume asks the API for the choice list
 * and registers local-broadcast receivers. The list reply fills the form with one OverrideOrderRow
 * per order. A barcode submit asks the API for a single order, and its reply is stored in
 * SharedInstance.currentlyProcessingOverrideOrder before the detail screen opens. Each reply
 * receiver unregisters itself when it runs, and onPause unregisters all four receivers, so no
 * broadcast reaches the screen while it is paused.
 */
package com.torrivik.division.warehouse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.OverrijdOrder;
import com.torrivik.api.response.OphalenKeuzelijstOverrijdOrders;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.KeyboardHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMTextView;

import java.util.List;

public class OverrideOrders extends ApplicationActivity {

	@BindView(R.id.form)
	FormView        form;
	@BindView(R.id.tabHost)
	TabHost         tabs;
	@BindView(R.id.scan_order)
	ScannerEmbeddedView orderScanner;

	/**
	 * Holds the orders from the last fetchOverrideOrders reply; it stays null until that reply
	 * arrives, and initForm treats null the same as an empty list.
	 */
	List<OverrijdOrder> overrijdOrders;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.override_order_fetch);

		init();
		setupTabs();

		// The progress dialog stays up until a reply receiver hides it, normally when the list
		// requested in onResume arrives.
		DialogHelper.showProgressDialog();
	}

	private void setupTabs() {
		// setup() must run before any tab is added, because this TabHost comes from the layout.
		tabs.setup();
		// Each tab uses its display string as both tag and indicator; tab1 holds the choice list
		// and tab2 the manual entry.
		TabHost.TabSpec listTab = tabs.newTabSpec(ResourceHelper.getString(R.string.form_choice_list));
		listTab.setIndicator(ResourceHelper.getString(R.string.form_choice_list));
		listTab.setContent(R.id.tab1);
		tabs.addTab(listTab);

		TabHost.TabSpec manualTab = tabs.newTabSpec(ResourceHelper.getString(R.string.form_manual_entry));
		manualTab.setIndicator(ResourceHelper.getString(R.string.form_manual_entry));
		manualTab.setContent(R.id.tab2);
		tabs.addTab(manualTab);

		tabs.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// Any tab switch hides the soft keyboard.
				KeyboardHelper.hideSoftKeyboard();
			}
		});
	}

	@OnClick(R.id.submitBarcode)
	public void submitBarcode() {
		// Reached from the submit button, the enter-key broadcast and the scan broadcast; an empty
		// barcode is ignored, so no empty lookup reaches the API.
		if (orderScanner.getBarcode().length() > 0) {
			requestOverrideOrder(orderScanner.getBarcode());
		}
	}

	/**
	 * Fired by the scanner's enter key; it submits the field as typed, without the 9-character
	 * trimming.
	 */
	private BroadcastReceiver globalBarcodeEnterPressed = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			submitBarcode();
		}
	};

	private BroadcastReceiver globalBarcodeScanned = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A 9-character barcode loses its last three characters.
			if (orderScanner.getBarcode().length() == 9) {
				// For example, a 9-character barcode keeps its first 6 characters; a barcode of
				// any other length is submitted unchanged.
				orderScanner.setBarcode(orderScanner.getBarcode().substring(0, orderScanner.getBarcode().length()-3));
			}
			submitBarcode();
		}
	};

	/**
	 * The receiver is registered after the request is sent, and the dialog shown here is hidden
	 * only when that receiver runs.
	 */
	public void requestOverrideOrder(String barcode) {
		DialogHelper.showProgressDialog();

		SharedInstance.getInstance().getAPI().ophalenOverrijdOrder(barcode, "0");

		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(requestOverrideOrder, new IntentFilter("requestOverrideOrder"));
	}

	private BroadcastReceiver fetchOverrideOrders = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			DialogHelper.hideProgressDialog();
			KeyboardHelper.hideSoftKeyboard();

			// Unregisters itself, so later fetchOverrideOrders broadcasts are ignored until
			// onResume registers it again.
			LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchOverrideOrders);

			OphalenKeuzelijstOverrijdOrders ophalenKeuzelijstOverrijdOrders = IntentHelper.getResponse(intent, OphalenKeuzelijstOverrijdOrders.class);
			// initForm rebuilds the rows from this list.
			overrijdOrders = ophalenKeuzelijstOverrijdOrders.getOverrijdOrders();

			initForm();
		}
	};

	private BroadcastReceiver requestOverrideOrder = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			DialogHelper.hideProgressDialog();
			KeyboardHelper.hideSoftKeyboard();

			LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(requestOverrideOrder);

			// The order is handed to OverrideOrderDetail through this shared SharedInstance field
			// rather than through intent extras.
			SharedInstance.getInstance().currentlyProcessingOverrideOrder = IntentHelper.getResponse(intent, OverrijdOrder.class);
			ActivityHelper.open(OverrideOrderDetail.class);
		}
	};

	private void initForm() {
		form.init();

		// A null or empty list shows a single no-choices message instead of rows.
		if (overrijdOrders != null && overrijdOrders.size() > 0) {
			for (OverrijdOrder overrijdOrder : overrijdOrders) {
				form.addView(new OverrideOrderRow(overrijdOrder));
			}
		} else {
			form.addView(getNoChoicesMessage());
		}
	}

	private View getNoChoicesMessage() {
		WMTextView noChoices = new WMTextView(SharedInstance.getInstance().getContext());
		noChoices.setText(ResourceHelper.getString(R.string.no_choices_available));
		return noChoices;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The list is requested on every resume, so returning from the detail screen fetches it
		// again.
		SharedInstance.getInstance().getAPI().ophalenKeuzelijstOverrijdOrders(true);
		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(fetchOverrideOrders, new IntentFilter("fetchOverrideOrders"));

		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(globalBarcodeScanned, new IntentFilter("globalBarcodeScanned"));
		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(globalBarcodeEnterPressed, new IntentFilter("globalBarcodeEnterPressed"));
	}

	@Override
	public void onPause() {
		super.onPause();

		// Unregistering requestOverrideOrder here drops a lookup reply that arrives while the
		// screen is paused, so the detail screen is not opened from the background.
		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(requestOverrideOrder);
		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchOverrideOrders);

		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeScanned);
		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeEnterPressed);
	}
}

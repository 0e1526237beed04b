/*
 * Swaps an old sticker for a new one: the user scans both, and the request button sends the two
 * barcodes to the API. The first old barcode accepted becomes the reference for the life of the
 * activity. A later submission with a different old barcode shows an error dialog instead of
 * calling the API. The scan receiver is registered in onCreate and removed in onDestroy, so it
 * stays active while the screen is paused; it only trims the two fields and never submits.
 */
package com.torrivik.division.warehouse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.scanner.ScannerEmbeddedView;

public class StickerReplacement extends ApplicationActivity {

	@BindView(R.id.scan_old_sticker)
	ScannerEmbeddedView oldTicketScanner;

	@BindView(R.id.scan_new_sticker)
	ScannerEmbeddedView newTicketScanner;

	/**
	 * Null until the first submit with both fields filled, and never reset afterwards. For
	 * example, once ABC123 is accepted, a later old barcode ABC124 gets the error dialog.
	 */
	private String firstSubmittedPartij;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.warehouse_sticker_replacement);

		init();

		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(globalBarcodeScanned, new IntentFilter("globalBarcodeScanned"));
	}

	@OnClick(R.id.requestOrder)
	public void submitBarcode() {
		// Nothing happens unless both fields hold text; this check runs before the reference is
		// set, so a half-filled form cannot fix it.
		if (oldTicketScanner.getBarcode().length() > 0 && newTicketScanner.getBarcode().length() > 0) {
			if (firstSubmittedPartij == null) {
				firstSubmittedPartij = oldTicketScanner.getBarcode();
			}

			if (firstSubmittedPartij.equals(oldTicketScanner.getBarcode())) {
				// stuur door naar de server
				SharedInstance.getInstance().getAPI().vervangSticker(oldTicketScanner.getBarcode(), newTicketScanner.getBarcode());
			} else {
				// toon foutmelding
				DialogHelper.showSimpleDialog(ResourceHelper.getString(R.string.error_something_wrong), "Gescande partij komt niet overeen met eerder gescande partijen!");
			}
		}
	}

	private BroadcastReceiver globalBarcodeScanned = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A 9-character barcode loses its last three characters.
			if (oldTicketScanner.getBarcode().length() == 9) {
				oldTicketScanner.setBarcode(oldTicketScanner.getBarcode().substring(0, oldTicketScanner.getBarcode().length() - 3));
			}
			// The intent is not read, so both fields are checked on every scan; a 9-character
			// value in either field keeps its first 6 characters.
			if (newTicketScanner.getBarcode().length() == 9) {
				newTicketScanner.setBarcode(newTicketScanner.getBarcode().substring(0, newTicketScanner.getBarcode().length() - 3));
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Pairs with the registration in onCreate rather than with onResume.
		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeScanned);
	}

	@Override
	protected void onResume() {
		super.onResume();

		ToolBarHelper.setTitle(ResourceHelper.getString(R.string.warehouse_dashboard_sticker_replacement));
	}
}

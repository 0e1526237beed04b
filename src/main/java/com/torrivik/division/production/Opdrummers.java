/*
 * Loads a batch from the number in scanBatchNo, shows the barcodes already scanned for it, and
 * sends every new barcode scan to the API for that batch's main partij. Scans come from the
 * embedded camera view. On devices whose name starts with "Zebra" they come instead from a system
 * broadcast. Each API call returns nothing directly; its answer arrives as a local broadcast, so a
 * receiver is registered right after each call and unregisters itself on its first answer.
 * savingBarcode blocks overlapping saves, scannedBarcodesList rejects duplicates, and a batch must
 * be loaded before any barcode is saved. delayedBatchScanner ends each scan cycle by clearing
 * savingBarcode and resuming the camera 500 ms later.
 */
package com.torrivik.division.production;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.zxing.ResultPoint;
import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.response.OphalenOpdrummer;
import com.torrivik.api.response.WegschrijvenGescandeBarcodeOpdrummer;
import com.torrivik.helper.DeviceInfo;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.ResponseCodeHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.SharedPreferencesHelper;
import com.torrivik.helper.SnackbarHelper;
import com.torrivik.helper.TypeFaceHelper;
import com.torrivik.helper.VolleyHelper;
import com.torrivik.lib.scanner.ScannerDialog;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMButton;
import com.torrivik.lib.view.WMTextView;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Opdrummers extends ApplicationActivity {

	@BindView(R.id.openBarcodeScanner) WMButton barcodeBtn;
	@BindView(R.id.scanned_barcodes) LinearLayout scannedBarcodes;
	@BindView(R.id.scan_batch_no) ScannerEmbeddedView scanBatchNo;
	@BindView(R.id.scanned_barrels_count) TextView scannedBarrelsCount;
	@BindView(R.id.sluitvat_no) TextView sluitvatNo;
	@BindView(R.id.sluitvat_count) TextView sluitvatCount;

	private ScannerDialog scannerDialog;
	/**
	 * Stays null on Zebra devices, where it is never looked up; hiding, showing and resuming the
	 * camera all check for null first.
	 */
	private DecoratedBarcodeView barcodeView;
	private String lastScannedBarcode;
	private OphalenOpdrummer opdrummer;
	/**
	 * Set when a save request goes out; cleared by delayedBatchScanner's delayed task or by the
	 * progress dialog's abort button.
	 */
	private boolean savingBarcode = false;
	/**
	 * Holds the main-partij and sluitvat barcodes of the last fetched batch. A barcode saved in
	 * this screen only enters it when the batch is fetched again.
	 */
	private List<String> scannedBarcodesList = new ArrayList<>();
	private boolean isZebraDevice = DeviceInfo.getDeviceName().startsWith("Zebra");

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.production_opdrummers);

		init();

		// These two stay registered for the activity's whole life, unlike the per-request
		// receivers below.
		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(globalBarcodeScanned, new IntentFilter("globalBarcodeScanned"));
		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(globalBarcodeEnterPressed, new IntentFilter("globalBarcodeEnterPressed"));

		if (!isZebraDevice) {
			barcodeView = findViewById(R.id.barcode_scanner);
			barcodeView.decodeContinuous(barcodeScanned);
			barcodeView.setStatusText("");
		} else {
			barcodeBtn.setVisibility(View.GONE);
			findViewById(R.id.bottom_block).setVisibility(View.GONE);

			IntentFilter filter = new IntentFilter();
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			filter.addAction("com.torrivik.RECVR");
			// Zebra scans arrive as a broadcast with action com.torrivik.RECVR and are handled by
			// zebraScanReceiver.
			registerReceiver(zebraScanReceiver, filter);
		}
	}

	private void openSluitvatGewichtDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(Opdrummers.this);
		alert.setTitle("Vul sluitvat gewicht in");

		final EditText gewicht = new EditText(Opdrummers.this);
		gewicht.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		alert.setView(gewicht);

		alert.setPositiveButton("Versturen", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String inputText = gewicht.getText().toString();
				// The weight is sent exactly as typed, including an empty string.
				SharedInstance.getInstance().getAPI().wegschrijvenSluitvatGewicht(opdrummer.getHoofdPartij().getPartijNummer(), inputText);
				// The answer is handled as a barcode save, so a success that is not a sluitvat
				// refetches the batch, while a sluitvat answer opens this dialog again.
				LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(saveScannedBarcode, new IntentFilter("saveScannedBarcode"));
			}
		});

		// Only cancelling resumes scanning here; the positive button leaves savingBarcode set
		// until the answer arrives.
		alert.setOnCancelListener(dialog -> delayedBatchScanner());

		alert.show();
	}

	@OnClick(R.id.openBarcodeScanner) public void openBarcodeScanner() {
		openBatchScanner();
	}

	/**
	 * Does nothing on Zebra devices, since barcodeView is null there.
	 */
	private void openBatchScanner() {
		if (barcodeView != null) {
			if (barcodeView.getVisibility() == View.VISIBLE) {
				hideBarcodeScanner();
			} else {
				showBarcodeScanner();
			}
		}
	}

	private void showBarcodeScanner() {
		barcodeView.setVisibility(View.VISIBLE);
		barcodeView.resume();

		boolean cameraLightState = SharedPreferencesHelper.getPreferenceBool("cameraLightState", false);
		if (cameraLightState == true) {
			barcodeView.setTorchOn();
		}

		if (barcodeBtn != null) {
			barcodeBtn.setText(ResourceHelper.getString(R.string.warehouse_dashboard_stop_scanner));
		}
	}

	private void hideBarcodeScanner() {
		if (barcodeView != null) {
			barcodeView.setVisibility(View.INVISIBLE);
			barcodeView.pause();
			barcodeView.setTorchOff();
		}

		if (barcodeBtn != null) {
			barcodeBtn.setText(ResourceHelper.getString(R.string.warehouse_dashboard_scanner));
		}
		((WMTextView) findViewById(R.id.scanAction)).setText(ResourceHelper.getString(R.string.warehouse_dashboard_start_scanner).toUpperCase());
	}

	/**
	 * savingBarcode stays true for the 500 ms delay, so Zebra scans arriving in that window are
	 * ignored.
	 */
	private void delayedBatchScanner() {
		Handler handler = new Handler();
		handler.postDelayed(() -> {
			savingBarcode = false;
			if (barcodeView != null && barcodeView.getVisibility() == View.VISIBLE) {
				barcodeView.resume();
			}
		}, 500);
	}

	private void barcodeAlreadyScanned() {
		SnackbarHelper.showErrorMessage("Barcode " + (lastScannedBarcode != null ? lastScannedBarcode.trim() : "") + " is al eerder gescand!", SnackbarHelper.POSITION_BOTTOM);
		delayedBatchScanner();
	}

	private BarcodeCallback barcodeScanned = new BarcodeCallback() {
		@Override public void barcodeResult(BarcodeResult result) {
			// Texts of five characters or fewer are ignored, so "12345" is dropped and "123456" is
			// handled. Pausing first stops further frames from firing while this scan is
			// processed.
			if (result.getText() != null && result.getText().length() > 5) {
				barcodeView.pause();

				lastScannedBarcode = result.getText();

				// If a save is already pending, the scan is dropped and the camera stays paused
				// until that save's cycle resumes it.
				if (scannedBarcodesList.contains(lastScannedBarcode)) {
					barcodeAlreadyScanned();
				} else if (opdrummer == null) {
					delayedBatchScanner();
				} else if (! savingBarcode) {
					savingBarcode = true;
					showProgressDialog();

					SharedInstance.getInstance().getAPI().wegschrijvenGescandeBarcodeOpdrummer(opdrummer.getHoofdPartij().getPartijNummer(), lastScannedBarcode);
					LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(saveScannedBarcode, new IntentFilter("saveScannedBarcode"));
				}
			}
		}

		@Override public void possibleResultPoints(List<ResultPoint> resultPoints) { }
	};


	/**
	 * Handle the result of saving the most recently scanned barcode
	 */
	private BroadcastReceiver saveScannedBarcode = new BroadcastReceiver() {
		@Override public void onReceive(Context context, Intent intent) {
			DialogHelper.hideProgressDialog();
			LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(saveScannedBarcode);

			WegschrijvenGescandeBarcodeOpdrummer response = new Gson().fromJson(IntentHelper.getResponse(intent), WegschrijvenGescandeBarcodeOpdrummer.class);
			// A failure shows the response code and resumes scanning. A sluitvat answer asks for a
			// weight, and scanning stays paused. Any other success refetches the batch so the rows
			// and counts include the new barcode.
			if (! response.isSuccess()) {
				ResponseCodeHelper.parseCode(response.getResponseCode());

				delayedBatchScanner();
			} else if (response.isSluitvat()) {
				openSluitvatGewichtDialog();

			} else {
				if (! fetchOpdrummer()) {
					delayedBatchScanner();
				}
			}
		}
	};

	/**
	 * Fetches the batch in the batch field and waits for its answer. A field that holds no decimal
	 * integer in int range fetches nothing and returns false.
	 */
	private boolean fetchOpdrummer() {
		try {
			SharedInstance.getInstance().getAPI().ophalenOpdrummer(Integer.valueOf(scanBatchNo.getBarcode()));
		} catch (NumberFormatException e) {
			return false;
		}
		// Registered only when a request actually went out, so a false return leaves no receiver
		// waiting.
		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(ophalenOpdrummer, new IntentFilter("ophalenOpdrummer"));
		return true;
	}

	private BroadcastReceiver globalBarcodeScanned = new BroadcastReceiver() {
		@Override public void onReceive(Context context, Intent intent) {
			// Replaces any open progress dialog with a new one, and closes it again if the batch
			// field holds no number.
			DialogHelper.hideProgressDialog();
			showProgressDialog();

			if (! fetchOpdrummer()) {
				DialogHelper.hideProgressDialog();
			}
		}
	};

	private BroadcastReceiver globalBarcodeEnterPressed = new BroadcastReceiver() {
		@Override public void onReceive(Context context, Intent intent) {
			DialogHelper.hideProgressDialog();
			showProgressDialog();

			if (! fetchOpdrummer()) {
				DialogHelper.hideProgressDialog();
			}
		}
	};

	// Get the scanned barcode from Zebra devices
	private BroadcastReceiver zebraScanReceiver = new BroadcastReceiver() {
		@Override public void onReceive(Context context, Intent intent) {
			String barcode = intent.getStringExtra("com.symbol.datawedge.data_string");

			if (barcode != null && barcode.length() > 5) {
				lastScannedBarcode = barcode;

				// Unlike the camera path, a duplicate is only reported when no save is pending.
				// With no batch loaded, the scan is ignored and nothing is resumed.
				if (! savingBarcode && scannedBarcodesList.contains(lastScannedBarcode)) {
					barcodeAlreadyScanned();
				} else if (! savingBarcode && opdrummer != null) {
					savingBarcode = true;
					showProgressDialog();

					SharedInstance.getInstance().getAPI().wegschrijvenGescandeBarcodeOpdrummer(opdrummer.getHoofdPartij().getPartijNummer(), lastScannedBarcode);
					LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(saveScannedBarcode, new IntentFilter("saveScannedBarcode"));
				}
			}
		}
	};

	private BroadcastReceiver ophalenOpdrummer = new BroadcastReceiver() {
		@Override public void onReceive(Context context, Intent intent) {
			DialogHelper.hideProgressDialog();
			LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(ophalenOpdrummer);

			opdrummer = new Gson().fromJson(intent.getStringExtra("response"), OphalenOpdrummer.class);

			// Rows and the duplicate list are rebuilt from scratch on each fetch. Since rows are
			// inserted at the top, sluitvat rows end up above main-partij rows.
			scannedBarcodes.removeAllViews();

			scannedBarcodesList = new ArrayList<>();
			for (String barcode : opdrummer.getHoofdPartij().getGescandeBarcodes()) {
				appendScannedBarcode(barcode, false);
			}
			scannedBarcodesList.addAll(opdrummer.getHoofdPartij().getGescandeBarcodes());

			for (String barcode : opdrummer.getSluitvat().getGescandeBarcodes()) {
				appendScannedBarcode(barcode, true);
			}
			scannedBarcodesList.addAll(opdrummer.getSluitvat().getGescandeBarcodes());

			// Shown even on Zebra devices, where onCreate hid it until a batch was loaded.
			findViewById(R.id.bottom_block).setVisibility(View.VISIBLE);
			// With 7 of 20 barrels scanned this reads "7 / 20".
			scannedBarrelsCount.setText(String.format(Locale.getDefault(), "%s / %d", opdrummer.getHoofdPartij().getAantalGescand(), opdrummer.getHoofdPartij().getAantal()));
			sluitvatNo.setText(String.valueOf(opdrummer.getSluitvat().getPartijNummer()));
			sluitvatCount.setText(String.format(Locale.getDefault(), "%s / %d", opdrummer.getSluitvat().getAantalGescand(), opdrummer.getSluitvat().getAantal()));

			// Closes the save cycle that a successful scan started, clearing savingBarcode after
			// 500 ms.
			delayedBatchScanner();
		}
	};

	private void appendScannedBarcode(String barcode, boolean sluitvat) {
		LinearLayout layout = (LinearLayout) View.inflate(this, R.layout.production_opdrummers_row, null);

		TextView tv = layout.findViewById(R.id.barcode);
		tv.setText(barcode + (sluitvat ? " - SLUITVAT" : ""));

		TypeFaceHelper.setFontAwesome(layout.findViewById(R.id.times_icon));
		// Confirming sends the raw barcode, without the sluitvat suffix, to the delete call. This
		// code registers no receiver for it and leaves the row and scannedBarcodesList unchanged
		// until the next fetch.
		layout.findViewById(R.id.times_icon).setOnClickListener(v -> DialogHelper.showQuestionDialog("Verwijderen barcode", "Weet je zeker dat je " + tv.getText().toString() + " wilt verwijderen?", null, new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				SharedInstance.getInstance().getAPI().verwijderenBarcodeOpdrummer(barcode);
			}
		}));

		scannedBarcodes.addView(layout, 0);
	}

	private void showProgressDialog() {
		// The dialog goes into a static DialogHelper field, so DialogHelper.hideProgressDialog
		// closes whichever dialog was shown last.
		DialogHelper.progressDialog = new ProgressDialog(this);
		DialogHelper.progressDialog.setMessage("Verwerken barcode");
		DialogHelper.progressDialog.setIndeterminate(true);
		DialogHelper.progressDialog.setCancelable(false);

		// The dialog cannot be cancelled, so this button or hideProgressDialog are the only ways
		// it closes. Aborting cancels every pending Volley request.
		DialogHelper.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Afbreken", (dialog, which) -> {
			savingBarcode = false;
			VolleyHelper.getInstance().cancelAll();
			delayedBatchScanner();
		});

		// Skips showing a window when the activity is already going away.
		if (! isFinishing()) {
			DialogHelper.progressDialog.show();
		}
	}

	@Override protected void onPause() {
		super.onPause();
		if (barcodeView != null) {
			barcodeView.pause();
		}
	}

	@Override protected void onResume() {
		super.onResume();
		// A pending save keeps the camera paused; its own cycle resumes it later.
		if (barcodeView != null && barcodeView.getVisibility() == View.VISIBLE && ! savingBarcode) {
			barcodeView.resume();
		}
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeEnterPressed);
		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(saveScannedBarcode);
		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeScanned);
		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(ophalenOpdrummer);
		if (isZebraDevice) {
			// The Zebra receiver is only registered on Zebra devices, and unregistering one that
			// was never registered would throw.
			unregisterReceiver(zebraScanReceiver);
		}
		DialogHelper.hideProgressDialog();
	}
}

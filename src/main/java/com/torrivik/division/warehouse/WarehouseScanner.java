/*
 * Runs the warehouse scanning screen for one order. Barcodes come from one of three sources: the
 * embedded camera view, a system broadcast on isZebraDevice devices, or a manual-entry dialog.
 * Each one is sent through the shared API as a ScanPartij for the selected transport unit. Server
 * replies arrive as local broadcasts, so each request registers a receiver that handles the reply
 * and then refreshes the batch rows through onTransportUnitPicked and re-arms the scanner. The
 * savingBarcode flag, scannedBarcodes and retryPolicyBarcodes carry the scan state between these
 * steps. A second dialog reports an unknown barcode by first uploading a photo.
 */
package com.torrivik.division.warehouse;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.zxing.ResultPoint;
import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.ScanPartij;
import com.torrivik.api.models.TransportEenheid;
import com.torrivik.api.response.Default;
import com.torrivik.api.response.OphalenTeScannenPartijen;
import com.torrivik.api.response.OphalenTransporteenheden;
import com.torrivik.helper.AnalyticsHelper;
import com.torrivik.helper.DeviceInfo;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.FormatHelper;
import com.torrivik.helper.ImageUtils;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.PhotoHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.ResponseCodeHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.SharedPreferencesHelper;
import com.torrivik.helper.SnackbarHelper;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.helper.TypeFaceHelper;
import com.torrivik.helper.VolleyHelper;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMButton;
import com.torrivik.lib.view.WMEditText;
import com.torrivik.lib.view.WMTextView;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WarehouseScanner extends ApplicationActivity {

	@BindView(R.id.batchStatus)
	WMTextView batchStatus;

	@BindView(R.id.form)
	FormView form;

	@BindView(R.id.orderInfo)
	WMTextView orderInfo;

	@BindView(R.id.orderStatus)
	WMTextView orderStatus;

	@BindView(R.id.showTransportUnitPicker)
	WMButton showTransportUnitPicker;

	/**
	 * Request code handed to PhotoHelper.openCamera and matched again in onActivityResult to pick
	 * up the captured photo.
	 */
	private final static int INTENT_REQUEST_MAKE_IMAGE = 13;
	/**
	 * Booked state of the selected unit, copied from TransportEenheid.isGeboekt each time the
	 * picker text matches a unit; this class only writes it.
	 */
	public boolean currentTransportUnitIsGeboekt;
	/**
	 * Latest batch-list reply, replaced each time fetchBatchesToScan receives one.
	 */
	public OphalenTeScannenPartijen ophalenTeScannenPartijen;
	/**
	 * Order number from the launching intent. It is parsed with Integer.valueOf whenever a
	 * ScanPartij is built, and onResume uses the part before the first space as the title suffix.
	 */
	public String orderNummer;
	/**
	 * When true, the unknown-barcode dialog uploads only if the entered barcode is non-empty and
	 * starts with "X".
	 */
	public boolean rBScannenVerplicht;
	public List<TransportEenheid> transportEenheden;
	private DecoratedBarcodeView barcodeView;
	/**
	 * Barcode of the most recent scan. The reply handler, the retry counter and the duplicate list
	 * all read this one field after the reply arrives.
	 */
	private String lastScannedBarcode;
	private ImageView photoInputThumb;
	private WMTextView scanBtnTag;
	private List<ScanPartij> teScannenPartijen;
	/**
	 * Picker labels in the form "unit" or "unit - kenteken". onTransportUnitPicked rebuilds the
	 * same string to find the chosen unit, so both builders must produce identical text.
	 */
	private List<String> transporteendhedenPickerValues = new ArrayList<>();
	/**
	 * Carries both the 30-second refresh and the 500 ms scanner re-arm; onPause and onDestroy
	 * remove everything queued on it.
	 */
	private Handler handler = new Handler();
	/**
	 * Stays true while a 500 ms re-arm is queued, so onResume can post it again after onPause has
	 * removed it.
	 */
	private boolean delayedScannerPending = false;
	public int currentTransportUnit = 0;
	/**
	 * Set when a camera or broadcast scan starts a save and cleared by the reply paths, the
	 * question dialog, the duplicate message or the cancel button. While it is set, new camera and
	 * broadcast scans start no request.
	 */
	private boolean savingBarcode = false;
	/**
	 * Lets orderCompleted show its dialog once per activity instance, even though every refresh of
	 * a completed order calls it.
	 */
	private boolean orderCompletedDialogShown = false;
	/**
	 * Barcodes the server accepted with code 0. A later scan of the same value is rejected
	 * locally, without sending a request.
	 */
	private List<String> scannedBarcodes = new ArrayList<>();
	/**
	 * Holds one entry per 2003 reply. countOccurrences counts the entries equal to
	 * lastScannedBarcode, and a code 0 reply removes that barcode's entries.
	 */
	private List<String> retryPolicyBarcodes = new ArrayList<>();
	/**
	 * Evaluated once at construction. It chooses between the camera view and the broadcast
	 * receiver in onCreate, and decides whether onDestroy unregisters zebraScanReceiver.
	 */
	private boolean isZebraDevice = DeviceInfo.getDeviceName().startsWith("Zebra");
	private BroadcastReceiver zebraScanReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent data) {
			// Intents without this string extra are ignored.
			String barcode = data.getStringExtra("com.symbol.datawedge.data_string");
			if (barcode != null) {
				lastScannedBarcode = barcode;
				// Uses the same duplicate and in-flight checks as barcodeScanned, but there is no
				// camera to pause and no zero-order check.
				if (scannedBarcodes.contains(lastScannedBarcode)) {
					barcodeAlreadyScanned();
				} else {
					if (!savingBarcode) {
						savingBarcode = true;
						ScanPartij scanPartij = new ScanPartij();
						scanPartij.setOrderNummer(Integer.valueOf(orderNummer));
						scanPartij.setTransportEenheid(currentTransportUnit);
						scanPartij.setBarcode(lastScannedBarcode);
						showProgressDialog();
						SharedInstance.getInstance().getAPI().wegschrijvenGescandeBarcode(scanPartij);
						LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(saveScannedBarcode, new IntentFilter ("saveScannedBarcode"));
					}
				}
			}
		}
	};

	/**
	 * On success, posts the unknown barcode with its batch and clears the dialog state. On
	 * failure, it sends the same upload again while maxRetries allows, then resets the counter and
	 * shows an error.
	 */
	private BroadcastReceiver uploadPhoto = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent data) {
			DialogHelper.hideProgressDialog();
			if (IntentHelper.getResponse(data, Default.class).isSuccess()) {
				LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(processUnknownBarrel, new IntentFilter ("processUnknownBarrel"));
				SharedInstance.getInstance().getAPI().wegschrijvenOnbekendeBarcode(orderNummer, batchNo, unknownBarcode);
				// Cleared only after the unknown-barcode call has been given batchNo, so the next
				// dialog starts without a batch or a photo.
				batchNo = "";
				photoInput = "";
				DialogHelper.showProgressDialog();
			} else {
				// Worked example: uploadPhoto sets maxRetries to 3, so the first failure plus
				// three failed retries makes four attempts before the error snackbar.
				if (maxRetries > 0) {
					maxRetries--;
					// The file name is built again here, so each retry carries a freshly generated
					// photo name.
					SharedInstance.getInstance().getAPI().uploadOrderFoto(orderNummer, "FOTO", orderNummer + "-" + batchNo + "_" + PhotoHelper.generatePhotoName(), photoInput);
				} else {
					maxRetries = 3;
					SnackbarHelper.showErrorMessage(ResourceHelper.getString(R.string.error_something_wrong), SnackbarHelper.POSITION_TOP);
				}
			}
		}
	};

	/**
	 * Unregisters itself after the one reply, closes the progress dialog and shows the sent
	 * message.
	 */
	private BroadcastReceiver processUnknownBarrel = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent data) {
			LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(this);
			DialogHelper.hideProgressDialog();
			SnackbarHelper.showSuccessMessage(ResourceHelper.getString(R.string.success_send), SnackbarHelper.POSITION_TOP);
		}
	};

	/**
	 * Remaining re-uploads after a failed photo upload. Both uploadPhoto and the give-up branch
	 * reset it to 3.
	 */
	private int maxRetries = 3;
	/**
	 * Batch label chosen in the photo dialog; it is used in the photo file name and in the
	 * unknown-barcode post.
	 */
	private String batchNo = "";
	private String unknownBarcode = "";
	/**
	 * Encoded photo set in onActivityResult. Empty means no photo has been taken, which the photo
	 * dialog checks before uploading.
	 */
	private String photoInput = "";

	/**
	 * Re-fetches the batch list for the current unit and then re-posts itself, so it repeats every
	 * 30 seconds until the handler is cleared.
	 */
	private Runnable refreshDataPeriodically = new Runnable() {
		public void run() {
			onTransportUnitPicked();
			handler.postDelayed(this, 30000);
		}
	};

	/**
	 * Receives the barcodes chosen for deletion in the list view, asks the API to delete them, and
	 * waits for barcodesDeleted.
	 */
	private BroadcastReceiver mutableListViewClosed = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent data) {
			SharedInstance.getInstance().getAPI().verwijderenBarcodes(data.getStringArrayListExtra("data"));
			LocalBroadcastManager.getInstance(WarehouseScanner.this).registerReceiver(barcodesDeleted, new IntentFilter("barcodesDeleted"));
		}
	};

	/**
	 * Unregisters after the deletion reply and re-fetches the batch list so the rows show the
	 * change.
	 */
	private BroadcastReceiver barcodesDeleted = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent data) {
			LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(this);
			onTransportUnitPicked();
		}
	};

	private BroadcastReceiver fetchBatchesToScan = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent data) {
			LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(this);
			// The reply is applied only while the shared context is this screen, because each row
			// is built with that context cast to WarehouseScanner.
			if (SharedInstance.getInstance().getContext() instanceof WarehouseScanner) {
				ophalenTeScannenPartijen = IntentHelper.getResponse(data, OphalenTeScannenPartijen.class);
				// Checked on every reply; orderCompletedDialogShown keeps the dialog from
				// repeating.
				if (ophalenTeScannenPartijen.isKlaarMetScannenGeheleOrder()) {
					orderCompleted();
				}
				teScannenPartijen = ophalenTeScannenPartijen.getTeScannenPartijen();
				form.init();
				// Worked example: with five batches, two of which report isKlaarMetScannenPartij,
				// batchStatus shows "2 / 5".
				int amountOfBatchesScanned = 0;
				if (teScannenPartijen.size() > 0) {
					for (ScanPartij scanPartij : teScannenPartijen) {
						if (scanPartij.isKlaarMetScannenPartij()) {
							amountOfBatchesScanned++;
						}
						form.addView(new WarehouseScannerRow((WarehouseScanner) SharedInstance.getInstance().getContext(), scanPartij));
					}
				}
				orderInfo.setText(String.format("Order %s", orderNummer));
				// Shows the done string resource when the whole order is finished, and a fixed
				// text otherwise.
				orderStatus.setText(ophalenTeScannenPartijen.isKlaarMetScannenGeheleOrder() ? ResourceHelper.getString(R.string.dialog_done) : "Niet gereed");
				batchStatus.setText(String.valueOf(amountOfBatchesScanned + " / " + teScannenPartijen.size()));
			}
		}
	};

	/**
	 * Receives every decode while the camera runs in continuous mode.
	 */
	private BarcodeCallback barcodeScanned = new BarcodeCallback() {

		@Override
		public void barcodeResult(BarcodeResult result) {
			// A null text or order number 0 is ignored, and the camera keeps decoding.
			if (result.getText() == null || Integer.valueOf(orderNummer).intValue() == 0) {
				return;
			}
			// Pausing stops further decodes until the duplicate message, a reply path or the
			// cancel button resumes the view.
			barcodeView.pause();
			lastScannedBarcode = result.getText();
			if (scannedBarcodes.contains(lastScannedBarcode)) {
				barcodeAlreadyScanned();
			} else {
				// While another save is pending the scan is dropped, and the camera stays paused
				// until that save's handling resumes it.
				if (!savingBarcode) {
					savingBarcode = true;
					ScanPartij scanPartij = new ScanPartij();
					scanPartij.setOrderNummer(Integer.valueOf(orderNummer));
					scanPartij.setTransportEenheid(currentTransportUnit);
					scanPartij.setBarcode(lastScannedBarcode);
					showProgressDialog();
					SharedInstance.getInstance().getAPI().wegschrijvenGescandeBarcode(scanPartij);
					// Registered once per save; saveScannedBarcode unregisters itself on each
					// reply.
					LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(saveScannedBarcode, new IntentFilter ("saveScannedBarcode"));
				}
			}
		}

		@Override
		public void possibleResultPoints(List<ResultPoint> resultPoints) {

		}
	};

	private BroadcastReceiver saveScannedBarcode = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent data) {
			DialogHelper.hideProgressDialog();
			LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(saveScannedBarcode);
			// The raw reply is parsed with Gson and then dispatched on its response code.
			Default response = new Gson().fromJson(IntentHelper.getResponse(data), Default.class);

			switch (response.getResponseCode()) {
				// Accepted: refreshes the rows, re-arms after 500 ms, drops this barcode's retry
				// entries and records it as scanned.
				case 0:
					successVibrate();
					SnackbarHelper.showSuccessMessage(ResourceHelper.getString(R.string.warehouse_barcode_successfully_scanned), SnackbarHelper.POSITION_BOTTOM);
					onTransportUnitPicked();
					delayedBatchScanner();
					removeBarcodeFromRetryPolicyArray();
					scannedBarcodes.add(lastScannedBarcode);
					break;
				// Shows the server text together with a question. The first listener closes the
				// scanner and the second re-arms it. savingBarcode stays set until the user
				// answers, so scans are ignored in the meantime.
				case 2004:
				case 2005:
					errorVibrate();
					onTransportUnitPicked();

					DialogHelper.showQuestionDialog(ResourceHelper.getString(R.string.error_something_wrong), response.getResponseTekst() + "\n\nDoorgaan met scannnen?",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									hideBarcodeScanner();
									savingBarcode = false;
								}
							}, new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									savingBarcode = false;
									delayedBatchScanner();
								}
							});
					break;
				// The server reports a duplicate. The message is shown and the camera resumes at
				// once, without adding the barcode to scannedBarcodes.
				case 2001:
					errorVibrate();
					barcodeAlreadyScanned();
					break;
				// These codes are passed to ResponseCodeHelper, then the scanner re-arms after 500
				// ms.
				case 2006:
					errorVibrate();
					ResponseCodeHelper.parseCode(2006);
					delayedBatchScanner();
					break;
				case 2502:
					errorVibrate();
					ResponseCodeHelper.parseCode(2502);
					delayedBatchScanner();
					break;
				// Worked example: the first and second 2003 replies for a barcode give counts 1
				// and 2, with "Poging 1 / 3" and "2 / 3". The third reaches 3, shows the call
				// dialog and closes the scanner. Entries are removed only on code 0, so a fourth
				// 2003 for that barcode goes straight to the dialog.
				case 2003:
					errorVibrate();
					retryPolicyBarcodes.add(lastScannedBarcode);

					if (countOccurrences() >= 3) {
						DialogHelper.showWarehouseCallDialog(response.getResponseTekst());
						hideBarcodeScanner();
						savingBarcode = false;
					} else {
						delayedBatchScanner();
						SnackbarHelper.showErrorMessage("Er is iets misgegaan probeer het nog eens. (Poging " + countOccurrences() + " / 3)", SnackbarHelper.POSITION_BOTTOM);
					}
					break;
				// Any other code shows the server text and re-arms after 500 ms.
				default:
					errorVibrate();
					SnackbarHelper.showErrorMessage(response.getResponseTekst(), SnackbarHelper.POSITION_BOTTOM);
					delayedBatchScanner();
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.warehouse_scanner);
		init();

		// lockPortrait comes from the base activity; here it is set from the
		// scan_orientation_vertical preference, which defaults to true.
		lockPortrait = SharedPreferencesHelper.getPreferenceBool("scan_orientation_vertical", true);

		// Only non-isZebraDevice devices get the camera view. Elsewhere barcodeView stays null,
		// which is why the scanner helpers check for it.
		if (!isZebraDevice) {
			barcodeView = findViewById(R.id.barcode_scanner);
			barcodeView.decodeContinuous(barcodeScanned);
			barcodeView.setStatusText("");
		} else {
			if (findViewById(R.id.openBatchScanner) != null) {
				findViewById(R.id.openBatchScanner).setVisibility(View.GONE);
			}

			// Zebra devices deliver scanned barcodes through a DataWedge broadcast
			IntentFilter filter = new IntentFilter();
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			filter.addAction("com.torrivik.RECVR");
			// Registered on the activity context, and unregistered in onDestroy under the same
			// isZebraDevice check.
			registerReceiver(zebraScanReceiver, filter);
		}

		// The manual, photo and scan buttons are wired only outside landscape. In landscape,
		// scanAction (wired in onResume) toggles the scanner and scanBtnTag stays null.
		if (SharedInstance.getInstance().getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			TypeFaceHelper.setFontAwesome(findViewById(R.id.manual_input_icon));
			findViewById(R.id.openManualInput).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openManualInput();
				}
			});

			TypeFaceHelper.setFontAwesome(findViewById(R.id.photo_input_icon));
			findViewById(R.id.openPhotoInput).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openPhotoInput();
				}
			});

			TypeFaceHelper.setFontAwesome(findViewById(R.id.scan_icon));
			findViewById(R.id.openBatchScanner).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openBatchScanner();
				}
			});

			scanBtnTag = findViewById(R.id.scan_btn_tag);
		}

		// Stays registered for the activity's life and is removed in onDestroy.
		LocalBroadcastManager.getInstance(this).registerReceiver(mutableListViewClosed, new IntentFilter("mutableListViewClosed"));
	}

	/**
	 * Toggles the camera view; it does nothing when there is no camera view.
	 */
	private void openBatchScanner() {
		if (barcodeView == null) {
			return;
		}

		if (barcodeView.getVisibility() == View.VISIBLE) {
			hideBarcodeScanner();
		} else {
			showBarcodeScanner();
		}
	}

	private void showBarcodeScanner() {
		barcodeView.setVisibility(View.VISIBLE);
		barcodeView.resume();

		// The torch follows the cameraLightState preference each time the scanner opens.
		if (SharedPreferencesHelper.getPreferenceBool("cameraLightState", false)) {
			barcodeView.setTorchOn();
		}

		if (scanBtnTag != null) {
			scanBtnTag.setText(ResourceHelper.getString(R.string.warehouse_dashboard_stop_scanner));
		}

		WMTextView scanAction = findViewById(R.id.scanAction);
		scanAction.setText(ResourceHelper.getString(R.string.warehouse_dashboard_stop_scanner).toUpperCase());
	}

	/**
	 * The labels are reset even when there is no camera view, so both orientations show the start
	 * text.
	 */
	private void hideBarcodeScanner() {
		if (barcodeView != null) {
			barcodeView.setVisibility(View.GONE);
			barcodeView.pause();
			barcodeView.setTorchOff();
		}

		if (scanBtnTag != null) {
			scanBtnTag.setText(ResourceHelper.getString(R.string.warehouse_dashboard_scanner));
		}

		WMTextView scanAction = findViewById(R.id.scanAction);
		scanAction.setText(ResourceHelper.getString(R.string.warehouse_dashboard_start_scanner).toUpperCase());
	}

	/**
	 * Builds a new list on each call, with the placeholder at index 0 followed by each batch
	 * number in list order. Callers treat index 0 as "no batch chosen".
	 */
	private List<String> getBatchNumbers() {
		if (teScannenPartijen != null) {
			List<String> batchNumbers = new ArrayList<>();

			batchNumbers.add("Geen partijnummer");

			for (ScanPartij scanPartij : teScannenPartijen) {
				batchNumbers.add(String.valueOf(scanPartij.getPartijNummer()));
			}

			return batchNumbers;
		}

		List<String> batchNumbers = new ArrayList<>();
		batchNumbers.add("Geen partijnummer");
		return batchNumbers;
	}

	/**
	 * Worked example: batch "123" with input "7" gives "1230007". The placeholder, a label not in
	 * the list (index -1), or non-numeric input returns the input unchanged. Input "12345" with
	 * batch "123" gives "12312345", because %04d only pads.
	 */
	private String createBarcode(String batchNumber, String barcode) {
		try {
			int index = getBatchNumbers().indexOf(batchNumber);

			if (index > 0) {
				barcode = batchNumber + String.format(FormatHelper.getDutchLocale(), "%04d", Integer.parseInt(String.valueOf(barcode)));
			}
		} catch (NumberFormatException ignored) {
		}


		return barcode;
	}

	/**
	 * Closes the camera before showing the dialog. The batch picker starts on the placeholder
	 * entry.
	 */
	private void openPhotoInput() {
		hideBarcodeScanner();

		LayoutInflater inflater = LayoutInflater.from(SharedInstance.getInstance().getContext());
		View view = inflater.inflate(R.layout.warehouse_photo_input, null);

		final ScannerEmbeddedView barcodeField = view.findViewById(R.id.scan_barcode);
		final Button batchPicker = view.findViewById(R.id.batchPicker);
		batchPicker.setText(getBatchNumbers().get(0));

		batchPicker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogHelper.showChoiceDialog(getBatchNumbers(), batchPicker);
			}
		});

		photoInputThumb = view.findViewById(R.id.photo_picker);
		photoInputThumb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectPhoto();
			}
		});

		final AlertDialog.Builder builder = new AlertDialog.Builder(SharedInstance.getInstance().getContext())
				.setPositiveButton("Verstuur", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Validation runs in this order: a real batch must be chosen, then a photo
						// must exist, then, when rBScannenVerplicht is set, the barcode must be
						// non-empty and start with "X".
						unknownBarcode = barcodeField.getBarcode();
						batchNo = batchPicker.getText().toString();

						if (!batchNo.equals(getBatchNumbers().get(0))) {
							if (photoInput.length() > 0) {
								if (rBScannenVerplicht) {
									if (unknownBarcode.length() > 0 && unknownBarcode.startsWith("X")) {
										uploadPhoto();
									} else {
										SnackbarHelper.showErrorMessage("U bent vergeten een (geldige) barcode te scannen", SnackbarHelper.POSITION_TOP);
									}
								} else {
									uploadPhoto();
								}
							} else {
								SnackbarHelper.showErrorMessage("U bent vergeten een foto toe te voegen", SnackbarHelper.POSITION_TOP);
							}
						} else {
							SnackbarHelper.showErrorMessage("U bent vergeten een partij te selecteren", SnackbarHelper.POSITION_TOP);
						}
					}
				}).setNegativeButton(ResourceHelper.getString(R.string.dialog_cancel), null);
		builder.setView(view);
		builder.setTitle("Onbekende barcode doorgeven");
		builder.create().show();
	}

	/**
	 * Unregistering first prevents a second registration, which would deliver each reply twice.
	 * The receiver then stays registered for retries until onDestroy.
	 */
	private void uploadPhoto() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadPhoto);
		maxRetries = 3;
		LocalBroadcastManager.getInstance(this).registerReceiver(uploadPhoto, new IntentFilter ("uploadOrderPhoto"));
		SharedInstance.getInstance().getAPI().uploadOrderFoto(orderNummer, "FOTO", orderNummer + "-" + batchNo + "_" + PhotoHelper.generatePhotoName(), photoInput);
	}

	private void selectPhoto() {
		PhotoHelper.openCamera(INTENT_REQUEST_MAKE_IMAGE);
	}

	/**
	 * After a successful capture, the temp file is compressed, encoded into photoInput and shown
	 * as the thumbnail. A cancelled capture leaves the previous photoInput in place.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case INTENT_REQUEST_MAKE_IMAGE:
				if (resultCode == Activity.RESULT_OK) {

					byte[] image = ImageUtils.compressImage(new File(PhotoHelper.tmpImageFile));
					photoInput = PhotoHelper.encodePhoto(image);

					Glide.with(SharedInstance.getInstance().getContext())
							.load(image)
							.into(photoInputThumb);

				}
				break;
		}
	}

	private void openManualInput() {
		hideBarcodeScanner();

		LayoutInflater inflater = LayoutInflater.from(SharedInstance.getInstance().getContext());
		View view = inflater.inflate(R.layout.warehouse_manual_input, null);

		final WMEditText barcode = view.findViewById(R.id.barcode);

		final WMTextView batchPicker = view.findViewById(R.id.batchPicker);
		batchPicker.setText(getBatchNumbers().get(0));
		batchPicker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogHelper.showChoiceDialog(getBatchNumbers(), batchPicker);
			}
		});

		// Limits the input to 4 characters when a real batch is chosen, because createBarcode pads
		// it after the batch number. With the placeholder the limit is 24.
		batchPicker.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				int index = getBatchNumbers().indexOf(batchPicker.getText().toString());

				if (index > 0) {
					barcode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
				} else {
					barcode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
				}
			}
		});

		final AlertDialog.Builder builder = new AlertDialog.Builder(SharedInstance.getInstance().getContext())
				.setPositiveButton("Verstuur", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// This path sends the save directly. Duplicates are caught here only by
						// the server's 2001 reply, not by scannedBarcodes.
						if (barcode.getText().toString().length() > 0) {
							ScanPartij scanPartij = new ScanPartij();
							scanPartij.setOrderNummer(Integer.valueOf(orderNummer));
							scanPartij.setTransportEenheid(currentTransportUnit);
							lastScannedBarcode = createBarcode(batchPicker.getText().toString(), barcode.getText().toString());
							scanPartij.setBarcode(lastScannedBarcode);
							showProgressDialog();
							SharedInstance.getInstance().getAPI().wegschrijvenGescandeBarcode(scanPartij);
							LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(saveScannedBarcode, new IntentFilter ("saveScannedBarcode"));
						} else {
							SnackbarHelper.showErrorMessage("Invoer incompleet", SnackbarHelper.POSITION_TOP);
						}
					}
				}).setNegativeButton(ResourceHelper.getString(R.string.dialog_cancel), null);

		builder.setView(view);
		builder.setTitle("Handmatige invoer");
		builder.create().show();
	}

	/**
	 * Runs on every onResume, rereading the order and the units from the launching intent. The
	 * picker values are cleared first so they are not appended twice. It expects at least one
	 * unit.
	 */
	private void initTransportUnitPicker() {
		orderNummer = IntentHelper.getString(getIntent(), "OrderNummer");
		transportEenheden = IntentHelper.getResponse(getIntent(), OphalenTransporteenheden.class).getTransportEenheden();
		rBScannenVerplicht = IntentHelper.getResponse(getIntent(), OphalenTransporteenheden.class).isRBScannenVerplicht();
		transporteendhedenPickerValues.clear();

		for (TransportEenheid transportEenheid : transportEenheden) {
			String s = String.valueOf(transportEenheid.getTransportEenheid());

			if (transportEenheid.getKenteken().length() > 0) {
				s += " - " + transportEenheid.getKenteken();
			}
			transporteendhedenPickerValues.add(s);
		}

		// Sets the first unit only while the button is empty, so the chosen unit survives a
		// resume. The text change also triggers onTransportUnitPicked.
		if (showTransportUnitPicker.getText().toString().length() == 0) {
			showTransportUnitPicker.setText(transporteendhedenPickerValues.get(0));
		}

		// Starts the periodic refresh; onPause removes it, and the next onResume starts it again.
		handler.postDelayed(refreshDataPeriodically, 30000);
	}

	@OnClick(R.id.showTransportUnitPicker)
	public void showTransportUnitPicker() {
		// The button is passed so the dialog can show the choice on it; a text change there runs
		// onTransportUnitPicked.
		DialogHelper.showChoiceDialog(transporteendhedenPickerValues, showTransportUnitPicker);
	}

	/**
	 * Finds the first unit whose label equals the button text and requests its batches. When no
	 * label matches, nothing is fetched.
	 */
	@OnTextChanged(R.id.showTransportUnitPicker)
	public void onTransportUnitPicked() {
		if (transportEenheden != null && transportEenheden.size() > 0) {
			for (TransportEenheid transportEenheid : transportEenheden) {
				String s = String.valueOf(transportEenheid.getTransportEenheid());

				if (transportEenheid.getKenteken().length() > 0) {
					s += " - " + transportEenheid.getKenteken();
				}

				if (s.equals(showTransportUnitPicker.getText().toString())) {
					currentTransportUnit = transportEenheid.getTransportEenheid();
					currentTransportUnitIsGeboekt = transportEenheid.isGeboekt();
					SharedInstance.getInstance().getAPI().ophalenTeScannenPartijen(orderNummer, String.valueOf(currentTransportUnit));
					LocalBroadcastManager.getInstance(this).registerReceiver(fetchBatchesToScan, new IntentFilter ("fetchBatchesToScan"));
					break;
				}
			}
		}
	}

	private void orderCompleted() {
		if (orderCompletedDialogShown) {
			return;
		}

		orderCompletedDialogShown = true;
		DialogHelper.showSimpleDialog("Order compleet", "De gehele order " + orderNummer + " is gescand!");
	}

	/**
	 * Resets the in-flight flag and resumes the camera at once, with no 500 ms delay.
	 */
	private void barcodeAlreadyScanned() {
		SnackbarHelper.showErrorMessage("Barcode " + (lastScannedBarcode != null ? lastScannedBarcode.trim() : "") + " is al eerder gescand!", SnackbarHelper.POSITION_BOTTOM);
		savingBarcode = false;
		if (barcodeView != null) {
			barcodeView.resume();
		}
	}

	/**
	 * Resumes the camera and clears savingBarcode after 500 ms, instead of immediately.
	 */
	private void delayedBatchScanner() {
		delayedScannerPending = true;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				delayedScannerPending = false;
				savingBarcode = false;
				if (barcodeView != null) {
					barcodeView.resume();
				}
			}
		}, 500);
	}

	/**
	 * Counts the 2003 entries recorded for lastScannedBarcode; it returns 0 when that field is
	 * null.
	 */
	private int countOccurrences() {
		int i = 0;

		for (String barcode : retryPolicyBarcodes) {
			if (lastScannedBarcode != null && lastScannedBarcode.equals(barcode)) {
				i++;
			}
		}

		return i;
	}

	/**
	 * Removing through the iterator avoids a ConcurrentModificationException while walking the
	 * list.
	 */
	private void removeBarcodeFromRetryPolicyArray() {
		Iterator<String> iter = retryPolicyBarcodes.iterator();

		while (iter.hasNext()) {
			String barcode = iter.next();
			if (barcode != null && barcode.equals(lastScannedBarcode)) {
				iter.remove();
			}
		}
	}

	private void dismissDialog() {
		if (barcodeView != null) {
			barcodeView.pause();
		}
	}

	/**
	 * LocalBroadcastManager ignores receivers that are not registered, so all five can be
	 * unregistered whichever were actually used.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchBatchesToScan);
		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(saveScannedBarcode);
		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(uploadPhoto);
		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(mutableListViewClosed);
		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(barcodesDeleted);
		if (isZebraDevice) {
			unregisterReceiver(zebraScanReceiver);
		}
		dismissDialog();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		findViewById(R.id.scanAction).setVisibility(View.GONE);

		WMTextView scanAction = findViewById(R.id.scanAction);
		scanAction.setText("");
	}

	/**
	 * Stops the refresh and any queued re-arm. delayedScannerPending stays true so onResume posts
	 * the re-arm again.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		dismissDialog();
	}

	@Override
	protected void onResume() {
		super.onResume();

		initTransportUnitPicker();
		// Worked example: an order number "4711 A" gives the title suffix " - 4711".
		String[] orderParts = orderNummer.split(" ", 2);
		ToolBarHelper.setTitle(ResourceHelper.getString(R.string.screen_title_warehouse_scanner) + String.format(" - %s", orderParts[0]));
		AnalyticsHelper.trackScreen(ResourceHelper.getString(R.string.screen_title_warehouse_scanner));

		if (delayedScannerPending) {
			delayedBatchScanner();
		}

		if (SharedInstance.getInstance().getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			findViewById(R.id.scanAction).setVisibility(View.VISIBLE);

			WMTextView scanAction = findViewById(R.id.scanAction);
			scanAction.setText(ResourceHelper.getString(R.string.warehouse_dashboard_start_scanner).toUpperCase());

			findViewById(R.id.scanAction).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					openBatchScanner();
				}
			});
		}
	}

	/**
	 * Waits 50 ms and vibrates once for 200 ms; -1 means the pattern does not repeat.
	 */
	private void successVibrate() {
		Vibrator v = (Vibrator) SharedInstance.getInstance().getContext().getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(new long[]{50, 200}, -1);
	}

	/**
	 * Three 200 ms pulses separated by 50 ms pauses, played once.
	 */
	private void errorVibrate() {
		Vibrator v = (Vibrator) SharedInstance.getInstance().getContext().getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(new long[]{50, 200, 50, 200, 50, 200}, -1);
	}

	/**
	 * Replaces DialogHelper.progressDialog with a non-cancelable dialog. Its Afbreken button
	 * clears savingBarcode, resumes the camera and cancels all Volley requests.
	 */
	private void showProgressDialog() {
		DialogHelper.progressDialog = new ProgressDialog(this);
		DialogHelper.progressDialog.setMessage("Verwerken barcode");
		DialogHelper.progressDialog.setIndeterminate(true);
		DialogHelper.progressDialog.setCancelable(false);
		DialogHelper.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Afbreken", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				savingBarcode = false;
				if (barcodeView != null) {
					barcodeView.resume();
				}
				VolleyHelper.getInstance().cancelAll();
			}
		});
		DialogHelper.progressDialog.show();
	}
}

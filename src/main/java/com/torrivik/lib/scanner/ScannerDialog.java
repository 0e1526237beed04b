/*
 * Shows a dialog with a camera barcode view that decodes continuously. The first decoded text is
 * sent as a local "barcodeScanned" broadcast with a "barcode" extra, and the dialog then dismisses
 * itself. show() sizes the window, restarts the camera and restores the torch from a stored
 * preference. dismiss() pauses the camera and switches the torch off.
 */
package com.torrivik.lib.scanner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.zxing.ResultPoint;
import com.torrivik.R;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.SharedPreferencesHelper;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

public class ScannerDialog extends Dialog {
	private DecoratedBarcodeView barcodeView;
	private BarcodeCallback callback = new BarcodeCallback() {
		@Override
		public void barcodeResult(BarcodeResult result) {
			// decodeContinuous keeps reporting results, so dismiss() pauses the camera to stop
			// further broadcasts once a barcode has been sent.
			if (result.getText() != null) {
				// ScannerEmbeddedView listens for this action and reads the "barcode" extra.
				LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(new Intent("barcodeScanned").putExtra("barcode", result.getText()));
				dismiss();
			}
		}

		@Override
		public void possibleResultPoints(List<ResultPoint> resultPoints) {

		}
	};

	public ScannerDialog(Activity context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scanner_dialog);

		// barcodeView is assigned only here, and Dialog runs onCreate on the first show().
		// setStatusText, pause and resume therefore need the dialog to have been shown once.
		barcodeView = findViewById(R.id.barcode_scanner);
		barcodeView.decodeContinuous(callback);
		barcodeView.setStatusText("Scan een barcode");

		TextView view = barcodeView.findViewById(R.id.zxing_status_view);
		// 40 px of bottom padding, and a text size of 22 sp.
		view.setPadding(0, 0, 0, 40);
		view.setTextSize(22);

	}

	public void setStatusText(String statusText) {
		barcodeView.setStatusText(statusText);
	}

	public void pause() {
		barcodeView.pause();
	}

	public void resume() {
		barcodeView.resume();
	}

	@Override
	public void show() {
		super.show();
		Rect offsets = new Rect();
		Window window = getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(offsets);
		// For a visible frame of 1080x1920, the minimum size becomes 972 wide and 960 high.
		window.getDecorView().setMinimumWidth((int) (offsets.width() * .90f));
		window.getDecorView().setMinimumHeight((int) (offsets.height() * .50f));

		// This restarts the camera that dismiss() paused.
		barcodeView.resume();

		// The torch follows the "cameraLightState" preference, which defaults to off.
		if (SharedPreferencesHelper.getPreferenceBool("cameraLightState", false)) {
			barcodeView.setTorchOn();
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		barcodeView.pause();
		barcodeView.setTorchOff();
	}
}

/*
 * Combines a label, an editable barcode field and a button that opens a shared ScannerDialog. A
 * click shows the dialog and registers a receiver for "barcodeScanned". When a barcode arrives,
 * the receiver can shorten it, writes it into the field, unregisters itself and broadcasts
 * "globalBarcodeScanned". Editor actions and focus gain on the field send other global broadcasts
 * for listeners elsewhere.
 */
package com.torrivik.lib.scanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torrivik.R;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.TypeFaceHelper;
import com.torrivik.lib.view.WMButton;
import com.torrivik.lib.view.WMEditText;
import com.torrivik.lib.view.WMTextView;

public class ScannerEmbeddedView extends LinearLayout {
	private ScannerDialog scannerDialog;
	/**
	 * Selects the slim layout. It can only be set by constructors before initViews inflates the
	 * layout, so changing it later has no effect.
	 */
	private boolean slimVersion = false;
	/**
	 * Read only when a scan arrives, so enableShortenBarcode works if called any time before then.
	 */
	private boolean shortenBarcode = false;
	private WMEditText scannerResult;

	public ScannerEmbeddedView(Context context) {
		super(context);
		initViews(context, null);
	}

	public ScannerEmbeddedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs);
	}

	/**
	 * Uses the slim layout. The label is used both as label text and as hint, replacing the empty
	 * values initViews set.
	 */
	public ScannerEmbeddedView(Context context, String label) {
		super(context);
		this.slimVersion = true;
		initViews(context, null);
		((WMTextView) findViewById(R.id.scanner_label)).setText(label);
		scannerResult.setHint(label);
	}

	public ScannerEmbeddedView(Context context, String label, boolean slimVersion) {
		super(context);
		this.slimVersion = slimVersion;
		initViews(context, null);
		((WMTextView) findViewById(R.id.scanner_label)).setText(label);
		scannerResult.setHint(label);
	}

	public void enableShortenBarcode() {
		this.shortenBarcode = true;
	}

	/**
	 * Styleable indexes are 0 for hint, 1 for label and 2 for focusable (default true). Without
	 * attrs, label and hint stay empty and the field stays focusable.
	 */
	private void initViews(Context context, AttributeSet attrs) {
		String label = "";
		String hint = "";
		boolean focusable = true;

		if (attrs != null) {
			TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ScannerEmbeddedView, 0, 0);
			try {
				label = a.getString(1);
				hint = a.getString(0);
				focusable = a.getBoolean(2, true);
			} finally {
				// The finally block releases the TypedArray even if a getter throws.
				a.recycle();
			}
		}

		// Inflates into this view as root, so the findViewById calls below find the layout's
		// children.
		inflate(context, (slimVersion ? R.layout.scanner_embedded_view_slim : R.layout.scanner_embedded_view), this);


		((WMTextView) findViewById(R.id.scanner_label)).setText(label);

		scannerResult = findViewById(R.id.scanner_result);
		scannerResult.setHint(hint);
		scannerResult.setFocusable(focusable);

		WMButton button = findViewById(R.id.scanner_button);
		TypeFaceHelper.setFontAwesome(button);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is created once per view and reused. The cancel listener covers back
				// or outside-touch closes, since after a scan the receiver unregisters itself.
				if (scannerDialog == null) {
					scannerDialog = new ScannerDialog(SharedInstance.getInstance().getContext());
					// Closed without a scan, the dialog ends the subscription as well.
					scannerDialog.setOnCancelListener(dialog -> LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(barcodeScanned));
				}

				scannerDialog.show();
				// The receiver is registered on each click and unregisters itself after handling
				// one barcode, or when the dialog is closed without one.
				LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(barcodeScanned, new IntentFilter("barcodeScanned"));
			}
		});

		scannerResult.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Returning false keeps the default handling of the action, such as moving focus
				// on Next.
				if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_NEXT) {
					LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(new Intent("globalBarcodeEnterPressed"));
				}
				return false;
			}
		});

		scannerResult.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Broadcasts only when focus is gained, not when it is lost.
				if (hasFocus) {
					LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(new Intent("globalBarcodeOnBlurTrigger"));
				}
			}
		});
	}

	private BroadcastReceiver barcodeScanned = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String barcode = intent.getStringExtra("barcode");
			// Keep six characters; HW barcodes skip their four-character prefix
			if (shortenBarcode && barcode.length() > 6) {
				if (barcode.startsWith("HW")) {
					barcode = barcode.substring(4, Math.min(10, barcode.length()));
				} else {
					barcode = barcode.substring(0, 6);
				}
			}

			scannerResult.setText(barcode);
			// Places the cursor after the inserted barcode.
			scannerResult.setSelection(barcode.length());
			// Unregistering means later "barcodeScanned" broadcasts reach this view only after its
			// button is clicked again.
			LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(barcodeScanned);
			LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(new Intent("globalBarcodeScanned"));
		}
	};

	/**
	 * Pauses the camera and turns the torch off. Does nothing if the button was never pressed.
	 */
	public void dismissDialog() {
		if (scannerDialog != null) {
			scannerDialog.dismiss();
		}
	}

	public String getBarcode() {
		return scannerResult.getText().toString();
	}

	/**
	 * Unlike a scan, this neither shortens the value nor sends "globalBarcodeScanned".
	 */
	public void setBarcode(String barcode) {
		scannerResult.setText(barcode);
	}
}

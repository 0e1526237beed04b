/*
 * Binds the views and the scanner button click of an Opdrummers activity to its fields, and clears
 * them again in unbind. unbind may be called only once.
 */
package com.torrivik.division.production;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMButton;

public class Opdrummers_ViewBinding implements Unbinder {
  private Opdrummers target;

  private View barcodeBtnView;

  public Opdrummers_ViewBinding(Opdrummers target) {
    // With no explicit source view, binding searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Opdrummers_ViewBinding(final Opdrummers target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing or the view has a different type.
    target.scannedBarcodes = Utils.findRequiredViewAsType(source, R.id.scanned_barcodes, "field 'scannedBarcodes'", LinearLayout.class);
    target.scanBatchNo = Utils.findRequiredViewAsType(source, R.id.scan_batch_no, "field 'scanBatchNo'", ScannerEmbeddedView.class);
    target.scannedBarrelsCount = Utils.findRequiredViewAsType(source, R.id.scanned_barrels_count, "field 'scannedBarrelsCount'", TextView.class);
    target.sluitvatNo = Utils.findRequiredViewAsType(source, R.id.sluitvat_no, "field 'sluitvatNo'", TextView.class);
    target.sluitvatCount = Utils.findRequiredViewAsType(source, R.id.sluitvat_count, "field 'sluitvatCount'", TextView.class);
    // One view backs both the barcodeBtn field and the click handler, and it is kept in
    // barcodeBtnView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.openBarcodeScanner, "field 'barcodeBtn' and method 'openBarcodeScanner'");
    target.barcodeBtn = Utils.castView(view, R.id.openBarcodeScanner, "field 'barcodeBtn'", WMButton.class);
    barcodeBtnView = view;
    // The debouncing listener drops clicks that come in quick succession, so one tap toggles the
    // scanner once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBarcodeScanner();
      }
    });
  }

  @Override
  public void unbind() {
    Opdrummers target = this.target;
    // Clearing target first makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scannedBarcodes = null;
    target.scanBatchNo = null;
    target.scannedBarrelsCount = null;
    target.sluitvatNo = null;
    target.sluitvatCount = null;
    target.barcodeBtn = null;

    barcodeBtnView.setOnClickListener(null);
    barcodeBtnView = null;
  }
}

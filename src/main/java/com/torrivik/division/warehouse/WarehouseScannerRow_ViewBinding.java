/*
 * Connects the four fields of WarehouseScannerRow to views under the row, failing at bind time if
 * an id is missing or has the wrong type. It nulls them on unbind, which may run only once.
 */
package com.torrivik.division.warehouse;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.view.WMTextView;

public class WarehouseScannerRow_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second call finds null and throws.
   */
  private WarehouseScannerRow target;

  public WarehouseScannerRow_ViewBinding(WarehouseScannerRow target) {
    this(target, target);
  }

  public WarehouseScannerRow_ViewBinding(WarehouseScannerRow target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.partij = Utils.findRequiredViewAsType(source, R.id.partij, "field 'partij'", WMTextView.class);
    target.subtotal = Utils.findRequiredViewAsType(source, R.id.subtotal, "field 'subtotal'", WMTextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", WMTextView.class);
  }

  @Override
  public void unbind() {
    WarehouseScannerRow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.partij = null;
    target.subtotal = null;
    target.total = null;
  }
}

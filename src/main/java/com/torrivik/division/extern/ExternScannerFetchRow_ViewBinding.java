/*
 * Links the fields of an ExternScannerFetchRow to the views of its layout and clears them again.
 * The constructor looks up each id under the source view and stores it in the matching field. A
 * view that is missing or of the wrong type makes it fail with a message naming that field. unbind
 * nulls the same fields and may run only once.
 */
package com.torrivik.division.extern;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.view.WMTextView;

public class ExternScannerFetchRow_ViewBinding implements Unbinder {
  private ExternScannerFetchRow target;

  public ExternScannerFetchRow_ViewBinding(ExternScannerFetchRow target) {
    // With one argument the row itself is searched, since its layout was inflated into it.
    this(target, target);
  }

  public ExternScannerFetchRow_ViewBinding(ExternScannerFetchRow target, View source) {
    this.target = target;

    // root stays a plain View; every other field must be a WMTextView.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", WMTextView.class);
    target.orderNoLabel = Utils.findRequiredViewAsType(source, R.id.order_no_label, "field 'orderNoLabel'", WMTextView.class);
    target.productCode = Utils.findRequiredViewAsType(source, R.id.product_code, "field 'productCode'", WMTextView.class);
    target.productCodeLabel = Utils.findRequiredViewAsType(source, R.id.product_code_label, "field 'productCodeLabel'", WMTextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", WMTextView.class);
    target.statusLabel = Utils.findRequiredViewAsType(source, R.id.status_label, "field 'statusLabel'", WMTextView.class);
    target.supplier = Utils.findRequiredViewAsType(source, R.id.supplier, "field 'supplier'", WMTextView.class);
    target.supplierLabel = Utils.findRequiredViewAsType(source, R.id.supplier_label, "field 'supplierLabel'", WMTextView.class);
    target.receiver = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'receiver'", WMTextView.class);
    target.receiverLabel = Utils.findRequiredViewAsType(source, R.id.receiver_label, "field 'receiverLabel'", WMTextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", WMTextView.class);
    target.descriptionLabel = Utils.findRequiredViewAsType(source, R.id.description_label, "field 'descriptionLabel'", WMTextView.class);
    target.checked = Utils.findRequiredViewAsType(source, R.id.checked, "field 'checked'", WMTextView.class);
    target.checkedLabel = Utils.findRequiredViewAsType(source, R.id.checked_label, "field 'checkedLabel'", WMTextView.class);
  }

  @Override
  public void unbind() {
    ExternScannerFetchRow target = this.target;
    // A second call throws, because the first cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fifteen fields the constructor filled, so the row no longer holds its child
    // views.
    target.root = null;
    target.orderNo = null;
    target.orderNoLabel = null;
    target.productCode = null;
    target.productCodeLabel = null;
    target.status = null;
    target.statusLabel = null;
    target.supplier = null;
    target.supplierLabel = null;
    target.receiver = null;
    target.receiverLabel = null;
    target.description = null;
    target.descriptionLabel = null;
    target.checked = null;
    target.checkedLabel = null;
  }
}

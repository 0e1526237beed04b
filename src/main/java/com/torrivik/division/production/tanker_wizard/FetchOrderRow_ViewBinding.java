/*
 * Fills and clears the bound view fields of a FetchOrderRow. The constructor looks up each id
 * under a source view and writes the result straight into the row's package-private fields. Utils
 * throws when a view is missing or of the wrong type. unbind nulls the same fields again and may
 * run only once per binding.
 */
package com.torrivik.division.production.tanker_wizard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.view.WMTextView;

public class FetchOrderRow_ViewBinding implements Unbinder {
  /**
   * Row whose fields are written. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private FetchOrderRow target;

  public FetchOrderRow_ViewBinding(FetchOrderRow target) {
    // A row serves as its own source, since its layout is inflated as its own children.
    this(target, target);
  }

  public FetchOrderRow_ViewBinding(FetchOrderRow target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent and names the field in the message. The AsType
    // variant also casts the view to WMTextView and throws on a mismatch.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", WMTextView.class);
    target.orderNoLabel = Utils.findRequiredViewAsType(source, R.id.order_no_label, "field 'orderNoLabel'", WMTextView.class);
    target.trailerNo = Utils.findRequiredViewAsType(source, R.id.trailer_no, "field 'trailerNo'", WMTextView.class);
    target.trailerNoLabel = Utils.findRequiredViewAsType(source, R.id.trailer_no_label, "field 'trailerNoLabel'", WMTextView.class);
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
    // The target is copied to a local before the field is cleared, so its views can still be
    // nulled after the binding drops its reference.
    FetchOrderRow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling removes the row's references to its child views. After this, any use of these fields
    // in FetchOrderRow throws NullPointerException.
    target.root = null;
    target.orderNo = null;
    target.orderNoLabel = null;
    target.trailerNo = null;
    target.trailerNoLabel = null;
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

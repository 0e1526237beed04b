/*
 * Finds the fifteen child views of a FetchOrderRow by resource id and stores them in the row's
 * fields: one plain root view and fourteen WMTextView value and label pairs. unbind() sets the
 * same fields back to null. The binding keeps a reference to its row until it is unbound, and it
 * accepts only one unbind.
 */
package com.torrivik.division.extern;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.view.WMTextView;

public class FetchOrderRow_ViewBinding implements Unbinder {
  /**
   * Row whose fields are filled; set to null by unbind(), which is how a second unbind is
   * detected.
   */
  private FetchOrderRow target;

  public FetchOrderRow_ViewBinding(FetchOrderRow target) {
    // The row is passed as both target and source, so FetchOrderRow is itself a View and every id
    // is looked up inside its own hierarchy.
    this(target, target);
  }

  public FetchOrderRow_ViewBinding(FetchOrderRow target, View source) {
    this.target = target;

    // Root is kept as a plain View with no type check. ButterKnife's findRequiredView throws,
    // naming the quoted field, when the id is absent, so a layout missing any of these ids fails
    // here rather than later.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    // The typed lookup also fails if a view with this id exists but is not a WMTextView; the same
    // rule holds for every text field below.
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
    // The target is copied to a local and cleared before the fields are reset, so any later call
    // hits the null check and throws instead of unbinding twice.
    FetchOrderRow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be collected while the row object itself may
    // still be held elsewhere.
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

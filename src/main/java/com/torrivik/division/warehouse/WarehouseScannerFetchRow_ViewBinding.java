/*
 * Connects the fields of a WarehouseScannerFetchRow to views in its inflated layout and clears
 * them again. The one-argument constructor uses the row itself as the search root. Each lookup is
 * required, so in ButterKnife a missing id or a view of the wrong class fails at bind time with a
 * message naming the field. unbind may run once; it nulls every field and forgets the target.
 */
package com.torrivik.division.warehouse;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.view.WMTextView;

public class WarehouseScannerFetchRow_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private WarehouseScannerFetchRow target;

  public WarehouseScannerFetchRow_ViewBinding(WarehouseScannerFetchRow target) {
    this(target, target);
  }

  public WarehouseScannerFetchRow_ViewBinding(WarehouseScannerFetchRow target, View source) {
    this.target = target;

    // root only needs to be a View, so it has no type check, unlike the text fields below.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", WMTextView.class);
    target.orderNoLabel = Utils.findRequiredViewAsType(source, R.id.order_no_label, "field 'orderNoLabel'", WMTextView.class);
    target.license_plate = Utils.findRequiredViewAsType(source, R.id.license_plate, "field 'license_plate'", WMTextView.class);
    target.licencePlateLabel = Utils.findRequiredViewAsType(source, R.id.license_plate_label, "field 'licencePlateLabel'", WMTextView.class);
    target.trailerNo = Utils.findRequiredViewAsType(source, R.id.trailer_no, "field 'trailerNo'", WMTextView.class);
    target.trailerNoLabel = Utils.findRequiredViewAsType(source, R.id.trailer_no_label, "field 'trailerNoLabel'", WMTextView.class);
    target.supplier = Utils.findRequiredViewAsType(source, R.id.supplier, "field 'supplier'", WMTextView.class);
    target.supplierLabel = Utils.findRequiredViewAsType(source, R.id.supplier_label, "field 'supplierLabel'", WMTextView.class);
    target.receiver = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'receiver'", WMTextView.class);
    target.receiverLabel = Utils.findRequiredViewAsType(source, R.id.receiver_label, "field 'receiverLabel'", WMTextView.class);
    target.loading_place = Utils.findRequiredViewAsType(source, R.id.loading_place, "field 'loading_place'", WMTextView.class);
    target.loadingPlaceLabel = Utils.findRequiredViewAsType(source, R.id.loading_place_label, "field 'loadingPlaceLabel'", WMTextView.class);
  }

  @Override
  public void unbind() {
    WarehouseScannerFetchRow target = this.target;
    // A second call throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.orderNo = null;
    target.orderNoLabel = null;
    target.license_plate = null;
    target.licencePlateLabel = null;
    target.trailerNo = null;
    target.trailerNoLabel = null;
    target.supplier = null;
    target.supplierLabel = null;
    target.receiver = null;
    target.receiverLabel = null;
    target.loading_place = null;
    target.loadingPlaceLabel = null;
  }
}

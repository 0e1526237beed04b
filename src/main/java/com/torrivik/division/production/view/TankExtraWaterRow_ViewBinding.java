/*
 * Binds the child views of a TankExtraWaterRow into its fields and later clears them. Each id is
 * looked up under the source view, and Butterknife's findRequiredView and findRequiredViewAsType
 * throw if a view is absent or has the wrong type, so a layout change that drops or retypes an id
 * fails at construction. unbind nulls every field and may run only once per binding.
 */
package com.torrivik.division.production.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.view.WMTextView;

public class TankExtraWaterRow_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private TankExtraWaterRow target;

  public TankExtraWaterRow_ViewBinding(TankExtraWaterRow target) {
    // The row is itself a View, so it serves as its own search root.
    this(target, target);
  }

  public TankExtraWaterRow_ViewBinding(TankExtraWaterRow target, View source) {
    this.target = target;

    // root is bound as a plain View, so no type check is made for it.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.secondWaterCorrectionContainer = Utils.findRequiredViewAsType(source, R.id.second_water_correction_container, "field 'secondWaterCorrectionContainer'", LinearLayout.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", WMTextView.class);
    target.locationLabel = Utils.findRequiredViewAsType(source, R.id.location_label, "field 'locationLabel'", WMTextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", WMTextView.class);
    target.orderNoLabel = Utils.findRequiredViewAsType(source, R.id.order_no_label, "field 'orderNoLabel'", WMTextView.class);
    target.waterCorrection = Utils.findRequiredViewAsType(source, R.id.water_correction, "field 'waterCorrection'", WMTextView.class);
    target.waterCorrectionLabel = Utils.findRequiredViewAsType(source, R.id.water_correction_label, "field 'waterCorrectionLabel'", WMTextView.class);
    target.secondWaterCorrection = Utils.findRequiredViewAsType(source, R.id.second_water_correction, "field 'secondWaterCorrection'", WMTextView.class);
    target.secondWaterCorrectionLabel = Utils.findRequiredViewAsType(source, R.id.second_water_correction_label, "field 'secondWaterCorrectionLabel'", WMTextView.class);
  }

  @Override
  public void unbind() {
    TankExtraWaterRow target = this.target;
    // A second unbind finds target already null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.secondWaterCorrectionContainer = null;
    target.location = null;
    target.locationLabel = null;
    target.orderNo = null;
    target.orderNoLabel = null;
    target.waterCorrection = null;
    target.waterCorrectionLabel = null;
    target.secondWaterCorrection = null;
    target.secondWaterCorrectionLabel = null;
  }
}

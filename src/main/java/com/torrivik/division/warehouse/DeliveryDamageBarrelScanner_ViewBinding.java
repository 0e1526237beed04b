/*
 * Connects a DeliveryDamageBarrelScanner to its layout. The constructor fills the form and
 * totalScanCount fields and makes the submit button call submitBarcodes, and unbind clears those
 * fields and that listener.
 */
package com.torrivik.division.warehouse;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMTextView;

public class DeliveryDamageBarrelScanner_ViewBinding implements Unbinder {
  private DeliveryDamageBarrelScanner target;

  private View submitBtnView;

  @UiThread
  public DeliveryDamageBarrelScanner_ViewBinding(DeliveryDamageBarrelScanner target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryDamageBarrelScanner_ViewBinding(final DeliveryDamageBarrelScanner target,
      View source) {
    this.target = target;

    View view;
    // Required lookups fail if the id is missing or if the view is not of the given class, with
    // the quoted field name in the error.
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
    target.totalScanCount = Utils.findRequiredViewAsType(source, R.id.totalScanCount, "field 'totalScanCount'", WMTextView.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'submitBarcodes'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitBarcodes();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryDamageBarrelScanner target = this.target;
    // Because target is cleared right after this check, a second unbind ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.form = null;
    target.totalScanCount = null;

    // Clearing the listener drops the reference it holds to the activity.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}

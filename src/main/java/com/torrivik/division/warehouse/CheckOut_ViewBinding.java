/*
 * Connects a CheckOut to its layout by finding the form, the scan field and two buttons by id.
 * Clicks on the photo-picker button go to openCheckOutPhotoPicker and clicks on the verify view go
 * to verifyOrderNumber. unbind clears those fields and listeners, and a second call throws.
 */
package com.torrivik.division.warehouse;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMButton;

public class CheckOut_ViewBinding implements Unbinder {
  private CheckOut target;

  private View view2131296877;

  private View view2131296388;

  public CheckOut_ViewBinding(CheckOut target) {
    // As with the picker binding, the decor view works as root only once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public CheckOut_ViewBinding(final CheckOut target, View source) {
    this.target = target;

    View view;
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
    target.orderNummer = Utils.findRequiredViewAsType(source, R.id.scan_order, "field 'orderNummer'", ScannerEmbeddedView.class);
    view = Utils.findRequiredView(source, R.id.checkOutPhotoPicker, "field 'checkOutPhotoPicker' and method 'openCheckOutPhotoPicker'");
    // One lookup serves both the field and the click handler for this button.
    target.checkOutPhotoPicker = Utils.castView(view, R.id.checkOutPhotoPicker, "field 'checkOutPhotoPicker'", WMButton.class);
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCheckOutPhotoPicker();
      }
    });
    // Bound as a field only; no click method is attached to this button here.
    target.damageReport = Utils.findRequiredViewAsType(source, R.id.damageReport, "field 'damageReport'", WMButton.class);
    view = Utils.findRequiredView(source, R.id.verifyOrderNumber, "method 'verifyOrderNumber'");
    view2131296877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyOrderNumber();
      }
    });
  }

  @Override
  public void unbind() {
    CheckOut target = this.target;
    // Fails on a second call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.form = null;
    target.orderNummer = null;
    target.checkOutPhotoPicker = null;
    target.damageReport = null;

    // Detaching the listeners means the views no longer call into the activity.
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
  }
}

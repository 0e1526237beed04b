/*
 * Connects OverrideOrders to its layout. The constructor stores the form, tab host and scanner
 * views in the activity's fields and gives the submit button a debounced click listener that calls
 * submitBarcode. unbind undoes both and may run only once.
 */
package com.torrivik.division.warehouse;

import android.view.View;
import android.widget.TabHost;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.scanner.ScannerEmbeddedView;

public class OverrideOrders_ViewBinding implements Unbinder {
  private OverrideOrders target;

  private View view7f090229;

  @UiThread
  public OverrideOrders_ViewBinding(OverrideOrders target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OverrideOrders_ViewBinding(final OverrideOrders target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing, naming the field in the message.
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabHost, "field 'tabs'", TabHost.class);
    target.orderScanner = Utils.findRequiredViewAsType(source, R.id.scan_order, "field 'orderScanner'", ScannerEmbeddedView.class);
    view = Utils.findRequiredView(source, R.id.submitBarcode, "method 'submitBarcode'");
    view7f090229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitBarcode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OverrideOrders target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.form = null;
    target.tabs = null;
    target.orderScanner = null;

    // Removing the listener drops the button's reference to the activity.
    view7f090229.setOnClickListener(null);
    view7f090229 = null;
  }
}

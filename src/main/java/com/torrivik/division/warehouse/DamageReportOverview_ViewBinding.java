/*
 * Binds the overview's form and order scanner fields and its create button to the activity. unbind
 * nulls both fields, detaches the button listener, and throws if it is called again.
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
import com.torrivik.lib.scanner.ScannerEmbeddedView;

public class DamageReportOverview_ViewBinding implements Unbinder {
  private DamageReportOverview target;

  private View createDamageReportView;

  @UiThread
  public DamageReportOverview_ViewBinding(DamageReportOverview target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DamageReportOverview_ViewBinding(final DamageReportOverview target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a successful bind never leaves form or orderScanner null.
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
    target.orderScanner = Utils.findRequiredViewAsType(source, R.id.scan_order, "field 'orderScanner'", ScannerEmbeddedView.class);
    view = Utils.findRequiredView(source, R.id.createDamageReport, "method 'createDamageReport'");
    createDamageReportView = view;
    // Only createDamageReport is wired to a click here. Scanning reaches the activity through
    // local broadcasts instead.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createDamageReport();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DamageReportOverview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.form = null;
    target.orderScanner = null;

    createDamageReportView.setOnClickListener(null);
    createDamageReportView = null;
  }
}

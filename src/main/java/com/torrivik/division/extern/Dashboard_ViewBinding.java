/*
 * Connects the three Dashboard menu views to their click methods through debouncing listeners,
 * without storing any views in the activity's fields. unbind removes the listeners and can run
 * only once.
 */
package com.torrivik.division.extern;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;

public class Dashboard_ViewBinding implements Unbinder {
  private Dashboard target;

  private View openCheckUpView;
  private View overrideOrdersView;
  private View openExternScannerView;

  public Dashboard_ViewBinding(Dashboard target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public Dashboard_ViewBinding(final Dashboard target, View source) {
    this.target = target;

    View view;
    // The lookup throws when the id is missing, and the message names the method.
    view = Utils.findRequiredView(source, R.id.openCheckUp, "method 'openCheckUp'");
    openCheckUpView = view;
    // Debouncing keeps a double tap from opening the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCheckUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.overrideOrders, "method 'overrideOrders'");
    overrideOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.overrideOrders();
      }
    });
    view = Utils.findRequiredView(source, R.id.openExternScanner, "method 'openExternScanner'");
    openExternScannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openExternScanner();
      }
    });
  }

  @Override
  public void unbind() {
    Dashboard target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Only the listeners need clearing, because no fields of the activity were bound.
    openCheckUpView.setOnClickListener(null);
    openCheckUpView = null;
    overrideOrdersView.setOnClickListener(null);
    overrideOrdersView = null;
    openExternScannerView.setOnClickListener(null);
    openExternScannerView = null;
  }
}

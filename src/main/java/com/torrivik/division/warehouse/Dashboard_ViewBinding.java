/*
 * Connects seven buttons of the dashboard screen to the matching no-argument methods of a
 * Dashboard, and undoes that link on unbind. The constructor looks up each view by id under a root
 * view, keeps it in a field and installs a click listener that calls the target method. unbind
 * later clears those listeners and fields, and it can run only once per binding.
 */
package com.torrivik.division.warehouse;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;

public class Dashboard_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects a second
   * call.
   */
  private Dashboard target;

  private View overrideOrdersView;

  private View openDamageReportDashboardView;

  private View openCheckUpView;

  private View openStickerReplacementView;

  private View openCheckOutView;

  private View openWarehouseScannerView;

  private View openPackingListScannerView;

  @UiThread
  public Dashboard_ViewBinding(Dashboard target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole content
    // of the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Dashboard_ViewBinding(final Dashboard target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming 'method overrideOrders' if the layout has no view with this id,
    // so a layout that drops a button is caught at bind time rather than leaving a dead button;
    // each lookup below works the same way.
    view = Utils.findRequiredView(source, R.id.overrideOrders, "method 'overrideOrders'");
    overrideOrdersView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap does not call the target method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.overrideOrders();
      }
    });
    view = Utils.findRequiredView(source, R.id.openDamageReportDashboard, "method 'openDamageReportDashboard'");
    openDamageReportDashboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDamageReportDashboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.openCheckUp, "method 'openCheckUp'");
    openCheckUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCheckUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.openStickerReplacement, "method 'openStickerReplacement'");
    openStickerReplacementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openStickerReplacement();
      }
    });
    view = Utils.findRequiredView(source, R.id.openCheckOut, "method 'openCheckOut'");
    openCheckOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCheckOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.openWarehouseScanner, "method 'openWarehouseScanner'");
    openWarehouseScannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWarehouseScanner();
      }
    });
    view = Utils.findRequiredView(source, R.id.openPackingListScanner, "method 'openPackingListScanner'");
    openPackingListScannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPackingListScanner();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Dashboard target = this.target;
    // Because target is cleared right after this check, any later call to unbind ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the reference the anonymous listener holds to the Dashboard, so
    // the views no longer keep the activity reachable.
    overrideOrdersView.setOnClickListener(null);
    overrideOrdersView = null;
    openDamageReportDashboardView.setOnClickListener(null);
    openDamageReportDashboardView = null;
    openCheckUpView.setOnClickListener(null);
    openCheckUpView = null;
    openStickerReplacementView.setOnClickListener(null);
    openStickerReplacementView = null;
    openCheckOutView.setOnClickListener(null);
    openCheckOutView = null;
    openWarehouseScannerView.setOnClickListener(null);
    openWarehouseScannerView = null;
    openPackingListScannerView.setOnClickListener(null);
    openPackingListScannerView = null;
  }
}

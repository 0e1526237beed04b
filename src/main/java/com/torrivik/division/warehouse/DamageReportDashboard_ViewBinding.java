/*
 * Connects the three buttons of the damage hub layout to the matching methods on the activity, and
 * disconnects them again in unbind. The constructor stores each button so that unbind can clear
 * its listener. unbind may succeed only once per binding.
 */
package com.torrivik.division.warehouse;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;

public class DamageReportDashboard_ViewBinding implements Unbinder {
  private DamageReportDashboard target;

  private View openDamageReportOverviewView;

  private View openDamageBarrelInfoView;

  private View openDeliveryDamageBarrelScannerView;

  @UiThread
  public DamageReportDashboard_ViewBinding(DamageReportDashboard target) {
    // Uses the window's decor view as the search root, so all three ids are resolved against the
    // whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DamageReportDashboard_ViewBinding(final DamageReportDashboard target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with the quoted method name in the message,
    // so a layout without this button fails at bind time.
    view = Utils.findRequiredView(source, R.id.openDamageReportOverview, "method 'openDamageReportOverview'");
    openDamageReportOverviewView = view;
    // DebouncingOnClickListener drops taps that arrive too quickly after the previous one, so a
    // quick double tap does not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDamageReportOverview();
      }
    });
    view = Utils.findRequiredView(source, R.id.openDamageBarrelInfo, "method 'openDamageBarrelInfo'");
    openDamageBarrelInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDamageBarrelInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.openDeliveryDamageBarrelScanner, "method 'openDeliveryDamageBarrelScanner'");
    openDeliveryDamageBarrelScannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDeliveryDamageBarrelScanner();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DamageReportDashboard target = this.target;
    // The first unbind cleared target, so a second call throws here before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    openDamageReportOverviewView.setOnClickListener(null);
    openDamageReportOverviewView = null;
    openDamageBarrelInfoView.setOnClickListener(null);
    openDamageBarrelInfoView = null;
    openDeliveryDamageBarrelScannerView.setOnClickListener(null);
    openDeliveryDamageBarrelScannerView = null;
  }
}

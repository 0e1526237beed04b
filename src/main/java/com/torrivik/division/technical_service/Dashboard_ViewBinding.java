/*
 * Wires the Dashboard's three tap targets to its open methods and can undo that wiring later. The
 * one-argument constructor binds against the activity's window decor view. The two-argument
 * constructor looks up each view by id, fails if the view is absent, and attaches a debouncing
 * click listener that calls the matching Dashboard method. unbind may run only once: it clears the
 * target, detaches each listener and drops the view references, and a second call throws
 * IllegalStateException.
 */
package com.torrivik.division.technical_service;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;

public class Dashboard_ViewBinding implements Unbinder {
  private Dashboard target;

  private View startMaintenanceView;
  private View finishMaintenanceView;
  private View repairOverviewView;


  public Dashboard_ViewBinding(Dashboard target) {
    this(target, target.getWindow().getDecorView());
  }

  public Dashboard_ViewBinding(final Dashboard target, View source) {
    this.target = target;

    // The third argument describes the binding in the error raised when the id is not found under
    // source.
    startMaintenanceView = Utils.findRequiredView(source, R.id.maintenanceStart, "method 'openStartMaintenance'");
    startMaintenanceView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.openStartMaintenance();
          }
        });

    finishMaintenanceView = Utils.findRequiredView(source, R.id.maintenanceFinish, "method 'openFinishMaintenance'");
    finishMaintenanceView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.openFinishMaintenance();
          }
        });

    repairOverviewView = Utils.findRequiredView(source, R.id.openRepairOverview, "method 'openRepairOverview'");
    repairOverviewView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.openRepairOverview();
          }
        });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    startMaintenanceView.setOnClickListener(null);
    startMaintenanceView = null;
    finishMaintenanceView.setOnClickListener(null);
    finishMaintenanceView = null;
    repairOverviewView.setOnClickListener(null);
    repairOverviewView = null;
  }
}

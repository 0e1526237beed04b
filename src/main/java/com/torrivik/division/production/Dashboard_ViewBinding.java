/*
 * Connects the nine dashboard buttons to their Dashboard methods. Each button is looked up, stored
 * in its own field and given a debouncing click listener that calls the matching method on target.
 * unbind clears target, removes every listener and drops each stored view; it works once, and a
 * second call throws IllegalStateException.
 */
package com.torrivik.division.production;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;

public class Dashboard_ViewBinding implements Unbinder {
  private Dashboard target;

  /**
   * Holds the openCheckUp button, which calls openCheckUp.
   */
  private View view2131296594;

  /**
   * Holds the productCheckRequest button.
   */
  private View view2131296670;

  /**
   * Holds the openDamageReportDashboard button.
   */
  private View view2131296598;

  /**
   * Holds the loadTanker button.
   */
  private View view2131296534;

  /**
   * Holds the tankOrderCheck button.
   */
  private View view2131296833;

  /**
   * Holds the openCleanAfterRepair button.
   */
  private View view2131296595;

  /**
   * Holds the addWater button, which calls openTankerExtraWater rather than a method of the same
   * name.
   */
  private View view2131296326;

  /**
   * Holds the openWarehouseScanner button.
   */
  private View view2131296617;

  /**
   * Holds the openOpdrummers button.
   */
  private View view2131296607;

  public Dashboard_ViewBinding(Dashboard target) {
    // Uses the window's decor view as the root, so every lookup searches the whole content of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public Dashboard_ViewBinding(final Dashboard target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout without one of these ids fails here before any listener
    // is set.
    view = Utils.findRequiredView(source, R.id.openCheckUp, "method 'openCheckUp'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCheckUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.productCheckRequest, "method 'productCheckRequest'");
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.productCheckRequest();
      }
    });
    view = Utils.findRequiredView(source, R.id.openDamageReportDashboard, "method 'openDamageReportDashboard'");
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDamageReportDashboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.loadTanker, "method 'loadTanker'");
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadTanker();
      }
    });
    view = Utils.findRequiredView(source, R.id.tankOrderCheck, "method 'tankOrderCheck'");
    view2131296833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tankOrderCheck();
      }
    });
    view = Utils.findRequiredView(source, R.id.openCleanAfterRepair, "method 'openCleanAfterRepair'");
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCleanAfterRepair();
      }
    });
    view = Utils.findRequiredView(source, R.id.addWater, "method 'openTankerExtraWater'");
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTankerExtraWater();
      }
    });
    view = Utils.findRequiredView(source, R.id.openWarehouseScanner, "method 'openWarehouseScanner'");
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWarehouseScanner();
      }
    });
    view = Utils.findRequiredView(source, R.id.openOpdrummers, "method 'openOpdrummers'");
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOpdrummers();
      }
    });
  }

  @Override
  public void unbind() {
    Dashboard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is how a repeated unbind is detected by the null check above.
    this.target = null;

    // Listeners are removed in the same order they were set, one field per button.
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
  }
}

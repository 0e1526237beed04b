/*
 * Connects Dashboard to its layout. Each of nine buttons gets a debounced click listener that
 * calls the matching open method on the activity. Only the clean-after-repair button is also
 * stored in the cleanAfterRepair field, so its label can be changed. Every listening view is kept
 * in a field so unbind can detach it.
 */
package com.torrivik.division.laboratory;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.view.WMButton;

public class Dashboard_ViewBinding implements Unbinder {
  private Dashboard target;

  /**
   * Nine view fields, one per button with a listener; they exist only for unbind.
   */
  private View view2131296592;

  private View view2131296598;

  private View view2131296618;

  private View view2131296608;

  private View view2131296591;

  private View view2131296614;

  private View view2131296588;

  private View view2131296597;

  private View view2131296615;

  public Dashboard_ViewBinding(Dashboard target) {
    // Looks up views under the window's decor view, so the layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public Dashboard_ViewBinding(final Dashboard target, View source) {
    this.target = target;

    View view;
    // The lookup throws an IllegalStateException quoting this description when the id is missing,
    // and castView throws when the view is not a WMButton.
    view = Utils.findRequiredView(source, R.id.openCheckCleanAfterRepair, "field 'cleanAfterRepair' and method 'openCheckCleanAfterRepair'");
    target.cleanAfterRepair = Utils.castView(view, R.id.openCheckCleanAfterRepair, "field 'cleanAfterRepair'", WMButton.class);
    view2131296592 = view;
    // The debounced listener ignores a repeat tap made before the first is handled, so a double
    // tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCheckCleanAfterRepair();
      }
    });
    // From here on each button gets only a listener, not a field, so its view is reachable only
    // through the stored view field.
    view = Utils.findRequiredView(source, R.id.openDamageReportDashboard, "method 'openDamageReportDashboard'");
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDamageReportDashboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.orderBlock, "method 'openOrderBlock'");
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOrderBlock();
      }
    });
    view = Utils.findRequiredView(source, R.id.openOrderMutation, "method 'openOrderMutation'");
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOrderMutation();
      }
    });
    view = Utils.findRequiredView(source, R.id.openBrixCalc, "method 'openBrixCalc'");
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBrixCalc();
      }
    });
    view = Utils.findRequiredView(source, R.id.openSampleBarrelCheck, "method 'openSampleBarrelCheck'");
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSampleBarrelCheck();
      }
    });
    view = Utils.findRequiredView(source, R.id.openAromaOverview, "method 'openAromaOverview'");
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAromaOverview();
      }
    });
    view = Utils.findRequiredView(source, R.id.openDamageControlOverview, "method 'openDamageControlOverview'");
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDamageControlOverview();
      }
    });
    // This is the last binding; unbind clears the views in this same order.
    view = Utils.findRequiredView(source, R.id.openSampleJarDashboard, "method 'openSampleJarDashboard'");
    view2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSampleJarDashboard();
      }
    });
  }

  @Override
  public void unbind() {
    Dashboard target = this.target;
    // A second call throws; the target is nulled before any clearing, so the clearing runs only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field and every listener drops the references that tie the views to the
    // activity.
    target.cleanAfterRepair = null;

    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
  }
}

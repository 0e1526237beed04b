/*
 * Routes clicks on the dashboard's three action buttons to the matching methods of
 * SampleJarLocationDashboard. It binds no fields on the target, only listeners. It keeps each
 * button so that unbind can remove its listener.
 */
package com.torrivik.division.laboratory;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;

public class SampleJarLocationDashboard_ViewBinding implements Unbinder {
  private SampleJarLocationDashboard target;

  /**
   * The three view fields exist only so unbind can detach the listeners set in the constructor.
   */
  private View sampleCrateIntoLocationView;

  private View sampleJarIntoCrateView;

  private View sampleJarIntoDrawerView;

  /**
   * Uses the activity's decor view as the lookup root, so the layout must already be inflated.
   */
  public SampleJarLocationDashboard_ViewBinding(SampleJarLocationDashboard target) {
    this(target, target.getWindow().getDecorView());
  }

  public SampleJarLocationDashboard_ViewBinding(final SampleJarLocationDashboard target,
      View source) {
    this.target = target;

    // One local is reused for all three buttons; each is stored in its own field before its
    // listener is attached.
    View view;
    // findRequiredView throws when the id is missing, so a layout without any of the three buttons
    // fails here instead of leaving a dead button.
    view = Utils.findRequiredView(source, R.id.sampleCrateIntoLocation, "method 'sampleCrateIntoLocation'");
    sampleCrateIntoLocationView = view;
    // Debouncing drops a quick second tap, so one tap opens only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sampleCrateIntoLocation();
      }
    });
    // Same pattern as the first button, for the crate action.
    view = Utils.findRequiredView(source, R.id.sampleJarIntoCrate, "method 'sampleJarIntoCrate'");
    sampleJarIntoCrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sampleJarIntoCrate();
      }
    });
    // Same pattern again, for the drawer action.
    view = Utils.findRequiredView(source, R.id.sampleJarIntoDrawer, "method 'sampleJarIntoDrawer'");
    sampleJarIntoDrawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sampleJarIntoDrawer();
      }
    });
  }

  @Override
  public void unbind() {
    SampleJarLocationDashboard target = this.target;
    // Since target is set to null before the listeners are removed, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops their references to the target activity.
    sampleCrateIntoLocationView.setOnClickListener(null);
    sampleCrateIntoLocationView = null;
    sampleJarIntoCrateView.setOnClickListener(null);
    sampleJarIntoCrateView = null;
    sampleJarIntoDrawerView.setOnClickListener(null);
    sampleJarIntoDrawerView = null;
  }
}

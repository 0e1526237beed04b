/*
 * Connects the three dashboard buttons to their click methods. The constructor finds each required
 * button under the given root view and attaches a DebouncingOnClickListener that calls the
 * matching method on the activity. It keeps each button in a field so that unbind can remove the
 * listeners and drop the references. unbind must be called at most once.
 */
package com.torrivik.division.laboratory;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;

public class SampleJarDashboard_ViewBinding implements Unbinder {
  private SampleJarDashboard target;

  private View view2131296705;

  private View view2131296706;

  private View view2131296707;

  public SampleJarDashboard_ViewBinding(SampleJarDashboard target) {
    // With no root given, the window's decor view is used, so the activity's content view must
    // already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SampleJarDashboard_ViewBinding(final SampleJarDashboard target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the quoted method name appears
    // in that error message.
    view = Utils.findRequiredView(source, R.id.sampleJarBtn1, "method 'openSampleJarLocationDashboard'");
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSampleJarLocationDashboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.sampleJarBtn2, "method 'openSampleJarExternalPhoto'");
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSampleJarExternalPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.sampleJarBtn3, "method 'openSampleJarCheckout'");
    view2131296707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSampleJarCheckout();
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
  }
}

/*
 * ButterKnife binding for DashboardActivity. The constructor finds the required dashboardGrid
 * GridView in the given view, or in the window's decor view, and assigns it to the activity's
 * field. unbind clears that field and the target, and a second call throws IllegalStateException.
 */
package com.torrivik;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DashboardActivity_ViewBinding implements Unbinder {
  private DashboardActivity target;

  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
    this.target = target;

    target.dashboardGrid = Utils.findRequiredViewAsType(source, R.id.dashboardGrid, "field 'dashboardGrid'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dashboardGrid = null;
  }
}

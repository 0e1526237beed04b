/*
 * Connects LoadTankerProgress to its layout. It looks up step_list into the stepList field and
 * makes the nextStep view call the no-argument openProgressStep through a debouncing click
 * listener. unbind reverses both and may run only once.
 */
package com.torrivik.division.production;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;

public class LoadTankerProgress_ViewBinding implements Unbinder {
  private LoadTankerProgress target;

  private View view7f09013f;

  /**
   * Uses the activity window's decor view as the root for the view lookups.
   */
  public LoadTankerProgress_ViewBinding(LoadTankerProgress target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoadTankerProgress_ViewBinding(final LoadTankerProgress target, View source) {
    this.target = target;

    View view;
    target.stepList = Utils.findRequiredViewAsType(source, R.id.step_list, "field 'stepList'", FormView.class);
    view = Utils.findRequiredView(source, R.id.nextStep, "method 'openProgressStep'");
    view7f09013f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openProgressStep();
      }
    });
  }

  @Override
  public void unbind() {
    LoadTankerProgress target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepList = null;

    view7f09013f.setOnClickListener(null);
    view7f09013f = null;
  }
}

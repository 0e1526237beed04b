/*
 * Binds the form view from the layout into the form field of SampleBarrelCheckOverview, and clears
 * it again in unbind, which may run only once.
 */
package com.torrivik.division.laboratory;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;

public class SampleBarrelCheckOverview_ViewBinding implements Unbinder {
  private SampleBarrelCheckOverview target;

  @UiThread
  public SampleBarrelCheckOverview_ViewBinding(SampleBarrelCheckOverview target, View source) {
    this.target = target;

    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SampleBarrelCheckOverview target = this.target;
    // The first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.form = null;
  }
}

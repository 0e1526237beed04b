/*
 * Connects LoadTankerStepPreparation to its layout for ButterKnife: the constructor assigns the
 * form field and routes submit clicks to saveValue, and unbind clears both again.
 */
package com.torrivik.division.production.tanker_wizard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;

public class LoadTankerStepPreparation_ViewBinding implements Unbinder {
  private LoadTankerStepPreparation target;

  private View view2131296810;

  public LoadTankerStepPreparation_ViewBinding(LoadTankerStepPreparation target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public LoadTankerStepPreparation_ViewBinding(final LoadTankerStepPreparation target,
      View source) {
    this.target = target;

    View view;
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
    // findRequiredView throws if the layout has no view with this id, so a missing submit button
    // fails at bind time instead of on a click.
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'saveValue'");
    view2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveValue();
      }
    });
  }

  @Override
  public void unbind() {
    LoadTankerStepPreparation target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.form = null;

    // Removing the listener stops clicks from reaching the activity after unbind.
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
  }
}

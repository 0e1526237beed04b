/*
 * Fills the form and submitBtn fields of an OverrideOrderCraWizard from its window and routes
 * submit button clicks to submitCRA() through a debouncing listener. unbind() clears the fields
 * and the listener, and it can be called only once.
 */
package com.torrivik.division.extern;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMButton;

public class OverrideOrderCraWizard_ViewBinding implements Unbinder {
  private OverrideOrderCraWizard target;

  private View submitBtnView;

  public OverrideOrderCraWizard_ViewBinding(OverrideOrderCraWizard target) {
    // Looks ids up in the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public OverrideOrderCraWizard_ViewBinding(final OverrideOrderCraWizard target, View source) {
    this.target = target;

    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'submitCRA'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", WMButton.class);
    submitBtnView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, which keeps a double tap from
    // sending the submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitCRA();
      }
    });
  }

  @Override
  public void unbind() {
    OverrideOrderCraWizard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.form = null;
    target.submitBtn = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}

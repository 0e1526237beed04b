/*
 * Connects LoadTankerStepHaccp to its layout for ButterKnife: the constructor assigns the form
 * field and routes submit clicks to saveButton, and unbind undoes both.
 */
package com.torrivik.division.production.tanker_wizard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;

public class LoadTankerStepHaccp_ViewBinding implements Unbinder {
  private LoadTankerStepHaccp target;

  private View view2131296811;

  public LoadTankerStepHaccp_ViewBinding(LoadTankerStepHaccp target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoadTankerStepHaccp_ViewBinding(final LoadTankerStepHaccp target, View source) {
    this.target = target;

    View view;
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
    // The submit button is kept in a field so that unbind can detach its click listener later.
    view = Utils.findRequiredView(source, R.id.submitButton, "method 'saveButton'");
    view2131296811 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling saveButton.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveButton();
      }
    });
  }

  @Override
  public void unbind() {
    LoadTankerStepHaccp target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.form = null;

    view2131296811.setOnClickListener(null);
    view2131296811 = null;
  }
}

/*
 * Fills the form and printBtn fields of an OverrideOrderDetail from its window and routes print
 * button clicks to submitPrintRequest() through a debouncing listener. unbind() clears the fields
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

public class OverrideOrderDetail_ViewBinding implements Unbinder {
  private OverrideOrderDetail target;

  private View printBtnView;

  public OverrideOrderDetail_ViewBinding(OverrideOrderDetail target) {
    // Looks ids up in the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public OverrideOrderDetail_ViewBinding(final OverrideOrderDetail target, View source) {
    this.target = target;

    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.printBtn, "field 'printBtn' and method 'submitPrintRequest'");
    target.printBtn = Utils.castView(view, R.id.printBtn, "field 'printBtn'", WMButton.class);
    printBtnView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so one burst of clicks opens one
    // confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitPrintRequest();
      }
    });
  }

  @Override
  public void unbind() {
    OverrideOrderDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.form = null;
    target.printBtn = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    printBtnView.setOnClickListener(null);
    printBtnView = null;
  }
}

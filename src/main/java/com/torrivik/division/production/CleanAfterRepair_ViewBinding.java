/*
 * Connects the CleanAfterRepair layout to the activity. It looks up the form field and routes
 * clicks on submitBtn to submitLines through a debouncing listener. That button is kept in
 * view2131296810 so unbind can detach the listener and drop the reference. unbind works once; a
 * second call throws IllegalStateException.
 */
package com.torrivik.division.production;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;

public class CleanAfterRepair_ViewBinding implements Unbinder {
  private CleanAfterRepair target;

  private View view2131296810;

  public CleanAfterRepair_ViewBinding(CleanAfterRepair target) {
    // Uses the window's decor view as the root, so both lookups search the whole content of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public CleanAfterRepair_ViewBinding(final CleanAfterRepair target, View source) {
    this.target = target;

    View view;
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'submitLines'");
    view2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitLines();
      }
    });
  }

  @Override
  public void unbind() {
    CleanAfterRepair target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other fields is what lets a repeated unbind be detected by the
    // null check above.
    this.target = null;

    target.form = null;

    view2131296810.setOnClickListener(null);
    view2131296810 = null;
  }
}

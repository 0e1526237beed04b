/*
 * Connects DamageControlOverview to its layout: looks up the form and the filter button, stores
 * them in the activity's fields and routes filter clicks to showLocationFilter; unbind reverses
 * this.
 */
package com.torrivik.division.laboratory;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMButton;

public class DamageControlOverview_ViewBinding implements Unbinder {
  private DamageControlOverview target;

  private View view2131296478;

  public DamageControlOverview_ViewBinding(DamageControlOverview target) {
    // Uses the window's decor view as the lookup root, so the content view must be set before this
    // runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DamageControlOverview_ViewBinding(final DamageControlOverview target, View source) {
    this.target = target;

    View view;
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
    view = Utils.findRequiredView(source, R.id.filter, "field 'filter' and method 'showLocationFilter'");
    target.filter = Utils.castView(view, R.id.filter, "field 'filter'", WMButton.class);
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLocationFilter();
      }
    });
  }

  @Override
  public void unbind() {
    DamageControlOverview target = this.target;
    // A second unbind throws rather than clearing twice; detaching the listener stops the button
    // from referring to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.form = null;
    target.filter = null;

    view2131296478.setOnClickListener(null);
    view2131296478 = null;
  }
}

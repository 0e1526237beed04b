/*
 * Binds the form container of LoadTankerBarrelControl and sends taps on the submit button to
 * saveButton through a debouncing listener. unbind undoes both.
 */
package com.torrivik.division.production.tanker_wizard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;

public class LoadTankerBarrelControl_ViewBinding implements Unbinder {
  private LoadTankerBarrelControl target;

  private View view2131296811;

  public LoadTankerBarrelControl_ViewBinding(LoadTankerBarrelControl target) {
    // An activity is bound against its window's decor view, which holds the content set in
    // onCreate. Binding must therefore happen after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public LoadTankerBarrelControl_ViewBinding(final LoadTankerBarrelControl target, View source) {
    this.target = target;

    View view;
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "method 'saveButton'");
    view2131296811 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, which lowers the
    // chance of a double tap sending the tanker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveButton();
      }
    });
  }

  @Override
  public void unbind() {
    LoadTankerBarrelControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.form = null;

    // The button reference is kept only so its listener can be removed here, leaving the button
    // with no path back to the activity.
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
  }
}

/*
 * Assigns RepairOverview's form field from the view with id form, and fails if that view is
 * missing or is not a FormView. On unbind it sets the field back to null; a second unbind throws
 * IllegalStateException.
 */
package com.torrivik.division.technical_service;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;

public class RepairOverview_ViewBinding implements Unbinder {
  private RepairOverview target;

  public RepairOverview_ViewBinding(RepairOverview target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepairOverview_ViewBinding(RepairOverview target, View source) {
    this.target = target;

    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
  }

  @Override
  public void unbind() {
    RepairOverview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.form = null;
  }
}

/*
 * Looks up R.id.form in the given source view, or in the activity's decor view, and assigns it to
 * TankOrderCheck.form.
 */
package com.torrivik.division.production;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;

/**
 * Connects the form of TankOrderCheck. unbind clears it.
 */
public class TankOrderCheck_ViewBinding implements Unbinder {
  private TankOrderCheck target;

  public TankOrderCheck_ViewBinding(TankOrderCheck target) {
    this(target, target.getWindow().getDecorView());
  }

  public TankOrderCheck_ViewBinding(TankOrderCheck target, View source) {
    this.target = target;

    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
  }

  @Override
  public void unbind() {
    TankOrderCheck target = this.target;
    // Nulling target makes the first unbind the only one allowed; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.form = null;
  }
}

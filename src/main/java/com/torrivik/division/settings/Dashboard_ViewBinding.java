/*
 * Binds Dashboard's cameraLightOn checkbox into its cameraLightCheckbox field and forwards each
 * check change to Dashboard.cameraLightOn. unbind clears the field, removes the listener and may
 * run only once.
 */
package com.torrivik.division.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivik.R;

public class Dashboard_ViewBinding implements Unbinder {
  private Dashboard target;

  private View cameraLightOnView;

  public Dashboard_ViewBinding(Dashboard target) {
    // For an activity, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Dashboard_ViewBinding(final Dashboard target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cameraLightOn, "field 'cameraLightCheckbox' and method 'cameraLightOn'");
    target.cameraLightCheckbox = Utils.castView(view, R.id.cameraLightOn, "field 'cameraLightCheckbox'", CheckBox.class);
    // Kept so unbind can detach the listener after the target's field has been nulled.
    cameraLightOnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.cameraLightOn(checked);
      }
    });
  }

  @Override
  public void unbind() {
    Dashboard target = this.target;
    // A repeated unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraLightCheckbox = null;

    ((CompoundButton) cameraLightOnView).setOnCheckedChangeListener(null);
    // With the listener removed, later check changes no longer reach the activity.
    cameraLightOnView = null;
  }
}

/*
 * Binds a FormSwitch's label and check fields to its child views by id, and clears them again on
 * unbind. With one argument, the switch itself is the view that gets searched.
 */
package com.torrivik.lib.form;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.view.WMTextView;

public class FormSwitch_ViewBinding implements Unbinder {
  private FormSwitch target;

  @UiThread
  public FormSwitch_ViewBinding(FormSwitch target) {
    this(target, target);
  }

  @UiThread
  public FormSwitch_ViewBinding(FormSwitch target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong type.
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", WMTextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormSwitch target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.check = null;
  }
}

/*
 * Assigns FormButton's btn from the view with id btnText and clears it again on unbind.
 */
package com.torrivik.lib.form;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivik.R;

public class FormButton_ViewBinding implements Unbinder {
  private FormButton target;

  public FormButton_ViewBinding(FormButton target) {
    this(target, target);
  }

  public FormButton_ViewBinding(FormButton target, View source) {
    this.target = target;

    // Throws if btnText is missing or is not a Button.
    target.btn = Utils.findRequiredViewAsType(source, R.id.btnText, "field 'btn'", Button.class);
  }

  @Override
  public void unbind() {
    FormButton target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
  }
}

/*
 * Assigns FormInputField's label and valueField from views found by id under a source view and
 * sets them back to null on unbind.
 */
package com.torrivik.lib.form;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.view.WMEditText;
import com.torrivik.lib.view.WMTextView;

public class FormInputField_ViewBinding implements Unbinder {
  private FormInputField target;

  public FormInputField_ViewBinding(FormInputField target) {
    this(target, target);
  }

  public FormInputField_ViewBinding(FormInputField target, View source) {
    this.target = target;

    // Throws if either id is missing or the view is of another type.
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", WMTextView.class);
    target.valueField = Utils.findRequiredViewAsType(source, R.id.value, "field 'valueField'", WMEditText.class);
  }

  @Override
  public void unbind() {
    FormInputField target = this.target;
    // A second unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.valueField = null;
  }
}

/*
 * Looks up FormCustomChoice's label, radio group and two radio buttons by id under a source view
 * and assigns them to its fields. unbind clears those fields.
 */
package com.torrivik.lib.form;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.view.WMTextView;

public class FormCustomChoice_ViewBinding implements Unbinder {
  private FormCustomChoice target;

  public FormCustomChoice_ViewBinding(FormCustomChoice target) {
    // The choice view itself serves as the search root.
    this(target, target);
  }

  public FormCustomChoice_ViewBinding(FormCustomChoice target, View source) {
    this.target = target;

    // Any missing id or type mismatch throws and names the field, so all four views must exist in
    // the layout.
    target.check = Utils.findRequiredViewAsType(source, R.id.checked, "field 'check'", RadioGroup.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", WMTextView.class);
    target.radioChoice1 = Utils.findRequiredViewAsType(source, R.id.radio_choice_1, "field 'radioChoice1'", RadioButton.class);
    target.radioChoice2 = Utils.findRequiredViewAsType(source, R.id.radio_choice_2, "field 'radioChoice2'", RadioButton.class);
  }

  @Override
  public void unbind() {
    FormCustomChoice target = this.target;
    // Blocks a second unbind, which would find the target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check = null;
    target.label = null;
    target.radioChoice1 = null;
    target.radioChoice2 = null;
  }
}

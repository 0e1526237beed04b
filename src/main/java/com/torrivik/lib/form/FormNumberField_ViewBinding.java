/*
 * Binds FormNumberField's label and value views by id under a source view and forwards focus
 * changes of the value view to inputFocusChanged. unbind clears the fields and the listener.
 */
package com.torrivik.lib.form;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.view.WMEditText;
import com.torrivik.lib.view.WMTextView;

public class FormNumberField_ViewBinding implements Unbinder {
  private FormNumberField target;

  private View view7f09026c;

  public FormNumberField_ViewBinding(FormNumberField target) {
    this(target, target);
  }

  public FormNumberField_ViewBinding(final FormNumberField target, View source) {
    this.target = target;

    View view;
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", WMTextView.class);
    // The value view is fetched once and then cast, because it serves both the valueField field
    // and the focus handler, as the message states.
    view = Utils.findRequiredView(source, R.id.value, "field 'valueField' and method 'inputFocusChanged'");
    target.valueField = Utils.castView(view, R.id.value, "field 'valueField'", WMEditText.class);
    // Kept so unbind can detach the focus listener from the same view.
    view7f09026c = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.inputFocusChanged(hasFocus);
      }
    });
  }

  @Override
  public void unbind() {
    FormNumberField target = this.target;
    // Blocks unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.valueField = null;

    view7f09026c.setOnFocusChangeListener(null);
    view7f09026c = null;
  }
}

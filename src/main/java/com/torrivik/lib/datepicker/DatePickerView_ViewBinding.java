/*
 * Connects DatePickerView's annotated fields and its root click handler to views found under a
 * source view, and undoes both in unbind.
 */
package com.torrivik.lib.datepicker;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.view.WMButton;
import com.torrivik.lib.view.WMTextView;

public class DatePickerView_ViewBinding implements Unbinder {
  private DatePickerView target;

  /**
   * Kept so unbind can remove the click listener from the same root view.
   */
  private View view7f0901be;

  public DatePickerView_ViewBinding(DatePickerView target) {
    // Uses the target itself as the root to search for the child views.
    this(target, target);
  }

  public DatePickerView_ViewBinding(final DatePickerView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", WMTextView.class);
    target.pickerResult = Utils.findRequiredViewAsType(source, R.id.picker_result, "field 'pickerResult'", WMTextView.class);
    target.pickerButton = Utils.findRequiredViewAsType(source, R.id.picker_button, "field 'pickerButton'", WMButton.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'openDatePicker'");
    view7f0901be = view;
    // The debouncing listener ignores rapid repeat clicks, which keeps a fast double tap from
    // opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openDatePicker();
      }
    });
  }

  @Override
  public void unbind() {
    DatePickerView target = this.target;
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.pickerResult = null;
    target.pickerButton = null;

    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
  }
}

/*
 * Binds WarehouseScanner's batchStatus, form, orderInfo and orderStatus fields by id. The
 * transport unit picker gets both a debounced click listener and a text watcher on the same view.
 * The picker view and the watcher are kept in this binding, so unbind can detach both after it has
 * nulled the activity's fields. unbind is marked CallSuper, so a subclass binding that overrides
 * it must call this one.
 */
package com.torrivik.division.warehouse;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMButton;
import com.torrivik.lib.view.WMTextView;

/**
 * Butter Knife binding for WarehouseScanner: the order and batch status texts, the batch form and
 * the transport unit picker with its click listener and text watcher.
 */
public class WarehouseScanner_ViewBinding implements Unbinder {
  private WarehouseScanner target;

  /**
   * Kept because unbind nulls target.showTransportUnitPicker before it detaches the listeners.
   */
  private View showTransportUnitPickerView;

  /**
   * Kept so unbind can remove this exact watcher instance.
   */
  private TextWatcher showTransportUnitPickerTextWatcher;

  /**
   * Uses the decor view as the source, so the whole window content is searched.
   */
  @UiThread
  public WarehouseScanner_ViewBinding(WarehouseScanner target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarehouseScanner_ViewBinding(final WarehouseScanner target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is missing or the view's type
    // does not match.
    target.batchStatus = Utils.findRequiredViewAsType(source, R.id.batchStatus, "field 'batchStatus'", WMTextView.class);
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
    target.orderInfo = Utils.findRequiredViewAsType(source, R.id.orderInfo, "field 'orderInfo'", WMTextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatus'", WMTextView.class);
    // A click opens the picker; the picked text then fires onTransportUnitPicked.
    view = Utils.findRequiredView(source, R.id.showTransportUnitPicker, "field 'showTransportUnitPicker', method 'showTransportUnitPicker', and method 'onTransportUnitPicked'");
    target.showTransportUnitPicker = Utils.castView(view, R.id.showTransportUnitPicker, "field 'showTransportUnitPicker'", WMButton.class);
    showTransportUnitPickerView = view;
    // Debounced: further clicks are dropped until a posted reset runs, and that flag is shared by
    // every debounced listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTransportUnitPicker();
      }
    });
    // onTextChanged runs on any change to the button's text, including setText from code, so
    // onTransportUnitPicked runs for each such change.
    showTransportUnitPickerTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTransportUnitPicked();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(showTransportUnitPickerTextWatcher);
  }

  /**
   * Subclass bindings that override unbind must call this one, or the picker listeners stay
   * attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    WarehouseScanner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.batchStatus = null;
    target.form = null;
    target.orderInfo = null;
    target.orderStatus = null;
    target.showTransportUnitPicker = null;

    // The click listener and the watcher are both removed, so neither can call into the activity
    // after unbind.
    showTransportUnitPickerView.setOnClickListener(null);
    ((TextView) showTransportUnitPickerView).removeTextChangedListener(showTransportUnitPickerTextWatcher);
    showTransportUnitPickerTextWatcher = null;
    showTransportUnitPickerView = null;
  }
}

/*
 * Binds a SampleBarrelFetch screen's views and event handlers from a root view, and releases them
 * in unbind. The constructor looks up each required view by id and stores it in a field of the
 * target. It attaches debounced click listeners and a text watcher that call back into the target.
 * It also keeps its own references to the views that carry listeners, so unbind can detach them
 * after the target's fields are cleared. The first unbind call clears everything; a second call
 * throws.
 */
package com.torrivik.division.laboratory;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMButton;

public class SampleBarrelFetch_ViewBinding implements Unbinder {
  private SampleBarrelFetch target;

  private View monsterOrderFilterView;
  private TextWatcher monsterOrderFilterTextWatcher;
  private View requestOrderView;

  @UiThread
  public SampleBarrelFetch_ViewBinding(SampleBarrelFetch target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SampleBarrelFetch_ViewBinding(final SampleBarrelFetch target, View source) {
    this.target = target;

    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabHost, "field 'tabs'", TabHost.class);
    target.orderScanner = Utils.findRequiredViewAsType(source, R.id.scan_order, "field 'orderScanner'", ScannerEmbeddedView.class);
    View view;
    // This one view backs a field, a click handler and a text watcher, so the error text names all
    // three uses if the id is missing.
    view = Utils.findRequiredView(source, R.id.monsterOrderFilter, "field 'monsterOrderFilter', method 'showLocationFilter', and method 'filterChanged'");
    target.monsterOrderFilter = Utils.castView(view, R.id.monsterOrderFilter, "field 'monsterOrderFilter'", WMButton.class);
    // Kept separately because unbind nulls target.monsterOrderFilter but still needs this view to
    // detach its listeners.
    monsterOrderFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLocationFilter();
      }
    });
    // Only onTextChanged forwards, so filterChanged runs once for each edit of the button's text.
    monsterOrderFilterTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.filterChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(monsterOrderFilterTextWatcher);
    // This view has no field on the target, so this reference is the only way unbind can reach it.
    requestOrderView = Utils.findRequiredView(source, R.id.requestOrder, "method 'submitBarcode'");
    requestOrderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitBarcode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SampleBarrelFetch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind fails the check above instead of dereferencing
    // views that are already null.
    this.target = null;

    target.form = null;
    target.tabs = null;
    target.orderScanner = null;
    target.monsterOrderFilter = null;

    // The watcher is removed using the same instance that was stored at bind time; removal is by
    // instance, so a new watcher object would not match.
    monsterOrderFilterView.setOnClickListener(null);
    ((TextView) monsterOrderFilterView).removeTextChangedListener(monsterOrderFilterTextWatcher);
    monsterOrderFilterTextWatcher = null;
    monsterOrderFilterView = null;
    requestOrderView.setOnClickListener(null);
    requestOrderView = null;
  }
}

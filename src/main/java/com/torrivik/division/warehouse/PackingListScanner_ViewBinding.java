/*
 * Connects a PackingListScanner to its layout. It stores the order scanner, form, button
 * container, transport-unit button and scan-count text in the activity's fields and routes events
 * from four views to its methods. The showTransportUnitPicker view gets two hooks: a debounced
 * click that calls showTransportUnitPicker and a text watcher that calls onTransportUnitPicked.
 * The submit, batch-scanner and close buttons each call one method through a debounced click.
 * unbind clears the fields, removes every listener and the watcher, and throws if called twice.
 */
package com.torrivik.division.warehouse;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.torrivik.lib.view.WMTextView;

public class PackingListScanner_ViewBinding implements Unbinder {
  private PackingListScanner target;

  /**
   * Kept so that unbind can remove both the click listener and the text watcher from the
   * transport-unit button.
   */
  private View view7f09020d;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher view7f09020dTextWatcher;

  private View view7f0900d8;

  private View view7f09014e;

  private View view7f09022a;

  @UiThread
  public PackingListScanner_ViewBinding(PackingListScanner target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackingListScanner_ViewBinding(final PackingListScanner target, View source) {
    this.target = target;

    View view;
    target.orderNummer = Utils.findRequiredViewAsType(source, R.id.scan_order, "field 'orderNummer'", ScannerEmbeddedView.class);
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
    target.butonContainer = Utils.findRequiredViewAsType(source, R.id.butonContainer, "field 'butonContainer'", RelativeLayout.class);
    // One lookup serves the field and both handlers, so the view is first fetched untyped and then
    // cast.
    view = Utils.findRequiredView(source, R.id.showTransportUnitPicker, "field 'showTransportUnitPicker', method 'showTransportUnitPicker', and method 'onTransportUnitPicked'");
    // castView throws if the view is not a WMButton.
    target.showTransportUnitPicker = Utils.castView(view, R.id.showTransportUnitPicker, "field 'showTransportUnitPicker'", WMButton.class);
    view7f09020d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTransportUnitPicker();
      }
    });
    // Only onTextChanged does any work, and it runs on every text change, including text set from
    // code, so each change calls onTransportUnitPicked.
    view7f09020dTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f09020dTextWatcher);
    target.totalScanCount = Utils.findRequiredViewAsType(source, R.id.totalScanCount, "field 'totalScanCount'", WMTextView.class);
    // The remaining three buttons are bound only for clicks and are not stored in activity fields.
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'submitBtn'");
    view7f0900d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.openBatchScanner, "method 'openBatchScanner'");
    view7f09014e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBatchScanner();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'closeScreen'");
    view7f09022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeScreen();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PackingListScanner target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNummer = null;
    target.form = null;
    target.butonContainer = null;
    target.showTransportUnitPicker = null;
    target.totalScanCount = null;

    // Both hooks come off the transport-unit button before its reference is dropped; the cast to
    // TextView already succeeded when the watcher was added.
    view7f09020d.setOnClickListener(null);
    ((TextView) view7f09020d).removeTextChangedListener(view7f09020dTextWatcher);
    view7f09020dTextWatcher = null;
    view7f09020d = null;
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
    view7f09014e.setOnClickListener(null);
    view7f09014e = null;
    view7f09022a.setOnClickListener(null);
    view7f09022a = null;
  }
}

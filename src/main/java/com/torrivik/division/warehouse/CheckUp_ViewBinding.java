/*
 * Binds a CheckUp screen to its layout. It stores the form and scanner views in the screen's
 * fields and wires the two batch buttons, which are both fields and debounced click targets
 * calling fetchPreviousBatch or fetchNextBatch. unbind clears those fields and listeners, and
 * throws if called a second time.
 */
package com.torrivik.division.warehouse;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMButton;

public class CheckUp_ViewBinding implements Unbinder {
  private CheckUp target;

  private View viewFetchPreviousBatch;

  private View viewFetchNextBatch;

  public CheckUp_ViewBinding(CheckUp target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckUp_ViewBinding(final CheckUp target, View source) {
    this.target = target;

    View view;
    // The view with id form is stored in the field infoList. The id and the field name differ, so
    // searching the code for one will not find the other.
    target.infoList = Utils.findRequiredViewAsType(source, R.id.form, "field 'infoList'", FormView.class);
    target.scannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'scannerView'", ScannerEmbeddedView.class);
    // Each batch button is found once, cast to WMButton for the screen's field, and kept privately
    // so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.fetchPreviousBatch, "field 'fetchPreviousBatch' and method 'fetchPreviousBatch'");
    target.fetchPreviousBatch = Utils.castView(view, R.id.fetchPreviousBatch, "field 'fetchPreviousBatch'", WMButton.class);
    viewFetchPreviousBatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fetchPreviousBatch();
      }
    });
    view = Utils.findRequiredView(source, R.id.fetchNextBatch, "field 'fetchNextBatch' and method 'fetchNextBatch'");
    target.fetchNextBatch = Utils.castView(view, R.id.fetchNextBatch, "field 'fetchNextBatch'", WMButton.class);
    viewFetchNextBatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fetchNextBatch();
      }
    });
  }

  @Override
  public void unbind() {
    CheckUp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoList = null;
    target.scannerView = null;
    target.fetchPreviousBatch = null;
    target.fetchNextBatch = null;

    // The listeners capture target, so they are removed before the references are dropped, letting
    // the screen be released.
    viewFetchPreviousBatch.setOnClickListener(null);
    viewFetchPreviousBatch = null;
    viewFetchNextBatch.setOnClickListener(null);
    viewFetchNextBatch = null;
  }
}

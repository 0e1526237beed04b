/*
 * Connects a CheckUp activity to its layout. It finds the form, the scanner view and both buttons
 * by id and stores them in the activity's fields. Button clicks go to fetchPreviousBatch() and
 * fetchNextBatch() through debouncing listeners. unbind() reverses all of this and may run only
 * once.
 */
package com.torrivik.division.extern;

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

  /**
   * The button views are kept so unbind() can remove their click listeners.
   */
  private View fetchPreviousBatchView;
  private View fetchNextBatchView;

  public CheckUp_ViewBinding(CheckUp target) {
    // Binds against the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CheckUp_ViewBinding(final CheckUp target, View source) {
    this.target = target;

    View view;
    target.infoList = Utils.findRequiredViewAsType(source, R.id.form, "field 'infoList'", FormView.class);
    target.scannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'scannerView'", ScannerEmbeddedView.class);
    // findRequiredView fails when the id is missing from the layout, and this description names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.fetchPreviousBatch, "field 'fetchPreviousBatch' and method 'fetchPreviousBatch'");
    target.fetchPreviousBatch = Utils.castView(view, R.id.fetchPreviousBatch, "field 'fetchPreviousBatch'", WMButton.class);
    fetchPreviousBatchView = view;
    // The debouncing listener drops a click that follows right after another, so a quick double
    // tap steps the number once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fetchPreviousBatch();
      }
    });
    view = Utils.findRequiredView(source, R.id.fetchNextBatch, "field 'fetchNextBatch' and method 'fetchNextBatch'");
    target.fetchNextBatch = Utils.castView(view, R.id.fetchNextBatch, "field 'fetchNextBatch'", WMButton.class);
    fetchNextBatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fetchNextBatch();
      }
    });
  }

  @Override
  public void unbind() {
    CheckUp target = this.target;
    // A second call throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoList = null;
    target.scannerView = null;
    target.fetchPreviousBatch = null;
    target.fetchNextBatch = null;

    fetchPreviousBatchView.setOnClickListener(null);
    fetchPreviousBatchView = null;
    fetchNextBatchView.setOnClickListener(null);
    fetchNextBatchView = null;
  }
}

/*
 * Connects BatchInfo's annotated fields to their views and its two step buttons to their methods,
 * and undoes this in unbind. The constructor looks up each required view in the source and casts
 * it to the field's type. For the buttons it also keeps the view in a field, so unbind can later
 * remove the click listener.
 */
package com.torrivik.division.production;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMButton;

/** @noinspection ALL*/
public class BatchInfo_ViewBinding implements Unbinder {
  private BatchInfo target;

  private View view2131296473;

  private View view2131296471;

  public BatchInfo_ViewBinding(BatchInfo target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public BatchInfo_ViewBinding(final BatchInfo target, View source) {
    this.target = target;

    View view;
    target.infoList = Utils.findRequiredViewAsType(source, R.id.form, "field 'infoList'", FormView.class);
    target.scannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'scannerView'", ScannerEmbeddedView.class);
    view = Utils.findRequiredView(source, R.id.fetchPreviousBatch, "field 'fetchPreviousBatch' and method 'fetchPreviousBatch'");
    target.fetchPreviousBatch = Utils.castView(view, R.id.fetchPreviousBatch, "field 'fetchPreviousBatch'", WMButton.class);
    view2131296473 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before it calls the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fetchPreviousBatch();
      }
    });
    view = Utils.findRequiredView(source, R.id.fetchNextBatch, "field 'fetchNextBatch' and method 'fetchNextBatch'");
    target.fetchNextBatch = Utils.castView(view, R.id.fetchNextBatch, "field 'fetchNextBatch'", WMButton.class);
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fetchNextBatch();
      }
    });
  }

  @Override
  public void unbind() {
    BatchInfo target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoList = null;
    target.scannerView = null;
    target.fetchPreviousBatch = null;
    target.fetchNextBatch = null;

    view2131296473.setOnClickListener(null);
    view2131296473 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
  }
}

/*
 * Connects the DamageControl activity to its layout. The constructor looks up seven views and
 * stores them in the activity's fields, and attaches debounced click listeners that call six of
 * its methods. Only the submit button is both a field and a click target. Each listening view is
 * also kept in its own field so unbind can detach it later.
 */
package com.torrivik.division.laboratory;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMButton;
import com.torrivik.lib.view.WMEditText;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class DamageControl_ViewBinding implements Unbinder {
  private DamageControl target;

  /**
   * The six view fields keep the clicked views only so unbind can remove their listeners.
   */
  private View view2131296811;

  private View view2131296879;

  private View view2131296797;

  private View view2131296796;

  private View view2131296599;

  private View view2131296610;

  public DamageControl_ViewBinding(DamageControl target) {
    // The decor view is the lookup root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DamageControl_ViewBinding(final DamageControl target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is not in the layout, and castView fails the same way on a view of another type. A layout
    // change therefore shows up at bind time rather than as a later null.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressBarText = Utils.findRequiredViewAsType(source, R.id.progressBarinsideText, "field 'progressBarText'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", WMEditText.class);
    target.form1 = Utils.findRequiredViewAsType(source, R.id.form1, "field 'form1'", FormView.class);
    target.form2 = Utils.findRequiredViewAsType(source, R.id.form2, "field 'form2'", FormView.class);
    target.barcodeView = Utils.findRequiredViewAsType(source, R.id.barcode_scanner, "field 'barcodeView'", DecoratedBarcodeView.class);
    // The submit button is found once and used twice: it is cast into the field and given the
    // sendBarcodeLists listener.
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'sendBarcodeLists'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", WMButton.class);
    view2131296811 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the current one is
    // handled, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendBarcodeLists();
      }
    });
    // The remaining five buttons get no field; the activity reaches them only through their click
    // methods.
    view = Utils.findRequiredView(source, R.id.view_photos, "method 'viewPhotos'");
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewPhotos();
      }
    });
    view = Utils.findRequiredView(source, R.id.startKeepScan, "method 'startKeepScan'");
    view2131296797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startKeepScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.startDisposeScan, "method 'startDisposeScan'");
    view2131296796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startDisposeScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.openDamageReportDialog, "method 'openDamageReportDialog'");
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDamageReportDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.openPartijDataDialog, "method 'openPartijDataDialog'");
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPartijDataDialog();
      }
    });
  }

  @Override
  public void unbind() {
    DamageControl target = this.target;
    // Calling unbind again throws; clearing the fields and listeners stops the views from keeping
    // the finished activity reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.progressBarText = null;
    target.comment = null;
    target.form1 = null;
    target.form2 = null;
    target.barcodeView = null;
    target.submitButton = null;

    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
    view2131296797.setOnClickListener(null);
    view2131296797 = null;
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
  }
}

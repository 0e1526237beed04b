/*
 * Binds a DamageBarrelInfo activity to its layout. It stores the form and the scanner view in the
 * activity's fields and makes the submit button call loadData through a debounced listener,
 * keeping the button so that unbind can detach it. unbind nulls those references once and throws
 * on a second call.
 */
package com.torrivik.division.warehouse;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.scanner.ScannerEmbeddedView;

public class DamageBarrelInfo_ViewBinding implements Unbinder {
  private DamageBarrelInfo target;

  private View viewSubmitButton;

  public DamageBarrelInfo_ViewBinding(DamageBarrelInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  public DamageBarrelInfo_ViewBinding(final DamageBarrelInfo target, View source) {
    this.target = target;

    View view;
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
    target.scannerEmbeddedView = Utils.findRequiredViewAsType(source, R.id.scan_order, "field 'scannerEmbeddedView'", ScannerEmbeddedView.class);
    // submitButton has no field on the activity, so this private reference is the only one kept
    // for removing its listener.
    view = Utils.findRequiredView(source, R.id.submitButton, "method 'loadData'");
    viewSubmitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loadData();
      }
    });
  }

  @Override
  public void unbind() {
    DamageBarrelInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.form = null;
    target.scannerEmbeddedView = null;

    // The listener captures target, so it is cleared before the reference is dropped, letting the
    // activity be released.
    viewSubmitButton.setOnClickListener(null);
    viewSubmitButton = null;
  }
}

/*
 * Connects a SampleJarIntoDrawer activity to its layout. The constructor stores the crate button
 * and barcode form on the activity's fields and makes the submit button call submitForm. unbind
 * clears those fields and the listener, and refuses to run a second time.
 */
package com.torrivik.division.laboratory;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMButton;

public class SampleJarIntoDrawer_ViewBinding implements Unbinder {
  private SampleJarIntoDrawer target;

  private View submitBtnView;

  /**
   * Uses the decor view as the search root, so setContentView must already have run.
   */
  public SampleJarIntoDrawer_ViewBinding(SampleJarIntoDrawer target) {
    this(target, target.getWindow().getDecorView());
  }

  public SampleJarIntoDrawer_ViewBinding(final SampleJarIntoDrawer target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a WMButton; the quoted text only labels the
    // failing member.
    target.crateBtn = Utils.findRequiredViewAsType(source, R.id.crate_id, "field 'crateBtn'", WMButton.class);
    target.form = Utils.findRequiredViewAsType(source, R.id.barcode_list, "field 'form'", FormView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'submitForm'");
    submitBtnView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap opens only one confirmation
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitForm();
      }
    });
  }

  @Override
  public void unbind() {
    SampleJarIntoDrawer target = this.target;
    // Nulling target before the views makes any later unbind fail fast with this message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crateBtn = null;
    target.form = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}

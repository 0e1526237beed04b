/*
 * Connects SampleBarrelCheckDetail to its layout. The constructor looks up the form and the done
 * button by id and stores them in the fragment's fields. It also wires the done and save buttons
 * to finishBarrel and saveBarrel. unbind undoes all of this and may be called only once.
 */
package com.torrivik.division.laboratory;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMButton;

public class SampleBarrelCheckDetail_ViewBinding implements Unbinder {
  private SampleBarrelCheckDetail target;

  /**
   * Kept only so that unbind can remove the click listeners again.
   */
  private View view7f0900c4;
  private View view7f0901c6;

  @UiThread
  public SampleBarrelCheckDetail_ViewBinding(final SampleBarrelCheckDetail target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, ButterKnife throws an exception that names the missing field,
    // instead of leaving it null.
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
    view = Utils.findRequiredView(source, R.id.doneBtn, "field 'doneBtn' and method 'finishBarrel'");
    target.doneBtn = Utils.castView(view, R.id.doneBtn, "field 'doneBtn'", WMButton.class);
    view7f0900c4 = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled, so a quick double tap does not run finishBarrel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBarrel();
      }
    });
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'saveBarrel'");
    view7f0901c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveBarrel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SampleBarrelCheckDetail target = this.target;
    // The first call clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.form = null;
    target.doneBtn = null;

    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
    view7f0901c6.setOnClickListener(null);
    view7f0901c6 = null;
  }
}

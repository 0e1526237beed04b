/*
 * Binds the submit button's click to CheckUpAfterCleaning.submitLines through a
 * DebouncingOnClickListener. That listener drops clicks that come in quick succession, so one tap
 * does not submit twice. unbind clears the listener and may be called only once.
 */
package com.torrivik.division.laboratory;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;

public class CheckUpAfterCleaning_ViewBinding implements Unbinder {
  private CheckUpAfterCleaning target;

  private View submitBtnView;

  public CheckUpAfterCleaning_ViewBinding(CheckUpAfterCleaning target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckUpAfterCleaning_ViewBinding(final CheckUpAfterCleaning target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'submitLines'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitLines();
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}

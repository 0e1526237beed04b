/*
 * Connects StartMaintenance's submit button to its submitLines method through a debouncing click
 * listener. When only the activity is given, it looks the button up in the window decor view.
 * unbind detaches the listener and clears both references. It may run only once; a second call
 * throws IllegalStateException.
 */
package com.torrivik.division.technical_service;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;

public class StartMaintenance_ViewBinding implements Unbinder {
  private StartMaintenance target;

  private View submitButtonView;

  public StartMaintenance_ViewBinding(StartMaintenance target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartMaintenance_ViewBinding(final StartMaintenance target, View source) {
    this.target = target;

    submitButtonView = Utils.findRequiredView(source, R.id.submitBtn, "method 'submitLines'");
    submitButtonView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.submitLines();
          }
        });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}

/*
 * Binds the two password fields of PasswordRenewal by id and sends clicks on the submit button
 * through a debouncing listener to submit. The button is kept only in this binding, so unbind can
 * remove its listener. unbind throws on a second call and clears both activity fields.
 */
package com.torrivik;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.lib.view.WMEditText;

public class PasswordRenewal_ViewBinding implements Unbinder {
  private PasswordRenewal target;

  private View submitBtnView;

  public PasswordRenewal_ViewBinding(PasswordRenewal target) {
    // Searching from the decor view works only after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordRenewal_ViewBinding(final PasswordRenewal target, View source) {
    this.target = target;

    View view;
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", WMEditText.class);
    target.repeatPassword = Utils.findRequiredViewAsType(source, R.id.repeat_password, "field 'repeatPassword'", WMEditText.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'submit'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordRenewal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.password = null;
    target.repeatPassword = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}

/*
 * Binds the CraWizard form and its three buttons from the view tree into the activity's fields.
 * Clicks on the buttons go to submitCRA, deleteCRA and moveCRA through debouncing listeners.
 * unbind clears the fields and listeners again.
 */
package com.torrivik.division.extern;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMButton;

public class CraWizard_ViewBinding implements Unbinder {
  private CraWizard target;

  private View submitButtonView;
  private View deleteButtonView;
  private View moveButtonView;

  public CraWizard_ViewBinding(CraWizard target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CraWizard_ViewBinding(final CraWizard target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing, with the quoted field and method names
    // in the message.
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'submitCRA'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", WMButton.class);
    submitButtonView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitCRA();
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteBtn, "field 'deleteBtn' and method 'deleteCRA'");
    target.deleteBtn = Utils.castView(view, R.id.deleteBtn, "field 'deleteBtn'", WMButton.class);
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteCRA();
      }
    });
    view = Utils.findRequiredView(source, R.id.moveBtn, "field 'moveBtn' and method 'moveCRA'");
    target.moveBtn = Utils.castView(view, R.id.moveBtn, "field 'moveBtn'", WMButton.class);
    moveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveCRA();
      }
    });
  }

  @Override
  public void unbind() {
    CraWizard target = this.target;
    // A binding can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.form = null;
    target.submitBtn = null;
    target.deleteBtn = null;
    target.moveBtn = null;

    // Removing the listeners drops their references to the activity.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    moveButtonView.setOnClickListener(null);
    moveButtonView = null;
  }
}

/*
 * Binds the required FormView with id form into InboxActivity.form, searching from the window's
 * decor view when given only the activity. unbind nulls the field and throws on a second call.
 */
package com.torrivik.division.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;

public class InboxActivity_ViewBinding implements Unbinder {
  private InboxActivity target;

  public InboxActivity_ViewBinding(InboxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InboxActivity_ViewBinding(InboxActivity target, View source) {
    this.target = target;

    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
  }

  @Override
  public void unbind() {
    InboxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.form = null;
  }
}

/*
 * Binds the five view fields of SampleBarrelOrderDetail from the fragment's root view, and sends
 * action_btn clicks to actionBtnClicked through a debouncing listener. There is no single-argument
 * constructor, because the fragment passes in its own inflated view. unbind nulls the fields and
 * detaches the click listener; calling it a second time throws.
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
import com.torrivik.lib.view.WMTextView;

public class SampleBarrelOrderDetail_ViewBinding implements Unbinder {
  private SampleBarrelOrderDetail target;

  private View actionBtnView;

  @UiThread
  public SampleBarrelOrderDetail_ViewBinding(final SampleBarrelOrderDetail target, View source) {
    this.target = target;

    target.commentRows = Utils.findRequiredViewAsType(source, R.id.comment_rows, "field 'commentRows'", FormView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.action_btn, "field 'actionBtn' and method 'actionBtnClicked'");
    target.actionBtn = Utils.castView(view, R.id.action_btn, "field 'actionBtn'", WMTextView.class);
    // Kept so unbind can remove the click listener after target.actionBtn has been nulled.
    actionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionBtnClicked();
      }
    });
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", WMTextView.class);
    target.plannedWork = Utils.findRequiredViewAsType(source, R.id.planned_work, "field 'plannedWork'", WMTextView.class);
    target.commentRowsHeader = Utils.findRequiredViewAsType(source, R.id.comment_rows_header, "field 'commentRowsHeader'", WMTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SampleBarrelOrderDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail the null check above.
    this.target = null;

    target.commentRows = null;
    target.actionBtn = null;
    target.orderNo = null;
    target.plannedWork = null;
    target.commentRowsHeader = null;

    actionBtnView.setOnClickListener(null);
    actionBtnView = null;
  }
}

/*
 * Wires the OrderBlock screen's views into its fields and click handlers. The constructor finds
 * the scanner view and the status text and stores them on the activity. It then finds the three
 * buttons and routes their clicks to fetchOrder, block and unblock. unbind reverses all of this
 * once and throws if it is called again.
 */
package com.torrivik.division.laboratory;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMTextView;

public class OrderBlock_ViewBinding implements Unbinder {
  /**
   * A null target marks these bindings as already cleared.
   */
  private OrderBlock target;

  private View fetchBtnView;

  private View blockBtnView;

  private View unblockBtnView;

  public OrderBlock_ViewBinding(OrderBlock target) {
    // The one-argument form searches the activity window's decor view, so every id must be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public OrderBlock_ViewBinding(final OrderBlock target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the given field when the id is
    // absent or the view has another type, so a layout mismatch fails here at bind time.
    target.scanOrder = Utils.findRequiredViewAsType(source, R.id.scan_order, "field 'scanOrder'", ScannerEmbeddedView.class);
    target.curentState = Utils.findRequiredViewAsType(source, R.id.curentState, "field 'curentState'", WMTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fetchBtn, "method 'fetchOrder'");
    fetchBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted reset runs, so a fast
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fetchOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.blockBtn, "method 'block'");
    blockBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.block();
      }
    });
    view = Utils.findRequiredView(source, R.id.unblockBtn, "method 'unblock'");
    unblockBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unblock();
      }
    });
  }

  @Override
  public void unbind() {
    OrderBlock target = this.target;
    // Calling unbind a second time hits this check because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanOrder = null;
    target.curentState = null;

    // The button views are kept in fields only so that their listeners can be detached here.
    fetchBtnView.setOnClickListener(null);
    fetchBtnView = null;
    blockBtnView.setOnClickListener(null);
    blockBtnView = null;
    unblockBtnView.setOnClickListener(null);
    unblockBtnView = null;
  }
}

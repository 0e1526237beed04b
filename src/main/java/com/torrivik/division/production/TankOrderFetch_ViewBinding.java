/*
 * Connects TankOrderFetch to its layout by setting scanOrder and sending taps on requestTanker to
 * fetchTankOrder(). unbind() undoes both and may be called only once.
 */
package com.torrivik.division.production;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.scanner.ScannerEmbeddedView;

public class TankOrderFetch_ViewBinding implements Unbinder {
  private TankOrderFetch target;

  /**
   * Holds the requestTanker view so unbind() can detach its click listener.
   */
  private View view7f0a0258;

  public TankOrderFetch_ViewBinding(TankOrderFetch target) {
    this(target, target.getWindow().getDecorView());
  }

  public TankOrderFetch_ViewBinding(final TankOrderFetch target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the layout has no scan_order view of type ScannerEmbeddedView.
    target.scanOrder = Utils.findRequiredViewAsType(source, R.id.scan_order, "field 'scanOrder'", ScannerEmbeddedView.class);
    view = Utils.findRequiredView(source, R.id.requestTanker, "method 'fetchTankOrder'");
    view7f0a0258 = view;
    // The debouncing listener drops a second tap that comes straight after the first, which limits
    // duplicate fetches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fetchTankOrder();
      }
    });
  }

  @Override
  public void unbind() {
    TankOrderFetch target = this.target;
    // A second unbind() call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanOrder = null;

    view7f0a0258.setOnClickListener(null);
    view7f0a0258 = null;
  }
}

/*
 * Connects WarehouseScannerFetch's fields to views under the window's decor view and attaches
 * click listeners that call the screen's handlers. The two orientation radio buttons and the light
 * toggle are each found once and used both as a field and as a click target. The fetch button gets
 * only a listener, since the screen has no field for it. Each listener is a
 * DebouncingOnClickListener, which in ButterKnife ignores further clicks until the current one has
 * been handled. unbind nulls the fields, detaches all four listeners, and throws if it runs twice.
 */
package com.torrivik.division.warehouse;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TabHost;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMTextView;

public class WarehouseScannerFetch_ViewBinding implements Unbinder {
  private WarehouseScannerFetch target;

  /**
   * The four View fields exist only so that unbind can detach their listeners.
   */
  private View orientationVerticalView;

  private View orientationHorizontalView;

  private View flashLightToggleView;

  private View fetchOrderView;

  public WarehouseScannerFetch_ViewBinding(WarehouseScannerFetch target) {
    // An activity is bound from its decor view, which contains everything set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public WarehouseScannerFetch_ViewBinding(final WarehouseScannerFetch target, View source) {
    this.target = target;

    View view;
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabHost, "field 'tabs'", TabHost.class);
    target.scanOrder = Utils.findRequiredViewAsType(source, R.id.scan_order, "field 'scanOrder'", ScannerEmbeddedView.class);
    // Looked up once and then cast, so the same view serves as the field and as the click source;
    // the message names both for the error case.
    view = Utils.findRequiredView(source, R.id.orientation_vertical, "field 'orientationVertical' and method 'setOrientationVerticalToggle'");
    target.orientationVertical = Utils.castView(view, R.id.orientation_vertical, "field 'orientationVertical'", RadioButton.class);
    orientationVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOrientationVerticalToggle();
      }
    });
    view = Utils.findRequiredView(source, R.id.orientation_horizontal, "field 'orientationHorizontal' and method 'orientationHorizontalToggle'");
    target.orientationHorizontal = Utils.castView(view, R.id.orientation_horizontal, "field 'orientationHorizontal'", RadioButton.class);
    orientationHorizontalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orientationHorizontalToggle();
      }
    });
    view = Utils.findRequiredView(source, R.id.flashLightToggle, "field 'flashLightToggle' and method 'cameraLightToggle'");
    target.flashLightToggle = Utils.castView(view, R.id.flashLightToggle, "field 'flashLightToggle'", WMTextView.class);
    flashLightToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cameraLightToggle();
      }
    });
    // Only a click handler is bound here, so no field on the screen is set.
    view = Utils.findRequiredView(source, R.id.fetchOrder, "method 'fetchOrder'");
    fetchOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fetchOrder();
      }
    });
  }

  @Override
  public void unbind() {
    WarehouseScannerFetch target = this.target;
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.form = null;
    target.tabs = null;
    target.scanOrder = null;
    target.orientationVertical = null;
    target.orientationHorizontal = null;
    target.flashLightToggle = null;

    // Clearing the listeners drops their references to the screen held by the still-existing
    // views.
    orientationVerticalView.setOnClickListener(null);
    orientationVerticalView = null;
    orientationHorizontalView.setOnClickListener(null);
    orientationHorizontalView = null;
    flashLightToggleView.setOnClickListener(null);
    flashLightToggleView = null;
    fetchOrderView.setOnClickListener(null);
    fetchOrderView = null;
  }
}

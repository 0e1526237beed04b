/*
 * Links ExternScannerFetch to the views of its window. It fills the view fields and attaches
 * debouncing click listeners that call the activity's handlers for the two orientation buttons,
 * the flash-light toggle and the fetch button. The clicked views are kept so unbind can detach
 * their listeners, and unbind may run only once.
 */
package com.torrivik.division.extern;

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

public class ExternScannerFetch_ViewBinding implements Unbinder {
  private ExternScannerFetch target;

  /**
   * Kept only so unbind can remove the listener later; fetchOrderView has no matching field in the
   * activity.
   */
  private View orientationVerticalView;

  private View orientationHorizontalView;

  private View flashLightToggleView;

  private View fetchOrderView;

  public ExternScannerFetch_ViewBinding(ExternScannerFetch target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ExternScannerFetch_ViewBinding(final ExternScannerFetch target, View source) {
    this.target = target;

    View view;
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabHost, "field 'tabs'", TabHost.class);
    target.scanOrder = Utils.findRequiredViewAsType(source, R.id.scan_order, "field 'scanOrder'", ScannerEmbeddedView.class);
    // The description names both the field and the handler, so a missing view reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.orientation_vertical, "field 'orientationVertical' and method 'setOrientationVerticalToggle'");
    target.orientationVertical = Utils.castView(view, R.id.orientation_vertical, "field 'orientationVertical'", RadioButton.class);
    orientationVerticalView = view;
    // Each listener captures the final target and calls its handler on a debounced click.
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
    // The fetch button is looked up only for its listener, which calls the same fetchOrder() that
    // scans use.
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
    ExternScannerFetch target = this.target;
    // A second call throws, because the first cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.form = null;
    target.tabs = null;
    target.scanOrder = null;
    target.orientationVertical = null;
    target.orientationHorizontal = null;
    target.flashLightToggle = null;

    // Listeners are detached before the views are dropped; each holds the activity and would
    // otherwise still run.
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

/*
 * Connects the LoadTankerFetch layout to the activity. It looks up form, tabs, orderScanner and
 * productFilter. productFilter gets both a debouncing click listener that calls showLocationFilter
 * and a TextWatcher that calls filterChanged. The submitBarcode button calls submitBarcode. unbind
 * clears the four fields and removes both productFilter listeners and the submit listener; it
 * works once, and a second call throws IllegalStateException.
 */
package com.torrivik.division.production;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMButton;

public class LoadTankerFetch_ViewBinding implements Unbinder {
  private LoadTankerFetch target;

  private View view2131296671;

  private TextWatcher view2131296671TextWatcher;

  private View view2131296809;

  public LoadTankerFetch_ViewBinding(LoadTankerFetch target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoadTankerFetch_ViewBinding(final LoadTankerFetch target, View source) {
    this.target = target;

    View view;
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabHost, "field 'tabs'", TabHost.class);
    target.orderScanner = Utils.findRequiredViewAsType(source, R.id.scan_order, "field 'orderScanner'", ScannerEmbeddedView.class);
    // One view serves as a field and two handlers, so it is looked up once and then cast to
    // WMButton for the field.
    view = Utils.findRequiredView(source, R.id.productFilter, "field 'productFilter', method 'showLocationFilter', and method 'filterChanged'");
    target.productFilter = Utils.castView(view, R.id.productFilter, "field 'productFilter'", WMButton.class);
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLocationFilter();
      }
    });
    // Only onTextChanged forwards, so filterChanged runs once per text change; the before and
    // after callbacks do nothing.
    view2131296671TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.filterChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296671TextWatcher);
    view = Utils.findRequiredView(source, R.id.submitBarcode, "method 'submitBarcode'");
    view2131296809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitBarcode();
      }
    });
  }

  @Override
  public void unbind() {
    LoadTankerFetch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is how a repeated unbind is detected by the null check above.
    this.target = null;

    target.form = null;
    target.tabs = null;
    target.orderScanner = null;
    target.productFilter = null;

    view2131296671.setOnClickListener(null);
    ((TextView) view2131296671).removeTextChangedListener(view2131296671TextWatcher);
    view2131296671TextWatcher = null;
    view2131296671 = null;
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
  }
}

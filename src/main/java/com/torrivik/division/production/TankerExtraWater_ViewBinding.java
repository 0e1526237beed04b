/*
 * Connects TankerExtraWater to its layout by setting its seven view fields and wiring the
 * listeners. Taps on previousDate and nextDate go to previousDay() and nextDay(). filterBtn sends
 * taps to showLocationFilter() and text changes to filterChanged(). unbind() clears the fields and
 * removes every listener it added, and may be called only once.
 */
package com.torrivik.division.production;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMButton;
import com.torrivik.lib.view.WMTextView;

public class TankerExtraWater_ViewBinding implements Unbinder {
  private TankerExtraWater target;

  /**
   * Holds the previousDate view so unbind() can detach its click listener.
   */
  private View view7f0a0221;

  /**
   * Holds the filterBtn view, which carries both a click listener and a text watcher.
   */
  private View view7f0a00c3;

  /**
   * Kept so unbind() can pass this same watcher instance to removeTextChangedListener.
   */
  private TextWatcher view7f0a00c3TextWatcher;

  /**
   * Holds the nextDate view so unbind() can detach its click listener.
   */
  private View view7f0a026a;

  public TankerExtraWater_ViewBinding(TankerExtraWater target) {
    this(target, target.getWindow().getDecorView());
  }

  public TankerExtraWater_ViewBinding(final TankerExtraWater target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing or the view has the wrong type.
    target.noOrdersFound = Utils.findRequiredViewAsType(source, R.id.no_orders_found, "field 'noOrdersFound'", WMTextView.class);
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
    target.currentDate = Utils.findRequiredViewAsType(source, R.id.currentDate, "field 'currentDate'", WMTextView.class);
    view = Utils.findRequiredView(source, R.id.previousDate, "field 'previousBtn' and method 'previousDay'");
    // castView checks that the view found for previousDate is a WMButton before it is assigned.
    target.previousBtn = Utils.castView(view, R.id.previousDate, "field 'previousBtn'", WMButton.class);
    view7f0a0221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previousDay();
      }
    });
    // filterBtn is looked up once and given both listeners below.
    view = Utils.findRequiredView(source, R.id.filterBtn, "field 'filterBtn', method 'showLocationFilter', and method 'filterChanged'");
    target.filterBtn = Utils.castView(view, R.id.filterBtn, "field 'filterBtn'", WMButton.class);
    view7f0a00c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLocationFilter();
      }
    });
    view7f0a00c3TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.filterChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a00c3TextWatcher);
    view = Utils.findRequiredView(source, R.id.nextDate, "field 'nextBtn' and method 'nextDay'");
    target.nextBtn = Utils.castView(view, R.id.nextDate, "field 'nextBtn'", WMButton.class);
    view7f0a026a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextDay();
      }
    });
    target.tankorderDateLabel = Utils.findRequiredViewAsType(source, R.id.tankorderDateLabel, "field 'tankorderDateLabel'", WMTextView.class);
  }

  @Override
  public void unbind() {
    TankerExtraWater target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noOrdersFound = null;
    target.form = null;
    target.currentDate = null;
    target.previousBtn = null;
    target.filterBtn = null;
    target.nextBtn = null;
    target.tankorderDateLabel = null;

    view7f0a0221.setOnClickListener(null);
    view7f0a0221 = null;
    // Both the click listener and the text watcher are detached before the reference is dropped.
    view7f0a00c3.setOnClickListener(null);
    ((TextView) view7f0a00c3).removeTextChangedListener(view7f0a00c3TextWatcher);
    view7f0a00c3TextWatcher = null;
    view7f0a00c3 = null;
    // Clears the nextDate listener last, so all three wired views are released.
    view7f0a026a.setOnClickListener(null);
    view7f0a026a = null;
  }
}

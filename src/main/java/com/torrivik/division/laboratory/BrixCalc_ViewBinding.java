/*
 * Connects BrixCalc's annotated fields to the views found under a root view. It attaches text
 * watchers to both input fields that forward every change to brixChanged or aciditeitChanged. The
 * views and watchers are kept in fields so unbind can detach them without going through the
 * activity. unbind also nulls the activity's fields and may be called only once.
 */
package com.torrivik.division.laboratory;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.view.WMEditText;
import com.torrivik.lib.view.WMTextView;

public class BrixCalc_ViewBinding implements Unbinder {
  private BrixCalc target;

  private View brixView;

  private TextWatcher brixTextWatcher;

  private View aciditeitView;

  private TextWatcher aciditeitTextWatcher;

  public BrixCalc_ViewBinding(BrixCalc target) {
    // Uses the window's decor view as the search root. The content view must already be set, or
    // the required views are not found and the lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public BrixCalc_ViewBinding(final BrixCalc target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.brix, "field 'brix' and method 'brixChanged'");
    target.brix = Utils.castView(view, R.id.brix, "field 'brix'", WMEditText.class);
    // Keeps its own reference to the view so unbind can remove the watcher after target.brix has
    // been nulled.
    brixView = view;
    brixTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.brixChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(brixTextWatcher);
    view = Utils.findRequiredView(source, R.id.aciditeit, "field 'aciditeit' and method 'aciditeitChanged'");
    target.aciditeit = Utils.castView(view, R.id.aciditeit, "field 'aciditeit'", WMEditText.class);
    aciditeitView = view;
    aciditeitTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.aciditeitChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(aciditeitTextWatcher);
    target.resultBrix = Utils.findRequiredViewAsType(source, R.id.result_brix, "field 'resultBrix'", WMTextView.class);
    target.resultRatio = Utils.findRequiredViewAsType(source, R.id.result_ratio, "field 'resultRatio'", WMTextView.class);
  }

  @Override
  public void unbind() {
    BrixCalc target = this.target;
    // A second unbind finds target already null and throws, so each binding object is unbound once
    // at most.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brix = null;
    target.aciditeit = null;
    target.resultBrix = null;
    target.resultRatio = null;

    ((TextView) brixView).removeTextChangedListener(brixTextWatcher);
    // The watcher is removed from the view before its reference is dropped, so the field stops
    // calling into the activity.
    brixTextWatcher = null;
    brixView = null;
    ((TextView) aciditeitView).removeTextChangedListener(aciditeitTextWatcher);
    aciditeitTextWatcher = null;
    aciditeitView = null;
  }
}

/*
 * Links a CollapsibleBlock to its layout: the constructor fills the block's three view fields and
 * sends toggle-button clicks to toggle, and unbind undoes both. Each lookup throws, naming the
 * field or method, if the id is missing or the view has another type.
 */
package com.torrivik.lib;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.view.WMTextView;

public class CollapsibleBlock_ViewBinding implements Unbinder {
  private CollapsibleBlock target;

  private View toggleBtnView;

  public CollapsibleBlock_ViewBinding(CollapsibleBlock target) {
    // With one argument the block is both the target and the view searched for ids.
    this(target, target);
  }

  public CollapsibleBlock_ViewBinding(final CollapsibleBlock target, View source) {
    this.target = target;

    View view;
    target.blockContent = Utils.findRequiredViewAsType(source, R.id.blockContent, "field 'blockContent'", LinearLayout.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", WMTextView.class);
    target.toggleIcon = Utils.findRequiredViewAsType(source, R.id.toggleIcon, "field 'toggleIcon'", WMTextView.class);
    view = Utils.findRequiredView(source, R.id.toggleBtn, "method 'toggle'");
    toggleBtnView = view;
    // The debouncing listener drops rapid repeat clicks, so toggle is not run twice for one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toggle();
      }
    });
  }

  @Override
  public void unbind() {
    CollapsibleBlock target = this.target;
    // Calling unbind a second time throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blockContent = null;
    target.label = null;
    target.toggleIcon = null;

    toggleBtnView.setOnClickListener(null);
    toggleBtnView = null;
  }
}

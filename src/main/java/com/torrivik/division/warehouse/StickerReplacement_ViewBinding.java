/*
 * Connects StickerReplacement to its layout. The constructor stores the old and new sticker
 * scanners in the activity's fields, and the request button calls submitBarcode through a
 * debounced click listener. unbind clears all three bindings and may run only once.
 */
package com.torrivik.division.warehouse;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.scanner.ScannerEmbeddedView;

public class StickerReplacement_ViewBinding implements Unbinder {
  private StickerReplacement target;

  private View view7f0901b7;

  @UiThread
  public StickerReplacement_ViewBinding(StickerReplacement target) {
    // Binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StickerReplacement_ViewBinding(final StickerReplacement target, View source) {
    this.target = target;

    View view;
    // The lookup throws if a view is missing, naming the field in the message.
    target.oldTicketScanner = Utils.findRequiredViewAsType(source, R.id.scan_old_sticker, "field 'oldTicketScanner'", ScannerEmbeddedView.class);
    target.newTicketScanner = Utils.findRequiredViewAsType(source, R.id.scan_new_sticker, "field 'newTicketScanner'", ScannerEmbeddedView.class);
    view = Utils.findRequiredView(source, R.id.requestOrder, "method 'submitBarcode'");
    view7f0901b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitBarcode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerReplacement target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldTicketScanner = null;
    target.newTicketScanner = null;

    // Removing the click listener drops the button's reference to the activity.
    view7f0901b7.setOnClickListener(null);
    view7f0901b7 = null;
  }
}

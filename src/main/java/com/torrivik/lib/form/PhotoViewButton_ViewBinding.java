/*
 * Fills a PhotoViewButton's icon and btn fields from the views btnIcon and btnText, and clears
 * them on unbind. When no source is given, the button itself is searched.
 */
package com.torrivik.lib.form;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.view.WMTextView;

public class PhotoViewButton_ViewBinding implements Unbinder {
  private PhotoViewButton target;

  @UiThread
  public PhotoViewButton_ViewBinding(PhotoViewButton target) {
    this(target, target);
  }

  @UiThread
  public PhotoViewButton_ViewBinding(PhotoViewButton target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.btnIcon, "field 'icon'", WMTextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btnText, "field 'btn'", WMTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewButton target = this.target;
    // A repeated unbind throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.btn = null;
  }
}

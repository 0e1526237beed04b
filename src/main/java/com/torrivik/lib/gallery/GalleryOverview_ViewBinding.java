/*
 * Binds GalleryOverview's gridView, searching the activity's window decor view or a given source
 * view, and clears it on unbind.
 */
package com.torrivik.lib.gallery;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivik.R;

public class GalleryOverview_ViewBinding implements Unbinder {
  private GalleryOverview target;

  @UiThread
  public GalleryOverview_ViewBinding(GalleryOverview target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryOverview_ViewBinding(GalleryOverview target, View source) {
    this.target = target;

    // Fails if grid_view is absent or is not a GridView.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryOverview target = this.target;
    // Throws if unbind runs twice, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}

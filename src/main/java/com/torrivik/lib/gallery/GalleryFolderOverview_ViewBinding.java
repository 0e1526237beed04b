/*
 * Binds GalleryFolderOverview's folderList field, searching the activity's window decor view or a
 * given source view, and nulls it on unbind.
 */
package com.torrivik.lib.gallery;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivik.R;

public class GalleryFolderOverview_ViewBinding implements Unbinder {
  private GalleryFolderOverview target;

  @UiThread
  public GalleryFolderOverview_ViewBinding(GalleryFolderOverview target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryFolderOverview_ViewBinding(GalleryFolderOverview target, View source) {
    this.target = target;

    // Fails if folderList is missing or is not a LinearLayout.
    target.folderList = Utils.findRequiredViewAsType(source, R.id.folderList, "field 'folderList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryFolderOverview target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.folderList = null;
  }
}

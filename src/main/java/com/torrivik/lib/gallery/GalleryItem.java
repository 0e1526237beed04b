package com.torrivik.lib.gallery;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A grid cell for GalleryOverview. Because it is measured square and GalleryOverview sets
 * CENTER_CROP, photos of any aspect ratio fill the cell.
 */
public class GalleryItem extends AppCompatImageView {
    public GalleryItem(Context context) {
        super(context);
    }

    public GalleryItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The width spec is also used as the height spec, so the item is measured as a square
     * with the width allocated for it.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

/*
 * Image viewer that, on create, loads the image the gallery grid left in SharedInstance into a
 * TouchImageView and then clears that shared value. The close button finishes the activity.
 */
package com.torrivik.lib.gallery;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.helper.PhotoHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.TypeFaceHelper;
import com.torrivik.lib.view.WMButton;

public class GalleryDetail extends ApplicationActivity {
    @BindView(R.id.btnClose) WMButton btnClose;
    @BindView(R.id.imageView) TouchImageView imageView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_detail);

        ButterKnife.bind(this);
        TypeFaceHelper.setFontAwesome(btnClose);
        // Null or empty image data leaves the view blank. Clearing the value after loading means a
        // later open without a new selection shows nothing rather than the previous image.
        if(SharedInstance.getInstance().currentlyViewedGalleryImage != null && SharedInstance.getInstance().currentlyViewedGalleryImage.length() > 0) {
            PhotoHelper.loadImage(SharedInstance.getInstance().currentlyViewedGalleryImage, imageView);
            SharedInstance.getInstance().currentlyViewedGalleryImage = null;
        }
    }

    @OnClick(R.id.btnClose)
    public void closeDetailView() {
        finish();
    }
}

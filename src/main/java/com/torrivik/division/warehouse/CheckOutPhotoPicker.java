/*
 * Collects photos for an order from the camera or the gallery, shows them as removable thumbnails,
 * and on submit uploads them one at a time before sending the typed comment. Picked files are
 * compressed into images, and every change to images rebuilds photosTaken, the encoded copies that
 * the upload takes from the front. Each upload answer arrives as an "uploadOrderPhoto" local
 * broadcast. The receiver counts successes and starts the next upload, or retries the failed photo
 * from a budget shared across the run. When the run finishes or the retries run out, it resets the
 * button, the progress bar and the lists. The order number sent with each upload is read from the
 * scan field at the moment of sending.
 */
package com.torrivik.division.warehouse;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.response.Default;
import com.torrivik.helper.AnalyticsHelper;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.ImageUtils;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.PhotoHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.ResponseCodeHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.SnackbarHelper;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.helper.TypeFaceHelper;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMEditText;
import com.torrivik.lib.view.WMTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class CheckOutPhotoPicker extends ApplicationActivity
{
    /**
     * Blocks a second submit while an upload run is active. It is reset when no photos are
     * selected, when the retries run out or when the run finishes.
     */
    boolean canSubmit = true;

    @BindView(R.id.comment)
    WMEditText opmerking;

    @BindView(R.id.submitBtn)
    Button submitBtn;

    @BindView(R.id.camera_icon)
    WMTextView cameraIcon;

    @BindView(R.id.gallery_icon)
    WMTextView galleryIcon;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.selected_photos_container)
    ViewGroup mSelectedImagesContainer;

    @BindView(R.id.scan_order)
    ScannerEmbeddedView scanOrder;

    /**
     * Request code passed to the camera helper; onActivityResult checks it to reopen the camera
     * after each shot.
     */
    private static final int INTENT_REQUEST_GET_IMAGES = 13;

    /**
     * Counts successes in the current run. It is compared with images.size() to detect the end,
     * because photosTaken shrinks as uploads start.
     */
    int photosUploaded = 0;

    /**
     * Encoded copies of images in the same order. uploadPhotoOneByOne removes the head, so during
     * a run this holds only the photos not yet sent.
     */
    List<String> photosTaken = new ArrayList<String>();
    /**
     * Retry budget for the whole run, not for each photo.
     */
    int maxRetries = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.warehouse_checkout_photopicker);
        init();

        TypeFaceHelper.setMultipleFontAwesomeFont(Arrays.asList(new View[]{cameraIcon, galleryIcon}));
        // Registered once for the life of the screen and removed in onDestroy.
        LocalBroadcastManager.getInstance(CheckOutPhotoPicker.this).registerReceiver(uploadPhoto, new IntentFilter("uploadOrderPhoto"));
    }

    @OnClick(R.id.submitBtn)
    public void submit() {
        if (canSubmit) {
            canSubmit = false;
            if (photosTaken != null && photosTaken.size() > 0) {
                // Allows three tries per photo, pooled. With 4 photos there are 12 retries, and a
                // single photo failing 12 times uses all of them.
                maxRetries = photosTaken.size() * 3;
                progressBar.setProgress(0);
                // Progress runs from 0 to the photo count and advances by one for each successful
                // upload.
                progressBar.setMax(photosTaken.size());
                showUploadProgress();
                uploadPhotoOneByOne();
                disableSendButton();
            } else {
                // Nothing to send, so the guard is released at once.
                canSubmit = true;
                SnackbarHelper.showErrorMessage("U dient minstens 1 foto mee te sturen!", SnackbarHelper.POSITION_TOP);
            }
        }
    }

    @OnClick(R.id.select_photo)
    public void selectPhotos() {
        // The picked files come back through onActivityResult as a gallery result.
        EasyImage.openGallery(this, 0);
    }

    private void disableSendButton() {
        submitBtn.setClickable(false);
        submitBtn.setBackgroundColor(Color.parseColor("#CECECE"));
    }

    private void enableSendButton() {
        submitBtn.setClickable(true);
        submitBtn.setBackgroundColor(ResourceHelper.getColor(R.color.white));
    }

    private void showUploadProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideUploadProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void updateUploadProgress() {
        progressBar.setProgress(photosUploaded);
    }

    /**
     * Holds the encoded photo in flight, so a failed upload can be resent without taking it from
     * photosTaken again.
     */
    String currentUploadingPhoto = "";

    private void uploadPhotoOneByOne() {
        if (photosTaken.size() > 0) {
            // Taking the head both chooses the next photo and removes it from the queue. An empty
            // queue sends nothing.
            currentUploadingPhoto = photosTaken.remove(0);
            SharedInstance.getInstance().getAPI().uploadOrderFoto(scanOrder.getBarcode(), "FOTOUITSLAG", PhotoHelper.generatePhotoName(), currentUploadingPhoto);
        }
    }

    private BroadcastReceiver uploadPhoto = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DialogHelper.hideProgressDialog();
            Default defaultResponse = IntentHelper.getResponse(intent, Default.class);
            if (defaultResponse.isSuccess()) {
                photosUploaded++;
                updateUploadProgress();
                // The run is finished once successes reach the number of selected images. For
                // example, with 3 images the first two successes take the else branch and start
                // the next upload, and the third lands here.
                if (images.size() == photosUploaded) {
                    // send message
                    SharedInstance.getInstance().getAPI().wegschrijvenSchadeUitslag(scanOrder.getBarcode(), opmerking.getText().toString());
                    enableSendButton();
                    hideUploadProgress();
                    photosUploaded = 0;
                    // Clearing images and the thumbnails, then rebuilding photosTaken from the now
                    // empty list, leaves the screen ready for a new set.
                    images.clear();
                    mSelectedImagesContainer.removeAllViews();
                    prepareImagesForUpload();
                    canSubmit = true;
                } else {
                    currentUploadingPhoto = "";
                    uploadPhotoOneByOne();
                }
            } else {
                if (maxRetries > 0) {
                    maxRetries--;
                    // Resends the same photo under a newly generated name. The order number is
                    // read from the scan field again.
                    SharedInstance.getInstance().getAPI().uploadOrderFoto(scanOrder.getBarcode(), "FOTOUITSLAG", PhotoHelper.generatePhotoName(), currentUploadingPhoto);
                } else {
                    // Show error message
                    ResponseCodeHelper.parseCode(defaultResponse.getResponseCode());
                    // Out of retries, so the run stops and the controls are reset.
                    hideUploadProgress();
                    enableSendButton();
                    photosUploaded = 0;
                    // Rebuilding photosTaken from images means the next submit starts again with
                    // every selected photo, including those already uploaded in this run.
                    prepareImagesForUpload();
                    canSubmit = true;
                }
            }
        }
    };

    @OnClick(R.id.make_photo)
    public void makePhotos() {
        PhotoHelper.openCamera(INTENT_REQUEST_GET_IMAGES);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera returns another result code. Nothing reopens it in that
        // case, which ends the capture loop.
        if (resultCode == Activity.RESULT_OK) {

            // result from the EasyImage gallery picker
            if (requestCode == EasyImage.REQ_PICK_PICTURE_FROM_GALLERY) {
                EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
                    @Override
                    public void onImagesPicked(List<File> imagesFiles, EasyImage.ImageSource source, int type) {
                        for (File u : imagesFiles) {
                            processPhoto(u);
                            // showMedia rebuilds the whole thumbnail list after each file.
                            showMedia();
                        }
                        // Reopening the gallery lets the user keep picking until they cancel.
                        EasyImage.openGallery(SharedInstance.getInstance().getContext(), 0);
                    }

                    @Override
                    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                    }
                });
            } else {
                // Any other successful result is treated as a camera shot saved to the helper's
                // temporary file.
                processPhoto(new File(PhotoHelper.tmpImageFile));
                showMedia();

                switch (requestCode) {
                    case INTENT_REQUEST_GET_IMAGES:
                        // Reopening the camera after each shot lets the user take several photos
                        // in a row.
                        PhotoHelper.openCamera(INTENT_REQUEST_GET_IMAGES);
                        break;
                }
            }
        }
    }

    private void processPhoto(File originalFile) {
        // Stores the compressed bytes rather than the file; both the thumbnails and the upload
        // come from these bytes.
        images.add(ImageUtils.compressImage(originalFile));
    }

    ArrayList<byte[]> images = new ArrayList<byte[]>();

    private void showMedia() {

        // Rebuilt from scratch each time, so the order of child views matches the order of images.
        // The remove handler below depends on that match.
        mSelectedImagesContainer.removeAllViews();

        // The container is made visible only here; removing the last photo does not hide it again.
        if (images.size() >= 1)
            mSelectedImagesContainer.setVisibility(View.VISIBLE);

        // Converts 100 dp to pixels for the current screen density.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                getResources().getDisplayMetrics());

        for (final byte[] image : images) {

            final View imageHolder = LayoutInflater.from(this).inflate(
                    R.layout.capture_photo_item, null);
            final ImageView thumbnail = (ImageView) imageHolder
                    .findViewById(R.id.media_image);
            thumbnail.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));

            imageHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's position among the children equals its image's index, because
                    // views are added in the order of images. The position is read before the view
                    // is removed, and remove(int) takes it as an index.
                    CheckOutPhotoPicker.this.images.remove(mSelectedImagesContainer.indexOfChild(imageHolder));
                    mSelectedImagesContainer.removeView(imageHolder);
                    // Keeps photosTaken in step with images after a removal.
                    prepareImagesForUpload();
                }
            });

            mSelectedImagesContainer.addView(imageHolder);

            thumbnail.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        }

        prepareImagesForUpload();
    }

    /**
     * Re-encodes every image, so this work grows with the photo count and runs after each add or
     * remove.
     */
    private void prepareImagesForUpload() {
        photosTaken.clear();
        for (byte[] img : images) {
            photosTaken.add(PhotoHelper.encodePhoto(img));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.screen_title_warehouse_checkout));
        AnalyticsHelper.trackScreen(ResourceHelper.getString(R.string.screen_title_warehouse_checkout));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the process-wide LocalBroadcastManager, the same instance the receiver was
        // registered with in onCreate.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(uploadPhoto);
    }
}

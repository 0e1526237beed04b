/*
 * Lets the user capture or pick photos for the category given by the FotoSoort extra (damage,
 * front view plus mark, or other), shows them as thumbnails and uploads them one at a time. Camera
 * and gallery requests carry category-specific request codes; onActivityResult hands each image to
 * processPhoto, which compresses it into that category's byte list and redraws the thumbnails with
 * showMedia. prepareImagesForUpload then re-encodes every list into uploadData. The upload button
 * starts uploadPhotoOneByOne, and the local "uploadPhoto" broadcast receiver handles each server
 * response by sending the next photo, retrying, or finishing the activity.
 */
package com.torrivik.division.warehouse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.response.Default;
import com.torrivik.helper.ActivityHelper;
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
import com.torrivik.lib.view.WMTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class CheckUpPhotoPicker extends ApplicationActivity {

    /**
     * Camera request codes; each one is paired in processPhoto with the gallery code of the same
     * category (101 with 201, 102 with 202, and so on), so both routes fill the same list.
     */
    private static final int INTENT_REQUEST_MAKE_DAMAGE_IMAGES = 101, INTENT_REQUEST_MAKE_FRONTVIEW_IMAGES = 102, INTENT_REQUEST_MAKE_MARK_IMAGES = 103, INTENT_REQUEST_MAKE_OTHER_IMAGES = 104;
    private static final int INTENT_REQUEST_SELECT_DAMAGE_IMAGES = 201, INTENT_REQUEST_SELECT_FRONTVIEW_IMAGES = 202, INTENT_REQUEST_SELECT_MARK_IMAGES = 203, INTENT_REQUEST_SELECT_OTHER_IMAGES = 204;
    @BindView(R.id.damagePhotoPickerContainer)
    LinearLayout damagePhotoPickerContainer;
    @BindView(R.id.damage_camera_icon)
    WMTextView damageCameraIcon;
    @BindView(R.id.damage_gallery_icon)
    WMTextView damageGalleryIcon;
    @BindView(R.id.frontPhotoPickerContainer)
    LinearLayout frontPhotoPickerContainer;
    @BindView(R.id.markPhotoPickerContainer)
    LinearLayout markPhotoPickerContainer;
    @BindView(R.id.otherPhotoPickerContainer)
    LinearLayout otherPhotoPickerContainer;
    @BindView(R.id.other_camera_icon)
    WMTextView otherCameraIcon;
    @BindView(R.id.other_gallery_icon)
    WMTextView otherGalleryIcon;
    @BindView(R.id.selected_other_photos_container)
    ViewGroup selectedOtherPhotosContainer;
    @BindView(R.id.selected_damage_photos_container)
    ViewGroup selectedDamagePhotosContainer;
    @BindView(R.id.selected_front_photos_container)
    ViewGroup selectedFrontPhotosContainer;
    @BindView(R.id.selected_mark_photos_container)
    ViewGroup selectedMarkPhotosContainer;
    @BindView(R.id.frontview_camera_icon)
    WMTextView frontviewCameraIcon;
    @BindView(R.id.frontview_gallery_icon)
    WMTextView frontviewGalleryIcon;
    @BindView(R.id.mark_camera_icon)
    WMTextView markCameraIcon;
    @BindView(R.id.mark_gallery_icon)
    WMTextView markGalleryIcon;
    @BindView(R.id.frontViewToolTip)
    ImageView frontViewToolTip;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.uploadImages)
    Button uploadImages;
    boolean clickAllowed = true;
    /**
     * Compressed image bytes per category, held in the same order as the thumbnails in the
     * matching container; showMedia's delete handler depends on that order.
     */
    ArrayList<byte[]> damage_image_uris = new ArrayList<>(), front_image_uris = new ArrayList<>(), mark_image_uris = new ArrayList<>(), other_image_uris = new ArrayList<>();
    /**
     * Encoded photos waiting to be sent. It is rebuilt from the four lists whenever the selection
     * changes, and during an upload items are taken from its front.
     */
    List<String> uploadData = new ArrayList<>();
    /**
     * maxRetries is one retry budget shared by the whole batch; noPhotosToUpload is fixed when the
     * upload starts, while photosUploaded counts successful responses toward it.
     */
    int maxRetries = 0, photosUploaded = 0, noPhotosToUpload = 0;
    /**
     * Handles each upload response. On success it counts the photo and finishes once the count
     * reaches noPhotosToUpload. Otherwise it clears currentUploadingPhoto so the next item is
     * taken. On failure currentUploadingPhoto is kept, so the same payload is sent again until the
     * shared budget runs out.
     */
    private BroadcastReceiver uploadPhoto = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DialogHelper.hideProgressDialog();
            Default response = IntentHelper.getResponse(intent, Default.class);
            if (response.isSuccess()) {
                photosUploaded++;
                updateUploadProgress();
                if (noPhotosToUpload == photosUploaded) {
                    // all photos uploaded
                    ActivityHelper.finish();
                } else {
                    currentUploadingPhoto = "";
                    uploadPhotoOneByOne();
                }
            } else {
                if (maxRetries > 0) {
                    maxRetries--;
                    uploadPhotoOneByOne();
                } else {
                    // After the last allowed retry fails, the error is reported through
                    // ResponseCodeHelper and the screen closes with a delay instead of
                    // immediately.
                    ResponseCodeHelper.parseCode(1006);
                    ActivityHelper.delayedFinish();
                }
            }
        }
    };
    /**
     * currentUploadingPhoto holds the payload now in flight; an empty or null value tells
     * uploadPhotoOneByOne to take the next item from uploadData.
     */
    String partijNummer = "", fotoSoort = "", verpakking = "", currentUploadingPhoto = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkup_photo_picker);
        init();
        // The extras are read before preparePhotoPicker, because the container and tooltip choices
        // switch on fotoSoort and verpakking. Switching on a null String throws
        // NullPointerException, so these extras must be present.
        partijNummer = getIntent().getStringExtra("PartijNummer");
        fotoSoort = getIntent().getStringExtra("FotoSoort");
        verpakking = getIntent().getStringExtra("Verpakking");
        TypeFaceHelper.setMultipleFontAwesomeFont(
                Arrays.asList(new View[]{
                        otherCameraIcon, otherGalleryIcon,
                        damageCameraIcon, damageGalleryIcon,
                        frontviewCameraIcon, frontviewGalleryIcon,
                        markCameraIcon, markGalleryIcon
                })
        );
        preparePhotoPicker();
        // Registered before any upload can start so that no response broadcast is missed;
        // onDestroy removes it again.
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadPhoto, new IntentFilter("uploadPhoto"));
        damage_image_uris.clear();
        front_image_uris.clear();
        mark_image_uris.clear();
        other_image_uris.clear();
    }

    /**
     * Chooses which picker section is visible. MERKEN starts with the front-view step and leaves
     * the mark container at its layout state; an unlisted value changes nothing.
     */
    private void preparePhotoPicker() {
        switch (fotoSoort) {
            case "MERKEN":
                frontPhotoPickerContainer.setVisibility(View.VISIBLE);
                damagePhotoPickerContainer.setVisibility(View.GONE);
                otherPhotoPickerContainer.setVisibility(View.GONE);
                showFrontviewToolTip();
                break;
            case "SCHADE":
                damagePhotoPickerContainer.setVisibility(View.VISIBLE);
                frontPhotoPickerContainer.setVisibility(View.GONE);
                markPhotoPickerContainer.setVisibility(View.GONE);
                otherPhotoPickerContainer.setVisibility(View.GONE);
                break;
            case "FOTO":
                damagePhotoPickerContainer.setVisibility(View.GONE);
                frontPhotoPickerContainer.setVisibility(View.GONE);
                markPhotoPickerContainer.setVisibility(View.GONE);
                otherPhotoPickerContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Moves the MERKEN flow from the front-view step to the mark step; showFrontPhoto switches
     * back.
     */
    @OnClick(R.id.showMarkscreen)
    public void showMarkscreen() {
        frontPhotoPickerContainer.setVisibility(View.GONE);
        markPhotoPickerContainer.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.showFrontPhoto)
    public void showFrontPhoto() {
        frontPhotoPickerContainer.setVisibility(View.VISIBLE);
        markPhotoPickerContainer.setVisibility(View.GONE);
    }

    /**
     * Picks a front-view example image to match the packaging type. Any other value keeps whatever
     * the layout sets.
     */
    public void showFrontviewToolTip() {
        switch (verpakking) {
            case "BIN":
                frontViewToolTip.setImageResource(R.drawable.warehouse_tooltip_bin);
                break;
            case "VATEN":
                frontViewToolTip.setImageResource(R.drawable.warehouse_tooltip_barrel);
                break;
            case "CONISCH":
                frontViewToolTip.setImageResource(R.drawable.warehouse_tooltip_conical_barrel);
                break;
        }
    }

    @OnClick(R.id.make_other_photos)
    public void makeOtherPhotos() {
        makePhotos(INTENT_REQUEST_MAKE_OTHER_IMAGES);
    }

    @OnClick(R.id.make_damage_photos)
    public void makeDamagePhotos() {
        makePhotos(INTENT_REQUEST_MAKE_DAMAGE_IMAGES);
    }

    @OnClick(R.id.make_frontview_photos)
    public void makeFrontPhotos() {
        makePhotos(INTENT_REQUEST_MAKE_FRONTVIEW_IMAGES);
    }

    @OnClick(R.id.make_mark_photos)
    public void makeMarkPhotos() {
        makePhotos(INTENT_REQUEST_MAKE_MARK_IMAGES);
    }

    /**
     * The camera helper is expected to record the capture path in PhotoHelper.tmpImageFile, which
     * onActivityResult reads for these codes.
     */
    private void makePhotos(int code) {
        PhotoHelper.openCamera(code);
    }

    @OnClick(R.id.select_other_photos)
    public void selectOtherPhotos() {
        // The second argument is the type value that comes back in onImagesPicked, where
        // processPhoto matches it against the SELECT codes.
        EasyImage.openGallery(this, INTENT_REQUEST_SELECT_OTHER_IMAGES);
    }

    @OnClick(R.id.select_damage_photos)
    public void selectDamagePhotos() {
        EasyImage.openGallery(this, INTENT_REQUEST_SELECT_DAMAGE_IMAGES);
    }

    @OnClick(R.id.select_frontview_photos)
    public void selectFrontViewPhotos() {
        EasyImage.openGallery(this, INTENT_REQUEST_SELECT_FRONTVIEW_IMAGES);
    }

    @OnClick(R.id.select_mark_photos)
    public void selectMarkPhotos() {
        EasyImage.openGallery(this, INTENT_REQUEST_SELECT_MARK_IMAGES);
    }

    @Override
    protected void onActivityResult(int intentRequestCode, int resultCode, Intent data) {
        super.onActivityResult(intentRequestCode, resultCode, data);
        // Cancelled or failed results are ignored. That is also how the repeated camera or gallery
        // loop below ends: the user backs out.
        if (resultCode == RESULT_OK) {
            // request code used by EasyImage for gallery picks
            if (intentRequestCode == EasyImage.REQ_PICK_PICTURE_FROM_GALLERY) {
                // For gallery picks the category travels in the callback's type rather than in
                // intentRequestCode.
                EasyImage.handleActivityResult(intentRequestCode, resultCode, data, this, new DefaultCallback() {
                    @Override
                    public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
                        for (File imageFile : imageFiles) {
                            processPhoto(imageFile, type);
                        }
                        // The gallery is opened again with the same type so the user can keep
                        // adding photos to this category.
                        EasyImage.openGallery(SharedInstance.getInstance().getContext(), type);
                    }

                    @Override
                    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                    }
                });
            } else {
                // Any other successful request is treated as a camera capture whose file path is
                // PhotoHelper.tmpImageFile. The path is cleared afterwards so a later result does
                // not process the same file again.
                processPhoto(new File(PhotoHelper.tmpImageFile), intentRequestCode);
                PhotoHelper.tmpImageFile = "";
                /** START IMAGE SELECTION WORKAROUND **/
                if (!(intentRequestCode == INTENT_REQUEST_MAKE_FRONTVIEW_IMAGES || intentRequestCode == INTENT_REQUEST_SELECT_DAMAGE_IMAGES)) {
                    PhotoHelper.openCamera(intentRequestCode);
                }

                /** END IMAGE SELECTION WORKAROUND **/
            }
            // Runs after both branches so uploadData reflects the lists at that moment.
            prepareImagesForUpload();
        }
    }

    /**
     * Codes that match no case are dropped without adding anything.
     */
    private void processPhoto(File file, int intentRequestCode) {
        switch (intentRequestCode) {
            case INTENT_REQUEST_MAKE_OTHER_IMAGES:
            case INTENT_REQUEST_SELECT_OTHER_IMAGES:
                other_image_uris.add(ImageUtils.compressImage(file));
                showMedia(other_image_uris, selectedOtherPhotosContainer);
                break;
            case INTENT_REQUEST_MAKE_DAMAGE_IMAGES:
            case INTENT_REQUEST_SELECT_DAMAGE_IMAGES:
                damage_image_uris.add(ImageUtils.compressImage(file));
                showMedia(damage_image_uris, selectedDamagePhotosContainer);
                break;
            case INTENT_REQUEST_MAKE_FRONTVIEW_IMAGES:
            case INTENT_REQUEST_SELECT_FRONTVIEW_IMAGES:
                front_image_uris.add(ImageUtils.compressImage(file));
                showMedia(front_image_uris, selectedFrontPhotosContainer);
                break;
            case INTENT_REQUEST_MAKE_MARK_IMAGES:
            case INTENT_REQUEST_SELECT_MARK_IMAGES:
                mark_image_uris.add(ImageUtils.compressImage(file));
                showMedia(mark_image_uris, selectedMarkPhotosContainer);
                break;
        }
    }

    /**
     * Rebuilds every thumbnail in the container from the list, rather than appending one, so that
     * child index i always shows images.get(i).
     */
    private void showMedia(final ArrayList<byte[]> images, final ViewGroup container) {
        // remove all views from container
        container.removeAllViews();

        if (images.size() >= 1) {
            container.setVisibility(View.VISIBLE);
        }
        // 100 dp converted to pixels for the current screen, for example 200 px at a density of
        // 2.0.
        int imageWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
        int imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());

        for (final byte[] photo : images) {
            final View view = LayoutInflater.from(this).inflate(R.layout.capture_photo_item, null);
            ImageView imageView = view.findViewById(R.id.media_image);
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(photo, 0, photo.length));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the list entry at the tapped view's position in the container.
                    // Example: with three thumbnails, tapping the second removes index 1 from both
                    // the list and the container. uploadData is then rebuilt so the removed photo
                    // is not uploaded.
                    images.remove(container.indexOfChild(view));
                    container.removeView(view);
                    prepareImagesForUpload();
                }
            });
            container.addView(view);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageHeight));
        }
        // Checked after every redraw, so the button appears as soon as a valid selection exists.
        showSubmitButton();
    }

    /**
     * Encodes every selected photo in a fixed order: mark, damage, front, then other. The button
     * is only hidden here; showing it is left to showSubmitButton.
     */
    private void prepareImagesForUpload() {
        uploadData.clear();
        if (!mark_image_uris.isEmpty()) {
            for (byte[] photo : mark_image_uris) {
                uploadData.add(PhotoHelper.encodePhoto(photo));
            }
        }

        if (!damage_image_uris.isEmpty()) {
            for (byte[] photo : damage_image_uris) {
                uploadData.add(PhotoHelper.encodePhoto(photo));
            }
        }

        if (!front_image_uris.isEmpty()) {
            for (byte[] photo : front_image_uris) {
                uploadData.add(PhotoHelper.encodePhoto(photo));
            }
        }

        if (!other_image_uris.isEmpty()) {
            for (byte[] photo : other_image_uris) {
                uploadData.add(PhotoHelper.encodePhoto(photo));
            }
        }
        if (uploadData.size() == 0) {
            uploadImages.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.uploadImages)
    public void uploadImages() {
        // clickAllowed blocks a second upload start while one is running. It is restored only on
        // the validation failures below.
        if (clickAllowed) {
            clickAllowed = false;
            uploadImages.setVisibility(View.GONE);
            if (uploadData.size() > 0) {
                // Outside MERKEN, any photo is enough. For MERKEN, at least one front-view photo
                // and at least one mark photo are both required.
                if (
                        (!fotoSoort.equals("MERKEN") && uploadData.size() > 0)
                                ||
                                (
                                        (front_image_uris.size() > 0
                                                &&
                                                mark_image_uris.size() > 0)
                                )
                ) {
                    // The retry budget is shared across the batch rather than per photo. For
                    // example, 4 photos give 12 failed responses in total, whichever photos they
                    // fall on.
                    maxRetries = uploadData.size() * 3; // allow 3 retries for every photo upload
                    progressBar.setProgress(0);
                    progressBar.setMax(uploadData.size());
                    showUploadProgress();
                    // Captured before uploadPhotoOneByOne starts removing items, because
                    // uploadData shrinks as photos are sent.
                    noPhotosToUpload = uploadData.size();
                    uploadPhotoOneByOne();
                } else {
                    clickAllowed = true;
                    SnackbarHelper.showErrorMessage("U dient minstens 2 afbeeldingen te selecteren", SnackbarHelper.POSITION_TOP);
                }
            } else {
                clickAllowed = true;
                SnackbarHelper.showErrorMessage("U heeft geen afbeeldingen geselecteerd", SnackbarHelper.POSITION_TOP);
            }
        }
    }

    /**
     * Sends one photo per call; the next call is triggered by the broadcast receiver. A fresh
     * photo name is generated on every call, including retries of the same payload. When
     * uploadData is empty and nothing is pending, nothing is sent.
     */
    private void uploadPhotoOneByOne() {
        if (uploadData.size() > 0) {
            if (currentUploadingPhoto == null || currentUploadingPhoto.length() == 0) {
                currentUploadingPhoto = uploadData.remove(0);
            }
            SharedInstance.getInstance().getAPI().uploadFoto(partijNummer, fotoSoort, PhotoHelper.generatePhotoName(), currentUploadingPhoto);
        }
    }

    private void showUploadProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void updateUploadProgress() {
        progressBar.setProgress(photosUploaded);
    }

    /**
     * Mirrors the validation in uploadImages: other or damage thumbnails alone are enough, while
     * front view and mark need thumbnails in both containers.
     */
    private void showSubmitButton() {
        if (
                selectedOtherPhotosContainer.getChildCount() > 0 ||
                        selectedDamagePhotosContainer.getChildCount() > 0 ||
                        (
                                selectedFrontPhotosContainer.getChildCount() > 0
                                        &&
                                        selectedMarkPhotosContainer.getChildCount() > 0
                        )
        ) {
            uploadImages.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the generic title first. It is overwritten only for MERKEN and SCHADE, so FOTO
        // keeps it. This runs on every resume, including the return from the camera or gallery.
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.screen_title_warehouse_checkup));
        switch (fotoSoort) {
            case "MERKEN":
                ToolBarHelper.setTitle("Merk foto toevoegen");
                break;
            case "SCHADE":
                ToolBarHelper.setTitle("Schade foto toevoegen");
                break;
            case "FOTO":
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver that onCreate registered, so no response is delivered to a
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadPhoto);
        super.onDestroy();
    }

}

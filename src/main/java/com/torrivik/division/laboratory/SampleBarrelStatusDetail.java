/*
 * Records a new status for one sample barrel: a status picked from a list, an optional comment,
 * and photos from the camera or gallery. Submitting sends the status write. Its broadcast reply
 * supplies the status row number, and then the photos are uploaded one at a time, each successful
 * reply starting the next, until the count reaches the total and the activity finishes. Photos are
 * kept as compressed bytes in images and mirrored as encoded strings in imagesForUpload, which is
 * rebuilt whenever the thumbnails change. Both broadcast receivers are registered in onCreate and
 * unregistered in onDestroy.
 */
package com.torrivik.division.laboratory;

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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.MonsterVat;
import com.torrivik.api.response.Default;
import com.torrivik.api.response.OphalenMonsterPartij;
import com.torrivik.api.response.WegschrijvenMonstervatStatusResponse;
import com.torrivik.helper.ActivityHelper;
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
import com.torrivik.lib.view.WMButton;
import com.torrivik.lib.view.WMTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class SampleBarrelStatusDetail extends ApplicationActivity {
    @BindView(R.id.comment)
    EditText comment;
    @BindView(R.id.barrel_no)
    WMTextView barrelNo;
    @BindView(R.id.status)
    WMButton status;
    @BindView(R.id.selected_photos_container)
    ViewGroup mSelectedImagesContainer;
    @BindView(R.id.camera_icon)
    WMTextView cameraIcon;
    @BindView(R.id.gallery_icon)
    WMTextView galleryIcon;
    @BindView(R.id.comment_container)
    LinearLayout commentContainer;
    @BindView(R.id.submitBtn)
    Button submitBtn;

    /**
     * Request code for camera shots; gallery picks come back with EasyImage's own request code.
     */
    private static final int INTENT_REQUEST_GET_IMAGES = 13;

    MonsterVat monsterVat;
    String gekozenStatus;
    /**
     * Filled from the status write reply; every photo upload is attached to this status row.
     */
    int monsterStatusRegelnr = 0;
    List<String> monsterStatusKeuzelijst = new ArrayList<>();
    boolean canSubmit = true;
    int photosUploaded = 0;
    int photosToUpload = 0;
    /**
     * While positive, each failed upload decrements it and calls uploadPhotoOneByOne again; at
     * zero, a failure shows the error and re-enables submitting.
     */
    int maxRetries = 0;
    /**
     * Encoded photo currently being uploaded; uploadPhotoOneByOne starts a new upload only while
     * this is null, so at most one upload runs at a time.
     */
    String currentUploadingPhoto = "";
    /**
     * Compressed photo bytes in thumbnail order; an index here matches the child index in
     * mSelectedImagesContainer.
     */
    ArrayList<byte[]> images = new ArrayList<>();
    List<String> imagesForUpload = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lab_sample_barrel_status_detail);
        init();

        TypeFaceHelper.setMultipleFontAwesomeFont( Arrays.asList(cameraIcon, galleryIcon));

        monsterVat = IntentHelper.getResponse(getIntent(), MonsterVat.class);
        barrelNo.setText(String.valueOf(monsterVat.getMonstervatNummer()));

        // Labels are collected in the same order as monsterStatusKeuzes, and statusAction maps the
        // picked label back to its code.
        for (OphalenMonsterPartij.MonsterStatusKeuze monsterStatusKeuze : SharedInstance.getInstance().monsterStatusKeuzes) {
            monsterStatusKeuzelijst.add(monsterStatusKeuze.getOmschrijving());
        }

        // Registered for the activity's whole lifetime, so replies that arrive while it is paused
        // are still handled.
        LocalBroadcastManager.getInstance(this).registerReceiver(wegschrijvenMonstervatStatus, new IntentFilter("wegschrijvenMonstervatStatus"));
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadPhoto, new IntentFilter("uploadOrderPhoto"));
    }

    private BroadcastReceiver wegschrijvenMonstervatStatus = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            WegschrijvenMonstervatStatusResponse response = IntentHelper.getResponse(intent, WegschrijvenMonstervatStatusResponse.class);
            if (response.isSuccess()) {
                monsterStatusRegelnr = response.getMonstervatStatusRegelnr();
                // With photos queued, finishing waits for the last upload reply; without photos,
                // the activity finishes right away.
                if (imagesForUpload.size() > 0) {
                    uploadPhotoOneByOne();
                } else {
                    SnackbarHelper.showSuccessMessage("Monstervat status succesvol weggeschreven", SnackbarHelper.POSITION_TOP);
                    ActivityHelper.delayedFinish();
                }
            }
        }
    };

    private BroadcastReceiver uploadPhoto = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Default response = IntentHelper.getResponse(intent, Default.class);
            if (response.isSuccess()) {
                // For example, with photosToUpload at 3, replies one and two each start the next
                // upload and reply three finishes.
                photosUploaded++;
                if (photosUploaded == photosToUpload) {
                    SnackbarHelper.showSuccessMessage("Monstervat status succesvol weggeschreven", SnackbarHelper.POSITION_TOP);
                    ActivityHelper.delayedFinish();
                } else {
                    // Clearing the in-flight marker is what allows uploadPhotoOneByOne to take the
                    // next photo.
                    currentUploadingPhoto = null;
                    uploadPhotoOneByOne();
                }
            } else {
                if (maxRetries > 0) {
                    maxRetries--;
                    uploadPhotoOneByOne();
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                    enableSendButton();
                    DialogHelper.hideProgressDialog();
                    canSubmit = true;
                }
            }
        }
    };

    @OnClick(R.id.status)
    public void pickSampleBarrelStatus(){
        // The status button is passed to the choice dialog, and a text change on that button
        // triggers statusAction.
        DialogHelper.showChoiceDialog(monsterStatusKeuzelijst, status);
    }

    @OnTextChanged(R.id.status)
    public void statusAction(){
        // If no label matches, gekozenStatus keeps its previous value; if labels repeat, the last
        // match wins.
        for (OphalenMonsterPartij.MonsterStatusKeuze monsterStatusKeuze : SharedInstance.getInstance().monsterStatusKeuzes) {
            if(monsterStatusKeuze.getOmschrijving().equals( status.getText().toString() )){
                gekozenStatus = monsterStatusKeuze.getCode();
            }
        }

        // The comment field is shown only for the status code "999".
        commentContainer.setVisibility( gekozenStatus.equals("999") ? View.VISIBLE : View.GONE );
        // The submit button stays hidden while the placeholder label is shown.
        submitBtn.setVisibility( status.getText().toString().equals("Maak een keuze") ? View.GONE : View.VISIBLE );
    }

    @OnClick(R.id.submitBtn)
    public void submitData() {
        disableSendButton();
        DialogHelper.showProgressDialog();

        // The total is fixed before uploading starts, because uploadPhotoOneByOne removes entries
        // from imagesForUpload as it goes.
        photosToUpload = imagesForUpload.size();
        SharedInstance.getInstance().getAPI().wegschrijvenMonstervatStatus(monsterVat.getMonstervatNummer(), gekozenStatus, comment.getText().toString());
    }

    private void uploadPhotoOneByOne() {
        if (currentUploadingPhoto == null) {
            try {
                // Takes the head of the queue, so photos are uploaded in thumbnail order.
                currentUploadingPhoto = imagesForUpload.remove(0);
                SharedInstance.getInstance().getAPI().uploadMonstervatStatusFoto(
                        monsterStatusRegelnr,
                        PhotoHelper.generatePhotoName(),
                        currentUploadingPhoto
                );
            } catch (Exception e) {
                // An empty queue makes remove(0) throw; this branch then shows the success message
                // without finishing the activity.
                SnackbarHelper.showSuccessMessage("Monstervat status succesvol weggeschreven", SnackbarHelper.POSITION_TOP);
            }
        }
    }

    @OnClick(R.id.select_photo)
    public void selectPhotos() {
        EasyImage.openGallery(this, 0);
    }

    @OnClick(R.id.make_photo)
    public void makePhotos() {
        PhotoHelper.openCamera(INTENT_REQUEST_GET_IMAGES);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or camera returns a result other than RESULT_OK, which ends the loop
        // of reopening them.
        if (resultCode == RESULT_OK) {
            if (requestCode == EasyImage.REQ_PICK_PICTURE_FROM_GALLERY) {
                EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
                    @Override
                    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                    }

                    @Override
                    public void onImagesPicked(List<File> imagesFiles, EasyImage.ImageSource source, int type) {
                        // The thumbnails are rebuilt after each file, and the gallery then reopens
                        // so the user can keep picking until they cancel.
                        for (File file : imagesFiles) {
                            processPhoto(file);
                            showMedia();
                        }
                        EasyImage.openGallery(SharedInstance.getInstance().getContext(), 0);
                    }

                });
            } else {
                // Any request code other than the gallery's is treated as a camera shot read from
                // PhotoHelper.tmpImageFile.
                processPhoto(new File(PhotoHelper.tmpImageFile));
            }

            // The camera reopens after each shot, so capturing continues until the user cancels.
            if (requestCode == INTENT_REQUEST_GET_IMAGES) {
                showMedia();
                PhotoHelper.openCamera(INTENT_REQUEST_GET_IMAGES);
            }
        }
    }

    private void processPhoto(File imgFile) {
        // Only the compressed bytes are stored here; the encoding for upload happens in
        // prepareImagesForUpload.
        images.add(ImageUtils.compressImage(imgFile));
    }

    private void disableSendButton(){
        DialogHelper.showProgressDialog();
        submitBtn.setClickable(false);
        submitBtn.setBackgroundColor( Color.parseColor("#CECECE"));
    }

    private void enableSendButton(){
        DialogHelper.hideProgressDialog();
        submitBtn.setClickable(true);
        submitBtn.setBackgroundColor( ResourceHelper.getColor(R.color.white));
    }

    private void showMedia() {
        // The container is rebuilt from images on every call, so each child's index equals its
        // list index, which the remove handler relies on.
        mSelectedImagesContainer.removeAllViews();

        // This only ever shows the container; an empty list leaves its visibility as it was.
        if (images.size() >= 1) {
            mSelectedImagesContainer.setVisibility(View.VISIBLE);
        }

        // Converts 100dp to pixels; for example, at a display density of 3 the thumbnail becomes
        // 300 by 300 pixels.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());

        for (byte[] image : images) {
            View imageHolder = LayoutInflater.from(this).inflate(R.layout.capture_photo_item, null);

            ImageView mediaImage = imageHolder.findViewById(R.id.media_image);
            mediaImage.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
            imageHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index is looked up at click time because earlier removals shift
                    // positions; the list and the container are trimmed together and the upload
                    // queue is rebuilt.
                    images.remove(mSelectedImagesContainer.indexOfChild(imageHolder));
                    mSelectedImagesContainer.removeView(imageHolder);
                    prepareImagesForUpload();
                }
            });
            mSelectedImagesContainer.addView(imageHolder);

            mediaImage.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        }

        // Keeps the upload queue matching the thumbnails currently shown.
        prepareImagesForUpload();
    }

    private void prepareImagesForUpload() {
        // Rebuilding the queue resets the in-flight marker, so the next upload starts from the
        // head of the fresh list.
        currentUploadingPhoto = null;
        imagesForUpload.clear();
        for (byte[] image : images) {
            imagesForUpload.add(PhotoHelper.encodePhoto(image));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle("Monstervat status toevoegen");
        AnalyticsHelper.trackScreen("Monstervat status toevoegen");
    }

    @Override
    protected void onDestroy() {
        // These calls pair with the registrations in onCreate, so no reply reaches the activity
        // after it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wegschrijvenMonstervatStatus);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadPhoto);
        super.onDestroy();
    }
}

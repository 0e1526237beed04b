/*
 * Collects photos of the cleaned collector and uploads them for the tanker order held in
 * SharedInstance.currentlyProcessingTankAuto. A photo arrives through a camera activity result,
 * which is rebroadcast as "photoTaken" and turned into a base64 string in images; showMedia then
 * rebuilds the thumbnails. Photos already stored for the order (the preset collector photos) are
 * downloaded and shown next to them. Submitting uploads the new photos one at a time: each
 * "uploadOrderPhoto" broadcast starts the next upload or a retry, and after the last success the
 * tanker record is written back.
 */
package com.torrivik.division.production.tanker_wizard;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.Router;
import com.torrivik.api.models.FotoMetaData;
import com.torrivik.api.response.Default;
import com.torrivik.api.response.DownloadFoto;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.GsonRequest;
import com.torrivik.helper.ImageUtils;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.PhotoHelper;
import com.torrivik.helper.ResponseCodeHelper;
import com.torrivik.helper.SessionHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.SnackbarHelper;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.helper.TypeFaceHelper;
import com.torrivik.helper.VolleyHelper;
import com.torrivik.lib.view.WMTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LoadTankerStepCleanCollector extends ApplicationActivity {
    @BindView(R.id.btnIcon)
    WMTextView icon;
    @BindView(R.id.submitButton)
    Button submitButton;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.selected_photos_container)
    ViewGroup mSelectedImagesContainer;


    /**
     * Base64 strings of photos taken on this screen and not yet submitted; preset photos are kept
     * separately on the tanker object.
     */
    ArrayList<String> images = new ArrayList<>();
    /**
     * Queue of photos still to send, refilled from images on each submit and emptied from the
     * front by uploadPhotosOneByOne.
     */
    ArrayList<String> imagesToUpoad = new ArrayList<>();
    /**
     * The photo currently being sent; it stays set after a failed upload so the retry sends the
     * same image again.
     */
    private String lastImageUpload;
    private int photosToUpload = 0;
    private int uploadedPhotos = 0;
    /**
     * One retry budget shared by the whole batch rather than counted per photo.
     */
    private int maxRetries = 0;

    private static final int INTENT_REQUEST_GET_IMAGE = 13;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.load_tanker_clean_collector_screen);
        init();
        TypeFaceHelper.setFontAwesome(icon);
        readValues();
    }

    public void readValues() {

        showMedia();
        // The upload receiver stays registered until onDestroy, so upload results that arrive
        // while this screen exists are counted here.
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadOrderPhoto, new IntentFilter("uploadOrderPhoto"));
    }

    /**
     * Receives the compressed camera image that onActivityResult rebroadcasts, adds it to the
     * photo list and redraws the thumbnails.
     */
    private BroadcastReceiver photoTaken = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregisters itself, so each registration made by takePhoto handles exactly one
            // photo.
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(this);
            images.add(PhotoHelper.encodePhoto(intent.getByteArrayExtra("image")));
            showMedia();
        }
    };

    @OnClick(R.id.takePhoto)
    public void takePhoto() {
        PhotoHelper.openCamera(INTENT_REQUEST_GET_IMAGE);
        // LocalBroadcastManager is a process-wide singleton, so the broadcast that
        // onActivityResult sends through this activity reaches this receiver.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(photoTaken, new IntentFilter("photoTaken"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The request code is not checked. Any OK result is read from the shared temporary image
        // file, compressed, and passed on as "photoTaken".
        if (resultCode == Activity.RESULT_OK) {
            File image = new File(PhotoHelper.tmpImageFile);
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("photoTaken").putExtra("image", ImageUtils.compressImage(image)));
        }
    }

    private void showMedia() {
        // Every call rebuilds the whole container, so removed photos disappear and a new photo is
        // added without tracking views one by one.
        mSelectedImagesContainer.removeAllViews();
        // The container is only made visible here and is never hidden, even after every photo has
        // been removed.
        if (images.size() > 0 || SharedInstance.getInstance().currentlyProcessingTankAuto.getPresetCollectorFotos().size() > 0) {
            mSelectedImagesContainer.setVisibility(View.VISIBLE);
        }
        // Converts 100 dp to pixels for the current screen; at a density of 2.0 this gives 200 px
        // square thumbnails.
        final int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
        final int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());

        // Preset photos are already stored on the server. Each one gets a view at once, and its
        // image is filled in later when the download returns.
        for (final FotoMetaData presetFoto : SharedInstance.getInstance().currentlyProcessingTankAuto.getPresetCollectorFotos()) {
            final View imageHolder = LayoutInflater.from(SharedInstance.getInstance().getContext()).inflate(R.layout.capture_photo_item, null);
            final ImageView thumbnail = imageHolder.findViewById(R.id.media_image);
            Map<String, String> params = new HashMap<String, String>();
            params.put("SessieID", SessionHelper.getSessionID());
            params.put("BestandsNaamPad", presetFoto.getBestandsNaamPad());
            // Asks for the stored file by session ID and file path. On success the returned data
            // is drawn into this item's thumbnail, otherwise the response code goes to
            // ResponseCodeHelper.
            VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("DownloadFoto"), DownloadFoto.class, params, new Response.Listener<DownloadFoto>() {
                        @Override
                        public void onResponse(DownloadFoto response) {
                            if (response.isSuccess()) {
                                PhotoHelper.loadImage(response.getFoto().getData(), thumbnail);
                            } else {
                                ResponseCodeHelper.parseCode(response.getResponseCode());
                            }
                        }
                    }
            ));

            imageHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing a stored photo must be confirmed first, because it also calls the
                    // delete API.
                    DialogHelper.showQuestionDialog("Foto verwijderen", "Weet je zeker dat je deze foto wilt verwijderen?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // After the delete request is sent, the view and the preset list entry
                            // are removed straight away, without waiting for the server's reply.
                            SharedInstance.getInstance().getAPI().verwijderFoto(String.valueOf(SharedInstance.getInstance().currentlyProcessingTankAuto.getOrderNummer()), "COLLECTOR", presetFoto.getBestandsNaamPad());
                            mSelectedImagesContainer.removeView(imageHolder);
                            SharedInstance.getInstance().currentlyProcessingTankAuto.getPresetCollectorFotos().remove(presetFoto);
                        }
                    });
                }
            });
            mSelectedImagesContainer.addView(imageHolder);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            thumbnail.setLayoutParams(layoutParams);
        }

        // Photos taken on this screen come after the preset ones and are drawn from their decoded
        // bytes.
        for (final String base64Image : images) {
            final View imageHolder = LayoutInflater.from(SharedInstance.getInstance().getContext()).inflate(R.layout.capture_photo_item, null);
            final ImageView thumbnail = imageHolder.findViewById(R.id.media_image);
            Glide.with(SharedInstance.getInstance().getContext()).load(PhotoHelper.decodePhotoToByteArray(base64Image)).into(thumbnail);
            imageHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The container also holds the preset photos, so remove by value rather than by view index
                    images.remove(base64Image);
                    mSelectedImagesContainer.removeView(imageHolder);
                }
            });
            mSelectedImagesContainer.addView(imageHolder);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            thumbnail.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only newly taken photos count. If only preset photos exist, the submit is refused.
     */
    private boolean valuesAreValid() {
        if (imagesToUpoad.size() > 0) {
            return true;
        }

        return false;
    }

    @OnClick(R.id.submitButton)
    public void saveValue() {
        // Resets the counters and the current photo, so a new submit after a failed batch starts
        // from the first photo again.
        imagesToUpoad.clear();
        uploadedPhotos = 0;
        lastImageUpload = null;
        // Copies the list, so photos removed or added during the upload do not change the batch
        // being sent.
        imagesToUpoad.addAll(images);
        if (valuesAreValid()) {
            disableSendButton();
            if (imagesToUpoad.size() > 0) {
                // Allows three failures per photo across the whole batch; with 2 photos, for
                // example, any 6 failures in total are tolerated before giving up.
                maxRetries = imagesToUpoad.size() * 3;
                photosToUpload = imagesToUpoad.size();
                progressBar.setMax(imagesToUpoad.size());
                showUploadProgress();
                uploadPhotosOneByOne();
            }

        } else {
            SnackbarHelper.showErrorMessage("Invoer incompleet", SnackbarHelper.POSITION_TOP);
        }
    }

    private void uploadPhotosOneByOne() {
        // Sends the pending photo if there is one, otherwise takes the next one from the front of
        // the queue. Only one upload is in flight, and the next starts when the result broadcast
        // arrives.
        if (lastImageUpload != null || imagesToUpoad.size() > 0) {
            if (lastImageUpload == null) {
                lastImageUpload = imagesToUpoad.remove(0);
            }
            // A zero-length image string is not sent.
            if (lastImageUpload.length() > 0) {
                uploadFoto(lastImageUpload);
            }
        }
    }

    /**
     * Handles the result of each photo upload and moves the batch forward. A success advances the
     * count and the queue, and a failure resends the same photo while retries remain.
     */
    private BroadcastReceiver uploadOrderPhoto = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            DialogHelper.hideProgressDialog();
            Default response = IntentHelper.getResponse(intent, Default.class);
            if (response.isSuccess()) {
                uploadedPhotos++;
                updateUploadProgress();
                // After the last photo succeeds, the loading progress moves from 6 to 7 (and only
                // if it is 6), and the whole tanker record is saved.
                if (uploadedPhotos == photosToUpload) {
                    if (SharedInstance.getInstance().currentlyProcessingTankAuto.getVoortgangLaden() == 6) {
                        SharedInstance.getInstance().currentlyProcessingTankAuto.setVoortgangLaden(7);
                    }
                    DialogHelper.showProgressDialog();
                    SharedInstance.getInstance().getAPI().wegschrijvenTankAuto(SharedInstance.getInstance().currentlyProcessingTankAuto);
                } else {
                    if (lastImageUpload != null) {
                        // Clearing the current photo makes uploadPhotosOneByOne take the next one
                        // from the queue instead of resending this one.
                        lastImageUpload = null;
                    }
                    uploadPhotosOneByOne();
                }
            } else {
                if (maxRetries > 0) {
                    maxRetries--;
                    uploadPhotosOneByOne();
                } else {
                    // With no retries left, the button is enabled again so the user can submit the
                    // whole batch anew.
                    hideUploadProgress();
                    enableSendButton();
                    SnackbarHelper.showErrorMessage("Er is iets misgegaan tijdens het opslaan van de foto's.", SnackbarHelper.POSITION_BOTTOM);
                }
            }
        }
    };

    private void uploadFoto(String image) {
        SharedInstance.getInstance().getAPI().uploadOrderFoto(String.valueOf(SharedInstance.getInstance().currentlyProcessingTankAuto.getOrderNummer()), "COLLECTOR", PhotoHelper.generatePhotoName(), image);
    }

    private void disableSendButton() {
        submitButton.setClickable(false);
        submitButton.setBackgroundColor(Color.parseColor("#CECECE"));
    }

    private void enableSendButton() {
        submitButton.setClickable(true);
        submitButton.setBackgroundResource(R.drawable.rounded_yellow);
    }

    private void showUploadProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideUploadProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void updateUploadProgress() {
        progressBar.setProgress(uploadedPhotos);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle("Reiniging collector");
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in readValues, so this receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadOrderPhoto);
        super.onDestroy();
    }
}

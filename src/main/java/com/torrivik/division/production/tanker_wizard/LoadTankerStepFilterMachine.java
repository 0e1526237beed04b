/*
 * Runs the loading-machine filter step of the tanker wizard. It shows a switch and choice rows
 * filled from currentlyProcessingTankAuto, lets the user take photos, and lets the user delete new
 * photos or ones already on the server. On submit it validates the choices and writes them back
 * onto that shared tank auto. New photos are then uploaded one at a time, and each next upload
 * starts only when the uploadOrderPhoto broadcast for the previous one arrives, with one retry
 * budget for the whole batch. Once all photos are up, or when there are none, wegschrijvenTankAuto
 * sends the tank auto, and subclasses can swap the rows, photo kind and preset photos through the
 * protected hooks.
 */
package com.torrivik.division.production.tanker_wizard;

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
import com.torrivik.constant.FilterConditie;
import com.torrivik.constant.FilterDoek;
import com.torrivik.constant.FilterHuis;
import com.torrivik.constant.FotoSoort;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.GsonRequest;
import com.torrivik.helper.ImageUtils;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.ListHelper;
import com.torrivik.helper.PhotoHelper;
import com.torrivik.helper.ResponseCodeHelper;
import com.torrivik.helper.SessionHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.SnackbarHelper;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.helper.TypeFaceHelper;
import com.torrivik.helper.VolleyHelper;
import com.torrivik.lib.form.FormButton;
import com.torrivik.lib.form.FormRowLabel;
import com.torrivik.lib.form.FormRowSpacer;
import com.torrivik.lib.form.FormSwitch;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadTankerStepFilterMachine extends ApplicationActivity {
    /**
     * Request code handed to PhotoHelper.openCamera when a photo is taken.
     */
    private static final int INTENT_REQUEST_GET_IMAGE = 13;

    @BindView(R.id.form)
    FormView form;
    @BindView(R.id.btnIcon) WMTextView icon;
    @BindView(R.id.submitBtn)
    Button submitButton;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.selected_photos_container) ViewGroup mSelectedImagesContainer;

    /**
     * Successful uploads in the current save; saveValue resets it to 0, and it is compared with
     * photosToUpload to decide when the batch is done.
     */
    private int uploadedPhotos = 0;

    /**
     * Encoded photo currently being sent, or null when none is in flight; it stays set after a
     * failed upload so the retry resends the same photo.
     */
    private String lastImageUpload;

    //form elements
    FormSwitch filterCyclone;
    FormButton filterHuis;
    FormButton filterDoek;
    FormButton filterDoekExtra;
    FormButton filterConditie;

    /**
     * Encoded photos taken on this screen. Photos already on the server live in getPresetFotos
     * instead.
     */
    ArrayList<String> images = new ArrayList<>();
    /**
     * Queue of photos for the current save, copied from images and consumed from the front by
     * uploadPhotosOneByOne.
     */
    ArrayList<String> imagesToUpoad = new ArrayList<>();
    /**
     * Failure budget for the whole batch, three per photo, so two photos allow six failed attempts
     * in total rather than three each.
     */
    private int maxRetries = 0;

    /**
     * Number of photos in the batch; when uploadedPhotos reaches it the tank auto is written.
     */
    private int photosToUpload = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.load_tanker_fragment_filter_condition_loading_machine);
        init();

        //init form
        form.init();
        // initForm adds rows to the form, so form.init has to run first, and readValues below
        // needs the rows initForm created.
        initForm();

        TypeFaceHelper.setFontAwesome(icon);
        readValues();
        showMedia();

        // Listens for upload results for the whole activity lifetime; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadOrderPhoto, new IntentFilter("uploadOrderPhoto"));
    }

    /**
     * Builds the machine's rows. LoadTankerStepFilterCondition builds the loading arm's rows
     * instead and overrides readValues, valuesAreValid and storeValues to match.
     */
    protected void initForm() {
        // Starts unchecked with no listener; readValues sets its real state.
        filterCyclone = new FormSwitch("Cyclonefilter gebruikt",false,null);
        // Each choice button starts on the "-1" placeholder text and, when tapped, opens a choice
        // dialog with the display labels of its type, given the button itself.
        filterHuis = new FormButton(FilterHuis.getTypesForValues().get("-1"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogHelper.showChoiceDialog(ListHelper.hashmapToList(FilterHuis.getTypesForDisplay()),filterHuis);
            }
        });
        filterDoek = new FormButton(FilterDoek.getTypesForValues().get("-1"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogHelper.showChoiceDialog(ListHelper.hashmapToList(FilterDoek.getTypesForDisplay()),filterDoek);
            }
        });
        // The extra cloth button starts on the display label under "0" rather than the "-1"
        // placeholder, the same label readValues shows for an extra cloth id of -1.
        filterDoekExtra = new FormButton(FilterDoek.getTypesForDisplay().get("0"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogHelper.showChoiceDialog(ListHelper.hashmapToList(FilterDoek.getTypesForDisplay()),filterDoekExtra);
            }
        });
        filterConditie = new FormButton(FilterConditie.getTypesForValues().get("-1"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogHelper.showChoiceDialog(ListHelper.hashmapToList(FilterConditie.getTypesForDisplay()),filterConditie);
            }
        });

        // Rows are added in screen order as label, control, spacer; no control follows the last
        // label, since the photos are drawn in mSelectedImagesContainer.
        form.addView(new FormRowLabel("Cyclonefilter"));
        form.addView(filterCyclone);
        form.addView(new FormRowSpacer());

        form.addView(new FormRowLabel("Filterhuis machine*"));
        form.addView(filterHuis);
        form.addView(new FormRowSpacer());

        form.addView(new FormRowLabel("Filterdoek machine*"));
        form.addView(filterDoek);
        form.addView(new FormRowSpacer());

        form.addView(new FormRowLabel("Extra filterdoek machine*"));
        form.addView(filterDoekExtra);
        form.addView(new FormRowSpacer());

        form.addView(new FormRowLabel("Conditie filter machine na verlading*"));
        form.addView(filterConditie);
        form.addView(new FormRowSpacer());

        form.addView(new FormRowLabel("Foto van filter machine*"));
    }

    /**
     * Copies the shared tank auto into the rows. An id of -1 shows the placeholder from
     * getTypesForValues, and any other id is looked up by its string form in getTypesForDisplay,
     * so 2 shows the label stored under "2".
     */
    public void readValues() {
        filterCyclone.setChecked(SharedInstance.getInstance().currentlyProcessingTankAuto.isCycloneFilter());

        filterHuis.setText(SharedInstance.getInstance().currentlyProcessingTankAuto.getFilterHuisMachine() == -1 ? FilterHuis.getTypesForValues().get("-1") : FilterHuis.getTypesForDisplay().get(String.valueOf(SharedInstance.getInstance().currentlyProcessingTankAuto.getFilterHuisMachine()))) ;

        filterConditie.setText(SharedInstance.getInstance().currentlyProcessingTankAuto.getConditieFilterNaVerladingMachine() == -1 ? FilterConditie.getTypesForValues().get("-1") : FilterConditie.getTypesForDisplay().get(String.valueOf(SharedInstance.getInstance().currentlyProcessingTankAuto.getConditieFilterNaVerladingMachine())));

        // The cloth value holds the main and extra cloth ids joined by a comma, as storeValues
        // writes it; "4,-1" sets the main cloth to the label under "4" and the extra cloth to the
        // label under "0". A value with one id leaves the extra button as initForm set it, and
        // more than two ids leave both buttons unchanged.
        String[] doekIds = SharedInstance.getInstance().currentlyProcessingTankAuto.getFilterDoekMachine().split(",");
        if (doekIds.length == 1) {
            filterDoek.setText( doekIds[0].equals("-1") ? FilterDoek.getTypesForValues().get("-1") : FilterDoek.getTypesForDisplay().get(doekIds[0]));
        } else if (doekIds.length == 2) {
            filterDoek.setText(doekIds[0].equals("-1") ? FilterDoek.getTypesForValues().get("-1") : FilterDoek.getTypesForDisplay().get(doekIds[0]));
            filterDoekExtra.setText(doekIds[1].equals("-1") ? FilterDoek.getTypesForDisplay().get("0") : FilterDoek.getTypesForDisplay().get(doekIds[1]));
        }
    }

    /**
     * Photo kind of the uploads and deletes on this screen.
     */
    protected String getFotoSoort() {
        return FotoSoort.FILTERDOEK_MACHINE;
    }

    /**
     * Photos already on the server for this screen's filter.
     */
    protected List<FotoMetaData> getPresetFotos() {
        return SharedInstance.getInstance().currentlyProcessingTankAuto.getPresetConditieFilterFotosMachine();
    }

    @OnClick(R.id.takePhoto)
    public void takePhoto() {
        // The receiver is registered per tap and unregisters itself on its first broadcast.
        PhotoHelper.openCamera(LoadTankerStepFilterMachine.INTENT_REQUEST_GET_IMAGE);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext())
                .registerReceiver(photoTaken, new IntentFilter("photoTaken"));
    }

    private BroadcastReceiver photoTaken = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext())
                    .unregisterReceiver(this);
            // The compressed bytes from onActivityResult are encoded and kept in images; showMedia
            // then rebuilds every thumbnail, the server ones included.
            images.add(PhotoHelper.encodePhoto(intent.getByteArrayExtra("image")));
            showMedia();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful camera result reads the shared temp file, compresses it and hands the bytes
        // to photoTaken through a local broadcast.
        if (resultCode == RESULT_OK) {
            File file = new File(PhotoHelper.tmpImageFile);
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("photoTaken").putExtra("image", ImageUtils.compressImage(file)));
        }
    }

    /**
     * Rebuilds the thumbnail strip from scratch, with server photos first and then the photos
     * taken here.
     */
    private void showMedia() {
        this.mSelectedImagesContainer.removeAllViews();

        // Shown once either list has a photo; this method does not hide it again when both are
        // empty.
        if(images.size() > 0 || getPresetFotos().size() > 0) {
            this.mSelectedImagesContainer.setVisibility(View.VISIBLE);
        }

        // 100 dp converted to pixels for the current screen, e.g. 200 px at a density of 2.0.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());

        if(getPresetFotos().size() > 0) {
            for(final FotoMetaData presetFoto : getPresetFotos()) {

                View imageHolder = LayoutInflater.from(SharedInstance.getInstance().getContext()).inflate(R.layout.capture_photo_item, null);
                final ImageView thumbnail = imageHolder.findViewById(R.id.media_image);

                // Each server photo is downloaded again on every call by posting the session id
                // and its stored path to the DownloadFoto route. The thumbnail fills in when the
                // response arrives, and on failure the code goes to ResponseCodeHelper with no
                // image shown.
                Map<String, String> params = new HashMap<String, String>();
                params.put("SessieID", SessionHelper.getSessionID());
                params.put("BestandsNaamPad", presetFoto.getBestandsNaamPad());

                VolleyHelper
                        .getInstance()
                        .addToRequestQueue(new GsonRequest<DownloadFoto>(Request.Method.POST, Router.getRouteURL("DownloadFoto"), DownloadFoto.class, params, new Response.Listener<DownloadFoto>() {
                            @Override
                            public void onResponse(DownloadFoto foto) {
                                if (foto.isSuccess()) {
                                    PhotoHelper.loadImage(foto.getFoto().getData(), thumbnail);
                                } else {
                                    ResponseCodeHelper.parseCode(foto.getResponseCode());
                                }
                            }
                        }));

                imageHolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deleting a server photo asks for confirmation. On yes it calls
                        // verwijderFoto with the order number, photo kind and stored path, then
                        // removes the thumbnail and the list entry at once without waiting for a
                        // result.
                        String message = "Weet je zeker dat je deze foto wilt verwijderen?";
                        final DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                SharedInstance.getInstance().getAPI().verwijderFoto(String.valueOf(SharedInstance.getInstance().currentlyProcessingTankAuto.getOrderNummer()), getFotoSoort(),presetFoto.getBestandsNaamPad());
                                mSelectedImagesContainer.removeView(imageHolder);
                                getPresetFotos().remove(presetFoto);
                            }
                        };
                        DialogHelper.showQuestionDialog("Foto verwijderen", message, onClick);
                    }
                });

                this.mSelectedImagesContainer.addView(imageHolder);
                thumbnail.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            }
        }

        if(images.size() > 0) {
            // New photos are decoded from their stored string and drawn by Glide, with no network
            // involved.
            for (final String encodedPhoto : images) {
                View imageHolder = LayoutInflater.from(SharedInstance.getInstance().getContext()).inflate(R.layout.capture_photo_item, null);

                final ImageView thumbnail = imageHolder.findViewById(R.id.media_image);

                Glide.with(SharedInstance.getInstance().getContext()).load(PhotoHelper.decodePhotoToByteArray(encodedPhoto)).into(thumbnail);
                imageHolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the photo at once with no confirmation, so it will not be
                        // uploaded; remove drops the first equal string.
                        images.remove(encodedPhoto);
                        mSelectedImagesContainer.removeView(imageHolder);
                    }
                });
                this.mSelectedImagesContainer.addView(imageHolder);
                thumbnail.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            }
        }
    }

    /**
     * Maps each button's text back to its key and requires all four keys to differ from -1, so a
     * button still on its placeholder fails. The extra cloth is looked up in the display map, so
     * its initial label under "0" counts as valid.
     */
    protected boolean valuesAreValid() {
        return  Integer.valueOf(ListHelper.getKeyByValue(FilterHuis.getTypesForValues(), filterHuis.getText())) !=  -1 &&
                Integer.valueOf(ListHelper.getKeyByValue(FilterDoek.getTypesForDisplay(), filterDoek.getText())) !=  -1 &&
                Integer.valueOf(ListHelper.getKeyByValue(FilterDoek.getTypesForDisplay(), filterDoekExtra.getText())) !=  -1 &&
                Integer.valueOf(ListHelper.getKeyByValue(FilterConditie.getTypesForValues(), filterConditie.getText())) !=  -1;
    }

    /**
     * Writes the chosen values onto currentlyProcessingTankAuto before the photos and the tank
     * auto are sent.
     */
    protected void storeValues() {
        // Progress 2 moves to 5 for a dbo tank auto and to 3 otherwise; any other progress value
        // is kept.
        if(SharedInstance.getInstance().currentlyProcessingTankAuto.getVoortgangLaden() == 2) {
            if(SharedInstance.getInstance().currentlyProcessingTankAuto.isDbo()) {
                SharedInstance.getInstance().currentlyProcessingTankAuto.setVoortgangLaden(5);
            } else {
                SharedInstance.getInstance().currentlyProcessingTankAuto.setVoortgangLaden(3);
            }
        }

        SharedInstance.getInstance().currentlyProcessingTankAuto.setCycloneFilter(filterCyclone.isChecked());
        SharedInstance.getInstance().currentlyProcessingTankAuto.setFilterHuisMachine(Integer.valueOf(ListHelper.getKeyByValue(FilterHuis.getTypesForValues(), filterHuis.getText())));
        // Main and extra cloth keys are joined with a comma, e.g. "4,0", the form readValues
        // splits.
        SharedInstance.getInstance().currentlyProcessingTankAuto.setFilterDoekMachine(ListHelper.getKeyByValue(FilterDoek.getTypesForDisplay(), filterDoek.getText()) + "," + ListHelper.getKeyByValue(FilterDoek.getTypesForDisplay(), filterDoekExtra.getText()));
        SharedInstance.getInstance().currentlyProcessingTankAuto.setConditieFilterNaVerladingMachine(Integer.valueOf(ListHelper.getKeyByValue(FilterConditie.getTypesForValues(), filterConditie.getText())));
    }

    @OnClick(R.id.submitBtn)
    public void saveValue() {
        // When valid, the values are stored and the button is disabled before any upload, so
        // further taps do nothing until a final upload failure enables it again.
        if(valuesAreValid()) {
            storeValues();

            disableSendButton();

            // Per-save state is reset, so a second submit after a failed batch starts over with
            // every photo in images.
            uploadedPhotos = 0;
            lastImageUpload = null;
            imagesToUpoad.clear();

            //Only new images
            for (String image : images) {
                imagesToUpoad.add(image);
            }

            if (imagesToUpoad.size() > 0) {
                // e.g. three photos give photosToUpload 3, a bar maximum of 3 and nine retries.
                this.maxRetries = (imagesToUpoad.size() * 3);
                this.photosToUpload = imagesToUpoad.size();
                this.progressBar.setMax(imagesToUpoad.size());
                showUploadProgress();
                uploadPhotosOneByOne();
            } else {
                // With no new photos the tank auto is written directly behind a progress dialog.
                DialogHelper.showProgressDialog();
                SharedInstance.getInstance().getAPI().wegschrijvenTankAuto(SharedInstance.getInstance().currentlyProcessingTankAuto); //Proceed without photos
            }
        }
        else {
            SnackbarHelper.showErrorMessage("Invoer incompleet", SnackbarHelper.POSITION_TOP);
        }
    }

    private void uploadPhotosOneByOne() {
        // Resends lastImageUpload if one is pending, otherwise takes the next photo from the front
        // of the queue, and with neither it does nothing. An empty string is not sent.
        if(lastImageUpload != null || imagesToUpoad.size() > 0) {
            if(lastImageUpload == null) {
                lastImageUpload = imagesToUpoad.remove(0);
            }

            if(lastImageUpload.length() > 0) {
                uploadFoto(lastImageUpload);
            }
        }
    }

    private void uploadFoto(String encodedPhoto) {
        // Sends one photo under the order number and this screen's photo kind with a freshly
        // generated name; this method does not wait, and the next step is driven by the
        // uploadOrderPhoto receiver.
        SharedInstance.getInstance().getAPI().uploadOrderFoto(String.valueOf(SharedInstance.getInstance().currentlyProcessingTankAuto.getOrderNummer()), getFotoSoort(), PhotoHelper.generatePhotoName(), encodedPhoto);
    }

    private BroadcastReceiver uploadOrderPhoto = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intents) {
            // Each broadcast is treated as the result of the upload in flight.
            DialogHelper.hideProgressDialog();
            Default response = IntentHelper.getResponse(intents, Default.class);
            // On success the bar advances. After the last photo, e.g. the third of three, the tank
            // auto is written; otherwise lastImageUpload is cleared so the next queued photo is
            // sent.
            if (response.isSuccess()) {
                uploadedPhotos++;
                updateUploadProgress();
                if(uploadedPhotos == photosToUpload) {
                    DialogHelper.showProgressDialog();
                    SharedInstance.getInstance().getAPI().wegschrijvenTankAuto(SharedInstance.getInstance().currentlyProcessingTankAuto);
                } else {
                    if(lastImageUpload != null) {
                        lastImageUpload = null;
                    }
                    uploadPhotosOneByOne();
                }
            }
            else {
                // On failure the same photo is resent while the shared budget lasts. Once it is
                // spent, the bar is hidden, the button is enabled and an error is shown, while the
                // values already stored stay on the tank auto.
                if(maxRetries > 0) {
                    maxRetries--;
                    uploadPhotosOneByOne();
                } else {
                    hideUploadProgress();
                    enableSendButton();
                    SnackbarHelper.showErrorMessage("Er is iets misgegaan tijdens het opslaan van de foto's.", SnackbarHelper.POSITION_BOTTOM);
                }
            }
        }
    };

    private void disableSendButton() {
        this.submitButton.setClickable(false);
        // The grey background marks the button as inactive while setClickable(false) blocks taps.
        this.submitButton.setBackgroundColor(Color.parseColor("#CECECE"));
    }

    private void enableSendButton() {
        this.submitButton.setClickable(true);
        // Restores the normal look along with clickability.
        this.submitButton.setBackgroundResource(R.drawable.rounded_yellow);
    }

    private void showUploadProgress() {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    private void hideUploadProgress() {
        this.progressBar.setVisibility(View.GONE);
    }

    private void updateUploadProgress() {
        // Progress counts photos, matching the maximum set in saveValue.
        this.progressBar.setProgress(this.uploadedPhotos);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is set on every resume, so it is restored when the user comes back from the
        // camera.
        ToolBarHelper.setTitle("Filter conditie machine");
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadOrderPhoto);
        super.onDestroy();
    }
}

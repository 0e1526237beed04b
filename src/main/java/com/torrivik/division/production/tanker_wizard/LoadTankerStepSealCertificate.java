/*
 * Shows a tank vehicle's base details and one block per cleaning seal. When submitted, it checks
 * that every seal is marked OK and has a photo, either a taken one or a preset one. It then
 * uploads the taken photos one at a time and saves the vehicle through the API. The vehicle lives
 * in `SharedInstance.currentlyProcessingTankAuto` and is read and written throughout. Upload
 * results come back as "uploadPhoto" local broadcasts, and each successful result starts the next
 * upload. Camera results are compressed and rebroadcast as "photoTaken".
 */
package com.torrivik.division.production.tanker_wizard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.Zegel;
import com.torrivik.api.response.Default;
import com.torrivik.division.production.view.SealCertificateBlock;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.ImageUtils;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.PhotoHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.SnackbarHelper;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.form.FormRowLabel;
import com.torrivik.lib.form.FormRowLine;
import com.torrivik.lib.form.FormRowSimple;
import com.torrivik.lib.form.FormRowSpacer;
import com.torrivik.lib.form.FormView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LoadTankerStepSealCertificate extends ApplicationActivity {
    /**
     * Request code passed to the camera helper; `onActivityResult` handles any OK result without
     * comparing it.
     */
    private static final int INTENT_REQUEST_GET_IMAGE = 13;

    @BindView(R.id.form)
    FormView form;

    @BindView(R.id.submitBtn)
    Button submitButton;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Seals whose taken photo still has to be sent; filled in `saveValue` and drained from the
     * front by `uploadPhotosOneByOne`.
     */
    private List<Zegel> zegelsToUpload = new ArrayList<>();
    /**
     * One block per cleaning seal, in display order; used for validation and to rebuild the
     * vehicle's seal list.
     */
    private List<SealCertificateBlock> zegelRegels = new ArrayList<>();
    /**
     * Seal whose upload is in flight; it stays set after a failure so the retry resends the same
     * seal, and is cleared after a success.
     */
    private Zegel lastZegelToUpload;

    private int photosToUpload = 0;
    private int uploadedPhotos = 0;
    /**
     * Retry budget shared by all photos of one submit, not counted per photo.
     */
    private int maxRetries = 0;

    /**
     * Handles each upload response: on failure it retries while budget remains, and on success it
     * either saves the vehicle or sends the next photo.
     */
    private BroadcastReceiver uploadPhoto = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DialogHelper.hideProgressDialog();
            Default uploadPhotoRequest = IntentHelper.getResponse(intent, Default.class);

            if (!uploadPhotoRequest.isSuccess()) {
                // With the budget spent, the user gets the button back and can submit again, which
                // resets the whole upload state.
                if (maxRetries > 0) {
                    maxRetries--;
                    uploadPhotosOneByOne();
                } else {
                    hideUploadProgress();
                    enableSendButton();
                    SnackbarHelper.showErrorMessage("Er is iets misgegaan tijdens het opslaan van de foto's.",
                            SnackbarHelper.POSITION_BOTTOM);
                }
            } else {
                uploadedPhotos++;
                updateUploadProgress();

                // Example: with 3 photos, the third success makes 3 == 3 and triggers the save
                // instead of another upload.
                if (uploadedPhotos == photosToUpload) {
                    DialogHelper.showProgressDialog();
                    SharedInstance.getInstance().getAPI().wegschrijvenTankAuto(SharedInstance.getInstance().currentlyProcessingTankAuto);
                } else {
                    // Clearing the in-flight seal makes the next call take a fresh seal from the
                    // queue instead of resending this one.
                    if (lastZegelToUpload != null) {
                        lastZegelToUpload = null;
                    }
                    uploadPhotosOneByOne();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.load_tanker_seal_certificate_screen);
        init();
        initCheckList();
        // Registered for the activity's lifetime and removed in `onDestroy`, so responses only
        // arrive while the screen exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadPhoto, new IntentFilter("uploadPhoto"));
    }

    private void initCheckList() {
        form.init();
        form.addView(new FormRowLabel(ResourceHelper.getString(R.string.form_base_information)));
        form.addView(new FormRowSimple("Kenteken auto", SharedInstance.getInstance().currentlyProcessingTankAuto.getKentekenAuto(), true));
        form.addView(new FormRowSimple("Kenteken oplegger", SharedInstance.getInstance().currentlyProcessingTankAuto.getKentekenOplegger(), true));
        form.addView(new FormRowSimple("Reinigingscertificaatnummer", SharedInstance.getInstance().currentlyProcessingTankAuto.getReinigingsCertificaatNummer(), true));
        form.addView(new FormRowSpacer());
        form.addView(new FormRowLabel("Reinigingzegels:"));

        // With no seals, no blocks are added, so validation later passes trivially.
        if (SharedInstance.getInstance().currentlyProcessingTankAuto.getReinigingZegels().size() > 0) {
            for (Zegel z : SharedInstance.getInstance().currentlyProcessingTankAuto.getReinigingZegels()) {
                SealCertificateBlock zR = new SealCertificateBlock(this, z);
                zegelRegels.add(zR);
                form.addView(zR);
            }
        } else {
            form.addView(new FormRowLine());
            form.addView(new FormRowLabel("Geen reinigingszegels beschikbaar"));
        }
    }

    /**
     * Saves the vehicle immediately, skipping seal validation and photo uploads.
     */
    public void orderBlocked() {
        DialogHelper.showProgressDialog();
        SharedInstance.getInstance().getAPI().wegschrijvenTankAuto(SharedInstance.getInstance().currentlyProcessingTankAuto);
    }

    public void openPhotoPicker() {
        PhotoHelper.openCamera(INTENT_REQUEST_GET_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Compresses the image at `PhotoHelper`'s temp file path and broadcasts the bytes
            // under the extra key "image".
            byte[] imageByteArray = ImageUtils.compressImage(new File(PhotoHelper.tmpImageFile));
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("photoTaken").putExtra("image", imageByteArray));
        }
    }

    public String getOrderNummer() {
        return  String.valueOf(SharedInstance.getInstance().currentlyProcessingTankAuto.getOrderNummer());
    }

    @OnClick(R.id.submitBtn)
    public void saveValue() {
        if (sealsAreValid()) {
            disableSendButton();

            // Only advances loading progress from step 3 to 4; any other value is left as is.
            if(SharedInstance.getInstance().currentlyProcessingTankAuto.getVoortgangLaden() == 3)
            {
                SharedInstance.getInstance().currentlyProcessingTankAuto.setVoortgangLaden(4);
            }

            // Rebuilds the vehicle's seal list from the blocks so edits made in the blocks are
            // stored before saving.
            List<Zegel> reinigingsZegels = new ArrayList<>();

            for(SealCertificateBlock zRB : zegelRegels)
            {
                reinigingsZegels.add(zRB.getZegel());
            }

            SharedInstance.getInstance().currentlyProcessingTankAuto.setReinigingZegels(reinigingsZegels);

            // Resets per-submit state so a resubmit after a failed upload starts from an empty
            // queue.
            zegelsToUpload.clear();
            uploadedPhotos = 0;
            lastZegelToUpload = null;

            for(SealCertificateBlock zR : zegelRegels)
            {
                // Only seals with a taken photo are queued; seals relying on a preset photo are
                // not uploaded.
                if(zR.getZegel().getReinigingZegelFoto().length() > 0)
                {
                    zegelsToUpload.add(zR.getZegel());
                }
            }

            if (zegelsToUpload.size() > 0) {
                // Example: 2 photos give 6 retries in total, `photosToUpload` 2 and a progress bar
                // maximum of 2.
                maxRetries = zegelsToUpload.size() * 3;
                photosToUpload = zegelsToUpload.size();
                progressBar.setMax(zegelsToUpload.size());
                showUploadProgress();
                uploadPhotosOneByOne();
            } else {
                // Nothing to upload, so the vehicle is saved at once.
                DialogHelper.showProgressDialog();
                SharedInstance.getInstance().getAPI().wegschrijvenTankAuto(SharedInstance.getInstance().currentlyProcessingTankAuto);
            }
        } else {
            SnackbarHelper.showErrorMessage("Alle zegels dienen gecontroleerd te zijn en voorzien van een foto", SnackbarHelper.POSITION_TOP);
        }
    }

    /**
     * Counts failing seals and is valid only when the count is zero; an empty seal list is
     * therefore valid.
     */
    private boolean sealsAreValid() {
        boolean valid = false;

        int error = 0;

        for(SealCertificateBlock zR : zegelRegels)
        {
            // A seal fails if it has neither a taken photo nor a preset file path, or if it is not
            // marked OK; a preset photo alone is enough.
            if((zR.getZegel().getReinigingZegelFoto().length() == 0 && zR.getZegel().getPresetReinigingZegelFoto().getBestandsNaamPad().length() ==0) || !zR.getZegel().isOk())
            {
                error++;
            }
        }

        if(error == 0)
        {
            valid = true;
        }

        return valid;
    }

    private void uploadPhotosOneByOne() {
        // Does nothing when no seal is in flight and the queue is empty.
        if (lastZegelToUpload != null || zegelsToUpload.size() > 0) {
            if (lastZegelToUpload == null) {
                lastZegelToUpload = zegelsToUpload.remove(0);
            }

            if (lastZegelToUpload.getReinigingZegelFoto().length() > 0) {
                uploadReinigingZegelFoto(lastZegelToUpload);
            }
        }
    }

    private void uploadReinigingZegelFoto(Zegel zegel) {
        // Sends the order number, the category "REINZEGEL", a file name built from the seal number
        // plus ".jpg", and the photo data; the response arrives through the "uploadPhoto"
        // receiver.
        SharedInstance.getInstance().getAPI().uploadZegelFoto(
                String.valueOf(SharedInstance.getInstance().currentlyProcessingTankAuto.getOrderNummer()),
                "REINZEGEL",
                zegel.getZegelNummer() + ".jpg",
                zegel.getReinigingZegelFoto());
    }

    private void disableSendButton() {
        // Clickability is turned off, not enabled state, so only the click handling stops while an
        // upload or save runs.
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
        // Progress is the count of successful uploads against the maximum set in `saveValue`.
        progressBar.setProgress(uploadedPhotos);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle("Controle reinigingszegels");
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the superclass teardown so no upload response reaches a destroyed
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadPhoto);
        super.onDestroy();
    }
}

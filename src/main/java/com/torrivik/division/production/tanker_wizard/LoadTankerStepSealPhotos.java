/*
 * Runs the seal-photo step of loading a tanker. It lists the current truck's seals as
 * SealPhotoBlock rows and, for collector-loaded trucks, shows collector photos. On submit it
 * uploads the photos one at a time and then saves the truck. State is shared through
 * SharedInstance.currentlyProcessingTankAuto, which the screen reads on start and overwrites with
 * the on-screen seal list before any upload. Camera results come back through onActivityResult and
 * are rebroadcast locally as photoTaken or collectorPhotoTaken. Upload results arrive as
 * uploadPhoto or uploadOrderPhoto broadcasts, and the uploadPhoto receiver answers each one with
 * the next upload, a retry or the final save.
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
import android.widget.LinearLayout;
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
import com.torrivik.api.models.Zegel;
import com.torrivik.api.response.Default;
import com.torrivik.api.response.DownloadFoto;
import com.torrivik.division.production.view.SealPhotoBlock;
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
import com.torrivik.lib.form.FormRowLabel;
import com.torrivik.lib.form.FormView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadTankerStepSealPhotos extends ApplicationActivity {

    /**
     * Queue of seals whose photo still has to be sent; startPhotoUpload or saveCurrentProgress
     * fills it, and uploadPhotosOneByOne drains it from the front.
     */
    private List<Zegel> zegelsToUpload = new ArrayList<>();
    /**
     * One block per seal on screen, in display order; saving and uploading read this list, not the
     * truck's own seal list.
     */
    private List<SealPhotoBlock> zegelRegels = new ArrayList<>();


    @BindView(R.id.form)
    FormView form;

    @BindView(R.id.submitBtn)
    Button submitButton;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.cleanCollector)
    LinearLayout cleanCollector;

    @BindView(R.id.selected_photos_container)
    ViewGroup mSelectedImagesContainer;

    /**
     * Collector photos taken in this session, held as encoded strings; preset collector photos
     * already on the server are kept on the truck instead.
     */
    ArrayList<String> collectorImages = new ArrayList<>();
    /**
     * Snapshot of collectorImages taken at submit and consumed from the front during upload, so
     * the displayed list stays intact.
     */
    ArrayList<String> collortorImagesToUpoad = new ArrayList<>();

    /**
     * Request codes passed to the camera and matched in onActivityResult to choose which broadcast
     * to send.
     */
    private final static int INTENT_REQUEST_GET_COLLECTOR_IMAGE = 13;
    private final static int INTENT_REQUEST_GET_IMAGE = 14;

    /**
     * Upload counters: the total photos queued, the successes so far and one retry budget shared
     * by every photo in the run.
     */
    private int photosToUpload = 0;
    private int uploadedPhotos = 0;
    private int maxRetries = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.load_tanker_seal_photos_screen);
        init();
        initCheckList();
        // Both upload actions go to the same receiver, so seal and collector results drive one
        // chain; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadPhoto, new IntentFilter("uploadPhoto"));
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadPhoto, new IntentFilter("uploadOrderPhoto"));
        TypeFaceHelper.setFontAwesome(this.findViewById(R.id.btnIcon));
    }

    private void initCheckList() {
        form.init();
        // The value 1 switches on the collector section; saveValue repeats this test so collector
        // photos also count toward completeness.
        if (SharedInstance.getInstance().currentlyProcessingTankAuto.getOnderBovenGeladen() == 1) {
            cleanCollector.setVisibility(View.VISIBLE);

            showCollectorMedia();

        }

        form.addView(new FormRowLabel("Toegevoegde zegels:"));
        if (SharedInstance.getInstance().currentlyProcessingTankAuto.getZegels().size() > 0) {

            for (Zegel z: SharedInstance.getInstance().currentlyProcessingTankAuto.getZegels()) {
                SealPhotoBlock block = new SealPhotoBlock(this, z);
                zegelRegels.add(block);
                form.addView(block);
            }
        }


    }


    /**
     * Asks for confirmation, then removes the seal from the row list, the form and the truck's
     * seal list so the three stay in step; cancelling changes nothing.
     */
    public void removeSeal(final SealPhotoBlock sealPhotoBlock) {

        DialogHelper.showQuestionDialog("Zegel verwijderen", "Weet je zeker dat je zegel: " + sealPhotoBlock.getZegel().getZegelNummer() + " wilt verwijderen?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                zegelRegels.remove(sealPhotoBlock);
                form.removeView(sealPhotoBlock);

                SharedInstance.getInstance().currentlyProcessingTankAuto.getZegels().remove(sealPhotoBlock.getZegel());
            }
        });
    }


    @OnClick(R.id.takeCollectorPhoto)
    public void takePhoto() {
        // The receiver is registered on each tap and removes itself after one photo; a cancelled
        // camera sends no broadcast, so it stays registered until the next photo arrives.
        PhotoHelper.openCamera(INTENT_REQUEST_GET_COLLECTOR_IMAGE);

        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(collectorPhotoTaken, new IntentFilter("collectorPhotoTaken"));
    }


    private BroadcastReceiver collectorPhotoTaken = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(this);
            // The compressed bytes sent by onActivityResult are stored as an encoded string, and
            // the whole strip is rebuilt.
            collectorImages.add(com.torrivik.helper.PhotoHelper.encodePhoto(intent.getByteArrayExtra("image")));
            showCollectorMedia();
        }
    };

    /**
     * Rebuilds the photo strip from scratch: preset collector photos first, each fetched from the
     * server, then the photos taken here, all as 100 dp squares.
     */
    private void showCollectorMedia() {

        mSelectedImagesContainer.removeAllViews();
        // The container is made visible here but never hidden again, so it stays shown after its
        // last photo is removed.
        if (collectorImages.size() > 0 || SharedInstance.getInstance().currentlyProcessingTankAuto.getPresetCollectorFotos().size() > 0) {
            mSelectedImagesContainer.setVisibility(View.VISIBLE);
        }

        // Converts 100 dp to pixels for the current screen, e.g. 200 px at a density of 2.0; the
        // int cast truncates any fraction.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());

        for (final FotoMetaData presetFoto: SharedInstance.getInstance().currentlyProcessingTankAuto.getPresetCollectorFotos()) {

            LayoutInflater inflater = LayoutInflater.from(SharedInstance.getInstance().getContext());

            final View imageHolder = inflater.inflate(R.layout.capture_photo_item, null);
            final ImageView thumbnail = imageHolder.findViewById(R.id.media_image);

            Map map = new HashMap();
            map.put("SessieID", SessionHelper.getSessionID());
            map.put("BestandsNaamPad", presetFoto.getBestandsNaamPad());

            // Each preset thumbnail is filled asynchronously by a DownloadFoto POST carrying the
            // session id and the stored path; on failure the response code goes to
            // ResponseCodeHelper and the thumbnail stays empty.
            VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<DownloadFoto>(Request.Method.POST, Router.getRouteURL("DownloadFoto"), DownloadFoto.class, map, new Response.Listener<DownloadFoto>() {
                @Override
                public void onResponse(DownloadFoto response) {

                    if (response.isSuccess()) {
                        PhotoHelper.loadImage(response.getFoto().getData(), thumbnail);
                    }  else {
                        ResponseCodeHelper.parseCode(response.getResponseCode());
                    }

                }
            }));

            imageHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DialogHelper.showQuestionDialog("Foto verwijderen", "Weet je zeker dat je deze foto wilt verwijderen?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Deleting a preset photo asks the server to remove it, then drops the
                            // view and the truck's preset entry without waiting for a reply.
                            SharedInstance.getInstance().getAPI().verwijderFoto(String.valueOf(SharedInstance.getInstance().currentlyProcessingTankAuto.getOrderNummer()), "COLLECTOR", presetFoto.getBestandsNaamPad());

                            mSelectedImagesContainer.removeView(imageHolder);
                            SharedInstance.getInstance().currentlyProcessingTankAuto.getPresetCollectorFotos().remove(presetFoto);

                        }
                    });

                }
            });

            mSelectedImagesContainer.addView(imageHolder);
            // Setting the size after the thumbnail is in the container gives every tile the same
            // 100 dp box.
            thumbnail.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        }

        for (final String bitmap : collectorImages) {

            LayoutInflater inflater = LayoutInflater.from(SharedInstance.getInstance().getContext());

            final View imageHolder = inflater.inflate(R.layout.capture_photo_item, null);
            final ImageView thumbnail = imageHolder.findViewById(R.id.media_image);
            // Local photos need no request; Glide loads the decoded bytes directly.
            Glide.with(SharedInstance.getInstance().getContext())
                    .load(PhotoHelper.decodePhotoToByteArray(bitmap))
                    .into(thumbnail);

            // Unlike a preset photo, a local photo is removed on a single tap with no confirmation
            // dialog.
            imageHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The container also holds the preset photos, so remove by value rather than by view index
                    collectorImages.remove(bitmap);
                    mSelectedImagesContainer.removeView(imageHolder);
                }
            });

            mSelectedImagesContainer.addView(imageHolder);
            thumbnail.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        }
    }


    private boolean openPhotoPicker = false;

    /**
     * Opens the camera for a seal photo, whose result is rebroadcast as photoTaken; the flag set
     * here is cleared on every resume.
     */
    public void openPhotoPicker() {
        openPhotoPicker = true;
        PhotoHelper.openCamera(INTENT_REQUEST_GET_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled captures send nothing. On success the photo is read from
        // PhotoHelper.tmpImageFile, compressed and rebroadcast under the action that matches the
        // request code.
        if(resultCode == RESULT_OK){

            File file = new File(PhotoHelper.tmpImageFile);

            if (requestCode == INTENT_REQUEST_GET_IMAGE) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("photoTaken").putExtra("image", ImageUtils.compressImage(file)));
            }
            if (requestCode == INTENT_REQUEST_GET_COLLECTOR_IMAGE) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("collectorPhotoTaken").putExtra("image", ImageUtils.compressImage(file)));
            }
        }
    }




    /**
     * Order number of the truck as a string, for code that holds this activity.
     */
    public String getOrderNummer() {
        return String.valueOf(SharedInstance.getInstance().currentlyProcessingTankAuto.getOrderNummer());
    }


    @OnClick(R.id.submitBtn)
    public void saveValue() {

        // An invalid form only shows an error; the button stays enabled and nothing is saved.
        if (sealsAreValid()) {
            disableSendButton();

            // The upload queue is refilled from the current collector photos, so submitting again
            // after a failed run starts with the full set.
            collortorImagesToUpoad.clear();
            collortorImagesToUpoad.addAll(collectorImages);

            // The truck's seal list is replaced by the on-screen rows so that uploads and the
            // final save see the same seals.
            List<Zegel> zegels = new ArrayList<>();
            for (SealPhotoBlock b : zegelRegels) {
               zegels.add(b.getZegel());
            }
            SharedInstance.getInstance().currentlyProcessingTankAuto.setZegels(zegels);

            // A complete form sets progress to 8 and uploads. An incomplete one shows a warning
            // and still uploads when the dialog's listener fires, but leaves the progress value as
            // it was. For example, collector mode with two seals and no collector photo of either
            // kind takes the warning path.
            if (SharedInstance.getInstance().currentlyProcessingTankAuto.getOnderBovenGeladen() == 1) {

                if (SharedInstance.getInstance().currentlyProcessingTankAuto.getZegels().size() > 0 && (collortorImagesToUpoad.size() > 0 || SharedInstance.getInstance().currentlyProcessingTankAuto.getPresetCollectorFotos().size() > 0)) {
                    SharedInstance.getInstance().currentlyProcessingTankAuto.setVoortgangLaden(8);
                    startPhotoUpload();
                } else {
                    DialogHelper.showSimpleDialog("Let op!!", "Doorgaan naar volgende stap mogelijk niet mogelijk.", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startPhotoUpload();
                        }
                    });
                }
            } else {
                // Without the collector section, one seal is enough to count as complete.
                if (SharedInstance.getInstance().currentlyProcessingTankAuto.getZegels().size() > 0) {
                    SharedInstance.getInstance().currentlyProcessingTankAuto.setVoortgangLaden(8);
                    startPhotoUpload();
                } else {
                    DialogHelper.showSimpleDialog("Let op!!", "Doorgaan naar volgende stap mogelijk niet mogelijk.", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startPhotoUpload();
                        }
                    });
                }
            }


        } else {
            SnackbarHelper.showErrorMessage("Alle zegels dienen voorzien van een foto", SnackbarHelper.POSITION_TOP);
        }

    }

    /**
     * Queues only seals that hold a local photo; a seal covered only by a preset photo is skipped.
     */
    private void startPhotoUpload() {
        zegelsToUpload.clear();
        uploadedPhotos = 0;
        lastZegelToUpload = null;
        lastImageUpload = null;


        for (SealPhotoBlock b : zegelRegels) {

            if (b.getZegel().getZegelFoto().length() > 0) {
                zegelsToUpload.add(b.getZegel());
            }
        }

        if (zegelsToUpload.size() > 0 || collortorImagesToUpoad.size() > 0) {
            // Example: two seal photos and one collector photo give 3 uploads, a progress maximum
            // of 3 and 9 retries shared among them.
            photosToUpload = zegelsToUpload.size() + collortorImagesToUpoad.size();

            maxRetries = photosToUpload * 3;
            progressBar.setMax(photosToUpload);
            showUploadProgress();
            uploadPhotosOneByOne();
        } else {
            // With nothing to send, the truck is saved straight away.
            DialogHelper.showProgressDialog();
            SharedInstance.getInstance().getAPI().wegschrijvenTankAuto(SharedInstance.getInstance().currentlyProcessingTankAuto);
        }
    }


    /**
     * Counts seals that lack both a local photo and a preset photo path; the check is skipped
     * entirely when the truck reports isDbo.
     */
    private boolean sealsAreValid() {

        int error = 0;

        if (SharedInstance.getInstance().currentlyProcessingTankAuto.isDbo() == false) {

            for (SealPhotoBlock b : zegelRegels) {

                if ( (b.getZegel().getZegelFoto().length() == 0) && b.getZegel().getPresetZegelFoto().getBestandsNaamPad().length() == 0) {
                    error++;
                }
            }
        }

        return error == 0;
    }


    /**
     * The item currently in flight. It stays set after a failure so a retry resends the same
     * photo, and the receiver clears it only after a success.
     */
    private Zegel lastZegelToUpload;
    private String lastImageUpload;

    // Seal photos are uploaded first, then the collector photos; the result arrives in uploadPhoto
    private void uploadPhotosOneByOne() {
        // A seal is dequeued only when none is in flight, so every seal photo finishes before the
        // first collector photo leaves its queue.
        if (lastZegelToUpload != null || zegelsToUpload.size() > 0) {
            if (lastZegelToUpload == null) {
                lastZegelToUpload = zegelsToUpload.remove(0);
            }
            if (lastZegelToUpload.getZegelFoto().length() > 0) {
                uploadZegelFoto(lastZegelToUpload);
            }
        } else if (lastImageUpload != null || collortorImagesToUpoad.size() > 0){

            if (lastImageUpload == null) {
                lastImageUpload = collortorImagesToUpoad.remove(0);
            }
            if (lastImageUpload.length() > 0) {
                SharedInstance.getInstance().getAPI().uploadOrderFoto(String.valueOf(SharedInstance.getInstance().currentlyProcessingTankAuto.getOrderNummer()), "COLLECTOR", PhotoHelper.generatePhotoName(), lastImageUpload);
            }
        }
    }

    /**
     * Seal photos are named after the seal number under the ZEGEL category, e.g. seal 12345
     * becomes 12345.jpg.
     */
    private void uploadZegelFoto(Zegel z) {
        SharedInstance.getInstance().getAPI().uploadZegelFoto(String.valueOf(SharedInstance.getInstance().currentlyProcessingTankAuto.getOrderNummer()), "ZEGEL", z.getZegelNummer() + ".jpg", z.getZegelFoto());
    }

    /**
     * Handles each upload result and starts the next step itself, so uploads run strictly one at a
     * time.
     */
    private BroadcastReceiver uploadPhoto = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DialogHelper.hideProgressDialog();

            Default resp = IntentHelper.getResponse(intent, Default.class);

            if (!resp.isSuccess()) {
                // A failure retries the same item while the shared budget lasts. Once the budget
                // is spent the run stops, the progress bar hides and the button is enabled again
                // for another try.
                if (maxRetries > 0) {
                    maxRetries--;
                    uploadPhotosOneByOne();
                } else {
                    hideUploadProgress();
                    enableSendButton();
                    SnackbarHelper.showErrorMessage("Er is iets misgegaan tijdens het opslaan van de foto's.", SnackbarHelper.POSITION_BOTTOM);
                }
            } else {
                uploadedPhotos++;
                updateUploadProgress();
                // The final save starts only when successes reach the total; startPhotoUpload and
                // saveCurrentProgress reset the count at the start of each run.
                if (uploadedPhotos == photosToUpload) {
                    DialogHelper.showProgressDialog();
                    SharedInstance.getInstance().getAPI().wegschrijvenTankAuto(SharedInstance.getInstance().currentlyProcessingTankAuto);
                } else {

                    // Clearing both markers makes the next call take a fresh item from the queues.
                    if (lastZegelToUpload != null){
                        lastZegelToUpload = null;
                    }
                    lastImageUpload = null;

                    uploadPhotosOneByOne();
                }
            }
        }
    };

    private void disableSendButton() {
        // Clicks are blocked while uploads run; here only a final upload failure enables the
        // button again.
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
        // Reset on every resume, including the return from the camera.
        openPhotoPicker = false;

        ToolBarHelper.setTitle("Controle zegels");
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Only uploadPhoto is unregistered here; collectorPhotoTaken removes itself when a photo
        // arrives.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadPhoto);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        saveCurrentProgress();
    }


    /**
     * Works like startPhotoUpload but drops the collector queue, so only seal photos are uploaded
     * before the truck is saved. It runs without validation or a completeness warning.
     */
    private void saveCurrentProgress() {

        List<Zegel> laadFormulierZegels = new ArrayList<>();

        for (SealPhotoBlock b : zegelRegels) {
            laadFormulierZegels.add(b.getZegel());
        }

        SharedInstance.getInstance().currentlyProcessingTankAuto.setZegels(laadFormulierZegels);

        zegelsToUpload.clear();
        collortorImagesToUpoad.clear();
        uploadedPhotos = 0;
        lastZegelToUpload = null;
        lastImageUpload = null;

        for (SealPhotoBlock b : zegelRegels) {

            if (b.getZegel().getZegelFoto().length() > 0) {
                zegelsToUpload.add(b.getZegel());
            }
        }

        if (zegelsToUpload.size() > 0) {
            // Example: three seal photos give 3 uploads and 9 retries.
            maxRetries = zegelsToUpload.size() * 3;
            photosToUpload = zegelsToUpload.size();

            progressBar.setMax(zegelsToUpload.size());
            showUploadProgress();
            uploadPhotosOneByOne();
        } else {
            DialogHelper.showProgressDialog();
            SharedInstance.getInstance().getAPI().wegschrijvenTankAuto(SharedInstance.getInstance().currentlyProcessingTankAuto);
        }

    }

    /**
     * Adds a seal by number to both the truck and the form; it is public so code holding this
     * activity can call it.
     */
    public void newSeal(String zegelNummer) {

        Zegel zegel = new Zegel(zegelNummer);
        SharedInstance.getInstance().currentlyProcessingTankAuto.getZegels().add(zegel);

        SealPhotoBlock b = new SealPhotoBlock(this, zegel);
        zegelRegels.add(b);

        form.addView(b);

    }


    @OnClick(R.id.addBtn)
    public void openAddPrompt() {
        // Passes this activity to the seal dialog helper.
        DialogHelper.promptSealBatchDialog(this);
    }
}

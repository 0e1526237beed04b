/*
 * Lets a user request a product check for a production order: a scanned or typed order number
 * fetches its batches over the API, and the user then picks a batch, a barrel count, a comment and
 * at least one photo before submitting. Each API reply arrives as a local broadcast and is handled
 * by its own receiver field. On submit the photos upload one at a time, and each success starts
 * the next. Only after the last photo succeeds is the check request itself sent, and the screen
 * then closes. The images list feeds both the thumbnails and the encoded upload queue, so changes
 * to it are followed by prepareImagesForUpload.
 */
package com.torrivik.division.production;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.response.Default;
import com.torrivik.api.response.OphalenPartijenProductieOrder;
import com.torrivik.api.response.OphalenPartijenProductieOrder.PartijRegel;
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
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class ProductCheckRequest extends ApplicationActivity {

    /**
     * Request code handed to the camera; onActivityResult never compares against it, because any
     * OK result whose code is not the gallery code is read as a camera capture.
     */
    private static final int INTENT_REQUEST_GET_IMAGE = 13;

    @BindView(R.id.submitBtn)
    Button submitBtn;
    @BindView(R.id.scan_order)
    ScannerEmbeddedView orderScanner;
    @BindView(R.id.no_of_barrels)
    TextView noOfBarrels;
    @BindView(R.id.comment)
    EditText commentaar;
    @BindView(R.id.no_of_barrels_container)
    RelativeLayout noOfBarrelsContainer;
    @BindView(R.id.comment_container)
    LinearLayout commentContainer;
    @BindView(R.id.partijPicker)
    Button partijPicker;
    @BindView(R.id.camera_icon)
    WMTextView cameraIcon;
    @BindView(R.id.gallery_icon)
    WMTextView galleryIcon;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.select_photo)
    RelativeLayout select_photo;
    @BindView(R.id.photoContainer)
    LinearLayout photoContainer;
    @BindView(R.id.selected_photos_container)
    ViewGroup mSelectedImagesContainer;

    /**
     * Blocks a second submit while uploads run; it is cleared at the start of a submit and set
     * back to true on each path that stops before the check request is sent.
     */
    boolean canSubmit = true;
    /**
     * Successful uploads in the current submit; it is compared with images.size() to decide when
     * to send the request, and it also drives the progress bar.
     */
    int photosUploaded = 0;
    /**
     * One retry budget for the whole submit, shared by all photos rather than counted per photo.
     */
    int maxRetries = 0;

    /**
     * Encoded data of the photo in flight, kept so a failed upload can resend exactly the same
     * data.
     */
    String currentUploadingPhoto = "";

    /**
     * Compressed image bytes in display order; the thumbnail strip and the upload queue are both
     * rebuilt from this list.
     */
    ArrayList<byte[]> images = new ArrayList<>();
    /**
     * Encoded copies of images in the same order, consumed from the front while uploading.
     */
    ArrayList<String> photosToUpload = new ArrayList<>();
    /**
     * Batches of the current order, replaced by each fetch reply and read by the picker, the
     * barrel count limit and branchChosen.
     */
    List<PartijRegel> partijRegels = new ArrayList<>();

    /**
     * Resets the form to its no-batch state and refetches batches for the order number; the fetch
     * receiver is registered on each request and unregisters itself on the first reply.
     */
    private BroadcastReceiver globalBarcodeEnterPressed = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            partijPicker.setText("Kies partij");
            partijPicker.setVisibility(View.VISIBLE);
            noOfBarrelsContainer.setVisibility(View.GONE);
            commentContainer.setVisibility(View.GONE);
            submitBtn.setVisibility(View.GONE);

            if(orderScanner.getBarcode().length()>0) {
                SharedInstance.getInstance().getAPI().ophalenPartijenProductieOrder(orderScanner.getBarcode());
                LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(fetchBatchesForOrder, new IntentFilter("fetchBatchesForOrder"));
            }

        }
    };

    /**
     * Same reset and fetch as the enter-pressed receiver, but the scanned value is first
     * shortened; for example a 9-character scan becomes 6 characters, and any other length is used
     * unchanged.
     */
    private BroadcastReceiver globalBarcodeScanned = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // drop the last three characters of a 9-character barcode
            if(orderScanner.getBarcode().length()==9) {
                orderScanner.setBarcode(orderScanner.getBarcode().substring(0, (orderScanner.getBarcode().length() - 3)));
            }
            partijPicker.setText("Kies partij");
            partijPicker.setVisibility(View.VISIBLE);
            noOfBarrelsContainer.setVisibility(View.GONE);
            commentContainer.setVisibility(View.GONE);
            submitBtn.setVisibility(View.GONE);

            if(orderScanner.getBarcode().length()>0) {
                SharedInstance.getInstance().getAPI().ophalenPartijenProductieOrder(orderScanner.getBarcode());
                LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(fetchBatchesForOrder, new IntentFilter("fetchBatchesForOrder"));
            }
        }
    };

    /**
     * One-shot reply handler; it unregisters itself first, so each scan needs its own
     * registration.
     */
    private BroadcastReceiver fetchBatchesForOrder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(this);

            OphalenPartijenProductieOrder response = IntentHelper.getResponse(intent, OphalenPartijenProductieOrder.class);
            partijRegels = response.getPartijRegels();
            if(partijRegels!=null && partijRegels.size()>0) {

                partijPicker.setVisibility(View.VISIBLE);
                select_photo.setVisibility(View.VISIBLE);

                // With exactly one batch it is preselected by setting the button text, which
                // through the bound text watcher also runs branchChosen.
                if(partijRegels.size()==1) {
                    partijPicker.setText(partijRegels.get(0).getPartijNummer());
                }

            }else{
                partijPicker.setVisibility(View.GONE);
                select_photo.setVisibility(View.GONE);

                SnackbarHelper.showErrorMessage("Geen partijen beschikbaar voor opgegeven ordernummer",SnackbarHelper.POSITION_BOTTOM);
            }
        }
    };



    /**
     * Final reply, registered only after every photo has uploaded; the 1000 ms delay before
     * finishing leaves the success message on screen for a moment.
     */
    private BroadcastReceiver productCheckRequest = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DialogHelper.hideProgressDialog();
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(productCheckRequest);
            SnackbarHelper.showSuccessMessage(ResourceHelper.getString(R.string.success_send), SnackbarHelper.POSITION_TOP);

            new Handler().postDelayed(ActivityHelper::finish, 1000);

        }
    };

    /**
     * Drives the upload chain: each reply either starts the next photo, retries the current one,
     * sends the check request or gives up.
     */
    private BroadcastReceiver uploadPhoto = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            DialogHelper.hideProgressDialog();
            Default response = IntentHelper.getResponse(intent, Default.class);
            if (response.isSuccess()) {
                photosUploaded++;


                updateUploadProgress();

                // Example: with 3 images, the third success makes photosUploaded 3, which equals
                // images.size(), so the request is sent with the order, the batch text, the barrel
                // count and the comment.
                if (photosUploaded == images.size()) {

                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(productCheckRequest, new IntentFilter("productCheckRequest"));

                    SharedInstance.getInstance().getAPI().aanvragenProductControle(orderScanner.getBarcode(),partijPicker.getText().toString(),noOfBarrels.getText().toString(),commentaar.getText().toString());
                    DialogHelper.showProgressDialog();
                    enableSendButton();
                    hideUploadProgress();
                    return;
                } else {

                    // upload next
                    currentUploadingPhoto = "";
                    uploadPhotoOneByOne();


                }


            } else {

                // A retry resends currentUploadingPhoto under a newly generated name; because the
                // budget is pooled, 2 photos give 6 retries in total, which one failing photo can
                // use up on its own.
                if(maxRetries>0) {
                    maxRetries--;
                    // retry
                    SharedInstance.getInstance().getAPI().uploadProductControleFoto(
                            orderScanner.getBarcode(),
                            partijPicker.getText().toString(),
                            PhotoHelper.generatePhotoName(),
                            currentUploadingPhoto
                    );

                } else {
                    // show warning
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                    enableSendButton();
                    hideUploadProgress();
                    // The user may submit again; photosUploaded is reset and the queue is rebuilt
                    // on the next submit.
                    canSubmit = true;

                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.production_product_check);

        init();
        TypeFaceHelper.setMultipleFontAwesomeFont(Arrays.asList(
                cameraIcon,
                galleryIcon
        ));

        // Registered for the whole life of the screen; onDestroy unregisters them.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(globalBarcodeScanned, new IntentFilter("globalBarcodeScanned"));
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(globalBarcodeEnterPressed, new IntentFilter("globalBarcodeEnterPressed"));
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadPhoto, new IntentFilter("uploadProductControleFoto"));

    }

    @OnClick(R.id.partijPicker )
    public void openPartijPicker(){

        // Does nothing until a fetch reply has loaded batches.
        if(partijRegels!=null && partijRegels.size()>0) {

            List<String> partijNummers = new ArrayList<>();

            for(PartijRegel p : partijRegels){
                partijNummers.add(p.getPartijNummer());
            }

            // The button is passed along; any change to its text runs branchChosen through the
            // bound text watcher.
            DialogHelper.showChoiceDialog(partijNummers, partijPicker);
        }
    }

    @OnClick(R.id.no_of_barrels)
    public void pickNumberOfBarrels() {

        // max stays 0 when no batch matches the picker text; when several match, the last one
        // wins.
        int max = 0;

        for(PartijRegel pr : partijRegels) {
            if(pr.getPartijNummer().equals(partijPicker.getText().toString())) {
                max = pr.getAantal();
            }

        }

        DialogHelper.showNumberPickerDialog("Hoeveel vaten dienen er gecontroleerd te worden?", max, (dialog, which) -> noOfBarrels.setText(DialogHelper.getLastUserInput()));
    }

    /**
     * Runs on every text change of the picker, including resets to the placeholder; the count is
     * set to "1" only when the text names a loaded batch.
     */
    @OnTextChanged(R.id.partijPicker )
    public void branchChosen(){

        noOfBarrelsContainer.setVisibility(View.VISIBLE);
        commentContainer.setVisibility(View.VISIBLE);
        photoContainer.setVisibility(View.VISIBLE);

        for(PartijRegel pr : partijRegels) {
            if (pr.getPartijNummer().equals(partijPicker.getText().toString())) {
                noOfBarrels.setText("1");
            }
        }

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
     * Takes the head of the queue, or does nothing if the queue is empty; later photos are started
     * from the uploadPhoto receiver after each success.
     */
    private void uploadPhotoOneByOne(){

        if(photosToUpload.size()>0) {
            currentUploadingPhoto = photosToUpload.remove(0);

            SharedInstance.getInstance().getAPI().uploadProductControleFoto(
                    orderScanner.getBarcode(),
                    partijPicker.getText().toString(),
                    PhotoHelper.generatePhotoName(),
                    currentUploadingPhoto
            );
        }
    }

    @OnClick(R.id.submitBtn)
    public void submitProductCheckRequest() {

        if(canSubmit) {
            canSubmit = false;

            // The barrel count must be positive before anything is uploaded.
            if(Integer.valueOf(noOfBarrels.getText().toString())>0) {

                    photosUploaded = 0;
                    // The queue is rebuilt so it holds every current image, because an earlier
                    // failed run may have drained it.
                    prepareImagesForUpload();

                    if(photosToUpload!=null && photosToUpload.size()!=0) {

                        // Allows three retries per photo, pooled: 4 photos give a budget of 12.
                        maxRetries = photosToUpload.size()*3;

                        progressBar.setProgress(0);
                        progressBar.setMax(photosToUpload.size());
                        showUploadProgress();

                        uploadPhotoOneByOne();

                        // The button stays unclickable until the chain ends, in addition to the
                        // canSubmit guard.
                        disableSendButton();

                    } else {
                        canSubmit = true;
                        SnackbarHelper.showErrorMessage("U dient minstens 1 foto mee te sturen!", SnackbarHelper.POSITION_TOP);
                    }

            } else{
                canSubmit = true;
                SnackbarHelper.showErrorMessage("Geef het aantal te controleren vaten op", SnackbarHelper.POSITION_TOP);
            }
        }
    }

    private void disableSendButton(){
        submitBtn.setClickable(false);
        submitBtn.setBackgroundColor(Color.parseColor("#CECECE"));
    }

    private void enableSendButton() {
        submitBtn.setClickable(true);
        submitBtn.setBackgroundColor(ResourceHelper.getColor(R.color.white));
    }

    @OnClick(R.id.select_photo)
    public void selectPhotos(){
        EasyImage.openGallery(this, 0);
    }

    @OnClick(R.id.make_photo)
    public void makePhotos(){
        PhotoHelper.openCamera(INTENT_REQUEST_GET_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled. A gallery pick goes through EasyImage. Any other OK result
        // is read as a camera capture from PhotoHelper.tmpImageFile.
        if (resultCode == Activity.RESULT_OK) {

            if(requestCode==EasyImage.REQ_PICK_PICTURE_FROM_GALLERY) {

                EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {

                    @Override
                    public void onImagesPicked(List<File> imagesFiles, EasyImage.ImageSource source, int type) {

                        // Each picked file is compressed and appended, and the gallery is then
                        // reopened so more photos can be added.
                        for (File imgFile : imagesFiles) {
                            images.add(ImageUtils.compressImage(imgFile));
                        }

                        EasyImage.openGallery(SharedInstance.getInstance().getContext(), 0);

                    }

                    @Override
                    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                        SnackbarHelper.showErrorMessage("Foto kon niet worden toegevoegd", SnackbarHelper.POSITION_TOP);
                    }

                });
            } else{
                File imgFile = new File(PhotoHelper.tmpImageFile);
                images.add(ImageUtils.compressImage(imgFile));
            }

            showMedia();
        }
    }

    /**
     * Rebuilds the whole thumbnail strip from images on each call, then resyncs the upload queue.
     */
    private void showMedia() {

        // Remove all views before
        // adding the new ones.
        mSelectedImagesContainer.removeAllViews();

        // The container and submit button are only shown here; emptying the list does not hide
        // them again.
        if (images.size() >= 1) {
            mSelectedImagesContainer.setVisibility(View.VISIBLE);
            submitBtn.setVisibility(View.VISIBLE);
        }

        int imgWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
        int imgHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());

        for (byte[] image : images) {

            final View imageHolder = LayoutInflater.from(this).inflate(R.layout.capture_photo_item, null);

            ImageView thumbnail = imageHolder.findViewById(R.id.media_image);

            Bitmap bitmap = BitmapFactory.decodeByteArray(image,0, image.length);

            thumbnail.setImageBitmap(bitmap);

            // The view's child index equals its index in images, because views are added in list
            // order and each removal drops the same position from both.
            imageHolder.setOnClickListener(view -> {
                // remove the thumbnail
                // image above + image
                // from the medias array.
                images.remove(mSelectedImagesContainer.indexOfChild(imageHolder));
                mSelectedImagesContainer.removeView(imageHolder);
                prepareImagesForUpload();
            });

            mSelectedImagesContainer.addView(imageHolder);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imgWidth, imgHeight);
            thumbnail.setLayoutParams(params);

        }

        prepareImagesForUpload();
    }

    private void prepareImagesForUpload(){
        // Cleared first so removed images do not stay queued.
        photosToUpload.clear();
        for(byte[] image : images){
            photosToUpload.add(PhotoHelper.encodePhoto(image));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.screen_title_product_check_request));
        AnalyticsHelper.trackScreen(ResourceHelper.getString(R.string.screen_title_product_check_request));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        orderScanner.dismissDialog();
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(productCheckRequest);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeScanned);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeEnterPressed);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchBatchesForOrder);
        // The upload receiver was registered through this activity's context, so it is
        // unregistered through the same one.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadPhoto);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The scanner dialog is closed whenever the screen leaves the foreground.
        orderScanner.dismissDialog();
    }

}

/*
 * Records a lab verdict on the order line passed in the launching intent. The user picks one of
 * four barrel actions, sets how many barrels it covers, and can add a comment and photos before
 * submitting. Gallery or camera photos are compressed into images and shown as removable
 * thumbnails, and every change re-encodes them into imagesForUpload. On submit, the encoded photos
 * upload one at a time, each uploadPhoto reply starting the next. wegschrijvenVat goes out after
 * the last success, or at once when there are no photos. A separate one-shot receiver fetches the
 * batch's product-control photos for viewing.
 */
package com.torrivik.division.laboratory;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.OrderRegel;
import com.torrivik.api.response.Default;
import com.torrivik.api.response.ZoekPartijFotos;
import com.torrivik.constant.WegschrijvenVat;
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

public class OrderMutation extends ApplicationActivity {

    @BindView(R.id.batch_no)
    WMTextView batchNo;

    @BindView(R.id.order_no)
    WMTextView orderNo;

    @BindView(R.id.barrelAmount)
    WMTextView barrelAmount;

    @BindView(R.id.comment_production)
    WMTextView commentProduction;

    @BindView(R.id.openProductionPhotos)
    WMButton openProductionPhotos;

    @BindView(R.id.barrel_action)
    WMButton barrelAction;

    @BindView(R.id.no_of_barrels)
    TextView no_of_barrels;

    @BindView(R.id.comment_lab)
    EditText commentLab;

    @BindView(R.id.submitBtn)
    Button submitBtn;

    @BindView(R.id.photo_picker_container)
    LinearLayout photoPickerContainer;

    @BindView(R.id.camera_icon)
    WMTextView cameraIcon;

    @BindView(R.id.gallery_icon)
    WMTextView galleryIcon;

    @BindView(R.id.no_of_barrels_container)
    RelativeLayout noOfBarrelsContainer;

    @BindView(R.id.comment_container)
    LinearLayout commentContainer;

    @BindView(R.id.selected_photos_container)
    ViewGroup mSelectedImagesContainer;

    /**
     * Read from the launching intent in onCreate; its quantity caps the barrel-count pickers and
     * its order and batch numbers address every request.
     */
    OrderRegel orderRegel;

    boolean canSubmit = true;

    /**
     * submitData sets both counters; the upload receiver sends the mutation when photosUploaded
     * reaches photosToUpload, so with 3 photos it goes out on the third success.
     */
    int photosUploaded = 0;
    int photosToUpload = 0;
    /**
     * A failed upload is retried only while this is above zero, and each retry lowers it by one;
     * at 0 the first failure stops the round and re-enables submit.
     */
    int maxRetries = 0;
    /**
     * A non-null value marks an upload in flight, and uploadPhotoOneByOne only starts one when
     * this is null. prepareImagesForUpload and the upload result handler reset it.
     */
    String currentUploadingPhoto = "";

    /**
     * images and the thumbnails share one order, so a thumbnail's child index is its index here;
     * imagesForUpload holds the encoded copies and is drained from the front during upload.
     */
    ArrayList<byte[]>  images = new ArrayList<>();
    List<String> imagesForUpload = new ArrayList<>();

    /**
     * Request code given to the camera and checked in onActivityResult to restart the camera loop.
     */
    private static final int INTENT_REQUEST_GET_IMAGES = 13;

    // actions
    List<String> actions = new ArrayList<>();
    /**
     * First set to the chosen label, then replaced with a WegschrijvenVat constant by the handler
     * for that label; this value is sent with wegschrijvenVat.
     */
    String actie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lab_order_mutation);
        init();

        // set fonts
        TypeFaceHelper.setMultipleFontAwesomeFont(Arrays.asList(cameraIcon, galleryIcon));

        orderRegel = IntentHelper.getResponse(getIntent(), OrderRegel.class);

        barrelAmount.setText(String.valueOf(orderRegel.getAantal()));
        orderNo.setText(String.valueOf(orderRegel.getOrderNummer()));
        batchNo.setText(String.valueOf(orderRegel.getPartijNummer()));
        commentProduction.setText(orderRegel.getCommentaarProd());

        // The order of these labels matters: barrelAction maps positions 0 to 3 to approve, reject
        // without replacement, replace and customer-requested replacement.
        actions.add(ResourceHelper.getString(R.string.lab_barrel_approved));
        actions.add(ResourceHelper.getString(R.string.lab_dissaprove_no_replacement));
        actions.add(ResourceHelper.getString(R.string.lab_replace_barrel));
        actions.add(ResourceHelper.getString(R.string.lab_customer_requests_replacement));

        // Registered for the activity's whole life because every upload reply drives the next
        // step; it is removed in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadPhoto, new IntentFilter("uploadOrderPhoto"));

        // The button appears only when the line reports product-control photos, with the count
        // appended, so a label X with 4 photos reads "X (4)".
        if (orderRegel.getAantalProductControleFotos() > 0) {
            openProductionPhotos.setVisibility(View.VISIBLE);
            openProductionPhotos.setText(String.format("%s (%d)", openProductionPhotos.getText().toString(), orderRegel.getAantalProductControleFotos()));
        }

    }

    /**
     * canOpenGalleryFolder blocks a second photo lookup until fetchPartyPictures replies;
     * currentGalleryFolder holds the folder title passed to the gallery.
     */
    boolean canOpenGalleryFolder = true;
    String currentGalleryFolder = "";

    @OnClick(R.id.openProductionPhotos)
    public void openProductionPhotos() {
        if (canOpenGalleryFolder) {
            DialogHelper.showProgressDialog();
            canOpenGalleryFolder = false;

            // The folder title is the batch number plus a fixed suffix, so batch 1234 gives "1234
            // - Product Controle".
            currentGalleryFolder = orderRegel.getPartijNummer() + " - Product Controle";

            SharedInstance.getInstance().getAPI().zoekPartijFotos(String.valueOf(orderRegel.getPartijNummer()), "ProductControle");
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(fetchPartyPictures, new IntentFilter("fetchPartyPictures"));
        }
    }

    @OnClick(R.id.barrel_action)
    public void pickBarrelAction() {
        // The button is handed to the dialog, and the text-change handler below reacts to whatever
        // label the button then carries.
        DialogHelper.showChoiceDialog(actions, barrelAction);
    }

    @OnTextChanged(R.id.barrel_action)
    public void barrelAction() {
        // Runs on every label change, and the label's position in actions picks the handler. A
        // label not in the list gives -1, matches no case and leaves actie as the raw label.
        String selectedAction = barrelAction.getText().toString();
        actie = selectedAction;

        switch (actions.indexOf(selectedAction)) {
            case 1:
                disapproveNoReplace();
                break;

            case 2:
                disapproveAndReplace();
                break;

            case 3:
                customerRequestReplacement();
                break;

            case 0:
                approveBarrel();
        }

        // Submit is revealed for any label change, including before a barrel count has been
        // chosen.
        submitBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Reveals the count, photo and comment sections; no_of_barrels' text is later sent as the
     * barrel count.
     */
    private void actionChoice(int numberOfBarrels) {
        noOfBarrelsContainer.setVisibility(View.VISIBLE);
        photoPickerContainer.setVisibility(View.VISIBLE);
        commentContainer.setVisibility(View.VISIBLE);

        no_of_barrels.setText(String.valueOf(numberOfBarrels));
    }

    public void approveBarrel() {
        actie = WegschrijvenVat.GOED_GEKEURD;
        // With more than one barrel the user picks a count up to orderRegel.getAantal(); otherwise
        // the count is 1 without asking. With 5 barrels and 3 picked, no_of_barrels shows "3".
        if (orderRegel.getAantal() > 1) {
            DialogHelper.showNumberPickerDialog("Hoeveel vaten dienen er goedgekeurd te worden?", orderRegel.getAantal(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Integer.valueOf throws NumberFormatException if the picker's last input is
                    // not a whole number.
                    actionChoice(Integer.valueOf(DialogHelper.getLastUserInput()));
                }
            });
        } else {
            actionChoice(1);
        }
    }

    public void disapproveNoReplace() {
        // Same flow as approveBarrel; only the action constant and the question differ.
        actie = WegschrijvenVat.FOUT_NIET_VERVANGEN;
        if (orderRegel.getAantal() > 1) {
            DialogHelper.showNumberPickerDialog("Hoeveel vaten dienen er afgekeurd te worden?", orderRegel.getAantal(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    actionChoice(Integer.valueOf(DialogHelper.getLastUserInput()));
                }
            });
        } else {
            actionChoice(1);
        }
    }

    public void disapproveAndReplace() {
        // Same flow as approveBarrel, with the reject-and-replace constant.
        actie = WegschrijvenVat.FOUT_VERVANGEN;
        if (orderRegel.getAantal() > 1) {
            DialogHelper.showNumberPickerDialog("Hoeveel vaten dienen er afgekeurd en vervangen te worden?", orderRegel.getAantal(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    actionChoice(Integer.valueOf(DialogHelper.getLastUserInput()));
                }
            });
        } else {
            actionChoice(1);
        }
    }

    public void customerRequestReplacement() {
        // Same flow as approveBarrel, with the customer-request constant.
        actie = WegschrijvenVat.FOUT_VERZOEK_KLANT;
        if (orderRegel.getAantal() > 1) {
            DialogHelper.showNumberPickerDialog("Hoeveel vaten dienen er vervangen te worden?", orderRegel.getAantal(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    actionChoice(Integer.valueOf(DialogHelper.getLastUserInput()));
                }
            });
        } else {
            actionChoice(1);
        }
    }

    @OnClick(R.id.submitBtn)
    public void submitData() {
        // The button is disabled first so that a second tap cannot start another round while this
        // one runs.
        disableSendButton();
        DialogHelper.showProgressDialog();

        // The total is taken before uploading starts draining imagesForUpload, so the receiver can
        // tell when the last photo is done.
        photosToUpload = imagesForUpload.size();
        photosUploaded = 0;

        // Send photos
        if (imagesForUpload.size() > 0) {
            uploadPhotoOneByOne();
        } else {
            SharedInstance.getInstance().getAPI().wegschrijvenVat(orderRegel, no_of_barrels.getText().toString(), actie, commentLab.getText().toString());
        }
    }

    private void uploadPhotoOneByOne() {
        // An empty queue makes remove(0) throw IndexOutOfBoundsException, and the catch treats
        // that as every photo being done and sends the mutation. Any exception thrown by the
        // upload call takes the same path.
        if (currentUploadingPhoto == null) {
            try {
                // remove first and try uploading
                currentUploadingPhoto = imagesForUpload.remove(0);

                // Each photo is filed under the order number in a fixed category, under a name
                // from PhotoHelper.generatePhotoName.
                SharedInstance.getInstance().getAPI().uploadOrderFoto(String.valueOf(orderRegel.getOrderNummer()), "PRODUCTCONTROLE", PhotoHelper.generatePhotoName(), currentUploadingPhoto);
            } catch (Exception e) {
                // All photos uploaded
                SharedInstance.getInstance().getAPI().wegschrijvenVat(orderRegel, no_of_barrels.getText().toString(), actie, commentLab.getText().toString());
            }
        }
    }

    @OnClick(R.id.gallery_icon)
    public void selectPhotos() {
        // The result arrives in onActivityResult under EasyImage's gallery request code.
        EasyImage.openGallery(this, 0);
    }

    @OnClick(R.id.camera_icon)
    public void makePhotos() {
        PhotoHelper.openCamera(INTENT_REQUEST_GET_IMAGES);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, which is how the camera and gallery loops
        // below end.
        if (resultCode == Activity.RESULT_OK) {
            // request code used by EasyImage for gallery picks
            if (requestCode == EasyImage.REQ_PICK_PICTURE_FROM_GALLERY) {
                EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
                    @Override
                    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                    }

                    @Override
                    public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
                        // Each picked file is compressed and appended, and the thumbnails are
                        // rebuilt, which also rebuilds the upload queue.
                        for (File file : imageFiles) {
                            processPhoto(file);
                            showMedia();
                        }
                        // The gallery reopens after each pick so that more photos can be added;
                        // cancelling it ends the loop.
                        EasyImage.openGallery(SharedInstance.getInstance().getContext(), 0);
                    }
                });
            } else {
                // Any other OK result, including the camera's, is read from the shared temp image
                // file.
                processPhoto(new File(PhotoHelper.tmpImageFile));
            }

            // After a camera shot the thumbnails refresh and the camera reopens, repeating until
            // the user cancels.
            if (requestCode == INTENT_REQUEST_GET_IMAGES) {
                showMedia();
                PhotoHelper.openCamera(INTENT_REQUEST_GET_IMAGES);
            }
        }
    }

    private void processPhoto(final File imageFile) {
        // Only the compressed bytes are kept; encoding for upload happens in
        // prepareImagesForUpload.
        images.add(ImageUtils.compressImage(imageFile));
    }

    private void disableSendButton() {
        DialogHelper.showProgressDialog();
        submitBtn.setClickable(false);
        // The grey background marks the button as disabled; enableSendButton restores white and
        // makes it clickable again.
        submitBtn.setBackgroundColor(Color.parseColor("#CECECE"));
    }

    private void enableSendButton() {
        DialogHelper.hideProgressDialog();

        submitBtn.setClickable(true);
        submitBtn.setBackgroundColor(ResourceHelper.getColor(R.color.white));
    }

    private void showMedia() {
        // All thumbnails are rebuilt from images on every call, which keeps child indexes in line
        // with list indexes.
        mSelectedImagesContainer.removeAllViews();

        if (images.size() >= 1) {
            mSelectedImagesContainer.setVisibility(View.VISIBLE);
        }

        // 100 dp is converted to pixels by screen density, so a density of 2.0 gives 200 px.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());

        for (final byte[] image : images) {
            final View imageHolder = LayoutInflater.from(this).inflate(R.layout.capture_photo_item, null);
            ImageView thumbnail = imageHolder.findViewById(R.id.media_image);
            thumbnail.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));

            imageHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The holder's current child index equals its image's index, so removing both
                    // together keeps them aligned; the upload queue is then rebuilt without that
                    // photo.
                    images.remove(mSelectedImagesContainer.indexOfChild(imageHolder));
                    mSelectedImagesContainer.removeView(imageHolder);
                    prepareImagesForUpload();
                }
            });

            mSelectedImagesContainer.addView(imageHolder);

            thumbnail.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        }


        // Rebuilding the queue on every refresh also clears currentUploadingPhoto, which lets the
        // next submit start uploading.
        prepareImagesForUpload();
    }

    private void prepareImagesForUpload() {
        // Resetting this marks no upload as in flight; the queue is then refilled by encoding
        // every image again, in thumbnail order.
        currentUploadingPhoto = null;
        imagesForUpload.clear();
        for (byte[] image : images) {
            imagesForUpload.add(PhotoHelper.encodePhoto(image));
        }
    }

//
// Listeners
//

    private BroadcastReceiver fetchPartyPictures = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver removes itself and re-allows lookups, so every tap of the button gets
            // at most one reply.
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchPartyPictures);
            canOpenGalleryFolder = true;
            DialogHelper.hideProgressDialog();

            ZoekPartijFotos response = IntentHelper.getResponse(intent, ZoekPartijFotos.class);
            // An empty photo list shows an error instead of opening the gallery.
            if (response.getFotos().size() > 0) {

                // store photos in global
                SharedInstance.getInstance().galerijFotos = response.getFotos();

                PhotoHelper.openGallery(currentGalleryFolder);
            } else {
                SnackbarHelper.showErrorMessage("Geen afbeeldingen beschikbaar", SnackbarHelper.POSITION_BOTTOM);
            }

        }
    };

    private BroadcastReceiver uploadPhoto = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Default response = IntentHelper.getResponse(intent, Default.class);

            if (response.isSuccess()) {
                photosUploaded++;

                // With 2 photos, the first success gives 1 of 2 and starts the next upload; the
                // second gives 2 of 2 and sends the mutation.
                if (photosUploaded == photosToUpload) {
                    // all photos uploaded so far
                    SharedInstance.getInstance().getAPI().wegschrijvenVat(orderRegel, no_of_barrels.getText().toString(), actie, commentLab.getText().toString());

                } else {
                    // upload next photo
                    currentUploadingPhoto = null;
                    uploadPhotoOneByOne();
                }
            } else {
                // Photo did not upload successfully
                imagesForUpload.add(0, currentUploadingPhoto);
                currentUploadingPhoto = null;
                if (maxRetries > 0) {
                    maxRetries--;

                    uploadPhotoOneByOne();
                } else {
                    // With no retries left, the response code is reported and the user can submit
                    // again; the next submit counts from the photos still queued.
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                    enableSendButton();
                    DialogHelper.hideProgressDialog();

                    canSubmit = true;
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.screen_title_order_mutation));
        AnalyticsHelper.trackScreen(ResourceHelper.getString(R.string.screen_title_order_mutation));
    }

    @Override
    protected void onDestroy() {
        // The upload receiver is removed before super.onDestroy, so no upload reply is handled
        // after this point.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadPhoto);
        super.onDestroy();
    }
}

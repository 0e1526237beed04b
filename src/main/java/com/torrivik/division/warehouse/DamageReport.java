/*
 * Runs a damage-report screen. The user confirms a batch number, then picks a process, damage
 * types, a cause and, when needed, a cell location. The user then scans barrel barcodes into rows,
 * attaches photos in three slots and submits. Lookup data arrives as a chain of local broadcasts
 * (descriptions, then locations, then causes); each receiver unregisters itself and requests the
 * next, and only the last one wires the pickers through initDamageReportForm. Submitting sends the
 * report first; the reply carries the report number, and the photos then go up one at a time, each
 * upload reply starting the next. The image lists, scannedBarcodes, lastScannedBarcode and the
 * upload counters are shared by these callbacks, which all run on the main thread.
 */
package com.torrivik.division.warehouse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.Partij;
import com.torrivik.api.models.PartijLocatieKeuzelijst;
import com.torrivik.api.models.SchadeLocatie;
import com.torrivik.api.models.SchadeOmschrijving;
import com.torrivik.api.response.Default;
import com.torrivik.api.response.IndienenSchademelding;
import com.torrivik.api.response.OphalenOorzaakSchade;
import com.torrivik.api.response.OphalenSchadeLocaties;
import com.torrivik.api.response.OphalenSchadeOmschrijvingen;
import com.torrivik.api.response.PartijInfo;
import com.torrivik.division.warehouse.view.DamageReportScanRow;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.DeviceInfo;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.ImageUtils;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.ListHelper;
import com.torrivik.helper.PhotoHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.SnackbarHelper;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.helper.TypeFaceHelper;
import com.torrivik.lib.form.FormButton;
import com.torrivik.lib.form.FormNumberField;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.scanner.ScannerDialog;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMEditText;
import com.torrivik.lib.view.WMTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class DamageReport extends ApplicationActivity {

    /**
     * Batch number for the whole report. Every scanned barrel barcode must reduce to this value in
     * addNewRow, and it is sent as the report's batch number.
     */
    @BindView(R.id.partijNummerScan)
    ScannerEmbeddedView partijNummerScan;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.damageType)
    WMTextView damageType;
    @BindView(R.id.damageReportType)
    WMTextView damageReportType;
    @BindView(R.id.damageCause)
    WMTextView damageCause;
    @BindView(R.id.location)
    WMTextView location;
    @BindView(R.id.comment)
    WMEditText comment;
    @BindView(R.id.selected_photos_container1)
    ViewGroup mSelectedImagesContainer1;
    @BindView(R.id.selected_photos_container2)
    ViewGroup mSelectedImagesContainer2;
    @BindView(R.id.selected_photos_container3)
    ViewGroup mSelectedImagesContainer3;
    /**
     * Holds one DamageReportScanRow per scanned barrel. Child order is the order the rows are
     * submitted in, and the child count drives the "Aantal vaten gescand" counter.
     */
    @BindView(R.id.scannerForm)
    FormView scannerForm;
    @BindView(R.id.scanRowCount)
    WMTextView scanRowCount;
    @BindView(R.id.gallery_icon1)
    WMTextView gallery_icon1;
    @BindView(R.id.gallery_icon2)
    WMTextView gallery_icon2;
    @BindView(R.id.gallery_icon3)
    WMTextView gallery_icon3;
    @BindView(R.id.camera_icon1)
    WMTextView camera_icon1;
    @BindView(R.id.camera_icon2)
    WMTextView camera_icon2;
    @BindView(R.id.camera_icon3)
    WMTextView camera_icon3;
    @BindView(R.id.submitButton)
    Button submitButton;
    @BindView(R.id.labelRow1)
    LinearLayout labelRow1;
    /**
     * Shown for the Uitslag and Productie processes; for those two, valuesAreValid demands exactly
     * 6 characters here.
     */
    @BindView(R.id.orderNummerScan)
    ScannerEmbeddedView orderNummerScan;
    /**
     * Its visibility also acts as a flag: valuesAreValid requires a location only while this
     * container is visible.
     */
    @BindView(R.id.locationContainer)
    LinearLayout locationContainer;

    /**
     * Camera request codes. The chosen one is kept in currentRequestCode so photoTaken knows which
     * slot the new photo belongs to.
     */
    private static final int INTENT_REQUEST_TAKE_IMAGE1 = 131;
    private static final int INTENT_REQUEST_TAKE_IMAGE2 = 132;
    private static final int INTENT_REQUEST_TAKE_IMAGE3 = 133;

    /**
     * Photos per slot, tagged with slot type 1, 2 or 3, which is sent with each upload. List order
     * matches the thumbnail order in the matching container, and the removal handlers in showMedia
     * rely on that.
     */
    ArrayList<DamageReportImage> images1 = new ArrayList<>();
    ArrayList<DamageReportImage> images2 = new ArrayList<>();
    ArrayList<DamageReportImage> images3 = new ArrayList<>();
    /**
     * Upload queue. It is rebuilt from the three slots on each submit and drained from the front
     * by uploadPhotosOneByOne.
     */
    ArrayList<DamageReportImage> imagesToUpload = new ArrayList<>();
    /**
     * Set to the queue size once the report is created. When uploadedPhotos reaches it, uploading
     * is finished.
     */
    private int photosToUpload = 0;
    private int uploadedPhotos = 0;
    /**
     * Extra attempts allowed for a failed photo upload. Each retry decrements it; at zero a
     * failure aborts the upload.
     */
    private int maxRetries = 0;

    /**
     * One checked flag per description label, index-aligned with the order of getLabels(). It is
     * created in initDamageReportForm, so it stays null until the lookup chain completes.
     */
    private boolean[] selectedDamageTypes;

    ScannerDialog scannerDialog;
    /**
     * Passed to each new DamageReportScanRow. Applying the damage-type dialog resets it to
     * "SINGLE", or to "PAIR" when a selected type must be processed.
     */
    private String scanMode = "single";

    /**
     * Written by every scan source (dialog, hardware scanner, manual input) just before
     * addScannedBarcode reads it.
     */
    private String lastScannedBarcode;
    /**
     * Every barcode accepted into a row, including the second barcode of a pair. Used to reject
     * duplicates, must be non-empty to submit, and deleteRow removes entries again.
     */
    private List<String> scannedBarcodes = new ArrayList<>();

    private OphalenSchadeOmschrijvingen ophalenSchadeOmschrijvingen;

    private List<PartijLocatieKeuzelijst.SubLocatie> partijLocatieKeuzelijst;
    private List<SchadeLocatie> schadeLocaties;
    private List<String> schadeOorzaken;
    private List<String> selectedLabels;

    private String orderNummer;

    /**
     * Maps process id to the label shown. saveValue and the success dialog look the id up again
     * from the displayed text.
     */
    private HashMap<String, String> damageReportTypeList = new HashMap<>();
    /**
     * Evaluated once at construction. It decides both whether the hardware scan receiver is
     * registered in onCreate and whether it is unregistered in onDestroy.
     */
    private boolean isZebraDevice = DeviceInfo.getDeviceName().startsWith("Zebra");

    /**
     * Is dit een schade scherm voor het lab?
     */
    private boolean isLab = false;

    /**
     * Is dit een schade scherm voor de productie?
     */
    private boolean isProduction = false;

    /**
     * Reply to the batch lookup. It stores partijInfo, which the process picker and the Inslag
     * warning read, then hides the check button and reveals the rest of the form.
     */
    private BroadcastReceiver fetchBatchInfo = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DialogHelper.hideProgressDialog();
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(this);
            partijInfo = IntentHelper.getResponse(intent, PartijInfo.class).getPartij();

            // Small visual tweaks if the batchID is valid
            findViewById(R.id.checkBatchID).setVisibility(View.GONE);
            findViewById(R.id.dependingOnValidBatchID).setVisibility(View.VISIBLE);
        }
    };

    /**
     * First link of the lookup chain started in onCreate. It keeps the descriptions, then requests
     * locations with the same production and lab flags.
     */
    private BroadcastReceiver fetchDamageDescriptions = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(this);
            ophalenSchadeOmschrijvingen = IntentHelper.getResponse(intent, OphalenSchadeOmschrijvingen.class);
            // All good so far: Also fetch all damage locations.

            SharedInstance.getInstance().getAPI().ophalenSchadeLocaties(isProduction, isLab);
        }
    };

    /**
     * Second link: keeps the locations, then requests the causes.
     */
    private BroadcastReceiver fetchDamageLocationList = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(this);
            schadeLocaties = IntentHelper.getResponse(intent, OphalenSchadeLocaties.class).getSchadeLocaties();
            SharedInstance.getInstance().getAPI().ophalenSchadeOorzaken(isProduction, isLab);
        }
    };

    /**
     * Last link. Only here are all three lookups present, so the pickers are wired now and the
     * progress dialog is closed.
     */
    private BroadcastReceiver fetchDamageCauseList = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(this);
            schadeOorzaken = IntentHelper.getResponse(intent, OphalenOorzaakSchade.class).getSchadeOorzaken();

            initDamageReportForm();
            DialogHelper.hideProgressDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.warehouse_damage_report);
        init(true);

        // Only an extra that equals exactly "1" counts; a missing extra leaves the flag false.
        // Production is checked first below, so if both extras are "1" the production setup wins.
        isProduction = getIntent().getStringExtra("isProductie") != null && getIntent().getStringExtra("isProductie").equals("1");
        isLab = getIntent().getStringExtra("isLab") != null && getIntent().getStringExtra("isLab").equals("1");

        // Each mode offers its own process ids. Production and lab preset their single option and
        // hide the picker, and production also shows the order scanner because valuesAreValid then
        // demands a 6-character order number.
        if (isProduction) {
            damageReportTypeList.put("3", "Productie");
            findViewById(R.id.damageReportType_container).setVisibility(View.GONE);

            orderNummerScan.setVisibility(View.VISIBLE);
            damageReportType.setText("Productie");
        } else if (isLab) {
            damageReportTypeList.put("4", "Monstername");
            findViewById(R.id.damageReportType_container).setVisibility(View.GONE);

            damageReportType.setText("Monstername");
        } else {
            damageReportTypeList.put("0", "Inslag");
            damageReportTypeList.put("1", "Opslag");
            damageReportTypeList.put("2", "Uitslag");
        }
        // With a hardware scanner the on-screen scan button is hidden, and scans arrive as system
        // broadcasts on the action registered here, handled by zebraScanReceiver.
        if (isZebraDevice) {
            if (findViewById(R.id.openBatchScanner) != null) {
                findViewById(R.id.openBatchScanner).setVisibility(View.GONE);
            }

            IntentFilter filter = new IntentFilter();
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addAction("com.torrivik.RECVR");
            registerReceiver(zebraScanReceiver, filter);
        }
        findViewById(R.id.checkBatchID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                partijInformatieOphalen();
            }
        });

        partijNummerScan.enableShortenBarcode();

        // Stays disabled until showMedia sees at least one photo in each of the three slots.
        disableSendButton();

        TypeFaceHelper.setMultipleFontAwesomeFont(Arrays.asList(gallery_icon1, gallery_icon2, gallery_icon3, camera_icon1, camera_icon2, camera_icon3));
        // Starts the chain fetchDamageDescriptions, then fetchDamageLocationList, then
        // fetchDamageCauseList, which ends in initDamageReportForm.
        SharedInstance.getInstance().getAPI().ophalenSchadeOmschrijvingen();

        // uploadOrderPhoto handles both the "uploadPhoto" and "uploadOrderPhoto" actions.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(uploadOrderPhoto, new IntentFilter("uploadPhoto"));
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(damageReportCreated, new IntentFilter("damageReportCreated"));
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(uploadOrderPhoto, new IntentFilter("uploadOrderPhoto"));
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(fetchDamageCauseList, new IntentFilter("fetchDamageCauseList"));
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(fetchDamageLocationList, new IntentFilter("fetchDamageLocationList"));
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(fetchDamageDescriptions, new IntentFilter("fetchDamageDescriptions"));
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(fetchDamageDescriptions, new IntentFilter("fetchDamageDescriptions"));
    }

    /**
     * First step: check the partij info.
     */
    private void partijInformatieOphalen() {
        // An empty batch field sends no request and registers no receiver.
        if (partijNummerScan.getBarcode().length() > 0) {
            SharedInstance.getInstance().getAPI().ophalenPartijInformatie(partijNummerScan.getBarcode());
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(fetchBatchInfo, new IntentFilter("fetchBatchInfo"));
        }
    }

    /**
     * Prepopulate the damage report form
     */
    private void initDamageReportForm() {
        // The pickers read schadeOorzaken, schadeLocaties and ophalenSchadeOmschrijvingen, which
        // are only complete once the lookup chain has finished.
        damageCause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showChoiceDialog(schadeOorzaken, damageCause);
            }
        });

        damageReportType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // partijInfo comes from the batch check. If isEffect() is true, every process of
                // this mode is offered; otherwise only id "0", Inslag.
                if (partijInfo.isEffect()) {
                    DialogHelper.showChoiceDialog(ListHelper.hashmapToList(damageReportTypeList), damageReportType);
                } else {
                    // Enkel de losse inslag optie is beschikbaar
                    HashMap<String, String> list = new HashMap<>();
                    list.put("0", "Inslag");
                    DialogHelper.showChoiceDialog(ListHelper.hashmapToList(list), damageReportType);
                }
            }
        });
        damageReportType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // matches() tests the whole string, so the order scanner shows for exactly
                // "Uitslag" or "Productie" and is hidden for any other text.
                orderNummerScan.setVisibility(s.toString().matches("Uitslag|Productie") ? View.VISIBLE : View.GONE);
                // The lambda passed to the question dialog reopens the process picker through
                // performClick, so the user can choose another process.
                if (s.toString().matches("Inslag") && partijInfo != null && partijInfo.inslagOuderDanEenWeek()) {
                    // The batch came in more than a week ago, so ask the user to confirm Inslag.
                    DialogHelper.showQuestionDialog(
                            "Let op!",
                            "Weet je zeker dat het om schade bij inslag gaat?",
                            (dialogInterface, i) -> damageReportType.performClick(),
                            null
                    );
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // One flag per label, all false initially. The dialog below edits this array in place, so
        // the ticks persist between openings.
        selectedDamageTypes = new boolean[ophalenSchadeOmschrijvingen.getLabels().size()];
        damageType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog myQuittingDialogBox =
                        new AlertDialog
                                .Builder(SharedInstance.getInstance().getContext())
                                .setMultiChoiceItems(
                                        ophalenSchadeOmschrijvingen.getLabels().toArray(new CharSequence[ophalenSchadeOmschrijvingen.getLabels().size()]), selectedDamageTypes,
                                        new DialogInterface.OnMultiChoiceClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                                // `which` is the item's position in the label array,
                                                // matching the index used in the loops that read
                                                // these flags.
                                                selectedDamageTypes[which] = isChecked;
                                            }
                                        }
                                ).setPositiveButton("Toepassen", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Mode, label list and location visibility are recomputed from
                                // scratch on every apply. Example: labels A and B are ticked and
                                // B's description needs processing, so scanMode becomes "PAIR" and
                                // the location row appears.
                                scanMode = "SINGLE";
                                selectedLabels = new ArrayList<>();
                                boolean showLocation = false;
                                for (int i = 0; i < selectedDamageTypes.length; i++) {
                                    if (selectedDamageTypes[i]) {
                                        // The label is read by index from the same collection the
                                        // dialog was built from, so the indexes line up.
                                        String label = (String) ophalenSchadeOmschrijvingen.getLabels().toArray()[i];
                                        selectedLabels.add(label);
                                        if (ophalenSchadeOmschrijvingen.getByLabel(label).moetVerwerktWorden()) {
                                            scanMode = "PAIR";
                                            showLocation = true;
                                        }
                                    }
                                }
                                damageType.setText(TextUtils.join(", ", selectedLabels));
                                locationContainer.setVisibility(showLocation ? View.VISIBLE : View.GONE);
                            }
                        })
                        .create();
                myQuittingDialogBox.show();
            }
        });

        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> locatiesList = new ArrayList<>();
                // Only the cel names are offered. saveValue later maps the chosen name back to its
                // celNr.
                for (SchadeLocatie s : schadeLocaties) {
                    locatiesList.add(s.getCel());
                }
                DialogHelper.showChoiceDialog(locatiesList, location);
            }
        });
    }

    @OnClick(R.id.openManualInput)
    public void openManualInput() {
        // A typed barcode follows the same addScannedBarcode path as a scanned one. The
        // batchPicker part of the shared layout is hidden here.
        View v = LayoutInflater.from(SharedInstance.getInstance().getContext()).inflate(R.layout.warehouse_manual_input, null);

        final WMEditText barcode = v.findViewById(R.id.barcode);

        v.findViewById(R.id.batchPicker).setVisibility(View.GONE);

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SharedInstance.getInstance().getContext())
                .setPositiveButton("Verstuur", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty entry changes nothing and only shows an error.
                        if (barcode.getText().toString().length() > 0) {
                            lastScannedBarcode = barcode.getText().toString();
                            addScannedBarcode();
                        } else {
                            SnackbarHelper.showErrorMessage("Invoer incompleet", SnackbarHelper.POSITION_TOP);
                        }
                    }
                }).setNegativeButton(ResourceHelper.getString(R.string.dialog_cancel), null);

        dialogBuilder.setView(v);
        dialogBuilder.setTitle("Handmatige invoer");

        // Create alert dialog object via builder
        AlertDialog alertDialogObject = dialogBuilder.create();

        // Show the dialog window on the screen
        alertDialogObject.show();
    }

    @OnClick(R.id.takePhoto1)
    public void takePhoto1() {
        // currentRequestCode must be set before the photo arrives, because photoTaken picks the
        // slot by it. The receiver removes itself after one photo, so each button press registers
        // it again.
        currentRequestCode = INTENT_REQUEST_TAKE_IMAGE1;
        PhotoHelper.openCamera(INTENT_REQUEST_TAKE_IMAGE1);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(photoTaken, new IntentFilter("photoTaken"));
    }

    @OnClick(R.id.takePhoto2)
    public void takePhoto2() {
        currentRequestCode = INTENT_REQUEST_TAKE_IMAGE2;
        PhotoHelper.openCamera(INTENT_REQUEST_TAKE_IMAGE2);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(photoTaken, new IntentFilter("photoTaken"));
    }

    @OnClick(R.id.takePhoto3)
    public void takePhoto3() {
        currentRequestCode = INTENT_REQUEST_TAKE_IMAGE3;
        PhotoHelper.openCamera(INTENT_REQUEST_TAKE_IMAGE3);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(photoTaken, new IntentFilter("photoTaken"));
    }

    /**
     * Passed to EasyImage and handed back as the `type` argument of onImagesPicked to pick the
     * slot.
     */
    private final int INTENT_REQUEST_SELECT_OTHER_IMAGES1 = 101;
    private final int INTENT_REQUEST_SELECT_OTHER_IMAGES2 = 102;
    private final int INTENT_REQUEST_SELECT_OTHER_IMAGES3 = 103;

    private int currentRequestCode = 0;

    @OnClick(R.id.select_photos1)
    public void selectOtherPhotos1() {
        EasyImage.openGallery(this, INTENT_REQUEST_SELECT_OTHER_IMAGES1);
    }

    @OnClick(R.id.select_photos2)
    public void selectOtherPhotos2() {
        EasyImage.openGallery(this, INTENT_REQUEST_SELECT_OTHER_IMAGES2);
    }

    @OnClick(R.id.select_photos3)
    public void selectOtherPhotos3() {
        EasyImage.openGallery(this, INTENT_REQUEST_SELECT_OTHER_IMAGES3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled camera or gallery, are ignored.
        if (resultCode == RESULT_OK) {
            // Gallery results are recognised by EasyImage's own request code; the slot comes back
            // as `type`.
            if (requestCode == EasyImage.REQ_PICK_PICTURE_FROM_GALLERY) {
                EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
                    @Override
                    public void onImagePickerError(Exception e, EasyImage.ImageSource imageSource, int i) {
                    }

                    @Override
                    public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {

                        // Each picked file is compressed, encoded and appended to its slot, and
                        // the thumbnails are rebuilt after every file.
                        for (File imageFile : imageFiles) {
                            if (type == INTENT_REQUEST_SELECT_OTHER_IMAGES1) {
                                images1.add(new DamageReportImage(PhotoHelper.encodePhoto(ImageUtils.compressImage(imageFile)), 1));
                            }
                            if (type == INTENT_REQUEST_SELECT_OTHER_IMAGES2) {
                                images2.add(new DamageReportImage(PhotoHelper.encodePhoto(ImageUtils.compressImage(imageFile)), 2));
                            }
                            if (type == INTENT_REQUEST_SELECT_OTHER_IMAGES3) {
                                images3.add(new DamageReportImage(PhotoHelper.encodePhoto(ImageUtils.compressImage(imageFile)), 3));
                            }
                            showMedia();
                        }
                    }
                });
            } else {
                // Any other OK result is treated as a camera shot. The file at
                // PhotoHelper.tmpImageFile is compressed and rebroadcast as "photoTaken", whose
                // receiver files it under currentRequestCode.
                File imageFile = new File(PhotoHelper.tmpImageFile);
                LocalBroadcastManager.getInstance(DamageReport.this).sendBroadcast(new Intent("photoTaken").putExtra("image", ImageUtils.compressImage(imageFile)));
            }
        }
    }

    /**
     * Discards and rebuilds every thumbnail from the three lists, so the views always mirror the
     * lists.
     */
    private void showMedia() {

        mSelectedImagesContainer1.removeAllViews();
        mSelectedImagesContainer2.removeAllViews();
        mSelectedImagesContainer3.removeAllViews();

        // Enables submit only when all three slots hold a photo. If any slot is empty nothing is
        // changed here; the removal handlers below disable the button instead.
        if (images1.size() > 0 && images2.size() > 0 && images3.size() > 0) {
            enableSendButton();
        }

        // Containers are only made visible here, never hidden.
        if (images1.size() > 0) mSelectedImagesContainer1.setVisibility(View.VISIBLE);
        if (images2.size() > 0) mSelectedImagesContainer2.setVisibility(View.VISIBLE);
        if (images3.size() > 0) mSelectedImagesContainer3.setVisibility(View.VISIBLE);

        // 100 dp converted to pixels for a square thumbnail. At density 2.0 this gives 200 px; the
        // cast drops any fraction.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());

        for (final DamageReportImage uri : images1) {

            final View imageHolder = LayoutInflater.from(SharedInstance.getInstance().getContext()).inflate(R.layout.capture_photo_item, null);
            final ImageView thumbnail = imageHolder.findViewById(R.id.media_image);

            Glide.with(SharedInstance.getInstance().getContext())
                    .load(PhotoHelper.decodePhotoToByteArray(uri.getImage()))
                    .into(thumbnail);
            imageHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The thumbnail's position among the container's children equals its list
                    // index, because both are built in the same order and removed together.
                    // Example: tapping the second of three thumbnails removes images1[1].
                    images1.remove(mSelectedImagesContainer1.indexOfChild(imageHolder));
                    mSelectedImagesContainer1.removeView(imageHolder);

                    if (images1.size() == 0) disableSendButton();

                }
            });
            mSelectedImagesContainer1.addView(imageHolder);
            thumbnail.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        }
        for (final DamageReportImage uri : images2) {
            final View imageHolder = LayoutInflater.from(SharedInstance.getInstance().getContext()).inflate(R.layout.capture_photo_item, null);
            final ImageView thumbnail = imageHolder.findViewById(R.id.media_image);

            Glide.with(SharedInstance.getInstance().getContext())
                    .load(PhotoHelper.decodePhotoToByteArray(uri.getImage()))
                    .into(thumbnail);
            imageHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    images2.remove(mSelectedImagesContainer2.indexOfChild(imageHolder));
                    mSelectedImagesContainer2.removeView(imageHolder);

                    if (images2.size() == 0) disableSendButton();

                }
            });
            mSelectedImagesContainer2.addView(imageHolder);
            thumbnail.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        }
        for (final DamageReportImage uri : images3) {
            final View imageHolder = LayoutInflater.from(SharedInstance.getInstance().getContext()).inflate(R.layout.capture_photo_item, null);
            final ImageView thumbnail = imageHolder.findViewById(R.id.media_image);

            Glide.with(SharedInstance.getInstance().getContext())
                    .load(PhotoHelper.decodePhotoToByteArray(uri.getImage()))
                    .into(thumbnail);
            imageHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    images3.remove(mSelectedImagesContainer3.indexOfChild(imageHolder));
                    mSelectedImagesContainer3.removeView(imageHolder);

                    if (images3.size() == 0) disableSendButton();

                }
            });
            mSelectedImagesContainer3.addView(imageHolder);
            thumbnail.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        }
    }

    /**
     * Checks run in a fixed order; the first failure shows its message and returns false, so only
     * one error appears per attempt.
     */
    private boolean valuesAreValid() {

        // A row holding a single barcode counts as an unfinished pair and blocks submission.
        if (scannerForm.getChildCount() > 0) {
            boolean completePairs = true;
            for (int i = 0; i < scannerForm.getChildCount(); i++) {
                DamageReportScanRow p = (DamageReportScanRow) scannerForm.getChildAt(i);
                if (p.barcodeCount() == 1) {
                    completePairs = false;
                }
            }

            if (!completePairs) {
                SnackbarHelper.showErrorMessage("Gescande sets incompleet", SnackbarHelper.POSITION_TOP);
                return false;
            }
        }

        // A field whose text still equals this prompt string counts as not chosen; the same
        // approach is used for process, damage type and location below.
        if (damageCause.getText().toString().equals("Selecteer oorzaak")) {
            SnackbarHelper.showErrorMessage("Selecteer een oorzaak!", SnackbarHelper.POSITION_TOP);
            return false;
        }

        if (partijNummerScan.getBarcode().length() == 0) {
            SnackbarHelper.showErrorMessage("Partijnummer mag niet leeg zijn", SnackbarHelper.POSITION_TOP);
            return false;
        }

        if (damageReportType.getText().toString().equals("Selecteer proces")) {
            SnackbarHelper.showErrorMessage("Selecteer een proces!", SnackbarHelper.POSITION_TOP);
            return false;
        }

        // Example: process Uitslag with order "12345" fails, while "123456" passes.
        if ((damageReportType.getText().toString().equals("Productie") || damageReportType.getText().toString().equals("Uitslag")) && !(orderNummerScan.getBarcode().length() == 6)) {
            SnackbarHelper.showErrorMessage("Ordernummer dient 6 tekens lang te zijn", SnackbarHelper.POSITION_TOP);
            return false;
        }

        if (damageType.getText().toString().equals("Selecteer schade type")) {
            SnackbarHelper.showErrorMessage("Selecteer een schade type!", SnackbarHelper.POSITION_TOP);
            return false;
        }

        // A location is needed only while its container is visible, which the damage-type dialog
        // decides.
        if (locationContainer.getVisibility() == View.VISIBLE && location.getText().toString().equals("Selecteer locatie")) {
            SnackbarHelper.showErrorMessage("Selecteer een locatie!", SnackbarHelper.POSITION_TOP);
            return false;
        }
        // Requires at least one accepted barcode, even when the row checks above passed.
        if (scannedBarcodes.size() == 0) {
            SnackbarHelper.showErrorMessage("Scan minstens 1 set barcodes", SnackbarHelper.POSITION_TOP);
            return false;
        }

        return true;
    }

    /**
     * Reduces the scan to the part that must equal the batch number. "HW12345678" gives "345678"
     * (characters 4 to 9), "12345678" gives "123456", and codes shorter than the needed length are
     * compared whole.
     */
    private void addNewRow() {
        String initialBarcode = lastScannedBarcode;
        String processedBarcode = initialBarcode.startsWith("HW")
                ? (initialBarcode.length() >= 10 ? initialBarcode.substring(4, 10) : initialBarcode)
                : (initialBarcode.length() >= 6 ? initialBarcode.substring(0, 6) : initialBarcode);

        // Similar Partijnr?
        if (processedBarcode.equals(partijNummerScan.getBarcode())) {
            // Only a barcode matching the batch gets a row, and the counter and header are
            // refreshed.
            scannerForm.addView(new DamageReportScanRow(this, scanMode, lastScannedBarcode));

            if (scannerForm.getChildCount() == 0) {
                scanRowCount.setVisibility(View.GONE);
                labelRow1.setVisibility(View.GONE);
            } else {
                scanRowCount.setVisibility(View.VISIBLE);
                labelRow1.setVisibility(View.VISIBLE);
                scanRowCount.setText("Aantal vaten gescand: " + scannerForm.getChildCount());
            }

            // The full scanned text is stored, not the reduced prefix, so duplicate checks compare
            // whole barcodes.
            scannedBarcodes.add(lastScannedBarcode);

        } else {
            // A mismatching barcode adds nothing.
            SnackbarHelper.showErrorMessage("Eerste 6 cijfers moeten overeenkomen met partijnummer", SnackbarHelper.POSITION_BOTTOM);
        }
    }

    /**
     * Routes a scan as follows. A duplicate is rejected. A last row still waiting for a second
     * barcode receives this scan as its damage barcode. Otherwise the scan starts a new row.
     */
    private void addScannedBarcode() {
        if (!scannedBarcodes.contains(lastScannedBarcode)) {
            if (scannerForm.getChildCount() > 0) {
                DamageReportScanRow lastrow = (DamageReportScanRow) scannerForm.getChildAt(scannerForm.getChildCount() - 1);
                if (lastrow.barcodeCount() == 1) {
                    // A damage barcode must be 6 characters and begin with "D". "D12345" completes
                    // the row; "D1234" or "X12345" is rejected and the row stays open.
                    if (lastScannedBarcode.length() == 6 && lastScannedBarcode.startsWith("D")) {
                        lastrow.setBarcodeNew(lastScannedBarcode);
                        scannedBarcodes.add(lastScannedBarcode);
                    } else {
                        SnackbarHelper.showErrorMessage("Ongeldig schade vatnummer", SnackbarHelper.POSITION_BOTTOM);
                    }
                } else {
                    // The last row already has its second barcode, or holds some other count, so
                    // this scan starts a new row.
                    addNewRow();
                }
            } else {
                addNewRow();
            }
        } else {
            barcodeAlreadyScanned();
        }
    }

    private void barcodeAlreadyScanned() {
        SnackbarHelper.showErrorMessage("Barcode " + (lastScannedBarcode != null ? lastScannedBarcode.trim() : "") + " is al eerder gescand!", SnackbarHelper.POSITION_BOTTOM);
    }

    /**
     * One-shot receiver: it unregisters after any broadcast, even one without a barcode, so each
     * scan needs a new press of scanTrigger.
     */
    private BroadcastReceiver barcodeScanned = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("barcode") != null) {
                scannerDialog.dismiss();
                lastScannedBarcode = intent.getStringExtra("barcode");
                addScannedBarcode();
            }
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(barcodeScanned);
        }
    };

    /**
     * Registered in onCreate and not one-shot, so every hardware scan is handled until onDestroy.
     * Broadcasts without the data string are ignored.
     */
    private BroadcastReceiver zebraScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String scannedData = intent.getStringExtra("com.symbol.datawedge.data_string");
            if (scannedData != null) {
                lastScannedBarcode = scannedData;
                addScannedBarcode();
            }
        }
    };

    /**
     * Removes both barcodes of the row from scannedBarcodes so they can be scanned again, then
     * refreshes the counter.
     */
    public void deleteRow(View v) {
        scannedBarcodes.remove(((DamageReportScanRow) v).getOldBarcode());
        scannedBarcodes.remove(((DamageReportScanRow) v).getNewBarcode());
        scannerForm.removeView(v);

        if (scannerForm.getChildCount() == 0) {
            scanRowCount.setVisibility(View.GONE);
            labelRow1.setVisibility(View.GONE);
        } else {
            scanRowCount.setVisibility(View.VISIBLE);
            labelRow1.setVisibility(View.VISIBLE);
            scanRowCount.setText("Aantal vaten gescand: " + scannerForm.getChildCount());
        }
    }

    @OnClick(R.id.scanTrigger)
    public void scanTrigger() {
        // The dialog is created once and reused for later scans.
        if (scannerDialog == null) {
            scannerDialog = new ScannerDialog(SharedInstance.getInstance().getContext());
        }
        // Registered on each trigger because barcodeScanned removes itself after one broadcast.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(barcodeScanned, new IntentFilter("barcodeScanned"));
        scannerDialog.show();
        // The prompt matches what addScannedBarcode expects next: a new barrel code, or the damage
        // code when the last row waits for its pair.
        scannerDialog.setStatusText("Scan HIWA barcode");
        if (scannerForm.getChildCount() > 0) {
            DamageReportScanRow lastrow = (DamageReportScanRow) scannerForm.getChildAt(scannerForm.getChildCount() - 1);
            if (lastrow.barcodeCount() == 1) {
                scannerDialog.setStatusText("Scan schade barcode");
            }
        }
    }

    @OnClick(R.id.submitButton)
    public void saveValue() {
        // The queue is rebuilt from the current slots before validation, so each attempt uploads
        // exactly the photos shown.
        imagesToUpload = new ArrayList<>();

        imagesToUpload.addAll(images1);
        imagesToUpload.addAll(images2);
        imagesToUpload.addAll(images3);

        if (valuesAreValid()) {
            disableSendButton();
            String damageTypeId = "";
            // Maps the displayed process label back to its id. If no label matches, the id stays
            // "".
            for (Map.Entry<String, String> entry : damageReportTypeList.entrySet()) {
                if (entry.getValue().equals(damageReportType.getText().toString())) {
                    damageTypeId = entry.getKey().toString();
                }
            }

            // Maps each ticked label to the ids of descriptions with that text, joined with ";"
            // below. Ticked ids 3 and 7 give "3;7".
            List<Integer> selectedDamageTypeList = new ArrayList<>();
            for (int i = 0; i < selectedDamageTypes.length; i++) {
                if (selectedDamageTypes[i]) {
                    String label = (String) ophalenSchadeOmschrijvingen.getLabels().toArray()[i];
                    for (SchadeOmschrijving schadeOmschrijving : ophalenSchadeOmschrijvingen.getSchadeOmschrijvingen()) {
                        if (schadeOmschrijving.getOmschrijving().equals(label)) {
                            selectedDamageTypeList.add(schadeOmschrijving.getId());
                        }
                    }
                }
            }

            // locationId stays 0 when no cel name matches, for example when no location was
            // required.
            int locationId = 0;
            for (SchadeLocatie schadeLocatie : schadeLocaties) {
                if (location.getText().toString().equals(schadeLocatie.getCel())) {
                    locationId = schadeLocatie.getCelNr();
                }
            }

            // One "old;new" entry per row, for example "HW12345678;D12345".
            List<String> passedBarcodes = new ArrayList<>();
            for (int i = 0; i < scannerForm.getChildCount(); i++) {
                DamageReportScanRow p = (DamageReportScanRow) scannerForm.getChildAt(i);
                passedBarcodes.add(p.getOldBarcode() + ";" + p.getNewBarcode());
            }

            // Removing first keeps damageReportCreated registered once, since onCreate also
            // registered it, so one reply triggers one upload run.
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(damageReportCreated);
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(damageReportCreated, new IntentFilter("damageReportCreated"));
            SharedInstance.getInstance().getAPI().indienenSchademelding(
                    partijNummerScan.getBarcode(),
                    damageTypeId,
                    TextUtils.join(";", selectedDamageTypeList),
                    damageCause.getText().toString(),
                    orderNummerScan.getBarcode(),
                    comment.getText().toString(),
                    locationId,
                    passedBarcodes
            );

            // Re-enables submit one second after sending, regardless of the server reply.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    enableSendButton();
                }
            }, 1000);
        }
    }

    /**
     * The reply to the report submission. It stores the report number used by every photo upload,
     * fixes the totals and starts the first upload.
     */
    private BroadcastReceiver damageReportCreated = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(this);
            schadeNummer = IntentHelper.getResponse(intent, IndienenSchademelding.class).getSchadenummer();

            photosToUpload = imagesToUpload.size();
            progressBar.setMax(imagesToUpload.size());
            showUploadProgress();
            uploadPhotosOneByOne();
        }
    };

    /**
     * lastImageUpload holds the photo in flight until it succeeds, so a retry resends the same
     * photo. Only when it is null is the next photo taken from the queue head.
     */
    private void uploadPhotosOneByOne() {

        if (lastImageUpload != null || imagesToUpload.size() > 0) {
            if (lastImageUpload == null) {
                lastImageUpload = imagesToUpload.remove(0);
            }
            // An empty encoded image is not sent.
            if (lastImageUpload.getImage().length() > 0) {
                uploadFoto(lastImageUpload);
            }
        }
    }

    /**
     * Report number from damageReportCreated; each photo upload is attached to it.
     */
    private String schadeNummer = "";

    /**
     * The reply arrives as a broadcast handled by uploadOrderPhoto.
     */
    private void uploadFoto(DamageReportImage uri) {
        SharedInstance.getInstance().getAPI().uploadSchadeFoto(
                schadeNummer,
                uri.getType(),
                PhotoHelper.generatePhotoName(),
                uri.getImage()
        );
    }

    /**
     * Handles one upload reply. A success advances the count and either finishes or sends the next
     * photo; a failure retries or aborts.
     */
    private BroadcastReceiver uploadOrderPhoto = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DialogHelper.hideProgressDialog();
            if (IntentHelper.getResponse(intent, Default.class).isSuccess()) {
                uploadedPhotos++;
                updateUploadProgress();
                // After the last photo a success dialog appears, and confirming it calls
                // ActivityHelper.delayedFinish.
                if (uploadedPhotos == photosToUpload) {
                    DialogHelper.showProgressDialog();

                    if (isProduction) {
                        DialogHelper.showSimpleDialog("Schade succesvol weggeschreven!", "Vat tijdelijk opzij zetten en wachten op antwoord expeditie", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityHelper.delayedFinish();
                            }
                        });
                    } else {
                        // Outside production the message depends on the process id. "2" (Uitslag)
                        // gets the set-aside text; "0" or "1" gets the control-location text.
                        String damageTypeId = "";
                        for (Map.Entry<String, String> entry : damageReportTypeList.entrySet()) {
                            if (entry.getValue().equals(damageReportType.getText().toString())) {
                                damageTypeId = entry.getKey().toString();
                            }
                        }
                        DialogHelper.showSimpleDialog(
                                "Schade succesvol weggeschreven!",
                                !damageTypeId.equals("2") ?
                                        "Vaten naar aangegeven locatie ter controle en anders de cel in" :
                                        "Vat tijdelijk opzij zetten en wachten op antwoord expeditie",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ActivityHelper.delayedFinish();
                                    }
                                }
                        );
                    }
                } else {
                    // Clearing the held photo makes uploadPhotosOneByOne take the next one from
                    // the queue.
                    if (lastImageUpload != null) {
                        lastImageUpload = null;
                    }
                    uploadPhotosOneByOne();
                }
            } else {
                // Retries the held photo while attempts remain.
                if (maxRetries > 0) {
                    maxRetries--;
                    uploadPhotosOneByOne();
                } else {
                    // Gives up. Counters and the held photo are reset and submit is re-enabled, so
                    // a new submit starts from a rebuilt queue.
                    hideUploadProgress();
                    enableSendButton();
                    photosToUpload = 0;
                    uploadedPhotos = 0;
                    maxRetries = 0;
                    lastImageUpload = null;
                    SnackbarHelper.showErrorMessage("Er is iets misgegaan tijdens het opslaan van de foto's.", SnackbarHelper.POSITION_BOTTOM);
                }
            }
        }
    };

    /**
     * One-shot receiver, registered by each takePhoto method. The slot comes from
     * currentRequestCode; any other code adds nothing, but the thumbnails are still rebuilt.
     */
    private BroadcastReceiver photoTaken = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(photoTaken);
            switch (currentRequestCode) {
                case INTENT_REQUEST_TAKE_IMAGE1:
                    images1.add(new DamageReportImage(PhotoHelper.encodePhoto(intent.getByteArrayExtra("image")), 1));
                    break;
                case INTENT_REQUEST_TAKE_IMAGE2:
                    images2.add(new DamageReportImage(PhotoHelper.encodePhoto(intent.getByteArrayExtra("image")), 2));
                    break;
                case INTENT_REQUEST_TAKE_IMAGE3:
                    images3.add(new DamageReportImage(PhotoHelper.encodePhoto(intent.getByteArrayExtra("image")), 3));
                    break;
            }
            showMedia();
        }
    };

    /**
     * Blocks clicks and greys the button; enableSendButton restores the drawable background.
     */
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

    /**
     * The toolbar title reflects the mode chosen in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isProduction) {
            ToolBarHelper.setTitle("Schade bij productie");
        } else if (isLab) {
            ToolBarHelper.setTitle("Schade bij lab");
        } else {
            ToolBarHelper.setTitle("Nieuwe schademelding");
        }
    }

    @Override
    protected void onDestroy() {
        // Context.unregisterReceiver throws for a receiver that is not registered, so the hardware
        // receiver is removed under the same flag that registered it.
        super.onDestroy();

        if (isZebraDevice) {
            unregisterReceiver(zebraScanReceiver);
        }
        // LocalBroadcastManager does nothing for receivers that are no longer registered, so the
        // one-shot receivers can be listed here without checks.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(damageReportCreated);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(uploadOrderPhoto);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchDamageLocationList);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchDamageCauseList);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchDamageDescriptions);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchDamageDescriptions);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchBatchInfo);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(photoTaken);
    }

    /**
     * One attached photo: the encoded image text and its slot number 1 to 3, sent as the upload
     * type.
     */
    private class DamageReportImage {
        String image;
        int type;

        public DamageReportImage(String image, int type) {
            this.image = image;
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public String getImage() {
            return image;
        }
    }

    /**
     * Batch details from fetchBatchInfo. It stays null until the batch check succeeds and is read
     * by the process picker and the Inslag warning.
     */
    Partij partijInfo;
    /**
     * The photo currently being uploaded. It is cleared after a success or an abort so the next
     * call takes a new photo from the queue.
     */
    private DamageReportImage lastImageUpload;
    private FormButton damageReportLabels;
    private FormNumberField aantalVerpakkingen;

}

/*
 * Handles one seal in the load-tanker seal-certificate step. It shows the seal number and a status
 * row, starts a download of any preset cleaning-seal photo, and lets the user confirm the seal and
 * attach a photo. Tapping the block asks whether the seal is fitted correctly on the tanker. One
 * answer leads to a second question and then marks the seal not OK and reports the order as
 * blocked to the parent step. The other answer marks it OK and opens the photo picker. Photos come
 * back as a photoTaken local broadcast, and the Zegel passed in is changed in place and read back
 * through getZegel.
 */
package com.torrivik.division.production.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.torrivik.R;
import com.torrivik.api.Router;
import com.torrivik.api.models.Zegel;
import com.torrivik.api.response.DownloadFoto;
import com.torrivik.division.production.tanker_wizard.LoadTankerStepSealCertificate;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.GsonRequest;
import com.torrivik.helper.PhotoHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.ResponseCodeHelper;
import com.torrivik.helper.SessionHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.VolleyHelper;
import com.torrivik.lib.form.FormRowSimple;
import com.torrivik.lib.form.FormView;

import java.util.HashMap;
import java.util.Map;

public class SealCertificateBlock extends LinearLayout {

    /**
     * Tapping anywhere on root starts the seal confirmation dialogs.
     */
    RelativeLayout root;
    ImageView thumb;
    FormView form;
    Zegel zegel;
    /**
     * Row whose value refreshStatus rewrites from zegel.isOk().
     */
    FormRowSimple status;

    /**
     * Parent step: it supplies the photo picker, the order number and the blocked notification,
     * and it is also passed to Glide.with when a stored photo is shown.
     */
    LoadTankerStepSealCertificate callback;

    /**
     * Leaves every field null, so takePicture, refreshStatus and the photo handling need the other
     * constructor.
     */
    public SealCertificateBlock(Context context) {
        super(context);
    }

    public SealCertificateBlock(final LoadTankerStepSealCertificate parent, final Zegel zegel) {
        super(SharedInstance.getInstance().getContext());
        this.zegel = zegel;
        this.callback = parent;

        View.inflate(SharedInstance.getInstance().getContext(), R.layout.production_seal_certificate_block, this);

        root = findViewById(R.id.root);

        form = findViewById(R.id.form);
        form.addView(new FormRowSimple(ResourceHelper.getString(R.string.production_seal_number), zegel.getZegelNummer(), false));

        status = new FormRowSimple("Status:", "", false);
        form.addView(status);
        // Runs only after status is created and added, because it writes into that row; it shows
        // the initial OK or ONBEKEND text.
        refreshStatus();

        thumb = findViewById(R.id.thumb);

        thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });

        // The preset object is dereferenced without a null check, so the Zegel must carry one.
        // Only a non-empty path starts the download.
        if (zegel.getPresetReinigingZegelFoto().getBestandsNaamPad().length() > 0) {
            Map<String, String> params = new HashMap<>();

            // POST form parameters are the current session id and the server-side file path of the
            // photo.
            params.put("SessieID", SessionHelper.getSessionID());
            params.put("BestandsNaamPad", zegel.getPresetReinigingZegelFoto().getBestandsNaamPad());

            GsonRequest<DownloadFoto> gsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    Router.getRouteURL("DownloadFoto"),
                    DownloadFoto.class,
                    params,
                    new Response.Listener<DownloadFoto>() {
                        @Override
                        public void onResponse(DownloadFoto response) {
                            // On success the returned photo data is drawn into thumb; otherwise
                            // the response code is passed to ResponseCodeHelper.
                            if (response.isSuccess()) {
                                PhotoHelper.loadImage(response.getFoto().getData(), thumb);
                            } else {
                                ResponseCodeHelper.parseCode(response.getResponseCode());
                            }
                        }
                    }
            );

            // The request is queued and answered later, so the thumbnail can fill in after the
            // constructor has returned.
            VolleyHelper.getInstance().addToRequestQueue(gsonRequest);
        }

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showQuestionDialog(
                        "Zegel status",
                        "Is zegel " + zegel.getZegelNummer() + " correct op de tankauto aangebracht?",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A second confirmation: the seal is marked not OK and the order
                                // blocked only after this question is answered.
                                DialogHelper.showQuestionDialog("Zegel status", "Zegel " + zegel.getZegelNummer() + " is niet correct op de tankauto aangebracht, klopt dit?",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                zegel.setOk(0);
                                                refreshStatus();
                                                // The blocked notice comes first;
                                                // callback.orderBlocked runs only when the user
                                                // dismisses it.
                                                DialogHelper.showSimpleDialog("Order geblokkeerd", "Zegels op de tankauto komen niet overeen met de " +
                                                        "zegelnummers op het reinigingscertificaat. Order " + callback.getOrderNummer() + " is geblokkeerd " +
                                                        "en mag NIET geladen worden.", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        callback.orderBlocked();
                                                    }
                                                });
                                            }
                                        }
                                );
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Marks the seal OK and refreshes the row, then follows the same
                                // picker and receiver path as takePicture.
                                zegel.setOk(1);
                                refreshStatus();
                                // open photo picker
                                callback.openPhotoPicker();

                                // Registered each time the picker is opened. The receiver removes
                                // itself on its first delivery, so every picker opening needs a
                                // new registration.
                                LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(photoTaken, new IntentFilter("photoTaken"));
                            }
                        }
                );
            }
        });
    }

    /**
     * Called from the thumbnail tap: opens the parent's picker and listens for one photoTaken
     * broadcast.
     */
    public void takePicture() {
        // open photo picker
        callback.openPhotoPicker();

        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(photoTaken, new IntentFilter("photoTaken"));
    }

    private void refreshStatus() {
        // Any seal for which isOk is false shows ONBEKEND, whether or not the question has been
        // answered.
        status.setValue(zegel.isOk() ? ResourceHelper.getString(R.string.ok) : "ONBEKEND");
    }

    public Zegel getZegel() {
        return zegel;
    }

    /**
     * One receiver per block. It unregisters before handling, so later photoTaken broadcasts are
     * not applied to this block again.
     */
    private BroadcastReceiver photoTaken = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(this);
            // If the intent has no image extra, getByteArrayExtra returns null and showPhoto falls
            // back to the stored photo.
            showPhoto(intent.getByteArrayExtra("image"));
        }
    };

    /**
     * With bytes, the image is decoded into the thumbnail and stored in encoded form as the
     * Zegel's cleaning-seal photo. Without bytes, a stored non-empty photo is decoded back to
     * bytes and loaded through Glide. If neither exists, the thumbnail is left as it is.
     */
    private void showPhoto(byte[] image) {
        if (image != null) {
            thumb.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
            getZegel().setReinigingZegelFoto(PhotoHelper.encodePhoto(image));
        } else if (getZegel().getReinigingZegelFoto() != null && getZegel().getReinigingZegelFoto().length() > 0) {
            Glide
                    .with(callback)
                    .load(PhotoHelper.decodePhotoToByteArray(getZegel().getReinigingZegelFoto()))
                    .into(thumb);
        }
    }
}

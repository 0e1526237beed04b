/*
 * Handles one seal in the load-tanker seal-photos step. It shows the seal number and a thumbnail,
 * preloads any preset seal photo from the server, and takes a new photo when the thumbnail is
 * tapped. Its delete button asks the parent step to remove this block. The photo handshake opens
 * the parent's picker, registers for a photoTaken local broadcast, unregisters on the first one
 * received, and stores the encoded image as the Zegel's seal photo.
 */
package com.torrivik.division.production.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.torrivik.R;
import com.torrivik.api.Router;
import com.torrivik.api.models.Zegel;
import com.torrivik.api.response.DownloadFoto;
import com.torrivik.division.production.tanker_wizard.LoadTankerStepSealPhotos;
import com.torrivik.helper.GsonRequest;
import com.torrivik.helper.PhotoHelper;
import com.torrivik.helper.ResponseCodeHelper;
import com.torrivik.helper.SessionHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.VolleyHelper;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMTextView;

import java.util.HashMap;
import java.util.Map;

public class SealPhotoBlock extends LinearLayout {

    ImageView thumb;
    FormView form;
    Zegel zegel;

    LoadTankerStepSealPhotos callback;
    /**
     * Reference to this block for the anonymous delete listener, where this would mean the
     * listener itself.
     */
    SealPhotoBlock sealPhotoBlock;

    /**
     * Sets no fields, so takePicture and the photo handling need the other constructor.
     */
    public SealPhotoBlock(Context context) {
        super(context);
    }

    public SealPhotoBlock(LoadTankerStepSealPhotos parent, Zegel seal) {
        super(SharedInstance.getInstance().getContext());

        zegel = seal;
        callback = parent;
        sealPhotoBlock = this;

        View.inflate(SharedInstance.getInstance().getContext(), R.layout.production_seal_block, this);

        WMTextView textView = findViewById(R.id.value);
        textView.setText(zegel.getZegelNummer());

        thumb = findViewById(R.id.thumb);
        thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });

        // The preset object is null-checked before its path is read. A non-empty path starts a
        // POST to the DownloadFoto route with the session id and that path.
        if (zegel.getPresetZegelFoto() != null && zegel.getPresetZegelFoto().getBestandsNaamPad().length() > 0) {
            Map<String, String> params = new HashMap<>();

            params.put("SessieID", SessionHelper.getSessionID());
            params.put("BestandsNaamPad", zegel.getPresetZegelFoto().getBestandsNaamPad());

            GsonRequest<DownloadFoto> gsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    Router.getRouteURL("DownloadFoto"),
                    DownloadFoto.class,
                    params,
                    new Response.Listener<DownloadFoto>() {
                        @Override
                        public void onResponse(DownloadFoto response) {
                            // On success the photo data is drawn into thumb; otherwise the
                            // response code is handed to ResponseCodeHelper.
                            if (response.isSuccess()) {
                                PhotoHelper.loadImage(response.getFoto().getData(), thumb);
                            } else {
                                ResponseCodeHelper.parseCode(response.getResponseCode());
                            }
                        }
                    }
            );

            VolleyHelper.getInstance().addToRequestQueue(gsonRequest);
        }

        View deleteSeal = findViewById(R.id.deleteSealBtn);
        deleteSeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this block to the parent, which does the removal; the block changes
                // nothing itself.
                callback.removeSeal(sealPhotoBlock);
            }
        });
    }

    public void takePicture() {
        // open photo picker
        callback.openPhotoPicker();

        // Registered on every call, after the picker is opened; the receiver removes itself when
        // the first photo arrives.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(photoTaken, new IntentFilter("photoTaken"));
    }

    public Zegel getZegel() {
        return zegel;
    }

    private BroadcastReceiver photoTaken = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering first means each picker opening is answered by at most one broadcast.
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(this);
            showPhoto(intent.getByteArrayExtra("image"));
        }
    };

    /**
     * New bytes replace the thumbnail and are stored encoded in zegelFoto. With none, a stored
     * non-empty zegelFoto is decoded and shown through Glide; a null or empty one leaves the
     * thumbnail unchanged.
     */
    private void showPhoto(byte[] image) {
        if (image != null) {
            thumb.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
            getZegel().setZegelFoto(PhotoHelper.encodePhoto(image));
        } else if (getZegel().getZegelFoto() != null && getZegel().getZegelFoto().length() > 0) {
            Glide
                    .with(callback)
                    .load(PhotoHelper.decodePhotoToByteArray(getZegel().getZegelFoto()))
                    .into(thumb);
        }
    }
}

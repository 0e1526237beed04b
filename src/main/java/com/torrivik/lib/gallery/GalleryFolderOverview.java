/*
 * Lists one batch's photo folders as buttons. Tapping a folder that has photos asks the API for
 * them, and the answer comes back as a local broadcast named fetchPartyPictures. The receiver
 * stores the photos in SharedInstance.galerijFotos and calls PhotoHelper.openGallery with a title
 * built from the batch number and folder type. A flag blocks further taps while a request is
 * pending. The batch comes from PhotoHelper.currentBatchForFolderOverview on create, or from a
 * JSON batch extra when the activity is reused.
 */
package com.torrivik.lib.gallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.FotoMap;
import com.torrivik.api.models.Partij;
import com.torrivik.api.response.ZoekPartijFotos;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.PhotoHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.SnackbarHelper;
import com.torrivik.helper.ToolBarHelper;

public class GalleryFolderOverview extends ApplicationActivity {

    Partij partij;

    /**
     * Cleared when a request is sent and set again when its broadcast arrives, so only one folder
     * request runs at a time.
     */
    boolean canOpenGalleryFolder = true;
    /**
     * Set on tap to batch number, " - " and folder type, e.g. "123 - A", and read by the receiver
     * once the photos arrive.
     */
    String currentGalleryFolder = "";

    private BroadcastReceiver fetchPartyPictures = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DialogHelper.hideProgressDialog();
            // The flag is re-enabled before the response is checked, so an empty result still lets
            // the user tap another folder.
            canOpenGalleryFolder = true;
            ZoekPartijFotos response = IntentHelper.getResponse(intent, ZoekPartijFotos.class);
            if (response.getFotos().size() > 0) {
                /**
                 * Als er afbeeldingen zijn versturen we deze naar GalleryOverview
                 */
                SharedInstance.getInstance().galerijFotos = response.getFotos();
                PhotoHelper.openGallery(currentGalleryFolder);
            } else {
                SnackbarHelper.showErrorMessage("Geen afbeeldingen beschikbaar", SnackbarHelper.POSITION_BOTTOM);
            }
        }
    };

    @BindView(R.id.folderList) LinearLayout folderList;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_folder_overview);
        init();
        partij = PhotoHelper.currentBatchForFolderOverview;
        createFolderList();

        // The receiver is registered on create and unregistered in onDestroy, so responses are
        // handled only while this activity exists.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(fetchPartyPictures, new IntentFilter("fetchPartyPictures"));

    }

    protected void onNewIntent(Intent intent) {
        /**
         * Als deze activity al actief is wordt deze functie aangeroepen
         */
        super.onNewIntent(intent);
        // The batch arrives as JSON in the batch extra and replaces the current one before the
        // list is rebuilt.
        partij = new Gson().fromJson(intent.getStringExtra("batch"), Partij.class);
        createFolderList();
    }

    private void createFolderList() {
        // Old buttons are removed first, so a rebuild after onNewIntent does not append to the
        // previous list.
        folderList.removeAllViews();
        for (FotoMap folder : partij.getFotoMappen()) {
            folderList.addView(createFolderButton(folder));
        }
    }

    private View createFolderButton(final FotoMap fotoMap) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(SharedInstance.getInstance().getContext()).inflate(R.layout.gallery_folder_overview_item, null);
        Button button = view.findViewById(R.id.folderBtn);
        // The label is the folder type plus its photo count; for example, type A with 5 photos
        // gives "A (5)".
        button.setText(String.format("%s (%s)", fotoMap.getSoortFotoMap(), fotoMap.getAantalFotos()));
        if (fotoMap.getAantalFotos() > 0) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (canOpenGalleryFolder) {
                        DialogHelper.showProgressDialog();
                        canOpenGalleryFolder = false;
                        currentGalleryFolder = partij.getPartijNummer() + " - " + fotoMap.getSoortFotoMap();
                        SharedInstance.getInstance().getAPI().zoekPartijFotos(String.valueOf(partij.getPartijNummer()), fotoMap.getSoortFotoMap());
                    }
                }
            });
        } else {
            // Folders with no photos get no listener, are made unclickable and are shaded grey.
            button.setClickable(false);
            button.setBackgroundColor(Color.parseColor("#CECECE"));
        }
        return view;
    }

    protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle(partij.getPartijNummer() + " - Fotomappen");
    }

    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchPartyPictures);
    }

}

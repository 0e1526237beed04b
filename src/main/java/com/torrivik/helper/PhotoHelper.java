/*
 * Photos travel as JPEG bytes encoded to Base64 text. The camera writes to a file whose path is
 * kept in tmpImageFile for the result handler. The gallery screens are opened through
 * ActivityHelper, with the batch or the title as extras.
 */
package com.torrivik.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.torrivik.R;
import com.torrivik.api.models.Partij;
import com.torrivik.lib.gallery.GalleryFolderOverview;
import com.torrivik.lib.gallery.GalleryOverview;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Taking, encoding and showing photos, and opening the photo gallery.
 */
public class PhotoHelper {

    /**
     * The file the camera was last asked to write.
     */
    public static String tmpImageFile = "";
    /**
     * Set before the folder overview opens, alongside the same batch passed as JSON under "batch".
     */
    public static Partij currentBatchForFolderOverview;
    /**
     * Counts the names made in this run and starts at 0 each time the process starts.
     */
    private static int photoCount;

    /**
     * Starts the camera for a full-size picture into a new file in the app's pictures folder,
     * which the start screen empties. The result reaches the current activity under requestCode.
     */
    public static void openCamera(int requestCode) {
        Activity activity = SharedInstance.getInstance().getContext();
        try {
            // createTempFile adds a unique part to the name, so each call gets a new file.
            File file = File.createTempFile("IMG_", ".jpg", activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            tmpImageFile = file.getAbsolutePath();
            // The authority must match the app's FileProvider, which is registered as the package
            // name plus ".fileprovider".
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), requestCode);
        } catch (IOException e) {
            // tmpImageFile keeps its earlier value and no camera is started.
            SnackbarHelper.showErrorMessage(ResourceHelper.getString(R.string.error_something_wrong), SnackbarHelper.POSITION_BOTTOM);
        }
    }

    public static String encodePhoto(byte[] image) {
        // NO_WRAP gives one line without line breaks, and decoding with DEFAULT accepts that form.
        return Base64.encodeToString(image, Base64.NO_WRAP);
    }

    public static byte[] decodePhotoToByteArray(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }

    public static void loadImage(String base64, ImageView target) {
        Glide.with(target).load(decodePhotoToByteArray(base64)).into(target);
    }

    public static String generatePhotoName() {
        // The counter makes two photos taken in the same second differ, for example "_1.jpg" and
        // "_2.jpg" after the same timestamp.
        return new SimpleDateFormat("yyyyMMdd_HHmmss", FormatHelper.getDutchLocale()).format(new Date()) + "_" + (++photoCount) + ".jpg";
    }

    public static void openFolderOverview(Partij partij) {
        currentBatchForFolderOverview = partij;
        ActivityHelper.open(GalleryFolderOverview.class, "batch", new Gson().toJson(partij));
    }

    public static void openGallery(String title) {
        ActivityHelper.open(GalleryOverview.class, "title", title);
    }
}

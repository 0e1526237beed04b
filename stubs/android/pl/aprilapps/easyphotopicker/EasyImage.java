// Working replacement for EasyImage (pl.aprilapps.easyphotopicker), which no registry reached
// here serves, with the members the app calls: it picks images through the system's own
// gallery intent and hands copies of the picked files to a DefaultCallback.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class EasyImage {

    /**
     * The request code of a gallery pick, which the app's screens check for.
     */
    public static final int REQ_PICK_PICTURE_FROM_GALLERY = 4972;
    private static final String PREFERENCES = "easyimage";

    /**
     * Only GALLERY exists in this stub, while the library's ImageSource also has sources for
     * documents and the camera.
     */
    public enum ImageSource { GALLERY }

    public static Configuration configuration(Context context) {
        return new Configuration(context);
    }

    /**
     * @param type handed back unchanged to the callback, so the caller knows what the pick was for
     */
    public static void openGallery(Activity activity, int type) {
        activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putInt("type", type).apply();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                        .getBoolean("allowMultiple", false));
        activity.startActivityForResult(intent, REQ_PICK_PICTURE_FROM_GALLERY);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callback) {
        // A cancelled pick or a missing intent returns here with no callback at all, whereas the
        // library's handleActivityResult reports a cancel through the callback's onCanceled.
        if (requestCode != REQ_PICK_PICTURE_FROM_GALLERY || resultCode != Activity.RESULT_OK || data == null) return;
        int type = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getInt("type", 0);
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) uris.add(clipData.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        try {
            List<File> files = new ArrayList<>();
            for (Uri uri : uris) files.add(copyToCache(activity, uri));
            callback.onImagesPicked(files, ImageSource.GALLERY, type);
        } catch (IOException e) {
            callback.onImagePickerError(e, ImageSource.GALLERY, type);
        }
    }

    private static File copyToCache(Context context, Uri uri) throws IOException {
        File file = File.createTempFile("picked_", ".jpg", context.getCacheDir());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("Cannot read " + uri);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file;
    }

    public static class Configuration {
        private final Context context;

        Configuration(Context context) {
            this.context = context;
        }

        public Configuration setAllowMultiplePickInGallery(boolean allow) {
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean("allowMultiple", allow).apply();
            return this;
        }
    }
}

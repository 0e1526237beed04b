/*
 * Shows the photos in SharedInstance.galerijFotos as a three-column grid of square cells and opens
 * GalleryDetail for a tapped photo. Each time a cell is bound, it shows a placeholder and queues a
 * POST DownloadFoto request carrying the session id and the photo's file path. The reply's data is
 * saved as that photo's thumbnail, and it is drawn only if the cell still shows the same position.
 * A tap hands the saved thumbnail to GalleryDetail through SharedInstance.
 */
package com.torrivik.lib.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.Router;
import com.torrivik.api.models.FotoMetaData;
import com.torrivik.api.response.DownloadFoto;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.GsonRequest;
import com.torrivik.helper.PhotoHelper;
import com.torrivik.helper.ResponseCodeHelper;
import com.torrivik.helper.SessionHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.helper.VolleyHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalleryOverview extends ApplicationActivity {
    @BindView(R.id.grid_view) GridView gridView;
    List<FotoMetaData> images;
    /**
     * Stops repeated taps from starting GalleryDetail more than once; onResume sets it back to
     * true when the user returns.
     */
    boolean clickAllowed = true;

    String title;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_overview);
        init();
        initializeGridLayout();
        images = SharedInstance.getInstance().galerijFotos;
        gridView.setAdapter(getGalleryAdapter());
        gridView.setOnItemClickListener(getGalleryClickListener());
        // The title comes from the intent's title extra and is kept in a field so that onResume
        // can set it again.
        title = getIntent().getStringExtra("title");
        ToolBarHelper.setTitle(title);
        DialogHelper.hideProgressDialog();
    }

    private void initializeGridLayout() {
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        // Three columns plus four gaps of padding fill the screen width. With 24 px of padding on
        // a 1080 px screen, (1080 - 4*24) / 3 gives 328 px per column.
        int columnWidth = (int) ((getScreenWidth() - ((3 + 1) * padding)) / 3);

        gridView.setNumColumns(3);
        gridView.setColumnWidth(columnWidth);
        // NO_STRETCH keeps the computed width instead of spreading leftover pixels across the
        // columns.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
        gridView.setHorizontalSpacing((int) padding);
        gridView.setVerticalSpacing((int) padding);
    }

    private int getScreenWidth() {
        return SharedInstance.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
    }

    private BaseAdapter getGalleryAdapter() {
        return new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public FotoMetaData getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                final GalleryItem galleryItem;
                if (convertView == null) {
                    galleryItem = new GalleryItem(SharedInstance.getInstance().getContext());
                    galleryItem.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    galleryItem = (GalleryItem) convertView;
                }

                // The position tag records which item this possibly recycled cell currently shows;
                // the download callback compares against it.
                galleryItem.setTag(position);
                if (getItem(position).getBestandsNaamPad().length() > 0) {
                    // The placeholder replaces any image left over from a recycled cell until the
                    // download finishes.
                    galleryItem.setImageResource(R.drawable.photopicker_no_image);
                    getItem(position).fotoIsGedownload();
                    Map<String, String> params = new HashMap<>();
                    params.put("SessieID", SessionHelper.getSessionID());
                    params.put("BestandsNaamPad", getItem(position).getBestandsNaamPad());
                    // A new request is queued every time a cell is bound for an item with a
                    // non-empty path.
                    VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("DownloadFoto"), DownloadFoto.class, params, new Response.Listener<DownloadFoto>() {
                        @Override
                        public void onResponse(DownloadFoto response) {
                            if (response.isSuccess()) {
                                // The thumbnail is stored even when the cell has been reused, so a
                                // later tap on that item can still pass it to GalleryDetail.
                                images.get(position).setThumbnail(response.getFoto().getData());
                                // If the cell was scrolled away and rebound to another position,
                                // the tag no longer matches and the image is not drawn into it.
                                if (Integer.valueOf(position).equals(galleryItem.getTag())) {
                                    PhotoHelper.loadImage(response.getFoto().getData(), galleryItem);
                                }
                            } else {
                                // On failure the response code is handed to ResponseCodeHelper,
                                // and the cell keeps the placeholder image.
                                ResponseCodeHelper.parseCode(response.getResponseCode());
                            }
                        }
                    }));
                } else {
                    // Items with an empty path get only the placeholder and no request.
                    galleryItem.setImageResource(R.drawable.photopicker_no_image);
                }

                return galleryItem;
            }
        };
    }

    private AdapterView.OnItemClickListener getGalleryClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (clickAllowed) {
                    clickAllowed = false;
                    // The image is passed through SharedInstance rather than the intent;
                    // GalleryDetail clears it after loading.
                    SharedInstance.getInstance().currentlyViewedGalleryImage = images.get(position).getThumbnail();
                    SharedInstance.getInstance().getContext().startActivity(new Intent(SharedInstance.getInstance().getContext(), GalleryDetail.class));
                }
            }
        };
    }

    protected void onResume() {
        super.onResume();
        clickAllowed = true;
        ToolBarHelper.setTitle(title);
    }
}

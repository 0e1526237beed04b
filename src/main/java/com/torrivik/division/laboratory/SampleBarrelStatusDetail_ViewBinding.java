/*
 * Connects a SampleBarrelStatusDetail screen's views to its fields and sends clicks and text
 * changes to its methods, then undoes all of it in unbind. The constructor looks up each required
 * view by id under the source view, casts it, and stores it on the target. It also keeps its own
 * references to every view that got a listener, so unbind can detach exactly those listeners. The
 * status button gets both a debounced click handler and a text watcher. unbind may run only once,
 * because a second call throws IllegalStateException.
 */
package com.torrivik.division.laboratory;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.view.WMButton;
import com.torrivik.lib.view.WMTextView;

public class SampleBarrelStatusDetail_ViewBinding implements Unbinder {
    private SampleBarrelStatusDetail target;

    private View submitBtnView;
    private TextWatcher statusTextWatcher;
    private View statusView;

    private View selectPhotoView;
    private View makePhotoView;

    /**
     * Searches from the activity window's decor view, so every bound id must exist somewhere in
     * that activity's content.
     */
    public SampleBarrelStatusDetail_ViewBinding(SampleBarrelStatusDetail target) {
        this(target, target.getWindow().getDecorView());
    }

    public SampleBarrelStatusDetail_ViewBinding(final SampleBarrelStatusDetail target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception when the id is missing, and the description
        // string names the field and methods in that message.
        view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'submitData'");
        target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
        // Kept only so unbind can remove the click listener from this same view later.
        submitBtnView = view;
        // A debouncing listener drops rapid repeat clicks, so a double tap runs submitData once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitData();
            }
        });
        target.barrelNo = Utils.findRequiredViewAsType(source, R.id.barrel_no, "field 'barrelNo'", WMTextView.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.status, "field 'status', method 'pickSampleBarrelStatus', " +
                "and method 'statusAction'");
        target.status = Utils.castView(view, R.id.status, "field 'status'", WMButton.class);
        statusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pickSampleBarrelStatus();
            }
        });
        // onTextChanged calls statusAction on every change to the status text, including text set
        // from code and not only typing; the before and after callbacks do nothing.
        statusTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.statusAction();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(statusTextWatcher);
        target.cameraIcon = Utils.findRequiredViewAsType(source, R.id.camera_icon, "field 'cameraIcon'", WMTextView.class);
        target.galleryIcon = Utils.findRequiredViewAsType(source, R.id.gallery_icon, "field 'galleryIcon'", WMTextView.class);
        target.commentContainer = Utils.findRequiredViewAsType(source, R.id.comment_container, "field 'commentContainer'", LinearLayout.class);
        target.mSelectedImagesContainer = Utils.findRequiredViewAsType(source, R.id.selected_photos_container,
                "field 'mSelectedImagesContainer'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.select_photo, "method 'selectPhotos'");
        selectPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectPhotos();
            }
        });
        view = Utils.findRequiredView(source, R.id.make_photo, "method 'makePhotos'");
        makePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.makePhotos();
            }
        });
    }

    @Override
    public void unbind() {
        SampleBarrelStatusDetail target = this.target;
        // Guards against a second unbind, because the listener views below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.submitBtn = null;
        target.barrelNo = null;
        target.comment = null;
        target.status = null;
        target.cameraIcon = null;
        target.galleryIcon = null;
        target.commentContainer = null;
        target.mSelectedImagesContainer = null;

        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
        // The watcher can be removed only with the same instance that was added, which is why
        // statusTextWatcher is held in a field.
        statusView.setOnClickListener(null);
        ((TextView) statusView).removeTextChangedListener(statusTextWatcher);
        statusTextWatcher = null;
        statusView = null;
        selectPhotoView.setOnClickListener(null);
        selectPhotoView = null;
        makePhotoView.setOnClickListener(null);
        makePhotoView = null;
    }
}

/*
 * Binds OrderMutation's text views, containers and buttons, and routes clicks to its methods.
 * openProductionPhotos, submitBtn, camera_icon and gallery_icon each call one method.
 * barrel_action carries both a click listener, which calls pickBarrelAction, and a text watcher,
 * which calls barrelAction. Each view that gets a listener is also kept in a field of this
 * binding, so unbind can detach the listener after it has nulled the activity's fields.
 */
package com.torrivik.division.laboratory;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.view.WMButton;
import com.torrivik.lib.view.WMTextView;

public class OrderMutation_ViewBinding implements Unbinder {
    private OrderMutation target;

    /**
     * These fields hold the views that got listeners, because unbind nulls the activity's own
     * fields before it detaches those listeners.
     */
    private View openProductionPhotosView;
    /**
     * The same watcher instance is needed later, since removeTextChangedListener only removes the
     * exact object that was added.
     */
    private TextWatcher barrelActionTextWatcher;
    private View barrelActionView;
    private View submitBtnView;
    private View cameraIconView;
    private View galleryIconView;

    public OrderMutation_ViewBinding(OrderMutation target) {
        // With no source view given, lookups search the activity's decor view, which covers its
        // whole content.
        this(target, target.getWindow().getDecorView());
    }

    public OrderMutation_ViewBinding(final OrderMutation target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent from the
        // layout or the view has another type, so a layout change fails at bind time, not on first
        // use.
        target.batchNo = Utils.findRequiredViewAsType(source, R.id.batch_no, "field 'batchNo'", WMTextView.class);
        target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", WMTextView.class);
        target.barrelAmount = Utils.findRequiredViewAsType(source, R.id.barrelAmount, "field 'barrelAmount'", WMTextView.class);
        target.commentProduction = Utils.findRequiredViewAsType(source, R.id.comment_production, "field 'commentProduction'", WMTextView.class);
        view = Utils.findRequiredView(source, R.id.openProductionPhotos, "field 'openProductionPhotos' and method 'openProductionPhotos'");
        target.openProductionPhotos = Utils.castView(view, R.id.openProductionPhotos, "field 'openProductionPhotos'", WMButton.class);
        openProductionPhotosView = view;
        // DebouncingOnClickListener shares one flag across all such listeners and resets it on the
        // next main-thread post. A quick double tap therefore calls openProductionPhotos once, and
        // a tap on another bound button in that frame is dropped too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openProductionPhotos();
            }
        });
        // One view gets two routes: a click calls pickBarrelAction, while any change to its text
        // calls barrelAction.
        view = Utils.findRequiredView(source, R.id.barrel_action, "field 'barrelAction', method 'pickBarrelAction', " +
                "and method 'barrelAction'");
        target.barrelAction = Utils.castView(view, R.id.barrel_action, "field 'barrelAction'", WMButton.class);
        barrelActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pickBarrelAction();
            }
        });
        // Only onTextChanged does work; the other two callbacks exist because TextWatcher requires
        // them.
        barrelActionTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs for every text change, including text set from code, so barrelAction
                // runs once per change and not only after a user choice.
                target.barrelAction();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(barrelActionTextWatcher);
        target.no_of_barrels = Utils.findRequiredViewAsType(source, R.id.no_of_barrels, "field 'no_of_barrels'", TextView.class);
        target.commentLab = Utils.findRequiredViewAsType(source, R.id.comment_lab, "field 'commentLab'", EditText.class);
        // Submission goes through the debounced listener, so a double tap sends submitData once.
        view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'submitData'");
        target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
        submitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitData();
            }
        });
        // photoPickerContainer only gets its field here; the camera and gallery icons below carry
        // the click handlers.
        target.photoPickerContainer = Utils.findRequiredViewAsType(source, R.id.photo_picker_container, "field 'photoPickerContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.camera_icon, "field 'cameraIcon' and method 'makePhotos'");
        target.cameraIcon = Utils.castView(view, R.id.camera_icon, "field 'cameraIcon'", WMTextView.class);
        cameraIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.makePhotos();
            }
        });
        view = Utils.findRequiredView(source, R.id.gallery_icon, "field 'galleryIcon' and method 'selectPhotos'");
        target.galleryIcon = Utils.castView(view, R.id.gallery_icon, "field 'galleryIcon'", WMTextView.class);
        galleryIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectPhotos();
            }
        });
        target.noOfBarrelsContainer = Utils.findRequiredViewAsType(source, R.id.no_of_barrels_container, "field 'noOfBarrelsContainer'", RelativeLayout.class);
        target.commentContainer = Utils.findRequiredViewAsType(source, R.id.comment_container, "field 'commentContainer'", LinearLayout.class);
        // Kept as a plain ViewGroup, so the activity can use it only through that type.
        target.mSelectedImagesContainer = Utils.findRequiredViewAsType(source, R.id.selected_photos_container,
                "field 'mSelectedImagesContainer'", ViewGroup.class);
    }

    /**
     * Nulls the activity's fields first, then detaches each listener through the views kept in
     * this binding. A second call throws.
     */
    @Override
    public void unbind() {
        OrderMutation target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.batchNo = null;
        target.orderNo = null;
        target.barrelAmount = null;
        target.commentProduction = null;
        target.openProductionPhotos = null;
        target.barrelAction = null;
        target.no_of_barrels = null;
        target.commentLab = null;
        target.submitBtn = null;
        target.photoPickerContainer = null;
        target.cameraIcon = null;
        target.galleryIcon = null;
        target.noOfBarrelsContainer = null;
        target.commentContainer = null;
        target.mSelectedImagesContainer = null;

        openProductionPhotosView.setOnClickListener(null);
        openProductionPhotosView = null;
        // The text watcher is removed along with the click listener, so barrelAction can no longer
        // be called once unbind has run.
        barrelActionView.setOnClickListener(null);
        ((TextView) barrelActionView).removeTextChangedListener(barrelActionTextWatcher);
        // Dropped only after removal, since removal needs this exact instance.
        barrelActionTextWatcher = null;
        barrelActionView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
        cameraIconView.setOnClickListener(null);
        cameraIconView = null;
        galleryIconView.setOnClickListener(null);
        galleryIconView = null;
    }
}

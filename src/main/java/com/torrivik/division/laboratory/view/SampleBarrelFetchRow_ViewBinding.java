/*
 * Binds the five view fields of a SampleBarrelFetchRow by id from a source view and sets them back
 * to null on unbind. The one-argument constructor uses the row itself as the source.
 */
package com.torrivik.division.laboratory.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.view.WMTextView;

public class SampleBarrelFetchRow_ViewBinding implements Unbinder {
    private SampleBarrelFetchRow target;

    public SampleBarrelFetchRow_ViewBinding(SampleBarrelFetchRow target) {
        this(target, target);
    }

    public SampleBarrelFetchRow_ViewBinding(SampleBarrelFetchRow target, View source) {
        this.target = target;

        // root is fetched as a plain View. The four text fields must be WMTextView, and a missing
        // or mistyped id throws with the field name; note the ids are spelled bach_no.
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        target.bachNo = Utils.findRequiredViewAsType(source, R.id.bach_no, "field 'bachNo'", WMTextView.class);
        target.bachNoLabel = Utils.findRequiredViewAsType(source, R.id.bach_no_label, "field 'bachNoLabel'", WMTextView.class);
        target.noOfBarrels = Utils.findRequiredViewAsType(source, R.id.no_of_barrels, "field 'noOfBarrels'", WMTextView.class);
        target.noOfBarrelsLabel = Utils.findRequiredViewAsType(source, R.id.no_of_barrels_label, "field 'noOfBarrelsLabel'", WMTextView.class);
    }

    @Override
    public void unbind() {
        SampleBarrelFetchRow target = this.target;
        // The target is cleared before the fields, so calling unbind twice throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.bachNo = null;
        target.bachNoLabel = null;
        target.noOfBarrels = null;
        target.noOfBarrelsLabel = null;
    }
}

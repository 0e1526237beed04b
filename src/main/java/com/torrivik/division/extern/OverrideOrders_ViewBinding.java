/*
 * Connects an OverrideOrders instance to its layout: the constructor looks up the form, tab host
 * and scanner views by id in the given root and hooks the submitBarcode button to
 * target.submitBarcode. unbind clears them again. Each lookup fails with the quoted description
 * when its id is missing.
 */
package com.torrivik.division.extern;

import android.view.View;
import android.widget.TabHost;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.scanner.ScannerEmbeddedView;

public class OverrideOrders_ViewBinding implements Unbinder
{

    private OverrideOrders target;

    private View view2131296809;

    public OverrideOrders_ViewBinding(OverrideOrders target)
    {
        // Uses the Activity's decor view as root, so views are only found after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public OverrideOrders_ViewBinding(final OverrideOrders target, View source)
    {
        this.target = target;

        View view;
        target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabHost, "field 'tabs'", TabHost.class);
        target.orderScanner = Utils.findRequiredViewAsType(source, R.id.scan_order, "field 'orderScanner'", ScannerEmbeddedView.class);
        view = Utils.findRequiredView(source, R.id.submitBarcode, "method 'submitBarcode'");
        view2131296809 = view;
        // The debouncing listener drops repeat clicks in quick succession, so a double tap submits
        // once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.submitBarcode();
            }
        });
    }

    @Override
    public void unbind()
    {
        OverrideOrders target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.form = null;
        target.tabs = null;
        target.orderScanner = null;

        view2131296809.setOnClickListener(null);
        view2131296809 = null;
    }
}

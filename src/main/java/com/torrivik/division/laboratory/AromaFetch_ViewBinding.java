/*
 * Connects an AromaFetch instance to its layout: the constructor finds the no-orders text, both
 * date buttons, the form, the current-date text and the date label by id in the given root. It
 * also wires the previous and next buttons to previousDay and nextDay. unbind clears every field
 * and detaches both click listeners.
 */
package com.torrivik.division.laboratory;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMButton;
import com.torrivik.lib.view.WMTextView;

public class AromaFetch_ViewBinding implements Unbinder
{

    private AromaFetch target;

    private View view2131296667;
    private View view2131296574;

    public AromaFetch_ViewBinding(AromaFetch target)
    {
        // Uses the Activity's decor view, so views are only found after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public AromaFetch_ViewBinding(final AromaFetch target, View source)
    {
        this.target = target;

        View view;
        target.noOrdersFound = Utils.findRequiredViewAsType(source, R.id.no_orders_found, "field 'noOrdersFound'", WMTextView.class);
        // The previous button is both a bound field and a click target, so it is looked up once,
        // cast to WMButton, and kept so unbind can detach its listener; the next button below
        // follows the same steps.
        view = Utils.findRequiredView(source, R.id.previousDate, "field 'previousBtn' and method 'previousDay'");
        target.previousBtn = Utils.castView(view, R.id.previousDate, "field 'previousBtn'", WMButton.class);
        view2131296667 = view;
        // The debouncing listener drops repeat clicks in quick succession, so a double tap steps
        // only one day; the same holds for the next button.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.previousDay();
            }
        });
        view = Utils.findRequiredView(source, R.id.nextDate, "field 'nextBtn' and method 'nextDay'");
        target.nextBtn = Utils.castView(view, R.id.nextDate, "field 'nextBtn'", WMButton.class);
        view2131296574 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.nextDay();
            }
        });
        target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
        target.currentDate = Utils.findRequiredViewAsType(source, R.id.currentDate, "field 'currentDate'", WMTextView.class);
        target.tankorderDateLabel = Utils.findRequiredViewAsType(source, R.id.tankorderDateLabel, "field 'tankorderDateLabel'", WMTextView.class);
    }

    @Override
    public void unbind()
    {
        AromaFetch target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noOrdersFound = null;
        target.previousBtn = null;
        target.nextBtn = null;
        target.form = null;
        target.currentDate = null;
        target.tankorderDateLabel = null;

        view2131296667.setOnClickListener(null);
        view2131296667 = null;
        view2131296574.setOnClickListener(null);
        view2131296574 = null;
    }
}

/*
 * Lists the barrels of the current partij that have linked orders, one row each, and passes row
 * actions on to the SampleBarrelCheck callback. The partij comes from the callback, so the list
 * and header are only built when the callback was set before the view was created. initForm runs
 * on view creation and again on every resume, reading the partij anew each time. When no barrel
 * qualifies, a no-choices message is shown instead.
 */
package com.torrivik.division.laboratory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrivik.R;
import com.torrivik.api.models.MonsterVat;
import com.torrivik.api.models.MonsterVatGekoppeldeOrder;
import com.torrivik.division.laboratory.view.SampleBarrelRow;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMTextView;

public class SampleBarrelCheckOverview extends Fragment {
    @BindView(R.id.form)
    FormView form;

    /**
     * Supplies the partij data and receives the detail requests. When it is null, the form stays
     * empty and the header keeps its layout text.
     */
    public SampleBarrelCheck callback;

    public SampleBarrelCheckOverview() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lab_sample_barrel_overview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        initForm();

        if (this.callback != null) {
            final WMTextView header = view.findViewById(R.id.header);
            // The %d pattern needs an integer value from getPartijNummer; otherwise String.format
            // throws.
            header.setText(String.format("Partijnummer %d", this.callback.getMonsterPartij().getPartijNummer()));
        }
    }

    private void initForm() {
        form.init();

        if (this.callback != null) {
            // The "no choices" message shows when no barrel of the partij has linked orders. Barrels
            // without linked orders are skipped.
            boolean rowAdded = false;
            // The size check only skips the loop for an empty list. In that case rowAdded stays
            // false and the message is shown.
            if (this.callback.getMonsterPartij().getMonsterVaten().size() > 0) {
                for (MonsterVat monsterVat : this.callback.getMonsterPartij().getMonsterVaten()) {
                    if (monsterVat.getMonsterOrders().size() > 0) {
                        form.addView(new SampleBarrelRow(monsterVat, this));
                        rowAdded = true;
                    }
                }
            }
            if (!rowAdded) {
                form.addView(getNoChoicesMessage());
            }
        }
    }

    private View getNoChoicesMessage() {
        final WMTextView noChoicesAvailable = new WMTextView(SharedInstance.getInstance().getContext());
        noChoicesAvailable.setText(ResourceHelper.getString(R.string.no_choices_available));
        return noChoicesAvailable;
    }

    /**
     * Called by rows built with this fragment and forwarded to the callback, which must be set.
     */
    public void openDetailView(MonsterVat monstervat) {
        this.callback.openDetailView(monstervat);
    }

    public void openOrderDetailView(MonsterVat monsterVat, MonsterVatGekoppeldeOrder monsterOrder) {
        this.callback.openOrderDetailView(monsterVat, monsterOrder);
    }

    public SampleBarrelCheckOverview setCallback(SampleBarrelCheck sampleBarrelCheck) {
        this.callback = sampleBarrelCheck;
        return this;
    }

    @Override
    public void onResume() {
        // Rebuilds the list whenever the fragment resumes, so it shows the partij as the callback
        // holds it at that moment.
        super.onResume();
        this.initForm();
    }
}

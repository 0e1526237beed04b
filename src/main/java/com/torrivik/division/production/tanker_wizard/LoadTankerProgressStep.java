/*
 * Describes one step of the tanker loading progress list and builds its row view on demand.
 * getView inflates a fresh row on every call, sets its label and colours it by state. For the
 * current or a completed step it adds a click that asks the hosting LoadTankerProgress to open
 * that step by its id.
 */
package com.torrivik.division.production.tanker_wizard;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrivik.R;
import com.torrivik.division.production.LoadTankerProgress;
import com.torrivik.helper.SharedInstance;

public class LoadTankerProgressStep {

    /**
     * These are the states getView expects. CURRENT keeps the layout's own colour and icon but is
     * clickable. A value outside the three behaves like CURRENT's styling without the click.
     */
    private static final int DISABLED = 0;
    private static final int CURRENT  = 1;
    private static final int SUCCESS  = 2;

    private String label;
    private int stepId;
    private boolean textAllCaps = true;

    public LoadTankerProgressStep(int _stepId, String _label) {
        label = _label;
        stepId = _stepId;
    }

    public LoadTankerProgressStep(int _stepId, String _label, boolean _textAllCaps) {
        label = _label;
        stepId = _stepId;
        textAllCaps = _textAllCaps;
    }

    public String getLabel() {
        return label;
    }

    public int getStepId() {
        return stepId;
    }

    public RelativeLayout getView(int state) {
        // With a null parent the view is inflated detached, so the layout_ attributes on its root
        // are ignored.
        View view = LayoutInflater.from(SharedInstance.getInstance().getContext()).inflate(R.layout.load_tanker_progress_step, null);

        ((TextView) view.findViewById(R.id.step_label)).setText(this.label);
        ((TextView) view.findViewById(R.id.step_label)).setAllCaps(this.textAllCaps);
        // Only the label colour and the state icon differ between states. The label text and caps
        // setting are the same for all of them.
        if (state == DISABLED) {
            ((TextView) view.findViewById(R.id.step_label)).setTextColor(Color.parseColor("#CCCCCC"));
            view.findViewById(R.id.step_state_icon).setBackgroundResource(R.drawable.load_tanker_progress_disabled_circle);
        } else if (state == SUCCESS) {
            ((TextView) view.findViewById(R.id.step_label)).setTextColor(Color.parseColor("#FFFFFF"));
            view.findViewById(R.id.step_state_icon).setBackgroundResource(R.drawable.load_tanker_progress_success_circle);
        }

        if (state == SUCCESS || state == CURRENT) {
            // The click casts the shared context to LoadTankerProgress, so that context must be a
            // LoadTankerProgress when the row is tapped.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    ((LoadTankerProgress) SharedInstance.getInstance().getContext()).openProgressStep(stepId);
                }
            });
        }

        // The cast requires the root of load_tanker_progress_step to be a RelativeLayout.
        return (RelativeLayout) view;
    }

}

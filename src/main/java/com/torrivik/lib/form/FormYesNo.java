/*
 * Builds a labelled yes/no radio-group row using the context from SharedInstance rather than one
 * passed in. Its constructors inflate the layout, bind the label and the group, and attach the
 * caller's listener. The three-argument form also preselects an answer.
 */
package com.torrivik.lib.form;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrivik.R;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.view.WMTextView;

public class FormYesNo extends LinearLayout {
    @BindView(R.id.checked)
    RadioGroup check;
    @BindView(R.id.label)
    WMTextView label;

    public FormYesNo(Context context) {
        super(context);
    }

    /**
     * LabelText wordt gebruikt als het label van de switch
     * de onCheckedChangeListener bepaald wat de switch doet bij de overgang tussen "on" or "off"
     */
    public FormYesNo(String labelText, RadioGroup.OnCheckedChangeListener onCheckedChangeListener) {
        super(SharedInstance.getInstance().getContext());
        inflate(SharedInstance.getInstance().getContext(), R.layout.form_yes_no, this);
        // Binding has to come after inflate, because the label and the group are looked up among
        // the inflated children.
        ButterKnife.bind(this);
        label.setText(labelText);
        check.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    public FormYesNo(String labelText, int checked, RadioGroup.OnCheckedChangeListener onCheckedChangeListener) {
        super(SharedInstance.getInstance().getContext());
        inflate(SharedInstance.getInstance().getContext(), R.layout.form_yes_no, this);
        ButterKnife.bind(this);
        label.setText(labelText);
        // The listener is attached before the preselection, so it also fires for the initial check
        // made below.
        check.setOnCheckedChangeListener(onCheckedChangeListener);
        // 0 selects no and 1 selects yes; any other value, such as -1, leaves the group as it was
        // inflated.
        switch(checked) {
            case 0:
                check.check(R.id.radio_no);
                break;
            case 1:
                check.check(R.id.radio_yes);
        }
    }

    public void setChecked(boolean b) {

    }

    public boolean isChecked() {
        return true;
    }

    public void disableSwitch() {

    }
}

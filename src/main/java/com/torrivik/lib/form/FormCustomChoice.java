/*
 * Builds a labelled two-option radio row whose option captions and change listener come from the
 * constructor. Both text constructors inflate form_custom_choice and bind the fields through
 * ButterKnife before setting texts. The second one can also preselect an option. The Context
 * constructor inflates nothing, leaving every bound field null.
 */
package com.torrivik.lib.form;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrivik.R;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.view.WMTextView;

public class FormCustomChoice extends LinearLayout {

    @BindView(R.id.label)
    WMTextView label;
    @BindView(R.id.checked)
    RadioGroup check;
    @BindView(R.id.radio_choice_1)
    RadioButton radioChoice1;
    @BindView(R.id.radio_choice_2)
    RadioButton radioChoice2;

    public FormCustomChoice(Context context) {
        super(context);
    }

    public FormCustomChoice(String name, String defaultOption, String alternativeOption, RadioGroup.OnCheckedChangeListener changeListener) {
        super(SharedInstance.getInstance().getContext());
        inflate(SharedInstance.getInstance().getContext(), R.layout.form_custom_choice, this);
        ButterKnife.bind(this);

        label.setText(name);
        radioChoice1.setText(defaultOption);
        radioChoice2.setText(alternativeOption);
        check.setOnCheckedChangeListener(changeListener);
    }

    public FormCustomChoice(String name, String defaultOption, String alternativeOption, int defaultOptionId, RadioGroup.OnCheckedChangeListener changeListener) {
        super(SharedInstance.getInstance().getContext());
        inflate(SharedInstance.getInstance().getContext(), R.layout.form_custom_choice, this);
        ButterKnife.bind(this);

        label.setText(name);
        radioChoice1.setText(defaultOption);
        radioChoice2.setText(alternativeOption);
        // Option id 0 selects the second radio button and 1 selects the first; any other value
        // leaves neither selected.
        switch (defaultOptionId) {
            case 0:
                check.check(R.id.radio_choice_2);
                break;
            case 1:
                check.check(R.id.radio_choice_1);
                break;
        }
        // The listener is attached after the preselection, so that initial check does not reach
        // it.
        check.setOnCheckedChangeListener(changeListener);
    }

    public boolean isChecked() {
        return true;
    }

    public void disableSwitch() {
    }

    public void setChecked(boolean c) {
    }
}

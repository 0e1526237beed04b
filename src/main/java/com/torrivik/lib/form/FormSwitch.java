package com.torrivik.lib.form;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrivik.R;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.view.WMTextView;

/**
 * A labelled on/off row. label and check are filled by ButterKnife only in the three-argument
 * constructor, so the Context constructor leaves both fields null.
 */
public class FormSwitch extends LinearLayout {
    @BindView(R.id.label)
    WMTextView label;
    @BindView(R.id.check)
    Switch check;

    public FormSwitch(Context context) {
        super(context);
    }

    /**
     * LabelText wordt gebruikt als het label van de switch
     * checked is de status van de switch (false = uit)
     * de onCheckedChangeListener bepaald wat de switch doet bij de overgang tussen "on" or "off"
     */
    public FormSwitch(String labelText, boolean checked, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        super(SharedInstance.getInstance().getContext());
        inflate(SharedInstance.getInstance().getContext(), R.layout.form_switch, this);
        // Binding has to follow inflate, because the label and check views exist only once
        // form_switch has been inflated into this layout.
        ButterKnife.bind(this);
        label.setText(labelText);
        // The listener is attached before the initial state is set, so checked = true already
        // calls it once. With false the state does not change and nothing is called.
        check.setOnCheckedChangeListener(onCheckedChangeListener);
        check.setChecked(checked);

    }

    public void setChecked(boolean b) {
        check.setChecked(b);
    }

    public boolean isChecked() {
        return check.isChecked();
    }

    /**
     * This only blocks taps. setChecked still changes the state from code.
     */
    public void disableSwitch() {
        check.setClickable(false);
    }
}

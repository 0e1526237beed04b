/*
 * Shows a label beside an editable text field inflated from form_row_input. The constructors can
 * also set an input type, or an initial value plus a TextWatcher. getText and setText read and
 * replace the field's content.
 */
package com.torrivik.lib.form;

import android.content.Context;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrivik.R;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.view.WMEditText;
import com.torrivik.lib.view.WMTextView;

public class FormInputField extends LinearLayout {

    @BindView(R.id.label)
    WMTextView label;
    @BindView(R.id.value)
    WMEditText valueField;

    public FormInputField(Context context) {
        // Inflates nothing, so label and valueField stay null and getText or setText would fail.
        super(context);
    }

    public FormInputField(String name) {
        super(SharedInstance.getInstance().getContext());
        inflate(SharedInstance.getInstance().getContext(), R.layout.form_row_input, this);
        ButterKnife.bind(this);

        label.setText(name);
    }

    public FormInputField(String name, int inputType) {
        super(SharedInstance.getInstance().getContext());
        inflate(SharedInstance.getInstance().getContext(), R.layout.form_row_input, this);
        ButterKnife.bind(this);

        label.setText(name);
        // Takes an InputType flag set, such as number or password, which changes the keyboard and
        // how the text is shown.
        valueField.setInputType(inputType);
    }

    public FormInputField(String name, String value, TextWatcher watcher) {
        super(SharedInstance.getInstance().getContext());
        inflate(SharedInstance.getInstance().getContext(), R.layout.form_row_input, this);
        ButterKnife.bind(this);

        label.setText(name);
        valueField.setText(value);
        // Added after the initial setText, so the watcher is not told about the starting value;
        // later setText calls do notify it.
        valueField.addTextChangedListener(watcher);
    }

    public  String getText() {
        return valueField.getText().toString();
    }

    public  void setText(String text) {
        valueField.setText(text);
    }
}

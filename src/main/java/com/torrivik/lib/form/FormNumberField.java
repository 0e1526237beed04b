/*
 * Shows a label and a numeric input, built either in code from a name and value or from XML using
 * FormNumberField attributes. Each path inflates form_number_input, binds the fields with
 * ButterKnife and then fills label and value. The binding also routes focus changes of the input
 * to inputFocusChanged, which clears a lone zero when the field gains focus.
 */
package com.torrivik.lib.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;

import com.torrivik.R;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.view.WMEditText;
import com.torrivik.lib.view.WMTextView;

public class FormNumberField extends LinearLayout {

    @BindView(R.id.label)
    WMTextView label;
    @BindView(R.id.value)
    WMEditText valueField;

    public FormNumberField(Context context) {
        // Inflates nothing, so the bound fields stay null.
        super(context);
    }

    public FormNumberField(String name, String value) {
        super(SharedInstance.getInstance().getContext());
        inflate(SharedInstance.getInstance().getContext(), R.layout.form_number_input, this);
        ButterKnife.bind(this);

        label.setText(name);
        valueField.setText(value);
    }

    public FormNumberField(String name, String value, TextWatcher watcher) {
        super(SharedInstance.getInstance().getContext());
        inflate(SharedInstance.getInstance().getContext(), R.layout.form_number_input, this);
        ButterKnife.bind(this);

        label.setText(name);
        valueField.setText(value);
        valueField.addTextChangedListener(watcher);
    }

    public FormNumberField(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Both stay null if the attributes are absent from the XML.
        String name = null, value = null;

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.FormNumberField,
                0, 0);

        try {
            // Index 1 supplies the label and index 0 the value.
            name = a.getString(1);
            value = a.getString(0);
        } finally {
            // Recycling in finally returns the TypedArray even if reading throws.
            a.recycle();
        }

        // Unlike the code constructors, this one inflates with the context passed in from the
        // layout.
        inflate(context, R.layout.form_number_input, this);

        ButterKnife.bind(this);

        label.setText(name);
        valueField.setText(value);
    }

    public  String getText() {
        return valueField.getText().toString();
    }

    public  void setText(String text) {
        valueField.setText(text);
    }

    @OnFocusChange(R.id.value)
    public void inputFocusChanged(boolean hasFocus) {
        // Only an exact "0" is cleared, so focusing a field holding 0 leaves it empty for typing.
        // Values such as 10 or 0.0, and an empty field, stay as they are, and losing focus changes
        // nothing.
        if (hasFocus && valueField.getText().toString().equals("0")) {
            valueField.setText("");
        }
    }
}

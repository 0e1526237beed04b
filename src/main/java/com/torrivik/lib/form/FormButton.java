/*
 * Wraps a single button inflated from one of two layouts and sets its caption and click listener
 * at construction; getText and setText read and change the caption afterwards.
 */
package com.torrivik.lib.form;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torrivik.R;
import com.torrivik.helper.SharedInstance;

public class FormButton extends LinearLayout {

    /**
     * Assigned by findViewById in the text constructors rather than through ButterKnife.bind.
     */
    @BindView(R.id.btnText)
    Button btn;

    public FormButton(Context context) {
        // Inflates nothing, so btn stays null and getText or setText would fail; use one of the
        // other constructors to get a working button.
        super(context);
    }

    public FormButton(String text, OnClickListener clickListener) {
        super(SharedInstance.getInstance().getContext());
        inflate(SharedInstance.getInstance().getContext(), R.layout.form_button, this);

        this.btn = findViewById(R.id.btnText);
        this.btn.setText(text);
        this.btn.setOnClickListener(clickListener);
    }

    public FormButton(String text, OnClickListener clickListener, boolean yellow) {
        super(SharedInstance.getInstance().getContext());
        // This overload differs from the one above only in inflating form_button_yellow.
        inflate(SharedInstance.getInstance().getContext(), R.layout.form_button_yellow, this);

        this.btn = findViewById(R.id.btnText);
        this.btn.setText(text);
        this.btn.setOnClickListener(clickListener);
    }

    public  String getText() {
        return this.btn.getText().toString();
    }

    public  void setText(String text) {
        btn.setText(text);
    }
}

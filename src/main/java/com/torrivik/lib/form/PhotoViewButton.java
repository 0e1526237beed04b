/*
 * A button row that pairs an icon glyph with a text label. The constructor inflates the layout,
 * binds both labels, sets their text, switches the icon to the Font Awesome face and routes clicks
 * to the caller's listener.
 */
package com.torrivik.lib.form;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrivik.R;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.TypeFaceHelper;
import com.torrivik.lib.view.WMTextView;

public class PhotoViewButton extends LinearLayout {

    @BindView(R.id.btnText)
    WMTextView btn;
    @BindView(R.id.btnIcon)
    WMTextView icon;

    public PhotoViewButton(Context context) {
        super(context);
    }


    public PhotoViewButton(String iconText, String btnText, OnClickListener onClickListener) {
        super(SharedInstance.getInstance().getContext());
        inflate(SharedInstance.getInstance().getContext(), R.layout.form_button_with_icon, this);
        ButterKnife.bind(this);
        btn.setText(btnText);
        icon.setText(iconText);
        TypeFaceHelper.setFontAwesome(icon);
        // The listener is set on the inflated rootView child rather than on this layout, so clicks
        // are handled through that child view.
        findViewById(R.id.rootView).setOnClickListener(onClickListener);
    }

    public String getText() {
        return btn.getText().toString();
    }

    public void setText(String text) {
        btn.setText(text);
    }
}

/*
 * Titled block whose body a toggle button shows or hides. The label constructor inflates the block
 * layout into itself, binds the views through ButterKnife and sets the title. Children passed to
 * addView later go into the body, and toggle flips the body's visibility along with the +/- icon.
 */
package com.torrivik.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivik.R;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.view.WMTextView;

public class CollapsibleBlock extends LinearLayout {
    @BindView(R.id.blockContent) LinearLayout blockContent;
    @BindView(R.id.label) WMTextView label;
    @BindView(R.id.toggleIcon) WMTextView toggleIcon;

    View root;
    String labelText;

    public CollapsibleBlock(Context context) {
        super(context);
    }

    public CollapsibleBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapsibleBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor inflates and binds; after the other three the bound views stay null,
     * so addView and toggle need this one.
     */
    public CollapsibleBlock(String label) {
        super(SharedInstance.getInstance().getContext());
        labelText = label;
        initView();
    }

    private void initView() {
        root = inflate(SharedInstance.getInstance().getContext(), R.layout.form_collapsable_block, this);
        // Binding has to follow the inflate because it looks the views up in the layout just
        // attached.
        ButterKnife.bind(this);

        label.setText(labelText);
    }

    public View getView() {
        return root;
    }

    // Children go into the collapsible content area instead of the block itself
    @Override
    public void addView(View child) {
        blockContent.addView(child);
    }

    @OnClick(R.id.toggleBtn)
    public void toggle()
    {
        // Goes by the body's current visibility, so it also works after code called collapse or
        // expand, though those two leave the icon text unchanged.
        if (blockContent.getVisibility() == View.GONE) {
            expand();
            toggleIcon.setText("-");
        } else {
            collapse();
            toggleIcon.setText("+");
        }
    }

    public void collapse()
    {
        blockContent.setVisibility(View.GONE);
    }

    public void expand()
    {
        blockContent.setVisibility(View.VISIBLE);
    }
}

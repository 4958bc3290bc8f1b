package com.alrelio.threesixty.common.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that stands for the row it sits in: the row is shown or hidden with it, so a screen that
 * shows or hides the text view shows or hides the controls beside it.
 */
public class RowTextView extends AppCompatTextView {

    public RowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (getParent() instanceof View) ((View) getParent()).setVisibility(visibility);
    }
}

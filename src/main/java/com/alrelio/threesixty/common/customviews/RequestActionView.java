/*
 * A RelativeLayout row that inflates its own child views and fills them from XML attributes.
 * readAttributes stores the title, sub-text, icon and tint. onFinishInflate applies title, icon
 * and tint to the children, and onDraw applies the sub-text on every draw. setSubText only updates
 * the field and schedules a redraw. setVisibility passes each requested visibility through
 * AttributeHelper together with three string attributes.
 */
package com.alrelio.threesixty.common.customviews;

import app.util.AttributeHelper;
import app.di6.StyleableAttrIds;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.alrelio.threesixty.R;

public class RequestActionView extends RelativeLayout {
    private String title;
    private String subText;
    private int iconTint;
    private Drawable icon;
    private String stateAttr;
    private String hiddenAttr;
    private String disabledAttr;

    public RequestActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        // Inflation attaches the layout's views as children of this view, which are what the
        // findViewById calls search.
        inflateLayout(context);
        // A layout without a background skips onDraw, which shows or hides the sub-text.
        setWillNotDraw(false);
    }

    private void inflateLayout(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(2131558961, this);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrIds.requestActionViewAttrs, 0, 0);
        // Styleable indices 1 to 4 hold sub-text, title, icon and tint. The tint falls back to a
        // color resource when the attribute is absent.
        title = a.getString(2);
        subText = a.getString(1);
        icon = a.getDrawable(3);
        iconTint = a.getColor(4, ContextCompat.getColor(context, 2131099714));
        // These three strings come from the raw attributes through AttributeHelper, not from the
        // styleable array, and are used only by setVisibility.
        stateAttr = AttributeHelper.getStringAttr(context, attrs, 2130969860);
        hiddenAttr = AttributeHelper.getStringAttr(context, attrs, 2130969108);
        disabledAttr = AttributeHelper.getStringAttr(context, attrs, 2130969073);
        a.recycle();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        TextView textView = findViewById(R.id.tv_request_action_sub_text);
        textView.setVisibility(TextUtils.isEmpty(subText) ? GONE : VISIBLE);
        // Text is set only when it changed, as setText invalidates and would draw again without end.
        if (!TextUtils.isEmpty(subText) && !subText.contentEquals(textView.getText())) textView.setText(subText);
    }

    @Override protected void onFinishInflate() {
        // Runs after this view and its XML children are inflated. Title, icon and tint reach the
        // children only here.
        super.onFinishInflate();
        ((TextView)findViewById(R.id.tv_request_action_text)).setText(title);
        ImageView iconView = findViewById(R.id.iv_icon);
        iconView.setImageDrawable(icon);
        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(iconTint));
    }

    /**
     * The new text reaches the TextView on the next onDraw. requestLayout lets the row resize when
     * the sub-text appears or disappears.
     */
    public void setSubText(String s) { subText = s; invalidate(); requestLayout(); }

    @Override public void setVisibility(int visibility) {
        // The visibility actually applied is the result of resolveVisibility for the three
        // attribute strings and the requested value.
        super.setVisibility(AttributeHelper.resolveVisibility(stateAttr, hiddenAttr, disabledAttr, visibility));
    }
}

/*
 * An AppCompatEditText whose enabled state follows its content. refreshEnabled decides from the
 * trimmed text, an allowEmpty flag read from styled attributes and two string attributes compared
 * by AttributeHelper. onTextChanged lets an optional validator toggle the state on each edit.
 */
package com.alrelio.threesixty.common.customviews;

import app.util.AttributeHelper;
import app.di6.StyleableAttrIds;
import functional.ThrowingPredicate;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.alrelio.threesixty.android.AlrelioApp;

public class CustomEditText extends AppCompatEditText {

    private boolean allowEmpty = true;
    private final String primaryAttr;
    private final String secondaryAttr;
    private ThrowingPredicate<String> validator;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        primaryAttr = AttributeHelper.getStringAttr(getContext(), attrs, 2130969860);
        secondaryAttr = AttributeHelper.getStringAttr(getContext(), attrs, 2130969108);
        android.content.res.TypedArray styled = getContext().obtainStyledAttributes(attrs, StyleableAttrIds.customEditTextAttrs);
        // allowEmpty is the inverse of the first styled boolean, which defaults to false, so
        // without that attribute allowEmpty stays true.
        allowEmpty = !styled.getBoolean(0, false);
        styled.recycle();
    }

    public void refreshEnabled() {
        // Enabled when the trimmed text is blank, when allowEmpty is false, or when the two
        // attributes do not match. Only non-blank text with allowEmpty true and matching
        // attributes disables the view.
        if (getText().toString().trim().isEmpty() || !allowEmpty || !AttributeHelper.attrsMatch(primaryAttr, secondaryAttr)) setEnabled(true);
        else setEnabled(false);
    }

    @Override
    protected void onTextChanged(CharSequence charSequence, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(charSequence, start, lengthBefore, lengthAfter);
        // With no validator or empty text the state is left as it was. Otherwise a true test
        // disables the view, false enables it, and a thrown error enables it and is logged.
        if (validator == null || TextUtils.isEmpty(charSequence)) return;
        try { setEnabled(!validator.test(charSequence.toString())); }
        catch (Throwable t) { setEnabled(true); AlrelioApp.logError(t); }
    }
}

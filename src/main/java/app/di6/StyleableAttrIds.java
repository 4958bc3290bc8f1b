package app.di6;

import com.alrelio.threesixty.R;

/** The styleables of the app's own views under the names this code uses. */
public final class StyleableAttrIds {
    public static final int[] customEditTextAttrs = R.styleable.CustomEditText;
    public static final int[] requestActionViewAttrs = R.styleable.RequestActionView;

    private StyleableAttrIds() {
    }
}

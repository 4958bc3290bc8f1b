package app.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

/**
 * Reads the string attributes custom views carry (viewState, viewHidden, viewDisabled) and decides
 * from them whether a view shows.
 */
public final class AttributeHelper {

    private AttributeHelper() {
    }

    /** The string value of one attribute of the view's XML, or null when it is not set. */
    public static String getStringAttr(Context context, AttributeSet attrs, int attrId) {
        if (attrs == null) return null;
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrId});
        try {
            return a.getString(0);
        } finally {
            a.recycle();
        }
    }

    /** Both values are set and equal, ignoring case. */
    public static boolean attrsMatch(String first, String second) {
        return first != null && second != null && first.equalsIgnoreCase(second);
    }

    /** A view whose state is its hidden or its disabled state is gone; else it keeps the asked visibility. */
    public static int resolveVisibility(String state, String hidden, String disabled, int visibility) {
        if (attrsMatch(state, hidden) || attrsMatch(state, disabled)) return View.GONE;
        return visibility;
    }
}

package resources;

import com.alrelio.threesixty.R;

/** The app's color resources under the names this code uses. */
public final class ColorRes {
    public static final int TEXT = R.color.text;
    public static final int focusIndicator = R.color.focusIndicator;
    public static final int systemBarColor = R.color.systemBarColor;

    private ColorRes() {
    }
}

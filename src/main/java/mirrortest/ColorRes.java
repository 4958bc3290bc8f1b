package mirrortest;

import com.alrelio.threesixty.R;

/** The app's color resources under the names this code uses. */
public final class ColorRes {
    public static final int toolbarColor = R.color.toolbarColor;

    private ColorRes() {
    }
}

package mirrorres;

import com.alrelio.threesixty.R;

/** The app's color resources under the names this code uses. */
public final class ColorRes {
    public static final int black = R.color.black;
    public static final int navigation_bar = R.color.navigation_bar;
    public static final int white = R.color.white;

    private ColorRes() {
    }
}

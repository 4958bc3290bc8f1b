package resourceids;

import com.alrelio.threesixty.R;

/** The app's color resources under the names this code uses. */
public final class ColorRes {
    public static final int image_accepted_background = R.color.image_accepted_background;

    private ColorRes() {
    }
}

package resources;

import com.alrelio.threesixty.R;

/** The app's drawable resources under the names this code uses. */
public final class DrawableRes {
    public static final int STEP_ICON = R.drawable.step_icon;
    public static final int errorIcon = R.drawable.errorIcon;
    public static final int placeholderIcon = R.drawable.placeholderIcon;
    public static final int playIcon = R.drawable.playIcon;

    private DrawableRes() {
    }
}

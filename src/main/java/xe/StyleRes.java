package xe;

import com.alrelio.threesixty.R;

/** The app's style resources under the names this code uses. */
public final class StyleRes {
    public static final int seekbarDescriptionText = R.style.seekbarDescriptionText;
    public static final int seekbarDescriptionTextActive = R.style.seekbarDescriptionTextActive;
    public static final int seekbarIndicatorText = R.style.seekbarIndicatorText;

    private StyleRes() {
    }
}

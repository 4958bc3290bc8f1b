package baseres;

import com.alrelio.threesixty.R;

/** The app's string resources under the names this code uses. */
public final class AppStrings {
    public static final int CRACK_DETECTION_TITLE = R.string.crack_detection_title;

    private AppStrings() {
    }
}

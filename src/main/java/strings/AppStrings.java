package strings;

import com.alrelio.threesixty.R;

/** The app's string resources under the names this code uses. */
public final class AppStrings {
    public static final int defaultErrorMessage = R.string.defaultErrorMessage;
    public static final int serviceOnlyCaptureTitle = R.string.serviceOnlyCaptureTitle;
    public static final int useCaseUnavailable = R.string.useCaseUnavailable;

    private AppStrings() {
    }
}

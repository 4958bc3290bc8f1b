package sdkstrings;

import com.alrelio.threesixty.R;

/** The app's string resources under the names this code uses. */
public final class AppStrings {
    public static final int loading_message = R.string.loading_message;

    private AppStrings() {
    }
}

package common;

import com.alrelio.threesixty.R;

/** The app's string resources under the names this code uses. */
public final class AppStrings {
    public static final int networkUnavailableMessage = R.string.networkUnavailableMessage;

    private AppStrings() {
    }
}

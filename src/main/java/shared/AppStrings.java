package shared;

import com.alrelio.threesixty.R;

/** The app's string resources under the names this code uses. */
public final class AppStrings {
    public static final int video_file_missing = R.string.video_file_missing;

    private AppStrings() {
    }
}

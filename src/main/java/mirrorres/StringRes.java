package mirrorres;

import com.alrelio.threesixty.R;

/** The app's string resources under the names this code uses. */
public final class StringRes {
    public static final int MIN_VERSION_ERROR_DESCRIPTION = R.string.min_version_error_description;
    public static final int MIN_VERSION_ERROR_TITLE = R.string.min_version_error_title;
    public static final int SCREEN_TYPE_BACK_PANEL = R.string.screen_type_back_panel;
    public static final int SCREEN_TYPE_PHONE = R.string.screen_type_phone;
    public static final int UPDATE_APP = R.string.update_app;

    private StringRes() {
    }
}

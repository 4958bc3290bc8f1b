package pe;

import com.alrelio.threesixty.R;

/** The app's string resources under the names this code uses. */
public final class AppStrings {
    public static final int action_enable = R.string.action_enable;
    public static final int action_go_back = R.string.action_go_back;
    public static final int action_go_to_settings = R.string.action_go_to_settings;
    public static final int action_no_thanks = R.string.action_no_thanks;
    public static final int action_open_settings = R.string.action_open_settings;
    public static final int permission_go_settings_perm_screen_and_enable = R.string.permission_go_settings_perm_screen_and_enable;
    public static final int permission_msg_perm_required = R.string.permission_msg_perm_required;

    private AppStrings() {
    }
}

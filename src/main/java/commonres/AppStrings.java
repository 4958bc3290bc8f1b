package commonres;

import com.alrelio.threesixty.R;

/** The app's string resources under the names this code uses. */
public final class AppStrings {
    public static final int brightness_settings_button = R.string.brightness_settings_button;
    public static final int default_message = R.string.default_message;
    public static final int detection_error_message = R.string.detection_error_message;
    public static final int detection_error_title = R.string.detection_error_title;
    public static final int enable_brightness = R.string.enable_brightness;
    public static final int generic_error_message = R.string.generic_error_message;
    public static final int manual_detect_fail_message = R.string.manual_detect_fail_message;
    public static final int no_internet_msg = R.string.no_internet_msg;
    public static final int permission_granted = R.string.permission_granted;
    public static final int second_button_text = R.string.second_button_text;

    private AppStrings() {
    }
}

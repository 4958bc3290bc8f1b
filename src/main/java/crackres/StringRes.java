package crackres;

import com.alrelio.threesixty.R;

/** The app's string resources under the names this code uses. */
public final class StringRes {
    public static final int ALRELIO_SERVICE_CRACK_DETECT = R.string.alrelio_service_crack_detect;
    public static final int brightness_reduced_message = R.string.brightness_reduced_message;
    public static final int brightness_reduced_title = R.string.brightness_reduced_title;
    public static final int camera_denied_title = R.string.camera_denied_title;
    public static final int improper_usage_message = R.string.improper_usage_message;
    public static final int low_light_message = R.string.low_light_message;
    public static final int low_light_title = R.string.low_light_title;
    public static final int manual_detect_fail_title = R.string.manual_detect_fail_title;
    public static final int no_internet_msg = R.string.no_internet_msg;
    public static final int permission_needed = R.string.permission_needed;
    public static final int terms_failure_msg_new = R.string.terms_failure_msg_new;
    public static final int warning_size_fail_message = R.string.warning_size_fail_message;
    public static final int warning_size_fail_title = R.string.warning_size_fail_title;

    private StringRes() {
    }
}

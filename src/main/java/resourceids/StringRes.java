package resourceids;

import com.alrelio.threesixty.R;

/** The app's string resources under the names this code uses. */
public final class StringRes {
    public static final int iterations_exceeded_message = R.string.iterations_exceeded_message;
    public static final int manual_image_capture_message = R.string.manual_image_capture_message;
    public static final int please_wait = R.string.please_wait;
    public static final int retry = R.string.retry;
    public static final int review_imei_results = R.string.review_imei_results;
    public static final int some_images_accepted_message = R.string.some_images_accepted_message;
    public static final int try_again = R.string.try_again;

    private StringRes() {
    }
}

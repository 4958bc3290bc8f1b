package resourceids;

import com.alrelio.threesixty.R;

/** The app's layout resources under the names this code uses. */
public final class LayoutIds {
    public static final int fragment_two_device_review = R.layout.fragment_two_device_review;
    public static final int fragment_two_device_video = R.layout.fragment_two_device_video;
    public static final int item_two_device_result = R.layout.item_two_device_result;

    private LayoutIds() {
    }
}

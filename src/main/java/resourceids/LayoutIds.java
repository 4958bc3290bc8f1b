package resourceids;

import com.alrelio.threesixty.R;

/** The app's layout resources under the names this code uses. */
public final class LayoutIds {
    public static final int fragment_two_device_review = R.layout.serv_fragment_images;
    public static final int fragment_two_device_video = R.layout.serv_fragment_video;
    public static final int item_two_device_result = R.layout.serv_item_display_device_sides;

    private LayoutIds() {
    }
}

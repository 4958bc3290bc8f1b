package mirrortest;

import com.alrelio.threesixty.R;

/** The app's layout resources under the names this code uses. */
public final class LayoutIds {
    public static final int camera_preview_base = R.layout.activity_camera_capture;

    private LayoutIds() {
    }
}

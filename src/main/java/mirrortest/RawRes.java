package mirrortest;

import com.alrelio.threesixty.R;

/** The app's raw resources under the names this code uses. */
public final class RawRes {
    public static final int camera_shutterclick = R.raw.camera_shutterclick;
    public static final int error = R.raw.error;

    private RawRes() {
    }
}

package res;

import com.alrelio.threesixty.R;

/** The app's raw resources under the names this code uses. */
public final class RawRes {
    public static final int capture_beep = R.raw.capture_beep;

    private RawRes() {
    }
}

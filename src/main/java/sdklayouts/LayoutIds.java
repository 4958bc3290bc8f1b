package sdklayouts;

import com.alrelio.threesixty.R;

/** The app's layout resources under the names this code uses. */
public final class LayoutIds {
    public static final int activity_session_creation = R.layout.activity_session_creation;

    private LayoutIds() {
    }
}

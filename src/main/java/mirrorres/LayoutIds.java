package mirrorres;

import com.alrelio.threesixty.R;

/** The app's layout resources under the names this code uses. */
public final class LayoutIds {
    public static final int SCREEN_INTRO = R.layout.serv_activity_crack_screen_intro;

    private LayoutIds() {
    }
}

package mirrorres;

import com.alrelio.threesixty.R;

/** The app's drawable resources under the names this code uses. */
public final class DrawableRes {
    public static final int ic_back_panel = R.drawable.ic_back_panel;
    public static final int mirror_screen_intro = R.drawable.mirror_screen_intro;

    private DrawableRes() {
    }
}

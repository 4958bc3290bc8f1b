package mirrortest;

import com.alrelio.threesixty.R;

/** The app's drawable resources under the names this code uses. */
public final class DrawableRes {
    public static final int capture_button_red_circle = R.drawable.capture_button_red_circle;
    public static final int capture_button_red_circle_grey = R.drawable.capture_button_red_circle_grey;
    public static final int ic_network_0889bd_bd_private_mode = R.drawable.ic_network_0889bd_bd_private_mode;

    private DrawableRes() {
    }
}

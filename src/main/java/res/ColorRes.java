package res;

import com.alrelio.threesixty.R;

/** The app's color resources under the names this code uses. */
public final class ColorRes {
    public static final int indicator_in_range = R.color.indicator_in_range;
    public static final int intro_bar_color = R.color.intro_bar_color;
    public static final int screen_background = R.color.screen_background;
    public static final int systemBarBackground = R.color.systemBarBackground;
    public static final int tooltip_background = R.color.tooltip_background;

    private ColorRes() {
    }
}

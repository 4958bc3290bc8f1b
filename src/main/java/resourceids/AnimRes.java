package resourceids;

import com.alrelio.threesixty.R;

/** The app's anim resources under the names this code uses. */
public final class AnimRes {
    public static final int view_image_enter = R.anim.view_image_enter;

    private AnimRes() {
    }
}

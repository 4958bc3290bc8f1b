package resources;

import com.alrelio.threesixty.R;

/** The app's anim resources under the names this code uses. */
public final class AppAnimations {
    public static final int slideInAnimation = R.anim.slideInAnimation;
    public static final int slideOutAnimation = R.anim.slideOutAnimation;

    private AppAnimations() {
    }
}

package resources;

import com.alrelio.threesixty.R;

/** The app's anim resources under the names this code uses. */
public final class AnimRes {
    public static final int closeExit = R.anim.closeExit;
    public static final int enter = R.anim.enter;
    public static final int exit = R.anim.exit;
    public static final int hold = R.anim.hold;
    public static final int openEnter = R.anim.openEnter;

    private AnimRes() {
    }
}

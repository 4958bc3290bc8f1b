package res;

import com.alrelio.threesixty.R;

/** The app's anim resources under the names this code uses. */
public final class AnimRes {
    public static final int bottom_down = R.anim.bottom_down;
    public static final int bottom_up = R.anim.bottom_up;
    public static final int closeEnter = R.anim.closeEnter;
    public static final int closeExit = R.anim.closeExit;
    public static final int finishEnter = R.anim.finishEnter;
    public static final int finishExit = R.anim.finishExit;
    public static final int none = R.anim.none;

    private AnimRes() {
    }
}

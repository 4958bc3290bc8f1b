package mirrorres;

import com.alrelio.threesixty.R;

/** The app's anim resources under the names this code uses. */
public final class AnimRes {
    public static final int push_left_in = R.anim.push_left_in;
    public static final int push_left_out = R.anim.push_left_out;
    public static final int push_right_out = R.anim.push_right_out;

    private AnimRes() {
    }
}

package mirrortest;

import com.alrelio.threesixty.R;

/** The app's id resources under the names this code uses. */
public final class ViewIds {
    public static final int endState = R.id.endState;
    public static final int startState = R.id.startState;

    private ViewIds() {
    }
}

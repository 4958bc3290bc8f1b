package app.ids;

import com.alrelio.threesixty.R;

/** The app's id resources under the names this code uses. */
public final class ViewIds {
    public static final int stateEnd = R.id.stateEnd;
    public static final int stateStart = R.id.stateStart;

    private ViewIds() {
    }
}

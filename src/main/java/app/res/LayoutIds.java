package app.res;

import com.alrelio.threesixty.R;

/** The app's layout resources under the names this code uses. */
public final class LayoutIds {
    public static final int resultDialog = R.layout.result_dialog;

    private LayoutIds() {
    }
}

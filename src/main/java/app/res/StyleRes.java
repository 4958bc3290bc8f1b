package app.res;

import com.alrelio.threesixty.R;

/** The app's style resources under the names this code uses. */
public final class StyleRes {
    public static final int dialogTheme = R.style.dialogTheme;

    private StyleRes() {
    }
}

package resources;

import com.alrelio.threesixty.R;

/** The app's style resources under the names this code uses. */
public final class StyleRes {
    public static final int progressDialogTheme = R.style.progressDialogTheme;

    private StyleRes() {
    }
}

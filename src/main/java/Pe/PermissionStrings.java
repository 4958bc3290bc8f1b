package Pe;

import com.alrelio.threesixty.R;

/** The app's string resources under the names this code uses. */
public final class PermissionStrings {
    public static final int deniedButton = R.string.deniedButton;
    public static final int deniedDescription = R.string.deniedDescription;
    public static final int requestButton = R.string.requestButton;
    public static final int requestDescription = R.string.requestDescription;

    private PermissionStrings() {
    }
}

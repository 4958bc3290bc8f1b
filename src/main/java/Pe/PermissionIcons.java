package Pe;

import com.alrelio.threesixty.R;

/** The app's drawable resources under the names this code uses. */
public final class PermissionIcons {
    public static final int permissionRequired = R.drawable.permissionRequired;

    private PermissionIcons() {
    }
}

package resources;

import com.alrelio.threesixty.R;

/** The app's color resources under the names this code uses. */
public final class AppColors {
    public static final int toolbarColor = R.color.toolbarColor;

    private AppColors() {
    }
}

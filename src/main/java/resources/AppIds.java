package resources;

import com.alrelio.threesixty.R;

/** The app's view ids under the names this code uses. */
public final class AppIds {
    public static final int loadingMessage = R.id.loadingMessage;

    private AppIds() {
    }
}

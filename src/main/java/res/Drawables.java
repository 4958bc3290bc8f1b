package res;

import com.alrelio.threesixty.R;

/** The app's drawable resources under the names this code uses. */
public final class Drawables {
    public static final int toolbarImage = R.drawable.toolbarImage;

    private Drawables() {
    }
}

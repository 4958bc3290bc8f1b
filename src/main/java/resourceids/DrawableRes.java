package resourceids;

import com.alrelio.threesixty.R;

/** The app's drawable resources under the names this code uses. */
public final class DrawableRes {
    public static final int bg_image_rejected = R.drawable.bg_image_rejected;
    public static final int ic_image_accepted = R.drawable.ic_image_accepted;
    public static final int ic_image_rejected = R.drawable.ic_image_rejected;
    public static final int image_placeholder = R.drawable.image_placeholder;

    private DrawableRes() {
    }
}

package xe;

import com.alrelio.threesixty.R;

/** The app's layout resources under the names this code uses. */
public final class LayoutIds {
    public static final int gradientSeekbarWithText = R.layout.gradient_seekbar_with_text;

    private LayoutIds() {
    }
}

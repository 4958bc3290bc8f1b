package xe;

import com.alrelio.threesixty.R;

/** The app's id resources under the names this code uses. */
public final class ViewIds {
    public static final int gradientSeekbar = R.id.gradientSeekbar;
    public static final int llSeekbarDescription = R.id.llSeekbarDescription;
    public static final int seekbarIndicators = R.id.seekbarIndicators;

    private ViewIds() {
    }
}

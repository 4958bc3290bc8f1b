package res;

import com.alrelio.threesixty.R;

/** The app's dimen resources under the names this code uses. */
public final class DimenRes {
    public static final int conditionDescriptionTopMargin = R.dimen.conditionDescriptionTopMargin;

    private DimenRes() {
    }
}

package baseres;

import com.alrelio.threesixty.R;

/** The app's drawable resources under the names this code uses. */
public final class BaseDrawables {
    public static final int ic_back = R.drawable.ic_back;

    private BaseDrawables() {
    }
}

package app.res;

import com.alrelio.threesixty.R;

/** The app's drawable resources under the names this code uses. */
public final class DrawableRes {
    public static final int exitSheetIcon = R.drawable.exitSheetIcon;
    public static final int resultFailedIcon = R.drawable.resultFailedIcon;
    public static final int resultPassedIcon = R.drawable.resultPassedIcon;

    private DrawableRes() {
    }
}

package app.res;

import com.alrelio.threesixty.R;

/** The app's string resources under the names this code uses. */
public final class StringRes {
    public static final int errorSheetMessage = R.string.errorSheetMessage;
    public static final int errorSheetTitle = R.string.errorSheetTitle;
    public static final int exitSheetMessage = R.string.exitSheetMessage;
    public static final int exitSheetTitle = R.string.exitSheetTitle;
    public static final int resultFailedSubtitle = R.string.resultFailedSubtitle;
    public static final int resultPassedSubtitle = R.string.resultPassedSubtitle;
    public static final int sheetSecondButton = R.string.sheetSecondButton;
    public static final int warningSheetMessage = R.string.warningSheetMessage;
    public static final int warningSheetTitle = R.string.warningSheetTitle;

    private StringRes() {
    }
}

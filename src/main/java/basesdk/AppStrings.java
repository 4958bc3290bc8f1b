package basesdk;

import com.alrelio.threesixty.R;

/** The app's string resources under the names this code uses. */
public final class AppStrings {
    public static final int code6Title = R.string.code6Title;
    public static final int defaultErrorTitle = R.string.defaultErrorTitle;
    public static final int deviceNotDetectedMessage = R.string.deviceNotDetectedMessage;
    public static final int deviceNotDetectedTitle = R.string.deviceNotDetectedTitle;
    public static final int dialogButtonText = R.string.dialogButtonText;
    public static final int dialogSubmitText = R.string.dialogSubmitText;
    public static final int fixConfirmation = R.string.fixConfirmation;
    public static final int initiating_session = R.string.initiating_session;
    public static final int yes = R.string.yes;

    private AppStrings() {
    }
}

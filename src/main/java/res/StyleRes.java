package res;

import com.alrelio.threesixty.R;

/** The app's style resources under the names this code uses. */
public final class StyleRes {
    public static final int TransparentFullScreenDialog = R.style.TransparentFullScreenDialog;
    public static final int bodyConditionDescriptionText = R.style.bodyConditionDescriptionText;
    public static final int bottomSheetStyle = R.style.bottomSheetStyle;
    public static final int loadingDialogStyle = R.style.loadingDialogStyle;
    public static final int screenConditionDescriptionText = R.style.screenConditionDescriptionText;

    private StyleRes() {
    }
}

package resources;

import com.alrelio.threesixty.R;

/** The app's string resources under the names this code uses. */
public final class StringRes {
    public static final int cannotOpenCamera = R.string.cannotOpenCamera;
    public static final int defaultFlowMessage = R.string.defaultFlowMessage;
    public static final int defaultFlowTitle = R.string.defaultFlowTitle;
    public static final int focusPrompt = R.string.focusPrompt;
    public static final int loadingMessage = R.string.loadingMessage;
    public static final int lowLightInstruction = R.string.lowLightInstruction;
    public static final int modelDownloadDescription = R.string.modelDownloadDescription;
    public static final int serviceOnlyCaptureMessage = R.string.serviceOnlyCaptureMessage;

    private StringRes() {
    }
}

package resources;

import com.alrelio.threesixty.R;

/** The app's string resources under the names this code uses. */
public final class AppStrings {
    public static final int HTML_TAGS_NOT_ALLOWED = R.string.html_tags_not_allowed;
    public static final int INVALID_INTENT = R.string.invalid_intent;
    public static final int downloadDescription = R.string.downloadDescription;
    public static final int exitButton = R.string.exitButton;
    public static final int instructionOne = R.string.instructionOne;
    public static final int instructionThree = R.string.instructionThree;
    public static final int instructionTwo = R.string.instructionTwo;
    public static final int invalidDownloadUrl = R.string.invalidDownloadUrl;
    public static final int invalid_url = R.string.invalid_url;
    public static final int locationUnavailable = R.string.locationUnavailable;
    public static final int mirrorInstructionOne = R.string.mirrorInstructionOne;
    public static final int mirrorInstructionThree = R.string.mirrorInstructionThree;
    public static final int mirrorInstructionTwo = R.string.mirrorInstructionTwo;
    public static final int noInternetConnection = R.string.noInternetConnection;
    public static final int no_browser_found = R.string.no_browser_found;
    public static final int sheetFirstButton = R.string.sheetFirstButton;

    private AppStrings() {
    }
}

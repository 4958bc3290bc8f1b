package res;

import com.alrelio.threesixty.R;

/** The app's string resources under the names this code uses. */
public final class StringRes {
    public static final int action_button_default_text = R.string.action_button_default_text;
    public static final int action_button_flow_text = R.string.action_button_flow_text;
    public static final int assessmentDoneButton = R.string.assessmentDoneButton;
    public static final int back_panel_instruction = R.string.back_panel_instruction;
    public static final int bodyConditionDescription = R.string.bodyConditionDescription;
    public static final int crackd_api_header = R.string.crackd_api_header;
    public static final int hold_phone_steady = R.string.hold_phone_steady;
    public static final int loadingMessage = R.string.loadingMessage;
    public static final int loading_message = R.string.loading_message;
    public static final int low_light_warning = R.string.low_light_warning;
    public static final int move_phone_closer = R.string.move_phone_closer;
    public static final int phone_not_detected = R.string.phone_not_detected;
    public static final int screenConditionDescription = R.string.screenConditionDescription;

    private StringRes() {
    }
}

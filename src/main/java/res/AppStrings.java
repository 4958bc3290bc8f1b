package res;

import com.alrelio.threesixty.R;

/** The app's string resources under the names this code uses. */
public final class AppStrings {
    public static final int attention = R.string.attention;
    public static final int button_continue = R.string.button_continue;
    public static final int chat_label = R.string.chat_label;
    public static final int do_not_fold_hand_at_hinge_of_phone = R.string.do_not_fold_hand_at_hinge_of_phone;
    public static final int instruction_button_text = R.string.instruction_button_text;
    public static final int offlineMessage = R.string.offlineMessage;
    public static final int place_phone_in_landscape_position_for_the_best_results = R.string.place_phone_in_landscape_position_for_the_best_results;
    public static final int unfold_conformation_button_text = R.string.unfold_conformation_button_text;
    public static final int unfold_phone_to_perform_the_test = R.string.unfold_phone_to_perform_the_test;
    public static final int unfold_the_phone_for_better_framing = R.string.unfold_the_phone_for_better_framing;
    public static final int unfold_warning = R.string.unfold_warning;
    public static final int unstableNetworkMessage = R.string.unstableNetworkMessage;

    private AppStrings() {
    }
}

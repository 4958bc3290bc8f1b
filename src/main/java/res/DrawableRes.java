package res;

import com.alrelio.threesixty.R;

/** The app's drawable resources under the names this code uses. */
public final class DrawableRes {
    public static final int fold_phone_with_both_hands = R.drawable.fold_phone_with_both_hands;
    public static final int ic_play = R.drawable.ic_play;
    public static final int ic_play_placeholder = R.drawable.ic_play_placeholder;
    public static final int imagePlaceholder = R.drawable.imagePlaceholder;
    public static final int rotating_back_phone = R.drawable.rotating_back_phone;
    public static final int unfold_phone = R.drawable.unfold_phone;
    public static final int unfold_phone_animated = R.drawable.unfold_phone_animated;

    private DrawableRes() {
    }
}

package xe;

import com.alrelio.threesixty.R;

/** The seekbar views' styleables under the names this code uses. */
public final class Styleables {
    public static final int[] gradientSeekbar = R.styleable.GradientSeekbar;
    public static final int gradientSeekbarColors = R.styleable.GradientSeekbar_gradientColors;
    public static final int gradientSeekbarCornerRadius = R.styleable.GradientSeekbar_gradientCornerRadius;
    public static final int gradientSeekbarEnabled = R.styleable.GradientSeekbar_gradientEnabled;
    public static final int[] gradientSeekbarWithText = R.styleable.GradientSeekbarWithText;
    public static final int gradientSeekbarWithTextActiveIndex = R.styleable.GradientSeekbarWithText_gradientActiveIndex;
    public static final int gradientSeekbarWithTextDescriptions = R.styleable.GradientSeekbarWithText_gradientDescriptions;

    private Styleables() {
    }
}

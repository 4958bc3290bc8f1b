package res;

import com.alrelio.threesixty.R;

/** The app's array resources under the names this code uses. */
public final class ArrayRes {
    public static final int conditionGrades = R.array.conditionGrades;
    public static final int default_tdd_instructions = R.array.default_tdd_instructions;

    private ArrayRes() {
    }
}

package mirrortest;

import com.alrelio.threesixty.R;

/** The app's string resources under the names this code uses. */
public final class StringRes {
    public static final int code11Message = R.string.code11Message;
    public static final int code11Title = R.string.code11Title;
    public static final int code13Title = R.string.code13Title;
    public static final int code1Title = R.string.code1Title;
    public static final int code6Message = R.string.code6Message;
    public static final int code7Message = R.string.code7Message;
    public static final int code7Title = R.string.code7Title;
    public static final int code9Title = R.string.code9Title;
    public static final int diy_warning = R.string.diy_warning;
    public static final int exit_diy_msg = R.string.exit_diy_msg;
    public static final int image_uploading_message = R.string.image_uploading_message;
    public static final int no = R.string.no;
    public static final int please_wait = R.string.please_wait;
    public static final int upload_in_progress = R.string.upload_in_progress;

    private StringRes() {
    }
}

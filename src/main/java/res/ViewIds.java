package res;

import com.alrelio.threesixty.R;

/** The app's id resources under the names this code uses. */
public final class ViewIds {
    public static final int btn_retry = R.id.btn_retry;
    public static final int btn_skip = R.id.btn_skip;
    public static final int iv_icon = R.id.iv_icon;
    public static final int ll_recommendation = R.id.ll_recommendation;
    public static final int tv_description = R.id.tv_description;
    public static final int tv_progress = R.id.tv_progress;
    public static final int tv_title = R.id.tv_title;

    private ViewIds() {
    }
}

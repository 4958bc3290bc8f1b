package sdk;

import com.alrelio.threesixty.R;

/** The app's layout resources under the names this code uses. */
public final class LayoutRes {
    public static final int serv_partial_toolbar = R.layout.serv_partial_toolbar;

    private LayoutRes() {
    }
}

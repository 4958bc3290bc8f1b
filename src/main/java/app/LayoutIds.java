package app;

import com.alrelio.threesixty.R;

/** The app's layout resources under the names this code uses. */
public final class LayoutIds {
    public static final int button_bar = R.layout.button_bar;
    public static final int title_screen = R.layout.serv_fragment_upload_progress;
    public static final int two_device_toolbar = R.layout.two_device_toolbar;

    private LayoutIds() {
    }
}

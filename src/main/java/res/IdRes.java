package res;

import com.alrelio.threesixty.R;

/** The app's id resources under the names this code uses. */
public final class IdRes {
    public static final int button = R.id.button;
    public static final int footerLayout = R.id.footerLayout;
    public static final int frameLayout = R.id.frameLayout;
    public static final int frameView = R.id.frameView;
    public static final int imageTitleText = R.id.imageTitleText;
    public static final int imageView = R.id.imageView;
    public static final int loadingText = R.id.loadingText;
    public static final int scrollView = R.id.scrollView;
    public static final int separatorView = R.id.separatorView;
    public static final int shadowView = R.id.shadowView;
    public static final int subtitleText = R.id.subtitleText;
    public static final int titleText = R.id.titleText;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbarFrameImage = R.id.toolbarFrameImage;
    public static final int toolbarFrameTitle = R.id.toolbarFrameTitle;
    public static final int toolbarLayout = R.id.toolbarLayout;
    public static final int toolbarText = R.id.toolbarText;

    private IdRes() {
    }
}

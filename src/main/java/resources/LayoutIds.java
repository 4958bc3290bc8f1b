package resources;

import com.alrelio.threesixty.R;

/** The app's layout resources under the names this code uses. */
public final class LayoutIds {
    public static final int activityQuadaRexVideoIntro = R.layout.activity_two_device_video_intro;
    public static final int progressDialog = R.layout.serv_fragment_upload_progress;

    private LayoutIds() {
    }
}

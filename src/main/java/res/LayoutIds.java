package res;

import com.alrelio.threesixty.R;

/** The app's layout resources under the names this code uses. */
public final class LayoutIds {
    public static final int activityQuadaRexResult = R.layout.activity_two_device_result;
    public static final int activityViewImage = R.layout.serv_activity_view_image;
    public static final int activity_back_panel_diagnosis = R.layout.activity_back_panel_diagnosis;
    public static final int activity_two_device_intro = R.layout.activity_two_device_intro;
    public static final int bottom_sheet_error = R.layout.bottom_sheet_error;

    private LayoutIds() {
    }
}

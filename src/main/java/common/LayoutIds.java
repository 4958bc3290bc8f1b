package common;

import com.alrelio.threesixty.R;

/** The app's layout resources under the names this code uses. */
public final class LayoutIds {
    public static final int activity_back_panel_diagnosis = R.layout.activity_back_panel_diagnosis;
    public static final int activity_camera_capture = R.layout.activity_camera_capture;
    public static final int activity_crackd_camera_x = R.layout.activity_crackd_camera_x;
    public static final int activity_two_device_detection = R.layout.activity_two_device_detection;
    public static final int activity_two_device_intro = R.layout.activity_two_device_intro;
    public static final int activity_two_device_result = R.layout.activity_two_device_result;
    public static final int activity_two_device_video_capture = R.layout.activity_two_device_video_capture;
    public static final int activity_two_device_video_intro = R.layout.activity_two_device_video_intro;
    public static final int activity_video_player = R.layout.activity_video_player;
    public static final int serv_activity_crack_screen_intro = R.layout.serv_activity_crack_screen_intro;
    public static final int serv_activity_diagnosis_selection = R.layout.serv_activity_diagnosis_selection;
    public static final int serv_activity_view_image = R.layout.serv_activity_view_image;
    public static final int serv_base_layout = R.layout.serv_base_layout;
    public static final int serv_error_item = R.layout.serv_error_item;
    public static final int serv_fragment_images = R.layout.serv_fragment_images;
    public static final int serv_fragment_screen_diagnosis_result = R.layout.serv_fragment_screen_diagnosis_result;
    public static final int serv_fragment_upload_progress = R.layout.serv_fragment_upload_progress;
    public static final int serv_fragment_video = R.layout.serv_fragment_video;
    public static final int serv_item_display_device_sides = R.layout.serv_item_display_device_sides;
    public static final int serv_item_intro = R.layout.serv_item_intro;
    public static final int serv_item_two_device_instruction = R.layout.serv_item_two_device_instruction;
    public static final int serv_item_two_device_video_instruction = R.layout.serv_item_two_device_video_instruction;
    public static final int serv_layout_turn_illustration = R.layout.serv_layout_turn_illustration;
    public static final int serv_screen_diagnosis_error_dialog = R.layout.serv_screen_diagnosis_error_dialog;
    public static final int serv_visual_guide = R.layout.serv_visual_guide;
    public static final int two_device_toolbar = R.layout.two_device_toolbar;
    public static final int two_device_toolbar_v2 = R.layout.two_device_toolbar_v2;

    private LayoutIds() {
    }
}

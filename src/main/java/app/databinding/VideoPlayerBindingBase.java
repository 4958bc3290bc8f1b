/*
 * Holds typed references to a video player layout, namely the play button, the root container, the
 * controls layout and the VideoView, assigned once from already cast views. The super call
 * observes zero local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class VideoPlayerBindingBase extends ViewDataBinding {
    public final ImageButton playButton;
    /**
     * In the concrete binding this is slot 0, the layout's root view.
     */
    public final RelativeLayout playerContainer;
    /**
     * Mapped from controls_layout, slot 1 in the concrete binding.
     */
    public final RelativeLayout controlsLayout;
    public final VideoView videoView;

    public VideoPlayerBindingBase(DataBindingComponent component, View view, ImageButton playButton, RelativeLayout playerContainer, RelativeLayout controlsLayout, VideoView videoView) {
        super((Object) component, view, 0);
        this.playButton = playButton;
        this.playerContainer = playerContainer;
        this.controlsLayout = controlsLayout;
        this.videoView = videoView;
    }
}

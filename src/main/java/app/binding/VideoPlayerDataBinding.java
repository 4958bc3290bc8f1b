package app.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class VideoPlayerDataBinding extends ViewDataBinding {
    public final SurfaceView surfaceView;
    public final VideoView videoView;
    public final Button btnBack;
    public final ImageButton btnCapture;
    public final ImageButton btnRecord;
    public final ImageButton btnRetake;
    public final ImageButton btnUseIt;
    public final ImageView imageView;
    public final LinearLayout layoutPlaybackActions;
    public final RelativeLayout relativeLayout;
    public final RelativeLayout relativeLayout2;
    public final TextView btnCancel;

    protected VideoPlayerDataBinding(Object _bindingComponent, View _root, int _localFieldCount, SurfaceView surfaceView, VideoView videoView, Button btnBack, ImageButton btnCapture, ImageButton btnRecord, ImageButton btnRetake, ImageButton btnUseIt, ImageView imageView, LinearLayout layoutPlaybackActions, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView btnCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.surfaceView = surfaceView;
        this.videoView = videoView;
        this.btnBack = btnBack;
        this.btnCapture = btnCapture;
        this.btnRecord = btnRecord;
        this.btnRetake = btnRetake;
        this.btnUseIt = btnUseIt;
        this.imageView = imageView;
        this.layoutPlaybackActions = layoutPlaybackActions;
        this.relativeLayout = relativeLayout;
        this.relativeLayout2 = relativeLayout2;
        this.btnCancel = btnCancel;
    }
}

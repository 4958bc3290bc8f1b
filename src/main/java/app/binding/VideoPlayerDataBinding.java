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
    public final SurfaceView btnCapture;
    public final VideoView btnRetake;
    public final Button btnBack;
    public final ImageButton btnRecord;
    public final ImageButton btnUseIt;
    public final ImageButton surfaceView;
    public final ImageButton videoView;
    public final ImageView imageView;
    public final LinearLayout layoutPlaybackActions;
    public final RelativeLayout relativeLayout;
    public final RelativeLayout relativeLayout2;
    public final TextView btnCancel;

    protected VideoPlayerDataBinding(Object _bindingComponent, View _root, int _localFieldCount, SurfaceView btnCapture, VideoView btnRetake, Button btnBack, ImageButton btnRecord, ImageButton btnUseIt, ImageButton surfaceView, ImageButton videoView, ImageView imageView, LinearLayout layoutPlaybackActions, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView btnCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCapture = btnCapture;
        this.btnRetake = btnRetake;
        this.btnBack = btnBack;
        this.btnRecord = btnRecord;
        this.btnUseIt = btnUseIt;
        this.surfaceView = surfaceView;
        this.videoView = videoView;
        this.imageView = imageView;
        this.layoutPlaybackActions = layoutPlaybackActions;
        this.relativeLayout = relativeLayout;
        this.relativeLayout2 = relativeLayout2;
        this.btnCancel = btnCancel;
    }
}

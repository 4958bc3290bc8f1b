/*
 * Abstract data binding base for a video banner layout that exposes its buttons, image, video view
 * and two relative layouts as public final fields, each set once by a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

public abstract class VideoBannerBindingBase extends ViewDataBinding {
    public final Button actionButton;
    public final RelativeLayout controlsLayout;
    public final ImageView imageView;
    public final RelativeLayout overlayLayout;
    public final VideoView videoView;
    public final Button btnBack;
    public final Button btnDownload;

    /**
     * The parameter order differs from the field order: the image comes before the controls, the
     * video before the overlay, and the two extra buttons last.
     */
    protected VideoBannerBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton2, ImageView imageView2, RelativeLayout controlsLayout2, VideoView videoView2, RelativeLayout overlayLayout2, Button btnBack, Button btnDownload) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton2;
        this.imageView = imageView2;
        this.controlsLayout = controlsLayout2;
        this.videoView = videoView2;
        this.overlayLayout = overlayLayout2;
        this.btnBack = btnBack;
        this.btnDownload = btnDownload;
    }
}

package app.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityBarcodeCaptureBinding extends ViewDataBinding {
    public final SurfaceView surfaceView;
    public final ImageView imageView;
    public final ImageView imageView2;
    public final RelativeLayout relativeLayout;
    public final ImageView imageView3;
    public final RelativeLayout relativeLayout2;
    public final TextView textView;
    public final TextView textView2;

    protected ActivityBarcodeCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount, SurfaceView surfaceView, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout, ImageView imageView3, RelativeLayout relativeLayout2, TextView textView, TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.surfaceView = surfaceView;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.relativeLayout = relativeLayout;
        this.imageView3 = imageView3;
        this.relativeLayout2 = relativeLayout2;
        this.textView = textView;
        this.textView2 = textView2;
    }
}

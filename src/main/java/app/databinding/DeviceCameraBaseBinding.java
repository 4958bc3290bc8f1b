package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class DeviceCameraBaseBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    public final ImageView imageView;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final LinearLayout container;
    public final ProgressBar progressBar;
    public final PreviewView previewView;
    public final RelativeLayout relativeLayout;
    public final ToolbarBinding toolbar;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;

    protected DeviceCameraBaseBinding(Object _bindingComponent, View _root, FrameLayout frameLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout container, ProgressBar progressBar, PreviewView previewView, RelativeLayout relativeLayout, ToolbarBinding toolbar, TextView textView, TextView textView2, TextView textView3) {
        super(_bindingComponent, _root, 0);
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.container = container;
        this.progressBar = progressBar;
        this.previewView = previewView;
        this.relativeLayout = relativeLayout;
        this.toolbar = toolbar;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }
}

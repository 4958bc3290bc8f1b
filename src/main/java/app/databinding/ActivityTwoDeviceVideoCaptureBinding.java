package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityTwoDeviceVideoCaptureBinding extends ViewDataBinding {
    public final ConstraintLayout constraintLayout;
    public final FrameLayout frameLayout;
    public final ImageView imageView;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final LinearLayout visualGuideContainer;
    public final PreviewView previewView;
    public final RelativeLayout relativeLayout;
    public final RelativeLayout relativeLayout2;
    public final TwoDeviceToolbarV2Binding toolbar;
    public final TextView textView;
    public final TextView textView2;
    public final VisualGuideBinding visualGuide;

    protected ActivityTwoDeviceVideoCaptureBinding(Object _bindingComponent, View _root, ConstraintLayout constraintLayout, FrameLayout frameLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout visualGuideContainer, PreviewView previewView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TwoDeviceToolbarV2Binding toolbar, TextView textView, TextView textView2, VisualGuideBinding visualGuide) {
        super(_bindingComponent, _root, 0);
        this.constraintLayout = constraintLayout;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.visualGuideContainer = visualGuideContainer;
        this.previewView = previewView;
        this.relativeLayout = relativeLayout;
        this.relativeLayout2 = relativeLayout2;
        this.toolbar = toolbar;
        this.textView = textView;
        this.textView2 = textView2;
        this.visualGuide = visualGuide;
    }
}

package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class CameraPreviewBaseBinding extends ViewDataBinding {
    public final ImageView placeholderView;
    public final ImageView previewView;
    public final ImageView imageView;
    public final LinearLayout container;
    public final ProgressBar progressBar;
    public final PreviewView previewView2;
    public final ToolbarBinding toolbar;
    public final TextView textView;
    public final TextView textView2;

    protected CameraPreviewBaseBinding(Object _bindingComponent, View _root, ImageView placeholderView, ImageView previewView, ImageView imageView, LinearLayout container, ProgressBar progressBar, PreviewView previewView2, ToolbarBinding toolbar, TextView textView, TextView textView2) {
        super(_bindingComponent, _root, 0);
        this.placeholderView = placeholderView;
        this.previewView = previewView;
        this.imageView = imageView;
        this.container = container;
        this.progressBar = progressBar;
        this.previewView2 = previewView2;
        this.toolbar = toolbar;
        this.textView = textView;
        this.textView2 = textView2;
    }
}

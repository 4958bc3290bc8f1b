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
    public final ImageView captureButton;
    public final ImageView doneButton;
    public final ImageView indeterminateProgressBar;
    public final LinearLayout container;
    public final ProgressBar progressBar;
    public final PreviewView previewView;
    public final ToolbarBinding toolbar;
    public final TextView captureText;
    public final TextView placeholderView;

    protected CameraPreviewBaseBinding(Object _bindingComponent, View _root, ImageView captureButton, ImageView doneButton, ImageView indeterminateProgressBar, LinearLayout container, ProgressBar progressBar, PreviewView previewView, ToolbarBinding toolbar, TextView captureText, TextView placeholderView) {
        super(_bindingComponent, _root, 1);
        this.captureButton = captureButton;
        this.doneButton = doneButton;
        this.indeterminateProgressBar = indeterminateProgressBar;
        this.container = container;
        this.progressBar = progressBar;
        this.previewView = previewView;
        this.toolbar = toolbar;
        this.captureText = captureText;
        this.placeholderView = placeholderView;
    }
}

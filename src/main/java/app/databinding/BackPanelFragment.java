package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;

import alrelio.base.sdk.common.customViews.VerticalTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class BackPanelFragment extends ViewDataBinding {
    public final ImageView ivBottomLeft;
    public final ImageView ivBottomRight;
    public final ImageView ivHelp;
    public final ImageView ivTopLeft;
    public final RelativeLayout rootLayout;
    public final FloatingActionButton fabCapture;
    public final ImageView ivTopRight;
    public final MotionLayout guideMotionLayout;
    public final MotionLayout introMotionLayout;
    public final PreviewView previewView;
    public final ProgressBar progressOverlay;
    public final RelativeLayout animationView;
    public final VerticalTextView overlayView;
    public final TextView tvStatus;

    protected BackPanelFragment(Object _bindingComponent, View _root, ImageView ivBottomLeft, ImageView ivBottomRight, ImageView ivHelp, ImageView ivTopLeft, RelativeLayout rootLayout, FloatingActionButton fabCapture, ImageView ivTopRight, MotionLayout guideMotionLayout, MotionLayout introMotionLayout, PreviewView previewView, ProgressBar progressOverlay, RelativeLayout animationView, VerticalTextView overlayView, TextView tvStatus) {
        super(_bindingComponent, _root, 0);
        this.ivBottomLeft = ivBottomLeft;
        this.ivBottomRight = ivBottomRight;
        this.ivHelp = ivHelp;
        this.ivTopLeft = ivTopLeft;
        this.rootLayout = rootLayout;
        this.fabCapture = fabCapture;
        this.ivTopRight = ivTopRight;
        this.guideMotionLayout = guideMotionLayout;
        this.introMotionLayout = introMotionLayout;
        this.previewView = previewView;
        this.progressOverlay = progressOverlay;
        this.animationView = animationView;
        this.overlayView = overlayView;
        this.tvStatus = tvStatus;
    }
}

package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class VideoDetailBindingBase extends ViewDataBinding {
    public final Button button;
    public final Button button2;
    public final Button button3;
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout2;
    public final NestedScrollView nestedScrollView;
    public final RelativeLayout relativeLayout;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final VideoView videoView;
    public final TextView descriptionText;
    public final TextView disclaimerText;
    public final Button nextButton;
    public final LinearLayout proofLayout;
    public final Button recordButton;
    public final LinearLayout recordingLayout;
    public final Button retryButton;
    public final TextView titleText;
    public final Button uploadButton;
    public final LinearLayout uploadLayout;

    protected VideoDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Button button, Button button2, Button button3, LinearLayout linearLayout, LinearLayout linearLayout2, NestedScrollView nestedScrollView, RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, VideoView videoView, TextView descriptionText, TextView disclaimerText, Button nextButton, LinearLayout proofLayout, Button recordButton, LinearLayout recordingLayout, Button retryButton, TextView titleText, Button uploadButton, LinearLayout uploadLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.button2 = button2;
        this.button3 = button3;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.nestedScrollView = nestedScrollView;
        this.relativeLayout = relativeLayout;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.videoView = videoView;
        this.descriptionText = descriptionText;
        this.disclaimerText = disclaimerText;
        this.nextButton = nextButton;
        this.proofLayout = proofLayout;
        this.recordButton = recordButton;
        this.recordingLayout = recordingLayout;
        this.retryButton = retryButton;
        this.titleText = titleText;
        this.uploadButton = uploadButton;
        this.uploadLayout = uploadLayout;
    }
}

package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityCompletionResultBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ImageView imageView;
    public final ImageView imageView2;
    public final RelativeLayout rootLayout;
    public final RelativeLayout relativeLayout;
    public final View backButton;
    public final TextView titleText;
    public final TextView textView;

    protected ActivityCompletionResultBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, ImageView imageView, ImageView imageView2, RelativeLayout rootLayout, RelativeLayout relativeLayout, View backButton, TextView titleText, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.rootLayout = rootLayout;
        this.relativeLayout = relativeLayout;
        this.backButton = backButton;
        this.titleText = titleText;
        this.textView = textView;
    }
}

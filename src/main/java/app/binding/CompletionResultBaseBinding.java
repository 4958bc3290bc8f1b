package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import databinding.ActivityCompletionResultBinding;

/**
 * The name the layout binding class extends for the views of ActivityCompletionResultBinding.
 */
public abstract class CompletionResultBaseBinding extends ActivityCompletionResultBinding {

    protected CompletionResultBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, ImageView imageView, ImageView imageView2, RelativeLayout rootLayout, RelativeLayout relativeLayout, View backButton, TextView titleText, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount, actionButton, imageView, imageView2, rootLayout, relativeLayout, backButton, titleText, textView);
    }
}

package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityTokenGeneratedBinding extends ViewDataBinding {
    public final Button button;
    public final Button button2;
    public final ImageView imageView;
    public final LinearLayout linearLayout;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final Button devicesButton;
    public final Button doneButton;
    public final ImageView homeButton;
    public final TextView repairButton;
    public final TextView tokenText;
    public final TextView waitingTimeText;

    protected ActivityTokenGeneratedBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, Button button2, ImageView imageView, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, Button devicesButton, Button doneButton, ImageView homeButton, TextView repairButton, TextView tokenText, TextView waitingTimeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.button2 = button2;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.devicesButton = devicesButton;
        this.doneButton = doneButton;
        this.homeButton = homeButton;
        this.repairButton = repairButton;
        this.tokenText = tokenText;
        this.waitingTimeText = waitingTimeText;
    }
}

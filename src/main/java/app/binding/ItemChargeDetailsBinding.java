package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ItemChargeDetailsBinding extends ViewDataBinding {
    public final LinearLayout linearLayout;
    public final RelativeLayout relativeLayout;
    public final TextView textView;
    public final TextView textView2;

    protected ItemChargeDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLayout, RelativeLayout relativeLayout, TextView textView, TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.textView = textView;
        this.textView2 = textView2;
    }
}

package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ItemAddressBinding extends ViewDataBinding {
    public final ImageView imageView2;
    public final ImageView imageView;
    public final RelativeLayout relativeLayout;
    public final RelativeLayout rootLayout;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;

    protected ItemAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView2, ImageView imageView, RelativeLayout relativeLayout, RelativeLayout rootLayout, TextView textView, TextView textView2, TextView textView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView2 = imageView2;
        this.imageView = imageView;
        this.relativeLayout = relativeLayout;
        this.rootLayout = rootLayout;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }
}

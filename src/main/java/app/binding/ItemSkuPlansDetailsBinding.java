package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ItemSkuPlansDetailsBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final ImageView imageView;
    public final RelativeLayout relativeLayout;
    public final RelativeLayout rowLayout;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;

    protected ItemSkuPlansDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, ImageView imageView, RelativeLayout relativeLayout, RelativeLayout rowLayout, TextView textView, TextView textView2, TextView textView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.relativeLayout = relativeLayout;
        this.rowLayout = rowLayout;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }
}

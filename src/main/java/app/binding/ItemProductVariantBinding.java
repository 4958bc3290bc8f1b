/*
 * Holds the views of a product variant item as public final fields: an image, a linear layout, a
 * relative layout and three text views. A concrete subclass supplies them through the protected
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemProductVariantBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final LinearLayout linearLayout;
    public final RelativeLayout relativeLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;
    
    /**
     * The first three arguments go to ViewDataBinding. The views are stored as given, with no null
     * check.
     */
    protected ItemProductVariantBinding(final Object o, final View view, final int n, final ImageView imageView, final LinearLayout linearLayout, final RelativeLayout relativeLayout, final TextView titleView, final TextView subtitleView, final TextView valueView) {
        super(o, view, n);
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }
}

/*
 * Holds the image and text views of a tooltip layout as public final fields. The protected
 * constructor sets them once, after ViewDataBinding receives the first three arguments.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutToolTipBindingBase extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView textView;
    
    protected LayoutToolTipBindingBase(final Object o, final View view, final int n, final ImageView imageView, final TextView textView) {
        super(o, view, n);
        this.imageView = imageView;
        this.textView = textView;
    }
}

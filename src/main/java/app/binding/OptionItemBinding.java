/*
 * Abstract holder for a single option row: a separator view, a LinearLayout container and a
 * TextView label, stored in public final fields after the base binding is initialised.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class OptionItemBinding extends ViewDataBinding {

    public final LinearLayout rowContainer;
    public final TextView rowLabel;
    public final View separator;

    protected OptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View view2, LinearLayout linearLayout, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separator = view2;
        this.rowContainer = linearLayout;
        this.rowLabel = textView;
    }
}

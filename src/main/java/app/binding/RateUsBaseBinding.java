/*
 * Abstract binding that holds a single RelativeLayout, supplied by a subclass and stored in a
 * public final field after the base binding is set up.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RateUsBaseBinding extends ViewDataBinding {

    public final RelativeLayout containerLayout;

    protected RateUsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout relativeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = relativeLayout;
    }
}

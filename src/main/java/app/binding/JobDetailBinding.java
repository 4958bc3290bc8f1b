package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class JobDetailBinding extends ViewDataBinding {
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelTwo;
    public final TextView rowFooter;
    public final TextView rowHeader;

    protected JobDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView labelOne, TextView labelThree, TextView labelTwo, TextView rowFooter, TextView rowHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelOne = labelOne;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
        this.rowFooter = rowFooter;
        this.rowHeader = rowHeader;
    }
}

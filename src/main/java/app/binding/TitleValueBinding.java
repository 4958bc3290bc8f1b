package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class TitleValueBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView valueBelowText;
    public final TextView valueText;

    protected TitleValueBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView valueBelowText, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.valueBelowText = valueBelowText;
        this.valueText = valueText;
    }
}

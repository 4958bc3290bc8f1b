package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class BaseTwoFieldBinding extends ViewDataBinding {
    public final TextView valueText;
    public final View rowLayout;
    public final TextView titleView;
    public final View tagContainer;
    public final TextView tagText;

    protected BaseTwoFieldBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView valueText,
                                  View rowLayout, TextView titleView, View tagContainer, TextView tagText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.valueText = valueText;
        this.rowLayout = rowLayout;
        this.titleView = titleView;
        this.tagContainer = tagContainer;
        this.tagText = tagText;
    }
}

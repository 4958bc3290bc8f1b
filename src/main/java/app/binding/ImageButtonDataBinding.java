package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ImageButtonDataBinding extends ViewDataBinding {
    public final ImageButton removeButton;
    public final TextView filterText;

    protected ImageButtonDataBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton removeButton, TextView filterText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.removeButton = removeButton;
        this.filterText = filterText;
    }
}

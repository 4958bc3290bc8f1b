package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class IssueItemBinding extends ViewDataBinding {
    public final ImageView leadingIcon;
    public final LinearLayout container;
    public final LinearLayout overlayView;
    public final TextView label;
    public final TextView labelText;

    protected IssueItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leadingIcon, LinearLayout container, LinearLayout overlayView, TextView label, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leadingIcon = leadingIcon;
        this.container = container;
        this.overlayView = overlayView;
        this.label = label;
        this.labelText = labelText;
    }
}

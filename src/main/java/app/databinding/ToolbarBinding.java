package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    public final Button backButton;
    public final TextView tvTitle;
    public final View llToolbar;

    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, Button backButton, TextView tvTitle, View llToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.tvTitle = tvTitle;
        this.llToolbar = llToolbar;
    }
}

package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityWriteIssueBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final Button actionButton;
    public final EditText inputField;
    public final View view;

    protected ActivityWriteIssueBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout, Button actionButton, EditText inputField, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.view = view;
    }
}
